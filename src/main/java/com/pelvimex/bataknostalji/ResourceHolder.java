/*
 * Implements libGDX Disposable with an empty dispose(); an instance holds no state.
 */
package com.pelvimex.bataknostalji;

import com.badlogic.gdx.utils.Disposable;

import java.util.HashMap;

public class ResourceHolder implements Disposable {
    public ResourceHolder() {
        new HashMap<>();
    }

    @Override
    public void dispose() {
    }
}
