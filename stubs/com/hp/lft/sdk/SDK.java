/* Stand-in for the test-automation SDK, which can't be had here: only what the code generator calls. */
package com.hp.lft.sdk;

import com.hp.lft.sdk.internal.TypeRegistry;

public final class SDK {
    private static final TypeRegistry typeRegistry = new TypeRegistry();

    private SDK() {
    }

    public static TypeRegistry getTypeRegistry() {
        return typeRegistry;
    }
}
