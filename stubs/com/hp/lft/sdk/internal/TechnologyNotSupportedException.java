/* Stand-in for the test-automation SDK, which can't be had here: only what the code generator calls. */
package com.hp.lft.sdk.internal;

public class TechnologyNotSupportedException extends Exception {
    private static final long serialVersionUID = 1L;

    public TechnologyNotSupportedException(String technologyName) {
        super(String.format("Technology %s is not supported", technologyName));
    }
}
