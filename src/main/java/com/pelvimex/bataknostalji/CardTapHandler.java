/*
 * Turns a tap on a card into a selection toggle or a play, reading and changing the shared
 * GameScreen. A tap on the player's own hand passes trump, turn and legality gates. It then raises
 * or lowers a card for burying or 358 marking, or plays it into the current trick slot and
 * schedules the right hand. In paired mode with the player as declarer, a tap on the top hand
 * plays from it and passes the turn to the left hand.
 */
package com.pelvimex.bataknostalji;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.utils.Timer;
import com.pelvimex.bataknostalji.screens.GameScreen;

public class CardTapHandler {
    GameScreen state;
    public CardTapHandler(GameScreen state) {
        this.state = state;
    }
    /**
     * Handles a tap on card cardId. A tap on the player's own hand acts on it. A tap on the top
     * hand in paired mode plays from it for the player.
     */
    public void handleTap(boolean fromTopHand, int cardId) {
        System.out.println("denem : " + state.declarer.title + fromTopHand + state.pairedMode);
        if (!fromTopHand) {
            // In paired mode the player's own hand answers only while the player is the
            // declarer.
            if (state.pairedMode && state.declarer != state.playerHand) return;
            // No selection or play is possible until a trump suit has been chosen.
            if (state.trumpSuit == null || state.trumpSuit.length() <= 0) return;
            // Out of turn, a tap passes only during 358 bidding once passing is no longer allowed,
            // which is the one-card marking phase.
            if ((state.activeHand == null || state.activeHand != state.playerHand) &&
                (!state.threeFiveEightMode || !state.bidding || state.passAllowed)) return;
            // unless cards are being marked, the tapped card has to be a legal play
            if (!(state.threeFiveEightMode && state.bidding && !state.passAllowed) &&
                !((state.threeFiveEightMode || state.buriedMode) && !state.buryDone && state.passAllowed &&
                  state.activeHand == state.playerHand) &&
                (state.threeFiveEightMode && (state.activeHand != state.playerHand || !state.buryDone) ||
                 !new MoveValidator(state, state.playerHand).isValidMove(cardId, true))) return;
            // MoveValidator ran only if neither selection phase applied and, in 358 mode, only if
            // the bury was done with the player to move; when it returns true it has already
            // recorded and blanked the card.
            System.out.println("degisme" + state.bidding);
            // Bury selection, before the bury is done and while passing is allowed: up to four
            // cards rise 90 units, and a tap on a raised card lowers it. With four already raised,
            // a tap on an unraised card does nothing.
            if ((state.buriedMode || state.threeFiveEightMode) && !state.buryDone && state.passAllowed) {
                if (!state.playerHand.cards.get(cardId).selected && state.selectedCount < 4) {
                    state.playerHand.cards.get(cardId).setY(state.playerHand.cards.get(cardId).getY() + 90.0f);
                    state.selectedCount += 1;
                    // selected and selectedCount change together, so selectedCount keeps counting
                    // the selected cards.
                    state.playerHand.cards.get(cardId).selected = true;
                } else if (state.playerHand.cards.get(cardId).selected) {
                    state.playerHand.cards.get(cardId).setY(state.playerHand.cards.get(cardId).getY() - 90.0f);
                    state.selectedCount -= 1;
                    state.playerHand.cards.get(cardId).selected = false;
                }
                // The bury button is opaque at exactly four selected cards and half transparent
                // otherwise.
                state.buryButton.addAction(state.selectedCount == 4 ? Actions.alpha(1f) : Actions.alpha(0.5f));
                return;
            } else if (state.threeFiveEightMode && state.bidding && !state.passAllowed) {
                // 358 marking keeps one card: a new card rises only when none is raised, so the
                // player must lower it before picking another.
                if (!state.playerHand.cards.get(cardId).selected && state.selectedCount == 0) {
                    state.playerHand.cards.get(cardId).setY(state.playerHand.cards.get(cardId).getY() + 90.0f);
                    state.selectedCount += 1;
                    state.playerHand.cards.get(cardId).selected = true;
                } else if (state.playerHand.cards.get(cardId).selected) {
                    state.playerHand.cards.get(cardId).setY(state.playerHand.cards.get(cardId).getY() - 90.0f);
                    state.selectedCount -= 1;
                    state.playerHand.cards.get(cardId).selected = false;
                }
            } else {
                if (state.game.prefs.getBoolean("sound", true)) {
                    state.kartAtSound.play(1f);
                }
                Card card = state.playerHand.cards.get(cardId);
                card.inHand = false;
                // Rank 0 leaves the played card out of CardSorter's output when the hand is next
                // sorted.
                card.rank = 0;
                card.reset();
                state.stage.addActor(card);

                card.addAction(Actions.moveTo(state.screenWidth * 0.4f, state.screenHeight * 0.5f, 0.3f));
                // cardsInTrick picks the trick slot from 1 to 4; any other value stores the card
                // nowhere.
                if (state.cardsInTrick == 1)
                    state.firstTrickCard = card;
                else if (state.cardsInTrick == 2)
                    state.secondTrickCard = card;
                else if (state.cardsInTrick == 3)
                    state.thirdTrickCard = card;
                else if (state.cardsInTrick == 4)
                    state.fourthTrickCard = card;
                // The turn moves to the right hand at once, so taps during the delay fail the turn
                // gate; playNextTurn runs after speed / 5 seconds, e.g. 0.5 s when speed is 2.5.
                state.setPlayPhase(false);
                state.activeHand = state.rightHand;
                state.arrangePlayerHand();
                state.scheduler.scheduleTask(new Timer.Task() {
                    @Override
                    public void run() {
                        state.activeHand = state.rightHand;
                        state.playNextTurn();
                    }
                }, state.speed / 5f);
            }
        } else if (fromTopHand && state.pairedMode && state.declarer == state.playerHand &&
                   state.activeHand == state.topHand) {
            // The player picks the top hand's card here, under the same trump and legality checks.
            if (state.trumpSuit == null || state.trumpSuit.length() <= 0) return;
            if (!new MoveValidator(state, state.topHand).isValidMove(cardId, true)) return;
            Card card = state.topHand.cards.get(cardId);
            card.inHand = false;
            card.rank = 0;
            System.out.println("sss m" + state.activeHand.title);
            card.reset();
            state.stage.addActor(card);
            // The card's position was relative to handGroup; adding the group's offset keeps it in
            // place on screen once it belongs to the stage.
            card.setX(card.getX() + state.handGroup.getX());
            card.setY(card.getY() + state.handGroup.getY());
            card.addAction(new ParallelAction(Actions.moveTo(state.screenWidth * 0.4f, state.screenHeight * 0.6f, 0.3f),
                                                  Actions.scaleTo(1f, 1f, 0.3f)));
            if (state.cardsInTrick == 1)
                state.firstTrickCard = card;
            else if (state.cardsInTrick == 2)
                state.secondTrickCard = card;
            else if (state.cardsInTrick == 3)
                state.thirdTrickCard = card;
            else if (state.cardsInTrick == 4)
                state.fourthTrickCard = card;
            state.setPlayPhase(false);
            // The left hand moves next after a fixed 0.5 s, not after the speed-based delay of the
            // other branch.
            state.activeHand = state.leftHand;
            state.layoutTable(2, false);
            Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    state.activeHand = state.leftHand;
                    state.playNextTurn();
                }
            }, 0.5f);
        }

    }
}
