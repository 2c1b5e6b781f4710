/*
 * Reorders a hand by suit group, maca then kupa then sinek then karo, each group ascending by
 * rank, and swaps the new list into the hand.
 */
package com.pelvimex.bataknostalji;

import java.util.ArrayList;

public class CardSorter {
    public void sortHand(Hand hand) {
        ArrayList<Card> sorted = new ArrayList<>();
        int size = hand.cards.size();
        // Only ranks 2 to 14 under the four suit names are copied, so any other card, such as one
        // set to rank 0 after being played, drops out and the hand shrinks.
        for (int rank = 2; rank < 15; rank++) {
            for (int i = 0; i < size; i++) {
                if (hand.cards.get(i).suit.equalsIgnoreCase("maca")) {
                    if (hand.cards.get(i).rank == rank) sorted.add(hand.cards.get(i));
                }
            }
        }
        for (int rank = 2; rank < 15; rank++) {
            for (int i = 0; i < size; i++) {
                if (hand.cards.get(i).suit.equalsIgnoreCase("kupa")) {
                    if (hand.cards.get(i).rank == rank) sorted.add(hand.cards.get(i));
                }
            }
        }
        for (int rank = 2; rank < 15; rank++) {
            for (int i = 0; i < size; i++) {
                if (hand.cards.get(i).suit.equalsIgnoreCase("sinek")) {
                    if (hand.cards.get(i).rank == rank) sorted.add(hand.cards.get(i));
                }
            }
        }
        for (int rank = 2; rank < 15; rank++) {
            for (int i = 0; i < size; i++) {
                if (hand.cards.get(i).suit.equalsIgnoreCase("karo")) {
                    if (hand.cards.get(i).rank == rank) sorted.add(hand.cards.get(i));
                }
            }
        }
        // clear() empties the old list object itself, so any other reference to that list now sees
        // no cards.
        hand.cards.clear();
        hand.cards = sorted;
    }
}
