package com.pelvimex.bataknostalji.assets;

import com.badlogic.gdx.graphics.Pixmap;

public interface AssetLookup {
    /**
     * Resolves a Pixmap by name; the interface sets no rule for unknown names.
     */
    Pixmap lookup(String name);
}
