/*
 * Boots the real MainGame in a HeadlessApplication, using a Mockito GL20 that reports every shader
 * compile and link as successful so rendering code runs without a GPU. The loop thread owns all
 * game state. run posts work to that thread and blocks for up to ten seconds, rethrowing any
 * failure. get carries a value back, and waitUntil polls through get for up to thirty seconds. The
 * static helpers tap, label, give and ranks act on actors and cards directly, so they must be
 * called inside run, and close must be called to stop the loop.
 */
package com.pelvimex.bataknostalji.screens;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelvimex.bataknostalji.Card;
import com.pelvimex.bataknostalji.Hand;
import com.pelvimex.bataknostalji.MainGame;
import com.pelvimex.bataknostalji.desktop.BlankAssetLookup;

import java.io.File;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.mockito.AdditionalAnswers;
import org.mockito.stubbing.Answer;

/**
 * Test helper: MainGame as the launcher makes it, run by a HeadlessApplication with a mocked GL.
 * Game code runs on the application's thread; run, get and waitUntil hand work to it.
 */
public class Table {
    public final MainGame game;
    public GameScreen screen;
    /**
     * Raised by the listener passed to MainGame, once for each call.
     */
    public int newRounds;
    private final Loop app;

    /** Starts the game; fresh clears the stored preferences first, as on a first start. */
    public Table(boolean fresh) {
        // Deleting this file makes the preferences start empty; Table(false) keeps it, so settings
        // and counters carry over from the previous Table.
        if (fresh) new File(System.getProperty("user.home"), ".prefs/batak.txt").delete();
        GL20 gl = mock(GL20.class);
        // Handles of 1, plus the answer that writes 1 at index 0 of the status buffer for
        // COMPILE_STATUS and LINK_STATUS queries, make every shader read as compiled and linked;
        // other queries leave the buffer untouched.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        Answer<Void> compiled = call -> {
            int name = call.getArgument(1);
            if (name == GL20.GL_COMPILE_STATUS || name == GL20.GL_LINK_STATUS) call.<IntBuffer>getArgument(2).put(0, 1);
            return null;
        };
        doAnswer(compiled).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
        doAnswer(compiled).when(gl).glGetProgramiv(anyInt(), anyInt(), any());
        Gdx.gl = gl;
        Gdx.gl20 = gl;
        // The counting lambda takes the place of the between-rounds hook, and BlankAssetLookup
        // hands back a small grey pixmap for every image.
        game = new MainGame(() -> newRounds++, new BlankAssetLookup());
        app = new Loop(game);
        // The loop thread sets the screen on its own, so the constructor polls until it exists
        // before reading it and setting speed to 0.
        waitUntil(() -> game.getScreen() != null);
        run(() -> {
            screen = (GameScreen) game.getScreen();
            screen.speed = 0;
        });
    }

    public Table() {
        this(true);
    }

    public void close() throws InterruptedException {
        app.exit();
        app.join();
    }

    /**
     * Anything thrown by work is caught so the latch is still counted down; the latch also makes
     * failure[0] visible to the caller. Errors, which include failed assertions, are rethrown as
     * they are, and other throwables are wrapped in AssertionError.
     */
    public void run(Runnable work) {
        CountDownLatch done = new CountDownLatch(1);
        Throwable[] failure = new Throwable[1];
        app.postRunnable(() -> {
            try {
                work.run();
            } catch (Throwable t) {
                failure[0] = t;
            }
            done.countDown();
        });
        try {
            assertTrue(done.await(10, TimeUnit.SECONDS), "the game thread stopped");
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        if (failure[0] instanceof Error) throw (Error) failure[0];
        if (failure[0] != null) throw new AssertionError(failure[0]);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Supplier<T> value) {
        Object[] result = new Object[1];
        run(() -> result[0] = value.get());
        return (T) result[0];
    }

    /**
     * Each check is its own posted task, so frames run between checks and the game can move on. A
     * condition that is true at once never fails, and the deadline is only tested after a false
     * result.
     */
    public void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!get(condition::getAsBoolean)) {
            if (System.currentTimeMillis() > end) fail("the game never reached the awaited state");
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Plays the round out: picks maca when the koz picker shows, buries the first four cards when
     * the bury button shows, and taps the first legal card of the player (and, as declarer in
     * paired mode, of the partner) at each turn, until the round's scoreboard shows.
     */
    public void playRound() {
        // The body runs as one task per poll, so every tap in it sees a single, consistent frame;
        // the loop ends when roundNumber differs from this value.
        int round = get(() -> screen.roundNumber);
        waitUntil(() -> {
            if (screen.kozPanel.isVisible()) tap(screen.kozPanel.getChildren().get(1));
            if (screen.buryButton.isVisible() && !screen.buryDone) {
                // Cards already selected are skipped, so a later poll does not tap them again;
                // buryDone stops the bury from running twice.
                for (int i = 0; i < 4; i++) {
                    if (!screen.playerHand.cards.get(i).selected) tap(screen.playerHand.cards.get(i));
                }
                tap(screen.buryButton);
            }
            Hand hand = screen.activeHand;
            // cardsInTrick counts the trick's cards once a turn has begun; before that a tap is
            // out of turn
            boolean ours = hand == screen.playerHand || hand == screen.topHand && screen.pairedMode && screen.declarer == screen.playerHand;
            if (ours && screen.cardsInTrick > 0) {
                // The loop works on a copy because a played card can leave hand.cards. It tries
                // cards in order while this hand stays active, so the first card the game accepts
                // is the one played.
                for (Card card : new ArrayList<>(hand.cards)) {
                    if (screen.activeHand == hand && card.inHand && card.rank > 0) tap(card);
                }
            }
            return screen.roundNumber != round;
        });
    }

    /**
     * A known 13-card deal: right is strong in maca and holds the karo ace it leads, top and left
     * are weak, the player holds karo but no maca.
     */
    public void dealKnownHands() {
        // Only suit and rank of the existing Card objects change, so each hand keeps its list and
        // actors; every hand must already hold 13 cards.
        run(() -> {
            give(screen.rightHand.cards, "maca6 maca7 maca8 maca9 maca10 maca11 maca12 maca13 maca14 kupa14 sinek14 karo13 karo14");
            give(screen.topHand.cards, "maca2 maca3 maca4 maca5 kupa2 kupa3 kupa4 kupa5 kupa6 sinek2 sinek3 sinek4 sinek5");
            give(screen.leftHand.cards, "kupa7 kupa8 kupa9 kupa10 kupa11 sinek6 sinek7 sinek8 sinek9 sinek10 karo2 karo3 karo4");
            give(screen.playerHand.cards, "kupa12 kupa13 sinek11 sinek12 sinek13 karo5 karo6 karo7 karo8 karo9 karo10 karo11 karo12");
        });
    }

    /** Every card of the four ranks, in hand order: "2 3 4 5" gives maca2 maca3 ... karo5. */
    public static String ranks(String ranks) {
        // For "2 3" it gives "maca2 maca3 kupa2 kupa3 sinek2 sinek3 karo2 karo3"; trim drops the
        // space the first append puts in front.
        StringBuilder names = new StringBuilder();
        for (String suit : new String[] {"maca", "kupa", "sinek", "karo"}) {
            for (String rank : ranks.split(" ")) names.append(' ').append(suit).append(rank);
        }
        return names.toString().trim();
    }

    /** Sets the cards of a list in order from names such as "maca14". */
    public static void give(List<Card> cards, String names) {
        String[] each = names.split(" ");
        for (int i = 0; i < each.length; i++) {
            // "maca14" gives suit maca (digits removed) and rank 14 (letters removed); cards past
            // the last name are left as they were, and more names than cards throws
            // IndexOutOfBoundsException.
            cards.get(i).suit = each[i].replaceAll("[0-9]", "");
            cards.get(i).rank = Integer.parseInt(each[i].replaceAll("[a-z]", ""));
        }
    }

    /** A tap: every click listener of the actor hears a click. */
    public static void tap(Actor actor) {
        // Listeners are copied to an array before the loop, and only ClickListeners hear the
        // click, at position 0,0.
        for (EventListener listener : actor.getListeners().toArray(EventListener.class)) {
            if (listener instanceof ClickListener) ((ClickListener) listener).clicked(new InputEvent(), 0, 0);
        }
    }

    /** The label with this text, searched through the group and its children. */
    public static Label label(Group group, String text) {
        // The search is depth-first in child order and returns the first exact match, or null when
        // none is found.
        for (Actor actor : group.getChildren()) {
            if (actor instanceof Label && ((Label) actor).getText().toString().equals(text)) return (Label) actor;
            if (actor instanceof Group) {
                Label found = label((Group) actor, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static class Loop extends HeadlessApplication {
        Loop(MainGame game) {
            super(game);
        }

        /** The game sees a 720 by 1280 screen, as the desktop window gives it. */
        @Override
        protected void mainLoop() {
            // Gdx.graphics is replaced on the loop thread just before the loop runs; every call
            // goes to the application's own graphics except width and height.
            Gdx.graphics = mock(Graphics.class, AdditionalAnswers.delegatesTo(graphics));
            when(Gdx.graphics.getWidth()).thenReturn(720);
            when(Gdx.graphics.getHeight()).thenReturn(1280);
            super.mainLoop();
        }

        void join() throws InterruptedException {
            // Waits at most ten seconds and returns even if the thread is still alive.
            mainLoopThread.join(10000);
        }
    }
}
