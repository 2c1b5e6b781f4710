/*
 * Checks CardArranger.arrange for a declarer holding 16 cards, with maca as its best suit and four
 * undealt cards in the deck. The deck keeps its size as cards move both ways.
 */
package com.pelvimex.bataknostalji;

import static com.pelvimex.bataknostalji.screens.Table.give;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.pelvimex.bataknostalji.screens.GameScreen;
import com.pelvimex.bataknostalji.screens.Table;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CardArrangerTest {
    static Table table;

    @BeforeAll
    static void start() {
        table = new Table();
    }

    @AfterAll
    static void close() throws InterruptedException {
        table.close();
    }

    /**
     * Lists cards as suit followed by rank, e.g. maca2.
     */
    private static List<String> names(List<Card> cards) {
        List<String> names = new ArrayList<>();
        for (Card card : cards) names.add(card.suit + card.rank);
        return names;
    }

    @Test
    void aDeclarerTakesTheUndealtTrumpsAndAcesForItsLowestSideCards() {
        table.run(() -> {
            GameScreen screen = table.screen;
            Hand hand = new Hand();
            // The cards are created first because give only renames existing cards, so the list
            // needs 16 entries.
            for (int i = 0; i < 16; i++) hand.cards.add(new Card());
            give(hand.cards, "maca9 maca10 maca11 maca12 maca13 kupa2 kupa7 kupa12 sinek5 sinek8 sinek13 karo4 karo6 karo9 karo11 karo12");
            hand.bestSuit = "maca";
            screen.deck.clear();
            for (int i = 0; i < 4; i++) screen.deck.add(new Card());
            give(screen.deck, "kupa14 maca2 sinek3 karo14");
            new CardArranger(screen).arrange(hand, true);
            // maca2, kupa14 and karo14 came in, kupa2, kupa7 and sinek5 went out, and sinek3
            // stayed behind. Both lists end sorted by suit, then by rank.
            assertEquals(List.of("maca2", "maca9", "maca10", "maca11", "maca12", "maca13", "kupa12", "kupa14", "sinek8", "sinek13",
                    "karo4", "karo6", "karo9", "karo11", "karo12", "karo14"), names(hand.cards));
            assertEquals(List.of("kupa2", "kupa7", "sinek3", "sinek5"), names(screen.deck));
        });
    }
}
