package com.pelvimex.bataknostalji;

import com.pelvimex.bataknostalji.screens.GameScreen;

public class MoveValidator {
    GameScreen screen;
    Hand hand;
    public MoveValidator(GameScreen screen, Hand hand) {
        this.screen = screen;
        this.hand = hand;
    }
    /**
     * This changes state as well as checking. On success it blanks the card, appends it to
     * playedCards, and may update ledSuit, rankToBeat, winningSeat and kozEnabled. It assumes
     * 16 cards in buried or 358 mode and 13 otherwise.
     */
    public boolean isValidMove(int cardIndex, boolean isPlayer) {
        boolean valid = false;
        System.out.println("ilk el mi : " + screen.cardsInTrick);
        // cardsInTrick 1 means this card leads the trick.
        if (screen.cardsInTrick == 1) {
            valid = true;
            boolean trumpRevealed = false;

            // Set when the hand still holds a non-blank card outside the trump suit.
            for (int idx = 0; idx < (screen.buriedMode || screen.threeFiveEightMode ? 16 : 13); idx++) {
                if (hand.cards.get(idx).suit.equalsIgnoreCase("") ||
                    hand.cards.get(idx).suit.equals(screen.trumpSuit)) continue;
                trumpRevealed = true;
                break;
            }
            if (hand.cards.get(cardIndex).suit.equals(screen.trumpSuit)) {
                // A trump may lead only once kozEnabled is set or the hand holds nothing but
                // trumps.
                if (screen.kozEnabled || !trumpRevealed) {
                    screen.kozEnabled = true;
                    screen.ledSuit = hand.cards.get(cardIndex).suit;
                    screen.rankToBeat = hand.cards.get(cardIndex).rank;
                    screen.playedCards.add(hand.cards.get(cardIndex));
                    // winningSeat becomes 4 for the player's hand and 2 for any other hand.
                    screen.winningSeat = hand != screen.playerHand ? 2 : 4;
                } else {
                    valid = false;
                }
            } else {
                screen.ledSuit = hand.cards.get(cardIndex).suit;
                screen.rankToBeat = hand.cards.get(cardIndex).rank;
                screen.playedCards.add(hand.cards.get(cardIndex));
                screen.winningSeat = hand != screen.playerHand ? 2 : 4;
            }
        } else {
            boolean mustFollowSuit = false;
            boolean canBeatRank = false;
            for (int idx = 0; idx < (screen.buriedMode || screen.threeFiveEightMode ? 16 : 13); idx++) {
                if (hand.cards.get(idx).suit.equalsIgnoreCase(screen.ledSuit)) {
                    mustFollowSuit = true;
                }
                if (hand.cards.get(idx).rank > screen.rankToBeat &&
                    hand.cards.get(idx).suit.equals(screen.ledSuit)) {
                    canBeatRank = true;
                }
            }
            // A hand that can beat the led card must play a higher card of the led suit.
            if (mustFollowSuit && canBeatRank) {
                if (hand.cards.get(cardIndex).suit.equalsIgnoreCase(screen.ledSuit) &&
                    hand.cards.get(cardIndex).rank > screen.rankToBeat) {
                    valid = true;
                    screen.playedCards.add(hand.cards.get(cardIndex));
                    screen.ledSuit = hand.cards.get(cardIndex).suit;
                    screen.rankToBeat = hand.cards.get(cardIndex).rank;
                    screen.winningSeat = hand != screen.playerHand ? 2 : 4;
                }

            } else if (mustFollowSuit && !canBeatRank) {
                if (hand.cards.get(cardIndex).suit.equalsIgnoreCase(screen.ledSuit)) {
                    valid = true;
                    screen.playedCards.add(hand.cards.get(cardIndex));
                }

            } else if (!mustFollowSuit) {
                // without the led suit a trump has to be played if there is one
                boolean hasTrump = false;
                // highestTrump is the highest trump played so far. Holding a higher trump forces
                // playing one.
                canBeatRank = false;
                for (int idx = 0; idx < (screen.buriedMode || screen.threeFiveEightMode ? 16 : 13); idx++) {
                    if (hand.cards.get(idx).suit.equals(screen.trumpSuit)) {
                        if (hand.cards.get(idx).rank > screen.highestTrump)
                            canBeatRank = true;
                        hasTrump = true;
                    }
                }
                if (hasTrump && hand.cards.get(cardIndex).suit.equals(screen.trumpSuit)) {
                    if (canBeatRank && hand.cards.get(cardIndex).rank > screen.highestTrump) {
                        valid = true;
                        screen.highestTrump = hand.cards.get(cardIndex).rank;
                        screen.playedCards.add(hand.cards.get(cardIndex));
                        screen.kozEnabled = true;
                        hand.cards.get(cardIndex).rank = 0;
                        hand.cards.get(cardIndex).suit = "";
                        // Setting rankToBeat to 14 means no rank can beat it. Later hands that hold
                        // the led suit may then play any card of it.
                        screen.rankToBeat = 14;
                        screen.winningSeat = hand != screen.playerHand ? 2 : 4;
                    } else if (!canBeatRank) {
                        valid = true;
                        screen.playedCards.add(hand.cards.get(cardIndex));
                    }
                } else if (!hasTrump) {
                    // With neither the led suit nor trump, any card is allowed.
                    valid = true;
                    screen.playedCards.add(hand.cards.get(cardIndex));
                }
            }
        }
        // a played card leaves the hand
        if (valid) {
            hand.cards.get(cardIndex).rank = 0;
            hand.cards.get(cardIndex).suit = "";
        }
        return valid;
    }
}
