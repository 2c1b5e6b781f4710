package com.pelvimex.bataknostalji.assets;

import b.a.a.x.k;

public interface AssetLookup {
    /**
     * Resolves a k by name; the interface sets no rule for unknown names.
     */
    k lookup(String name);
}
