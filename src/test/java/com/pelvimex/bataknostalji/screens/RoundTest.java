/*
 * Drives one auction round on a fresh Table for each test: the start and its defaults, bidding
 * against bots, choosing trump, legal and illegal taps, the play helper's dimming, bots following
 * suit, scoring, and the move to the next round or a new game. Tests that call dealKnownHands rely
 * on its fixed cards for the bids and plays noted below.
 */
package com.pelvimex.bataknostalji.screens;

import static com.pelvimex.bataknostalji.screens.Table.label;
import static com.pelvimex.bataknostalji.screens.Table.tap;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.pelvimex.bataknostalji.Card;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The jobs of one auction round: start, bidding, trump, playing, bots, tricks and the round's end. */
class RoundTest {
    Table table = new Table();

    @AfterEach
    void close() throws InterruptedException {
        table.close();
    }

    @Test
    void startCountsTheRunWritesDefaultsDealsAndOpensTheAuction() {
        table.run(() -> {
            Preferences prefs = table.game.prefs;
            // start has counted one run and written the default settings read below.
            assertEquals(1, prefs.getInteger("rond"));
            assertTrue(prefs.getBoolean("ilk giris"));
            assertEquals(5, prefs.getInteger("finish"));
            assertEquals(1, prefs.getInteger("hiz"));
            GameScreen screen = table.screen;
            // Start shows the game screen and deals 13 cards to each of the four seats.
            assertSame(screen, table.game.getScreen());
            assertEquals(13, screen.rightHand.cards.size());
            assertEquals(13, screen.topHand.cards.size());
            assertEquals(13, screen.leftHand.cards.size());
            assertEquals(13, screen.playerHand.cards.size());
            assertTrue(screen.choicePanel.isVisible());
            // The auction opens on the player's turn, with the bid panel offering PAS.
            assertNotNull(label(screen.choicePanel, "PAS"));
        });
    }

    @Test
    void aHigherBidLeadsAndPasDoesNot() {
        table.dealKnownHands();
        table.run(() -> {
            tap(label(table.screen.choicePanel, "6"));
            // A bid of 6 becomes the highest at once and makes the player the declarer.
            assertEquals(6, table.screen.highestBid);
            assertSame(table.screen.playerHand, table.screen.declarer);
        });
        // right raises to 7, top and left pass, and the bid comes back to the player
        table.waitUntil(() -> table.screen.choicePanel.isVisible());
        table.run(() -> {
            assertEquals(7, table.screen.highestBid);
            tap(label(table.screen.choicePanel, "PAS"));
            // Passing keeps the highest bid at 7 and leaves right, who bid it, as declarer; the
            // player's name label then ends in PAS.
            assertEquals(7, table.screen.highestBid);
            assertSame(table.screen.rightHand, table.screen.declarer);
            assertTrue(table.screen.bottomNameLabel.getText().toString().endsWith("PAS"));
        });
    }

    @Test
    void aKozButtonSetsTheTrump() {
        table.dealKnownHands();
        // Bidding 13 wins the auction here, so the trump panel comes to the player.
        table.run(() -> tap(label(table.screen.choicePanel, "13")));
        table.waitUntil(() -> table.screen.kozPanel.isVisible());
        table.run(() -> {
            tap(table.screen.kozPanel.getChildren().get(2));
            assertEquals("kupa", table.screen.trumpSuit);
            assertFalse(table.screen.kozPanel.isVisible());
        });
    }

    @Test
    void aBotDeclarerTakesItsBestSuit() {
        table.dealKnownHands();
        table.run(() -> tap(label(table.screen.choicePanel, "PAS")));
        // Waiting on trumpSuit works because it stays null until trump is picked, as the
        // next-round test also checks.
        table.waitUntil(() -> table.screen.trumpSuit != null);
        table.run(() -> {
            assertSame(table.screen.rightHand, table.screen.declarer);
            assertEquals("maca", table.screen.rightHand.bestSuit);
            assertEquals("maca", table.screen.trumpSuit);
        });
    }

    /** Right declares maca and leads karo14, top trumps, left follows; the player is to follow karo. */
    private void reachThePlayersFirstCard() {
        table.dealKnownHands();
        table.run(() -> tap(label(table.screen.choicePanel, "PAS")));
        // cardsInTrick 4 means the player is the fourth to play in this trick.
        table.waitUntil(() -> table.screen.activeHand == table.screen.playerHand && table.screen.cardsInTrick == 4);
    }

    @Test
    void aLegalTapPlaysTheCardAndAnIllegalOneChangesNothing() {
        reachThePlayersFirstCard();
        table.run(() -> {
            GameScreen screen = table.screen;
            // Index 0 is kupa12 in the known deal. kupa is not the led suit and the player holds
            // karo, so the tap is refused and nothing moves.
            Card kupa12 = screen.playerHand.cards.get(0);
            tap(kupa12);
            assertTrue(kupa12.inHand);
            assertEquals(12, kupa12.rank);
            assertEquals(3, screen.playedCards.size());
            assertSame(screen.playerHand, screen.activeHand);
            // Index 5 is karo5, a legal follow: it leaves the hand, becomes the fourth played
            // card, and the turn passes to right at once.
            Card karo5 = screen.playerHand.cards.get(5);
            tap(karo5);
            assertFalse(karo5.inHand);
            assertSame(karo5, screen.playedCards.get(3));
            assertSame(screen.rightHand, screen.activeHand);
        });
    }

    @Test
    void theHelperDimsExactlyTheCardsThatMayNotBePlayed() {
        reachThePlayersFirstCard();
        table.run(() -> {
            for (int i = 0; i < 13; i++) {
                Card card = table.screen.playerHand.cards.get(i);
                boolean karo = card.suit.equals("karo");
                // The helper marks every non-karo card disabled and tints its red channel to 0.8,
                // leaving karo at 1.
                assertEquals(!karo, card.disabled, card.suit + card.rank);
                assertEquals(karo ? 1f : 0.8f, card.getColor().r, 0.001f);
            }
        });
    }

    @Test
    void botsFollowSuitAndTheTrickWinnerLeads() {
        Card[] leftKaro2 = new Card[1];
        table.dealKnownHands();
        // reachThePlayersFirstCard deals again, so the check relies on the same Card object
        // landing at left's index 10.
        table.run(() -> leftKaro2[0] = table.screen.leftHand.cards.get(10));
        reachThePlayersFirstCard();
        table.run(() -> {
            assertSame(leftKaro2[0], table.screen.playedCards.get(2));
            tap(table.screen.playerHand.cards.get(5));
        });
        // top trumped the karo ace, so top takes the trick and leads the next one
        table.waitUntil(() -> table.screen.playedCards.size() == 5);
        table.run(() -> {
            assertEquals(1, table.screen.topHand.tricks);
            assertEquals(0, table.screen.rightHand.tricks);
            // The fifth played card, which leads the new trick, comes from top's hand.
            assertTrue(table.screen.topHand.cards.contains(table.screen.playedCards.get(4)));
        });
    }

    /** A known round: right declares 5 in maca after the player passes, then all 13 tricks. */
    private void playKnownRound() {
        table.dealKnownHands();
        table.run(() -> tap(label(table.screen.choicePanel, "PAS")));
        table.playRound();
    }

    @Test
    void theScoreboardShowsRoundAndTotalScoresAndTheNextRoundKeepsTotals() {
        playKnownRound();
        int[] totals = new int[4];
        table.run(() -> {
            GameScreen screen = table.screen;
            // Every trick goes to one seat, so the four counts add up to 13.
            assertEquals(13, screen.rightHand.tricks + screen.topHand.tricks + screen.leftHand.tricks + screen.playerHand.tricks);
            // Right declared 5: it scores its tricks when it makes 5, and -5 otherwise.
            int rightResult = screen.rightHand.tricks >= 5 ? screen.rightHand.tricks : -5;
            assertEquals(rightResult, screen.rightHand.getRoundScore());
            // A defender scores its tricks, but -5 when it took none.
            assertEquals(screen.playerHand.tricks == 0 ? -5 : screen.playerHand.tricks, screen.playerHand.getRoundScore());
            // The board shows round 1 of the 5 set as the finish.
            assertNotNull(label(screen.scoreStage.getRoot(), "Oyun : 1/5"));
            assertNotNull(label(screen.scoreStage.getRoot(), "" + screen.playerHand.getRoundScore()));
            totals[0] = screen.rightHand.totalScore;
            totals[3] = screen.playerHand.totalScore;
            assertEquals(rightResult, totals[0]);
            // Tapping the last actor on the score stage starts the next round.
            tap(screen.scoreStage.getActors().peek());
        });
        // Waits until the Table has counted a new round, trump is cleared and 13 fresh cards are
        // dealt.
        table.waitUntil(() -> table.newRounds == 1 && table.screen.trumpSuit == null && table.screen.playerHand.cards.size() == 13);
        table.run(() -> {
            assertEquals(1, table.screen.roundNumber);
            assertEquals(totals[0], table.screen.rightHand.totalScore);
            assertEquals(totals[3], table.screen.playerHand.totalScore);
            // Totals carry over while tricks restart from 0.
            assertEquals(0, table.screen.playerHand.tricks);
        });
    }

    @Test
    void afterTheLastRoundTheNewGameButtonClearsTheTotals() {
        table.run(() -> {
            tap(table.screen.settingsButton);
            Label finish = label(table.screen.menuStage.getRoot(), "BİTİŞ : 5");
            // Each tap lowers the finish setting by one and saves it, from 5 down to 1 in four
            // taps.
            for (int i = 0; i < 4; i++) tap(finish);
            assertEquals("BİTİŞ : 1", finish.getText().toString());
            assertEquals(1, table.game.prefs.getInteger("finish"));
            tap(label(table.screen.menuStage.getRoot(), "KAPAT"));
        });
        playKnownRound();
        table.run(() -> {
            // With the finish at 1, the first round is the last.
            assertNotNull(label(table.screen.scoreStage.getRoot(), "Oyun : 1/1"));
            tap(table.screen.scoreStage.getActors().peek());
            // After the last round the tap clears the round number and the totals for a new game.
            assertEquals(0, table.screen.roundNumber);
            assertEquals(0, table.screen.rightHand.totalScore);
        });
    }
}
