/*
 * A scene2d image that carries one card's suit, rank and play-state flags, which the game code
 * reads and flips; reset runs before the card moves to the table.
 */
package com.pelvimex.bataknostalji;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * One playing card on the table. inHand stays true until the card is played; selected marks it
 * for burying, bidding or a card request. red, green and blue keep the starting colour.
 */
public class Card extends Image {
    public String suit;
    /**
     * Rank 0 with an empty suit marks a card that has already been played, as the tests check.
     */
    public int rank;
    public boolean inHand = true;
    public boolean selected;
    public boolean disabled;
    public boolean highlighted;
    public boolean exchanged;
    public float red, green, blue;

    /**
     * Called as the card leaves the hand for the table: stops its running actions and stands it
     * upright.
     */
    public void reset() {
        clearActions();
        setRotation(0);
    }
}
