/*
 * Plays the hand-take, paired, buried and 3-5-8 games end to end on a fresh Table for each test.
 * choose opens the settings menu and taps a mode's label. Tests then deal and bid by tapping
 * labels, use waitUntil while bots and scheduled steps run, and read hands and scores inside
 * table.run.
 */
package com.pelvimex.bataknostalji.screens;

import static com.pelvimex.bataknostalji.screens.Table.give;
import static com.pelvimex.bataknostalji.screens.Table.label;
import static com.pelvimex.bataknostalji.screens.Table.ranks;
import static com.pelvimex.bataknostalji.screens.Table.tap;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelvimex.bataknostalji.Card;
import com.pelvimex.bataknostalji.Hand;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Hand-take, paired, buried and 3-5-8 games, each chosen from the settings menu. */
class ModesTest {
    /**
     * A new Table for every test, closed after each one, so no mode or score carries over.
     */
    Table table = new Table();

    @AfterEach
    void close() throws InterruptedException {
        table.close();
    }

    private void choose(String mode) {
        table.run(() -> {
            tap(table.screen.settingsButton);
            // Both taps run in one table.run, and the second reaches the menu that the first
            // opened.
            tap(label(table.screen.menuStage.getRoot(), mode));
        });
    }

    @Test
    void handTakeScoresEverySeatAgainstItsOwnBid() {
        choose("KOZ MAÇA");
        table.dealKnownHands();
        table.run(() -> tap(label(table.screen.choicePanel, "2")));
        table.playRound();
        table.run(() -> {
            GameScreen screen = table.screen;
            assertEquals("maca", screen.trumpSuit);
            assertEquals(2, screen.playerHand.bid);
            assertEquals(12, screen.rightHand.bid);
            for (Hand hand : new Hand[] {screen.rightHand, screen.topHand, screen.leftHand, screen.playerHand}) {
                int bid = hand.bid;
                int taken = hand.tricks;
                // A bid of 0 scores 50 only with no tricks. Otherwise, taking three or more over
                // the bid, or fewer than it, loses ten times the bid. A made bid earns ten times
                // the bid plus overtricks, e.g. bid 2 with 3 taken gives 21.
                int expected = bid == 0 ? (taken == 0 ? 50 : -50)
                        : taken >= bid + 3 || taken < bid ? -bid * 10 : bid * 10 + taken - bid;
                assertEquals(expected, hand.getRoundScore(), hand.title);
                // Totals equal the round score because the Table is fresh and this is its first
                // round.
                assertEquals(expected, hand.totalScore, hand.title);
            }
        });
    }

    @Test
    void pairedPartnersShareTricksAndThePlayerPlaysThePartnersOpenHand() {
        choose("EŞLİ OYUN");
        table.dealKnownHands();
        table.run(() -> tap(label(table.screen.choicePanel, "16")));
        // waitUntil polls until the bots finish bidding and the trump panel shows.
        table.waitUntil(() -> table.screen.kozPanel.isVisible());
        table.run(() -> {
            tap(table.screen.kozPanel.getChildren().get(1));
            // Once trump is set, every card of top, the partner, hangs in handGroup for the player
            // to tap.
            for (Card card : table.screen.topHand.cards) assertSame(table.screen.handGroup, card.getParent());
            tap(table.screen.playerHand.cards.get(5));
        });
        table.waitUntil(() -> table.screen.activeHand == table.screen.topHand);
        table.run(() -> {
            Card partners = null;
            // Taps top's cards in order while top is still to play. Refused taps change nothing,
            // so the first legal card ends the turn and is the one left in partners.
            for (Card card : table.screen.topHand.cards) {
                if (card.inHand && table.screen.activeHand == table.screen.topHand) {
                    tap(card);
                    partners = card;
                }
            }
            assertFalse(partners.inHand);
            assertSame(table.screen.leftHand, table.screen.activeHand);
        });
        table.playRound();
        table.run(() -> {
            GameScreen screen = table.screen;
            assertEquals(screen.playerHand.getRoundScore(), screen.topHand.getRoundScore());
            assertEquals(screen.rightHand.getRoundScore(), screen.leftHand.getRoundScore());
            int ours = screen.playerHand.tricks + screen.topHand.tricks;
            // The pair scores its combined tricks if they reach the bid of 16, and -16 otherwise.
            assertEquals(ours >= 16 ? ours : -16, screen.playerHand.getRoundScore());
        });
    }

    /** Buried deal: the player holds every 2 to 5, right 6 to 9, left 10 to 13, the deck the aces. */
    private void dealBuried() {
        table.run(() -> {
            give(table.screen.playerHand.cards, ranks("2 3 4 5"));
            give(table.screen.rightHand.cards, ranks("6 7 8 9"));
            give(table.screen.leftHand.cards, ranks("10 11 12 13"));
            give(table.screen.deck, ranks("14"));
        });
    }

    @Test
    void buriedDealsSixteenAndThePlayerBuriesFourMarkedCards() {
        choose("GÖMMELİ OYUN");
        dealBuried();
        table.run(() -> {
            assertEquals(16, table.screen.playerHand.cards.size());
            assertEquals(16, table.screen.rightHand.cards.size());
            assertEquals(16, table.screen.leftHand.cards.size());
            // Top sits out of buried and gets no cards.
            assertEquals(0, table.screen.topHand.cards.size());
            tap(label(table.screen.choicePanel, "16"));
        });
        table.waitUntil(() -> table.screen.kozPanel.isVisible());
        List<Card> buried = new ArrayList<>();
        List<Card> undealt = new ArrayList<>();
        table.run(() -> {
            tap(table.screen.kozPanel.getChildren().get(1));
            // Picking trump as the declarer shows the bury button.
            assertTrue(table.screen.buryButton.isVisible());
            // The deck is copied before burying because burying empties it.
            undealt.addAll(table.screen.deck);
            for (int i = 0; i < 4; i++) {
                buried.add(table.screen.playerHand.cards.get(i));
                tap(table.screen.playerHand.cards.get(i));
            }
            // Each tap marks one card, and selectedCount follows the marks.
            assertEquals(4, table.screen.selectedCount);
            tap(table.screen.buryButton);
            assertTrue(table.screen.buryDone);
            assertTrue(table.screen.deck.isEmpty());
            assertEquals(16, table.screen.playerHand.cards.size());
            // The hand stays at 16: the four deck cards came in and the four marked ones left.
            assertTrue(table.screen.playerHand.cards.containsAll(undealt));
            for (Card card : buried) assertFalse(table.screen.playerHand.cards.contains(card));
        });
    }

    @Test
    void aBotDeclarerInBuriedTakesTheDeckAcesThroughCardArranger() {
        choose("GÖMMELİ OYUN");
        dealBuried();
        table.run(() -> tap(label(table.screen.choicePanel, "PAS")));
        table.waitUntil(() -> table.screen.buryDone);
        table.run(() -> {
            // left may already have led, so the buried side is read: none of the aces went back
            assertSame(table.screen.leftHand, table.screen.declarer);
            assertEquals(4, table.screen.deck.size());
            for (Card card : table.screen.deck) assertTrue(card.rank < 14, card.suit + card.rank);
        });
    }

    @Test
    void threeFiveEightGivesTargetsFromTheLowestKaroAndRequestsFollowAnOverUnderRound() {
        choose("3-5-8 OYUN");
        table.run(() -> {
            GameScreen screen = table.screen;
            Hand[] order = {screen.rightHand, screen.leftHand, screen.playerHand};
            int starter = -1;
            // Searches ranks from 2 upward, and the seats in the order right, left, player, for
            // the lowest karo; its holder is the starter.
            for (int rank = 2; starter < 0; rank++) {
                for (int p = 0; p < 3 && starter < 0; p++) {
                    for (Card card : order[p].cards) if (card.suit.equals("karo") && card.rank == rank) starter = p;
                }
            }
            // Targets run 8, 5, 3 from the starter around right, left, player; e.g. if left holds
            // the lowest karo, left gets 8, player 5 and right 3.
            assertEquals(8, order[starter].target);
            assertEquals(5, order[(starter + 1) % 3].target);
            assertEquals(3, order[(starter + 2) % 3].target);
            assertEquals(16, screen.playerHand.cards.size());
        });
        table.playRound();
        table.run(() -> {
            GameScreen screen = table.screen;
            for (Hand hand : new Hand[] {screen.rightHand, screen.leftHand, screen.playerHand}) {
                // Each seat's round score is its tricks minus its target.
                assertEquals(hand.tricks - hand.target, hand.getRoundScore(), hand.title);
            }
            // the round ended two over for the player and two under for right
            screen.playerHand.roundScore = 2;
            screen.rightHand.roundScore = -2;
            screen.leftHand.roundScore = 0;
            // Tapping the last actor on the score stage moves on to the next round.
            tap(screen.scoreStage.getActors().peek());
        });
        table.waitUntil(() -> {
            // Picks a trump whenever the panel appears, so play keeps going while the wait polls.
            if (table.screen.kozPanel.isVisible()) tap(table.screen.kozPanel.getChildren().get(1));
            return table.screen.rightRequestPanel.isVisible();
        });
        List<Card> laid = new ArrayList<>();
        table.run(() -> {
            GameScreen screen = table.screen;
            assertFalse(screen.passAllowed);
            // The label asks right for 2 cards, matching the player's 2 over against right's 2
            // under; left was even, so its panel stays hidden.
            assertEquals("KART İSTE (2)", screen.rightRequestLabel.getText().toString());
            assertFalse(screen.leftRequestPanel.isVisible());
            for (int i = 0; i < 2; i++) {
                Card card = screen.playerHand.cards.get(i);
                // A card must be marked before the panel tap lays it for right.
                tap(card);
                assertTrue(card.selected);
                laid.add(card);
                tap(screen.rightRequestPanel);
            }
            // Both laid cards are queued for right in the order they were laid.
            assertEquals(laid, screen.cardsForRight);
            assertFalse(screen.rightRequestPanel.isVisible());
        });
        table.waitUntil(() -> table.screen.passAllowed);
        table.run(() -> {
            GameScreen screen = table.screen;
            // After the exchange the player's round score is back at 0 and both hands hold 16.
            assertEquals(0, screen.playerHand.roundScore);
            assertEquals(16, screen.playerHand.cards.size());
            assertEquals(16, screen.rightHand.cards.size());
            // A laid card sits in right's hand exactly when it is marked exchanged.
            for (Card card : laid) assertEquals(card.exchanged, screen.rightHand.cards.contains(card));
        });
    }

    @Test
    void aBotAskingTheOtherBotForCardsTakesOnlyWhatIsOwed() {
        choose("3-5-8 OYUN");
        table.run(() -> {
            GameScreen screen = table.screen;
            give(screen.leftHand.cards, ranks("2 3 4 5"));
            give(screen.rightHand.cards, ranks("10 11 12 13"));
            List<Card> rights = new ArrayList<>(screen.rightHand.cards);
            // resolveCardRequests is called directly; left, at 2 over, may take only 2 of right's
            // cards.
            screen.leftHand.roundScore = 2;
            screen.rightHand.roundScore = -2;
            screen.playerHand.roundScore = 0;
            screen.resolveCardRequests();
            // retainAll keeps right's old cards that now sit in left's hand: exactly 2, with left
            // still at 16.
            rights.retainAll(screen.leftHand.cards);
            assertEquals(2, rights.size());
            assertEquals(16, screen.leftHand.cards.size());
        });
    }

    @Test
    void aBotAskingBothOthersForCardsEndsTheExchangeOnce() throws InterruptedException {
        choose("3-5-8 OYUN");
        table.playRound();
        PrintStream out = System.out;
        AtomicInteger ends = new AtomicInteger();
        // Wraps System.out to count each printing of the end-of-exchange line, while still passing
        // every line through.
        System.setOut(new PrintStream(out, true) {
            @Override
            public void println(String line) {
                if ("degisim bitti".equals(line)) ends.incrementAndGet();
                super.println(line);
            }
        });
        try {
            table.run(() -> {
                // Right is 2 over and player and left are each 1 under, so right asks both of
                // them.
                table.screen.rightHand.roundScore = 2;
                table.screen.playerHand.roundScore = -1;
                table.screen.leftHand.roundScore = -1;
                tap(table.screen.scoreStage.getActors().peek());
            });
            table.waitUntil(() -> {
                if (table.screen.kozPanel.isVisible()) tap(table.screen.kozPanel.getChildren().get(1));
                return ends.get() > 0;
            });
            // a second chain of requests would end 1.5 s after the first
            Thread.sleep(2500);
            assertEquals(1, ends.get());
        } finally {
            // Restored in finally, so later tests print to the real stream even if an assertion
            // fails.
            System.setOut(out);
        }
    }
}
