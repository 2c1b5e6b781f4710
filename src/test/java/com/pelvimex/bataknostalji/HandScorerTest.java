/*
 * Scores one fixed 16-card hand under plain, paired, buried and hand-take settings, then checks
 * the stored bid and the chosen suit.
 */
package com.pelvimex.bataknostalji;

import static com.pelvimex.bataknostalji.screens.Table.give;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.pelvimex.bataknostalji.screens.GameScreen;
import com.pelvimex.bataknostalji.screens.Table;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class HandScorerTest {
    static Table table;

    @BeforeAll
    static void start() {
        table = new Table();
    }

    @AfterAll
    static void close() throws InterruptedException {
        table.close();
    }

    /** Strong in kupa: A K Q and six more, and three played slots; the honours also count as side winners for maca. */
    private static int score(boolean paired, boolean buried, boolean handTake) {
        // The static Table is shared, so every call sets each mode flag it depends on.
        GameScreen screen = table.screen;
        screen.pairedMode = paired;
        screen.buriedMode = buried;
        screen.handTakeMode = handTake;
        screen.threeFiveEightMode = false;
        Hand hand = new Hand();
        for (int i = 0; i < 16; i++) hand.cards.add(new Card());
        give(hand.cards, "maca2 maca3 kupa6 kupa7 kupa8 kupa9 kupa10 kupa11 kupa12 kupa13 kupa14 sinek4 karo5 0 0 0");
        int score = new HandScorer(screen).score(hand);
        // score also writes its result into hand.bid.
        assertEquals(score, hand.bid);
        assertEquals(handTake ? "maca" : "kupa", hand.bestSuit);
        return score;
    }

    @Test
    void theStrongestSuitIsChosenAndPairedAndBuriedAddThree() {
        table.run(() -> {
            // The plain game gives 8; paired and buried each add 3 to the same hand, giving 11.
            assertEquals(8, score(false, false, false));
            assertEquals(11, score(true, false, false));
            assertEquals(11, score(false, true, false));
        });
    }

    @Test
    void handTakeWeighsMacaAlone() {
        table.run(() -> {
            // In hand-take maca is the suit weighed, and the kupa honours count only as side
            // winners, which gives 3.
            assertEquals(3, score(false, false, true));
        });
    }
}
