package com.pelvimex.bataknostalji;

import java.util.HashMap;

/**
 * Keeps no state: the map built in the constructor is never stored.
 */
public class ResourceHolder implements com.badlogic.gdx.utils.e {
    public ResourceHolder() {
        new HashMap<>();
    }

    @Override
    public void a() {
    }
}
