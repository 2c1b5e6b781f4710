/*
 * Each test builds its own Table and closes it, and reaches the GameScreen only on the game
 * thread. The swipe test calls the drag area's first listener directly with touch coordinates. The
 * counter test sets totals and taps the counter picture. The rate test starts three games in turn
 * over one preference file.
 */
package com.pelvimex.bataknostalji.screens;

import static com.pelvimex.bataknostalji.screens.Table.tap;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.pelvimex.bataknostalji.Card;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The swipe that redeals, the counter that shows the totals, and the rate dialog. */
class TableExtrasTest {

    /**
     * Turning cards into names such as maca14 lets two deals be compared by content.
     */
    private static List<String> names(List<Card> cards) {
        List<String> names = new ArrayList<>();
        for (Card card : cards) names.add(card.suit + card.rank);
        return names;
    }

    @Test
    void aLongRightSwipeInTheFirstBidRedealsAndAShortOneDoesNot() throws InterruptedException {
        Table table = new Table();
        table.run(() -> {
            GameScreen screen = table.screen;
            InputListener swipe = (InputListener) screen.dragArea.getListeners().first();
            List<String> dealt = names(screen.playerHand.cards);
            // A swipe from x 10 to 200 (190 pixels) leaves the deal as it was, while one from 10
            // to 400 (390 pixels) redeals. After the redeal every card is back in a hand: 13 each,
            // with the deck empty.
            swipe.touchDown(new InputEvent(), 10, 50, 0, 0);
            swipe.touchUp(new InputEvent(), 200, 50, 0, 0);
            assertEquals(dealt, names(screen.playerHand.cards));
            swipe.touchDown(new InputEvent(), 10, 50, 0, 0);
            swipe.touchUp(new InputEvent(), 400, 50, 0, 0);
            assertNotEquals(dealt, names(screen.playerHand.cards));
            assertEquals(13, screen.playerHand.cards.size());
            assertEquals(13, screen.rightHand.cards.size());
            assertTrue(screen.deck.isEmpty());
        });
        table.close();
    }

    @Test
    void tappingTheCounterShowsEveryTotal() throws InterruptedException {
        Table table = new Table();
        table.run(() -> {
            table.screen.rightHand.totalScore = 7;
            table.screen.playerHand.totalScore = -4;
            tap(table.screen.counterImage);
            assertEquals("7", table.screen.rightScoreLabel.getText().toString());
            assertEquals("-4", table.screen.bottomScoreLabel.getText().toString());
            assertEquals("0", table.screen.topScoreLabel.getText().toString());
        });
        // The score labels fade in, so the test waits until the right one is fully opaque.
        table.waitUntil(() -> table.screen.rightScoreLabel.getColor().a == 1);
        table.close();
    }

    @Test
    void theRateDialogShowsOnceOnTheSecondStart() throws InterruptedException {
        Table first = new Table();
        // The first, fresh start shows no dialog. The second keeps the file, reads rond as 2,
        // shows rateStage and stores rate as true. The third shows none again.
        assertNull(first.get(() -> first.screen.rateStage));
        first.close();
        Table second = new Table(false);
        second.run(() -> {
            assertEquals(2, second.game.prefs.getInteger("rond"));
            assertNotNull(second.screen.rateStage);
            assertTrue(second.game.prefs.getBoolean("rate"));
        });
        second.close();
        Table third = new Table(false);
        assertNull(third.get(() -> third.screen.rateStage));
        third.close();
    }
}
