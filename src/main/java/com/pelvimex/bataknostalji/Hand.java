/*
 * Holds one seat's state: its cards, title, bid, target, tricks, round and total score, best suit
 * and four suit tallies. The tallies are plain values set through setters; nothing here recomputes
 * them from cards.
 */
package com.pelvimex.bataknostalji;

import java.util.ArrayList;

public class Hand {
    public int roundScore;
    public int totalScore;
    public int target;
    public int tricks;
    /**
     * Public and replaceable: CardSorter assigns a new list, so keep no long-lived reference to an
     * old one.
     */
    public ArrayList<Card> cards = new ArrayList<Card>();
    public String title;
    public String bestSuit;
    int spadeCount, heartCount, diamondCount;
    public int bid;
    /**
     * Declared apart from the other tallies but used the same way, through setClubCount and
     * getClubCount.
     */
    int clubCount;

    /**
     * The tallies start at zero. bid, tricks, roundScore and totalScore keep Java's default zero.
     */
    public Hand() {
        spadeCount = 0;
        heartCount = 0;
        diamondCount = 0;
        clubCount = 0;
        target = 0;
    }

    public int getBid() {
        return bid;
    }

    public void setDiamondCount(int diamondCount) {
        this.diamondCount = diamondCount;
    }

    public int getDiamondCount() {
        return diamondCount;
    }

    public void setHeartCount(int heartCount) {
        this.heartCount = heartCount;
    }

    public int getTricks() {
        return tricks;
    }

    public void setSpadeCount(int spadeCount) {
        this.spadeCount = spadeCount;
    }

    public int getHeartCount() {
        return heartCount;
    }

    public void setClubCount(int clubCount) {
        this.clubCount = clubCount;
    }

    public int getSpadeCount() {
        return spadeCount;
    }

    public void setRoundScore(int roundScore) {
        this.roundScore = roundScore;
    }

    public int getClubCount() {
        return clubCount;
    }

    public int getRoundScore() {
        return roundScore;
    }

    /**
     * One line for the logs: title, tricks, target, bid, round and total score.
     */
    public String debugInfo() {
        // A null title prints as "null" through string concatenation.
        return title + " tricks " + tricks + " target " + target + " bid " + bid + " round " + roundScore + " total " + totalScore;
    }
}
