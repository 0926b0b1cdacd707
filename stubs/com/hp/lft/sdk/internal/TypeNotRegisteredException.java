/* Stand-in for the test-automation SDK, which can't be had here: only what the code generator calls. */
package com.hp.lft.sdk.internal;

public class TypeNotRegisteredException extends Exception {
    private static final long serialVersionUID = 1L;

    public TypeNotRegisteredException(String technologyName, String typeName) {
        super(String.format("Type %s is not registered for technology %s", typeName, technologyName));
    }
}
