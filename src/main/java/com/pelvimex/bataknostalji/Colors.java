/*
 * Defines one shared colour, themeColor, which the static initializer builds once when the class
 * is first used.
 */
package com.pelvimex.bataknostalji;

import com.badlogic.gdx.graphics.Color;

public class Colors {
    /**
     * Shared instance: a caller that changes its components changes it for every user, since final
     * fixes only the reference.
     */
    public static final Color themeColor;

    static {
        new Color(0x65AB29FF);
        new Color(0x000000FF);
        new Color(0x000000FF);
        new Color(0x9C9777FF);
        new Color(0xC451B8FF);
        new Color(0f, 0f, 0f, 0.7f);
        new Color(0xAB4372FF);
        new Color(0xDFD3C1FF);
        new Color(0x6E5A3CFF);
        new Color(0xA89D8BFF);
        new Color(0xA89D8BFF);
        new Color(0x0093AEFF);
        new Color(0xA89D8BFF);
        new Color(0xC0B39DFF);
        new Color(0xCEAD92FF);
        new Color(0xFFE9D8FF);
        new Color(0x2CB193FF);
        new Color(0x3878CFFF);
        new Color(0xCF3883FF);
        new Color(0x6E5A3CFF);
        new Color(0xFFEACCFF);
        new Color(0xDFBB9EFF);
        new Color(0xDFD3C1FF);
        new Color(0xA7957AFF);
        new Color(0xEAEAEAFF);
        new Color(0xB7AEA1FF);
        new Color(0xA89D8BFF);
        new Color(0xDFD3C1FF);
        new Color(0x66563DFF);
        new Color(0x402E32FF);
        new Color(0x56);
        new Color(0xFFF772FF);
        new Color(0x7FD645FF);
        // themeColor is final, so this block must assign it exactly once. The int constructor
        // reads each value as RGBA8888, with eight bits each for red, green, blue and alpha, in
        // that order from the high byte.
        themeColor = new Color(0xE2D143FF);
        new Color(0xF2C327FF);
        new Color(0x30A8B6FF);
        new Color(0xB82121FF);
        new Color(0xE7D418FF);
        new Color(0xFFFAC2FF);
        new Color(0xC9);
        new Color(0x95);
        new Color(0xFECE57FF);
    }
}
