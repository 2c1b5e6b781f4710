/*
 * Sorts a six-card hand holding one played slot and checks the order maca, kupa, sinek, karo, with
 * rank rising within each suit.
 */
package com.pelvimex.bataknostalji;

import static com.pelvimex.bataknostalji.screens.Table.give;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class CardSorterTest {
    @Test
    void handsAreOrderedMacaKupaSinekKaroByRankAndPlayedCardsDropOut() {
        Hand hand = new Hand();
        for (int i = 0; i < 6; i++) hand.cards.add(new Card());
        give(hand.cards, "karo2 sinek14 maca13 kupa3 maca2 kupa14");
        // Blanking kupa3 as played makes sortHand drop it, so five cards remain.
        hand.cards.get(3).suit = "";
        hand.cards.get(3).rank = 0;
        new CardSorter().sortHand(hand);
        List<String> names = new ArrayList<>();
        for (Card card : hand.cards) names.add(card.suit + card.rank);
        assertEquals(List.of("maca2", "maca13", "kupa14", "sinek14", "karo2"), names);
    }
}
