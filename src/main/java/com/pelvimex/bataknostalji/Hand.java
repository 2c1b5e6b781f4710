package com.pelvimex.bataknostalji;

import java.util.ArrayList;

/**
 * One seat's cards and tallies. CardSorter replaces cards wholesale, so do not keep the old list
 * reference.
 */
public class Hand {
    public int limit;
    public int maxMoves;
    public int moves;
    public int count;
    public ArrayList<Card> cards = new ArrayList<Card>();
    public String title;
    public String description;
    int draws, losses, wins;
    public int score;
    int penalty;

    /**
     * The tallies start at zero. score, count, limit and maxMoves keep Java's default zero.
     */
    public Hand() {
        draws = 0;
        losses = 0;
        wins = 0;
        penalty = 0;
        moves = 0;
    }

    public int getScore() {
        return score;
    }

    public void setWins(int wins) {
        this.wins = wins;
    }

    public int getWins() {
        return wins;
    }

    public void setLosses(int losses) {
        this.losses = losses;
    }

    public int getCount() {
        return count;
    }

    public void setDraws(int draws) {
        this.draws = draws;
    }

    public int getLosses() {
        return losses;
    }

    public void setPenalty(int penalty) {
        this.penalty = penalty;
    }

    public int getDraws() {
        return draws;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getPenalty() {
        return penalty;
    }

    public int getLimit() {
        return limit;
    }

    /**
     * One line for the logs: title, tricks, target, bid, round and total score.
     */
    public String debugInfo() {
        return title + " tricks " + count + " target " + moves + " bid " + score + " round " + limit + " total " + maxMoves;
    }
}
