/*
 * Walks every row length and position of CardLayout, checking that both keys exist, that no card
 * sits above the middle one and that each rotation points away from the middle.
 */
package com.pelvimex.bataknostalji;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CardLayoutTest {
    @Test
    void everyRowOfOneToEightCardsIsAFanWithTheMiddleHighest() {
        CardLayout layout = new CardLayout();
        String letters = "HGFEDCBA";
        for (int size = 1; size <= 8; size++) {
            char row = letters.charAt(size - 1);
            for (int pos = 1; pos <= size; pos++) {
                Float y = layout.positions.get(row + "" + pos + "y");
                Float r = layout.positions.get(row + "" + pos + "r");
                assertNotNull(y, row + "" + pos + "y");
                assertNotNull(r, row + "" + pos + "r");
                float middle = (size + 1) / 2f;
                // (int) drops the half in even rows: for 4 cards the middle 2.5 compares against
                // position 2, one of the two equal highest.
                assertTrue(y <= layout.positions.get(row + "" + (int) middle + "y"));
                // cards left of the middle turn left (positive degrees), right of it turn right
                assertEquals(Math.signum(middle - pos), Math.signum(r), 0f);
            }
        }
        // 1 + 2 + ... + 8 = 36 positions, each with a y key and an r key.
        assertEquals(36 * 2, layout.positions.size());
    }
}
