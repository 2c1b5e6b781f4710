/*
 * Precomputes a fan of offsets and rotations for every row length once, so callers only look up
 * keys.
 */
package com.pelvimex.bataknostalji;

import java.util.HashMap;

/**
 * Fan of a row of 1 to 8 cards. Keys are the row letter (8 cards A down to 1 card H), the
 * position from 1, then "y" for the fraction of the height added to the row's y or "r" for the
 * rotation in degrees, e.g. "C3y". The middle card sits highest; outer cards drop and turn outward.
 */
public class CardLayout {
    public HashMap<String, Float> positions = new HashMap<String, Float>();

    public CardLayout() {
        String letters = "HGFEDCBA";
        for (int size = 1; size <= 8; size++) {
            for (int pos = 1; pos <= size; pos++) {
                // The middle can fall on a half step. For 3 cards (row F), position 1 gets
                // fromMiddle -1, so F1y is -0.002 and F1r is 3. In even rows no card sits at zero.
                float fromMiddle = pos - (size + 1) / 2f;
                positions.put(letters.charAt(size - 1) + "" + pos + "y", -0.002f * fromMiddle * fromMiddle);
                positions.put(letters.charAt(size - 1) + "" + pos + "r", -3f * fromMiddle);
            }
        }
    }
}
