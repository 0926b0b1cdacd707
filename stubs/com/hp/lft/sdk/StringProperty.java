/* Stand-in for the test-automation SDK, which can't be had here: only what the code generator calls. */
package com.hp.lft.sdk;

/**
 * A property value given as text.
 */
public class StringProperty {
    private final String value;

    public StringProperty(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
