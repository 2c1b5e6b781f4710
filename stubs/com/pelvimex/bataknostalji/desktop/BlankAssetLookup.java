package com.pelvimex.bataknostalji.desktop;

import com.badlogic.gdx.graphics.Pixmap;
import com.pelvimex.bataknostalji.assets.AssetLookup;

/**
 * Stand-in for the platform's reader of the hidden images under encrypted/. It decodes nothing:
 * every name gets a new small Pixmap of one flat, half-transparent grey, so each picture shows as
 * a blank placeholder.
 */
public class BlankAssetLookup implements AssetLookup {
    @Override
    public Pixmap lookup(String name) {
        Pixmap pixmap = new Pixmap(8, 8, Pixmap.Format.RGBA8888);
        pixmap.setColor(0.5f, 0.5f, 0.5f, 0.5f);
        pixmap.fill();
        return pixmap;
    }
}
