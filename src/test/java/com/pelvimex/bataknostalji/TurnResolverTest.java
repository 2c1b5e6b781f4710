/*
 * Scores prepared rounds through TurnResolver, whose constructor does the scoring. round fills the
 * seats in the order right, top, left, player; results reads each round score and checks that it
 * was added to the starting total.
 */
package com.pelvimex.bataknostalji;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.pelvimex.bataknostalji.screens.GameScreen;
import com.pelvimex.bataknostalji.screens.Table;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TurnResolverTest {
    static Table table;

    @BeforeAll
    static void start() {
        table = new Table();
    }

    @AfterAll
    static void close() throws InterruptedException {
        table.close();
    }

    /** Sets the mode and, for right, top, left and the player, tricks taken and bid; totals start at 10. */
    private static GameScreen round(String mode, int[] tricks, int[] bids) {
        GameScreen screen = table.screen;
        screen.threeFiveEightMode = mode.equals("358");
        screen.buriedMode = mode.equals("buried");
        screen.auctionMode = mode.equals("auction");
        screen.handTakeMode = mode.equals("handTake");
        screen.pairedMode = mode.equals("paired");
        Hand[] hands = {screen.rightHand, screen.topHand, screen.leftHand, screen.playerHand};
        for (int i = 0; i < 4; i++) {
            hands[i].tricks = tricks[i];
            hands[i].bid = bids[i];
            hands[i].target = bids[i];
            // 99 marks a score that the resolver never wrote.
            hands[i].roundScore = 99;
            // Totals start at 10 so that results can tell the round score was added rather than
            // assigned.
            hands[i].totalScore = 10;
        }
        return screen;
    }

    private static int[] results(GameScreen screen) {
        new TurnResolver(screen);
        Hand[] hands = {screen.rightHand, screen.topHand, screen.leftHand, screen.playerHand};
        int[] results = new int[4];
        for (int i = 0; i < 4; i++) {
            results[i] = hands[i].getRoundScore();
            assertEquals(10 + results[i], hands[i].totalScore);
        }
        return results;
    }

    @Test
    void threeFiveEightScoresTricksAgainstTargetsAndLeavesTopOut() {
        table.run(() -> {
            GameScreen screen = round("358", new int[] {10, 0, 4, 2}, new int[] {8, 0, 5, 3});
            screen.roundNumber = 1;
            // Called directly instead of through results, because top sits out and keeps 99 with
            // no matching total.
            new TurnResolver(screen);
            // The score is tricks minus target: right 10 - 8 = 2, left 4 - 5 = -1, player 2 - 3 =
            // -1.
            assertEquals(2, screen.rightHand.getRoundScore());
            assertEquals(-1, screen.leftHand.getRoundScore());
            assertEquals(-1, screen.playerHand.getRoundScore());
            assertEquals(99, screen.topHand.getRoundScore());
            assertEquals(12, screen.rightHand.totalScore);
            assertFalse(screen.passAllowed);
        });
    }

    @Test
    void anAuctionDeclarerUnderItsBidAndASeatWithoutTricksLoseTheBid() {
        table.run(() -> {
            GameScreen screen = round("auction", new int[] {5, 0, 4, 4}, new int[] {0, 0, 0, 0});
            screen.declarer = screen.rightHand;
            screen.highestBid = 7;
            // Right declared 7 and took 5, so it scores -7; top took nothing, so it also scores
            // -7; left and player score their 4 tricks.
            assertArrayEquals(new int[] {-7, -7, 4, 4}, results(screen));
            screen = round("buried", new int[] {8, 0, 3, 5}, new int[] {0, 0, 0, 0});
            screen.declarer = screen.rightHand;
            screen.highestBid = 7;
            // In buried, the declarer that took 8 against a bid of 7 scores its 8 tricks.
            assertArrayEquals(new int[] {8, -7, 3, 5}, results(screen));
        });
    }

    @Test
    void handTakeScoresEachBidOnItsOwn() {
        table.run(() -> {
            // Right bid 0 and took 0 for 50; top bid 0 but took 2 for -50; left took 6, three over
            // its 3, for -30; player took 4 against 3 for 30 + 1.
            assertArrayEquals(new int[] {50, -50, -30, 31},
                    results(round("handTake", new int[] {0, 2, 6, 4}, new int[] {0, 0, 3, 3})));
            // Right fell short at 2 of 3 for -30; top made exactly 4 for 40; left and player bid
            // and took nothing for 50 each.
            assertArrayEquals(new int[] {-30, 40, 50, 50},
                    results(round("handTake", new int[] {2, 4, 0, 0}, new int[] {3, 4, 0, 0})));
        });
    }

    @Test
    void pairedPartnersShareTheirTricksAndDefendersWithoutTricksLoseThirteen() {
        table.run(() -> {
            GameScreen screen = round("paired", new int[] {0, 5, 0, 8}, new int[] {0, 0, 0, 0});
            screen.declarer = screen.playerHand;
            screen.highestBid = 10;
            // Player and top made 8 + 5 = 13 against 10 and score 13 each; right and left took
            // none and score -13.
            assertArrayEquals(new int[] {-13, 13, -13, 13}, results(screen));
            screen = round("paired", new int[] {3, 4, 3, 3}, new int[] {0, 0, 0, 0});
            screen.declarer = screen.topHand;
            screen.highestBid = 8;
            // Top and player took 4 + 3 = 7 against 8 and lose 8 each; the defenders score their 3
            // + 3 = 6.
            assertArrayEquals(new int[] {6, -8, 6, -8}, results(screen));
        });
    }
}
