package com.pelvimex.bataknostalji;

import com.pelvimex.bataknostalji.screens.GameScreen;

public class MoveValidator {
    GameScreen game;
    Hand hand;
    public MoveValidator(GameScreen game, Hand hand) {
        this.game = game;
        this.hand = hand;
    }
    /**
     * This changes state as well as checking. On success it blanks the card, appends it to
     * returnedCards, and may update lastAction, lastIndex, currentSeat and kozEnabled. It assumes
     * 16 cards in buried or 358 mode and 13 otherwise.
     */
    public boolean isValidMove(int cardSelId, boolean isPlayer) {
        boolean valid = false;
        System.out.println("ilk el mi : " + game.askCount);
        // askCount 1 means this card leads the trick.
        if (game.askCount == 1) {
            valid = true;
            boolean trumpRevealed = false;

            // Set when the hand still holds a non-blank card outside the trump suit.
            for (int idx = 0; idx < (game.buriedMode || game.threeFiveEightMode ? 16 : 13); idx++) {
                if (hand.cards.get(idx).suit.equalsIgnoreCase("") ||
                    hand.cards.get(idx).suit.equals(game.trumpSuit)) continue;
                trumpRevealed = true;
                break;
            }
            if (hand.cards.get(cardSelId).suit.equals(game.trumpSuit)) {
                // A trump may lead only once kozEnabled is set or the hand holds nothing but
                // trumps.
                if (game.kozEnabled || !trumpRevealed) {
                    game.kozEnabled = true;
                    game.lastAction = hand.cards.get(cardSelId).suit;
                    game.lastIndex = hand.cards.get(cardSelId).rank;
                    game.returnedCards.add(hand.cards.get(cardSelId));
                    // currentSeat becomes 4 for the player's hand and 2 for any other hand.
                    game.currentSeat = hand != game.playerHand ? 2 : 4;
                } else {
                    valid = false;
                }
            } else {
                game.lastAction = hand.cards.get(cardSelId).suit;
                game.lastIndex = hand.cards.get(cardSelId).rank;
                game.returnedCards.add(hand.cards.get(cardSelId));
                game.currentSeat = hand != game.playerHand ? 2 : 4;
            }
        } else {
            boolean mustFollowSuit = false;
            boolean canBeatRank = false;
            for (int idx = 0; idx < (game.buriedMode || game.threeFiveEightMode ? 16 : 13); idx++) {
                if (hand.cards.get(idx).suit.equalsIgnoreCase(game.lastAction)) {
                    mustFollowSuit = true;
                }
                if (hand.cards.get(idx).rank > game.lastIndex &&
                    hand.cards.get(idx).suit.equals(game.lastAction)) {
                    canBeatRank = true;
                }
            }
            // A hand that can beat the led card must play a higher card of the led suit.
            if (mustFollowSuit && canBeatRank) {
                if (hand.cards.get(cardSelId).suit.equalsIgnoreCase(game.lastAction) &&
                    hand.cards.get(cardSelId).rank > game.lastIndex) {
                    valid = true;
                    game.returnedCards.add(hand.cards.get(cardSelId));
                    game.lastAction = hand.cards.get(cardSelId).suit;
                    game.lastIndex = hand.cards.get(cardSelId).rank;
                    game.currentSeat = hand != game.playerHand ? 2 : 4;
                }

            } else if (mustFollowSuit && !canBeatRank) {
                if (hand.cards.get(cardSelId).suit.equalsIgnoreCase(game.lastAction)) {
                    valid = true;
                    game.returnedCards.add(hand.cards.get(cardSelId));
                }

            } else if (!mustFollowSuit) {
                // without the led suit a trump has to be played if there is one
                boolean hasTrump = false;
                // pendingCount is the highest trump played so far. Holding a higher trump forces
                // playing one.
                canBeatRank = false;
                for (int idx = 0; idx < (game.buriedMode || game.threeFiveEightMode ? 16 : 13); idx++) {
                    if (hand.cards.get(idx).suit.equals(game.trumpSuit)) {
                        if (hand.cards.get(idx).rank > game.pendingCount)
                            canBeatRank = true;
                        hasTrump = true;
                    }
                }
                if (hasTrump && hand.cards.get(cardSelId).suit.equals(game.trumpSuit)) {
                    if (canBeatRank && hand.cards.get(cardSelId).rank > game.pendingCount) {
                        valid = true;
                        game.pendingCount = hand.cards.get(cardSelId).rank;
                        game.returnedCards.add(hand.cards.get(cardSelId));
                        game.kozEnabled = true;
                        hand.cards.get(cardSelId).rank = 0;
                        hand.cards.get(cardSelId).suit = "";
                        // Setting lastIndex to 14 means no rank can beat it. Later hands that hold
                        // the led suit may then play any card of it.
                        game.lastIndex = 14;
                        game.currentSeat = hand != game.playerHand ? 2 : 4;
                    } else if (!canBeatRank) {
                        valid = true;
                        game.returnedCards.add(hand.cards.get(cardSelId));
                    }
                } else if (!hasTrump) {
                    // With neither the led suit nor trump, any card is allowed.
                    valid = true;
                    game.returnedCards.add(hand.cards.get(cardSelId));
                }
            }
        }
        // a played card leaves the hand
        if (valid) {
            hand.cards.get(cardSelId).rank = 0;
            hand.cards.get(cardSelId).suit = "";
        }
        return valid;
    }
}
