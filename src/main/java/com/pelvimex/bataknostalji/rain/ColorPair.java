/*
 * Holds the two colors a drop alternates between as it flips.
 */
package com.pelvimex.bataknostalji.rain;

import com.badlogic.gdx.graphics.Color;

public class ColorPair {
    public Color top;
    public Color bottom;

    public ColorPair(Color top, Color bottom) {
        this.top = top;
        this.bottom = bottom;
    }
}
