/*
 * Drives MoveValidator.isValidMove for the player's seat on one shared Table. trick sets up the
 * hand, maca as trump and the trick so far, and valid tries the card at one index. An accepted
 * move is played at once and updates the trick; a refused one leaves it untouched.
 */
package com.pelvimex.bataknostalji;

import static com.pelvimex.bataknostalji.screens.Table.give;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelvimex.bataknostalji.screens.GameScreen;
import com.pelvimex.bataknostalji.screens.Table;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MoveValidatorTest {
    static Table table;

    @BeforeAll
    static void start() {
        table = new Table();
    }

    @AfterAll
    static void close() throws InterruptedException {
        table.close();
    }

    /** The player holds the cards; trump is maca; the trick stands as given. */
    private static GameScreen trick(String cards, int cardsInTrick, String led, int highest, int trumpHigh, boolean kozOpen) {
        GameScreen screen = table.screen;
        // Renaming the 13 cards also restores any card blanked by an earlier call.
        give(screen.playerHand.cards, cards);
        screen.trumpSuit = "maca";
        screen.cardsInTrick = cardsInTrick;
        screen.ledSuit = led;
        screen.rankToBeat = highest;
        screen.highestTrump = trumpHigh;
        screen.kozEnabled = kozOpen;
        // Emptied so that playedCards counts only the moves made in this test.
        screen.playedCards.clear();
        return screen;
    }

    private static boolean valid(int card) {
        // An accepted call plays the card: the lead test sees it blanked and added to playedCards.
        return new MoveValidator(table.screen, table.screen.playerHand).isValidMove(card, true);
    }

    /**
     * Indices: 0 maca5, 1 maca12, 2 kupa5, 3 kupa12, and 4 to 12 sinek2 to sinek10.
     */
    private static final String MIXED = "maca5 maca12 kupa5 kupa12 sinek2 sinek3 sinek4 sinek5 sinek6 sinek7 sinek8 sinek9 sinek10";

    @Test
    void aLeadSetsTheTrickAndBlanksTheCard() {
        table.run(() -> {
            GameScreen screen = trick(MIXED, 1, "", 0, 0, true);
            assertTrue(valid(3));
            assertEquals("kupa", screen.ledSuit);
            assertEquals(12, screen.rankToBeat);
            // The player's seat is 4.
            assertEquals(4, screen.winningSeat);
            assertEquals(1, screen.playedCards.size());
            assertEquals("", screen.playerHand.cards.get(3).suit);
            assertEquals(0, screen.playerHand.cards.get(3).rank);
        });
    }

    @Test
    void trumpMayNotLeadBeforeItIsOpenUnlessOnlyTrumpIsLeft() {
        table.run(() -> {
            trick(MIXED, 1, "", 0, 0, false);
            // Trump is closed and other suits are held, so maca5 is refused and nothing is played.
            assertFalse(valid(0));
            assertEquals(0, table.screen.playedCards.size());
            trick(MIXED, 1, "", 0, 0, true);
            assertTrue(valid(0));
            GameScreen screen = trick("maca2 maca3 maca4 maca5 maca6 maca7 maca8 maca9 maca10 maca11 maca12 maca13 maca14", 1, "", 0, 0, false);
            // With only maca left the lead is allowed, and it opens trump.
            assertTrue(valid(0));
            assertTrue(screen.kozEnabled);
        });
    }

    @Test
    void aHandHoldingTheLedSuitMustFollowIt() {
        table.run(() -> {
            trick(MIXED, 2, "kupa", 14, 0, true);
            // sinek2 is refused while kupa is held; kupa5 is allowed because nothing held beats
            // the led 14.
            assertFalse(valid(4));
            assertTrue(valid(2));
        });
    }

    @Test
    void aHandThatCanBeatTheLedCardMustBeatIt() {
        table.run(() -> {
            GameScreen screen = trick(MIXED, 2, "kupa", 9, 0, true);
            // kupa5 is refused because kupa12 can beat 9; playing kupa12 makes it the rank to
            // beat.
            assertFalse(valid(2));
            assertTrue(valid(3));
            assertEquals(12, screen.rankToBeat);
            assertEquals(4, screen.winningSeat);
        });
    }

    @Test
    void aHandVoidInTheLedSuitMustTrumpAboveTheHighestTrump() {
        table.run(() -> {
            GameScreen screen = trick(MIXED, 2, "karo", 9, 10, false);
            // Void in karo with the highest trump at 10: sinek2 is refused because a higher trump
            // is held, and maca5 is too low, so only maca12 passes.
            assertFalse(valid(4));
            assertFalse(valid(0));
            assertTrue(valid(1));
            assertEquals(12, screen.highestTrump);
            assertEquals(14, screen.rankToBeat);
            assertTrue(screen.kozEnabled);
            // With 13 as the highest trump, no held maca can top it, so maca5 is allowed.
            trick(MIXED, 2, "karo", 9, 13, false);
            assertTrue(valid(0));
            // A hand holding neither karo nor maca may play any card.
            trick("kupa2 kupa3 kupa4 kupa5 kupa6 kupa7 kupa8 kupa9 kupa10 kupa11 kupa12 kupa13 kupa14", 2, "karo", 9, 0, false);
            assertTrue(valid(0));
        });
    }
}
