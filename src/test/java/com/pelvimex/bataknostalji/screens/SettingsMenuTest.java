/*
 * Drives the settings menu of a running game through Table: each test opens the menu with the
 * settings button and taps a label found by its exact text. It then checks both the stored
 * preference and the effect on the live GameScreen. All access to screen and prefs goes through
 * table.run or table.waitUntil, so it happens on the game thread. Labels are matched exactly, so
 * the spaces and newlines inside entry texts such as "SES " or "Eşin\nElini\nOyna" must match what
 * the menu builds.
 */
package com.pelvimex.bataknostalji.screens;

import static com.pelvimex.bataknostalji.screens.Table.label;
import static com.pelvimex.bataknostalji.screens.Table.tap;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.audio.Sound;
import com.pelvimex.bataknostalji.Card;

import java.util.ArrayList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Each toggle of the settings menu stores its preference and takes effect; KAPAT closes it. */
class SettingsMenuTest {
    /**
     * JUnit creates a new test instance per method, so each test gets its own Table built with
     * fresh, deleted preferences.
     */
    Table table = new Table();

    @AfterEach
    void close() throws InterruptedException {
        // Stops the headless loop and waits for its thread, so a loop from one test is not still
        // running when the next test builds its own.
        table.close();
    }

    /** Opens the menu, taps the entry, checks the stored preference and closes the menu. */
    private void toggle(String entry, String key, boolean stored) {
        // The whole sequence is one posted task, so no frame runs between the tap and the checks;
        // the final assertNull shows that KAPAT clears menuStage itself.
        table.run(() -> {
            tap(table.screen.settingsButton);
            tap(label(table.screen.menuStage.getRoot(), entry));
            assertEquals(stored, table.game.prefs.getBoolean(key));
            tap(label(table.screen.menuStage.getRoot(), "KAPAT"));
            assertNull(table.screen.menuStage);
        });
    }

    /**
     * Passing the bid lets the other hands go on; the poll ends once the player is the active hand
     * with cardsInTrick at 4.
     */
    private void reachThePlayersFirstCard() {
        table.run(() -> tap(label(table.screen.choicePanel, "PAS")));
        table.waitUntil(() -> table.screen.activeHand == table.screen.playerHand && table.screen.cardsInTrick == 4);
    }

    @Test
    void themeSwitchesTheTableAndShowsTheCounterPicture() {
        table.run(() -> {
            // Under the default theme the counter picture has no drawable, and one tap switches
            // tema to 1 and gives it one.
            assertNull(table.screen.counterImage.getDrawable());
            tap(table.screen.settingsButton);
            tap(label(table.screen.menuStage.getRoot(), " Diğer Temaya Geç"));
            assertEquals(1, table.game.prefs.getInteger("tema"));
            assertNotNull(table.screen.counterImage.getDrawable());
        });
    }

    @Test
    void soundOffSilencesThePlayedCards() {
        table.dealKnownHands();
        toggle("SES ", "sound", false);
        // The mock is put in after the toggle but before any card is played, so never() covers
        // every card the other hands play up to the player's turn.
        Sound sound = mock(Sound.class);
        table.run(() -> table.screen.kartAtSound = sound);
        reachThePlayersFirstCard();
        verify(sound, never()).play(anyFloat());
    }

    @Test
    void helperOffLeavesEveryCardUndimmed() {
        table.dealKnownHands();
        toggle("YARDIMCI ", "yardimci", false);
        reachThePlayersFirstCard();
        table.run(() -> {
            // The player holds karo and other suits, so dimming would set disabled on some cards;
            // with the helper off none may have it.
            for (Card card : table.screen.playerHand.cards) assertFalse(card.disabled);
        });
    }

    @Test
    void speedCyclesToFastAndIsStored() {
        table.run(() -> {
            tap(table.screen.settingsButton);
            // One tap takes the label from NORMAL to HIZLI, stores 2 under hiz and sets
            // screen.speed to 2 at once, replacing the 0 that Table set; the menu relabels the
            // same entry.
            tap(label(table.screen.menuStage.getRoot(), "HIZ : NORMAL"));
            assertEquals(2, table.game.prefs.getInteger("hiz"));
            assertEquals(2, table.screen.speed);
            assertNotNull(label(table.screen.menuStage.getRoot(), "HIZ : HIZLI"));
        });
    }

    @Test
    void kozFromTheFirstTrickOffKeepsTrumpClosedInTheNextGame() {
        toggle("İLK ELDEN KOZ ÇEK", "koz", false);
        table.run(() -> {
            tap(table.screen.settingsButton);
            // Starting a new bid game from the menu is what reads the stored koz setting into
            // kozEnabled.
            tap(label(table.screen.menuStage.getRoot(), "İHALELİ OYUN"));
            assertFalse(table.screen.kozEnabled);
        });
    }

    @Test
    void playingThePartnersHandSwapsTheCardsWhenThePartnerDeclares() {
        // The setting is stored first, then EŞLİ OYUN starts a paired game before the known hands
        // are dealt over it.
        toggle("Eşin\nElini\nOyna", "es", true);
        table.run(() -> {
            tap(table.screen.settingsButton);
            tap(label(table.screen.menuStage.getRoot(), "EŞLİ OYUN"));
        });
        table.dealKnownHands();
        Object[] lists = new Object[2];
        table.run(() -> {
            GameScreen screen = table.screen;
            // top gets the strong cards and declares
            ArrayList<Card> strong = screen.rightHand.cards;
            screen.rightHand.cards = screen.topHand.cards;
            screen.topHand.cards = strong;
            lists[0] = screen.topHand.cards;
            lists[1] = screen.playerHand.cards;
            tap(label(screen.choicePanel, "PAS"));
        });
        // With es on and the partner top as declarer, the player becomes declarer and the lists of
        // top and player change places, which assertSame checks object by object.
        table.waitUntil(() -> table.screen.declarer == table.screen.playerHand && table.screen.trumpSuit != null);
        table.run(() -> {
            assertSame(lists[0], table.screen.playerHand.cards);
            assertSame(lists[1], table.screen.topHand.cards);
        });
    }

    @Test
    void kapatResumesAStepDeferredWhileTheMenuWasOpen() {
        table.dealKnownHands();
        table.run(() -> {
            // PAS and the settings tap run in one task, so the menu is already open when the next
            // bidding step comes due, and the game holds it as resumePending.
            tap(label(table.screen.choicePanel, "PAS"));
            tap(table.screen.settingsButton);
        });
        table.waitUntil(() -> table.screen.resumePending);
        table.run(() -> {
            // The bid still stands at 4 while the step waits.
            assertEquals(4, table.screen.highestBid);
            tap(label(table.screen.menuStage.getRoot(), "KAPAT"));
            assertFalse(table.screen.resumePending);
        });
        // Closing the menu clears the flag, and play goes on until a trump suit is set.
        table.waitUntil(() -> table.screen.trumpSuit != null);
    }
}
