/*
 * Checks which card BatakBot.chooseCard picks for the right seat on one shared Table. play resets
 * the modes, lays the trick and right's hand, runs the bot and finds the played card by its
 * blanked rank.
 */
package com.pelvimex.bataknostalji;

import static com.pelvimex.bataknostalji.screens.Table.give;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelvimex.bataknostalji.screens.GameScreen;
import com.pelvimex.bataknostalji.screens.Table;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Right's choice of card, with maca as trump; the hand-over it schedules is cleared before it runs. */
class BatakBotTest {
    static Table table;

    @BeforeAll
    static void start() {
        table = new Table();
    }

    @AfterAll
    static void close() throws InterruptedException {
        table.close();
    }

    /** Right plays from these cards into the trick (led suit and highest rank, 0 to lead); returns "suit+rank" played. */
    private static String play(String cards, String led, int highest, String... played) {
        GameScreen screen = table.screen;
        screen.pairedMode = false;
        screen.buriedMode = false;
        screen.threeFiveEightMode = false;
        screen.trumpSuit = "maca";
        screen.kozEnabled = false;
        screen.highestTrump = 0;
        // cardsInTrick 1 marks a lead; 2 means one card already lies in the trick.
        screen.cardsInTrick = highest == 0 ? 1 : 2;
        screen.playedCards.clear();
        for (String name : played) {
            Card card = new Card();
            screen.playedCards.add(card);
            // give names each new card, so every played name becomes one card in playedCards.
            give(List.of(card), name);
        }
        // Right's existing 13 cards are renamed in place; each hand string here holds 13 names.
        give(screen.rightHand.cards, cards);
        List<String> before = new ArrayList<>();
        // The names are saved first because the played card is blanked in place.
        for (Card card : screen.rightHand.cards) before.add(card.suit + card.rank);
        screen.speed = 100;
        new BatakBot().chooseCard(screen, screen.rightHand, highest, led);
        // Clearing drops the hand-over that chooseCard scheduled, so it never fires on the shared
        // screen during a later test.
        screen.scheduler.clear();
        for (int i = 0; i < before.size(); i++) {
            // The played card stays in the list with rank 0, so its index in the saved names gives
            // its name.
            if (screen.rightHand.cards.get(i).rank == 0) return before.get(i);
        }
        return "nothing";
    }

    private static final String HAND = "maca3 maca9 kupa5 kupa14 sinek2 sinek7 sinek9 karo3 karo6 karo8 karo10 karo11 karo13";

    @Test
    void aSureWinnerIsLedCountingTheHigherCardsAlreadyPlayed() {
        table.run(() -> {
            assertEquals("kupa14", play(HAND, "", 0));
            assertEquals("kupa", table.screen.ledSuit);
            assertEquals(1, table.screen.winningSeat);
            // With karo14 already played, karo13 is the top karo left and is led as a sure winner.
            assertEquals("karo13", play(HAND, "", 0, "karo14"));
        });
    }

    @Test
    void aBotFollowsSuitWithItsFirstCardWhenItCannotBeat() {
        // sinek2, 7 and 9 cannot beat 10, so the first sinek in hand order is played.
        table.run(() -> assertEquals("sinek2", play(HAND, "sinek", 10)));
    }

    @Test
    void aBotVoidInTheLedSuitTrumps() {
        table.run(() -> {
            // Void in kupa, right trumps with its lowest maca; that trump then sets rankToBeat to
            // 14 and opens koz.
            assertEquals("maca3", play("maca3 maca9 sinek2 sinek7 sinek9 karo3 karo6 karo8 karo10 karo11 karo12 karo13 karo14", "kupa", 8));
            assertEquals(3, table.screen.highestTrump);
            assertEquals(14, table.screen.rankToBeat);
            assertEquals(1, table.screen.winningSeat);
            assertTrue(table.screen.kozEnabled);
        });
    }

    @Test
    void aBotWithNeitherTheLedSuitNorTrumpDiscardsItsLowestCard() {
        // Holding neither kupa nor maca, right discards the lowest rank overall, sinek2.
        table.run(() -> assertEquals("sinek2",
                play("sinek2 sinek7 sinek9 karo3 karo6 karo8 karo10 karo11 karo12 karo13 karo14 sinek10 sinek11", "kupa", 8)));
    }
}
