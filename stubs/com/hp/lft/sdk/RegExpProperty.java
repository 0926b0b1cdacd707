/* Stand-in for the test-automation SDK, which can't be had here: only what the code generator calls. */
package com.hp.lft.sdk;

/**
 * A property value given as a regular expression.
 */
public class RegExpProperty extends StringProperty {
    public RegExpProperty(String pattern) {
        super(pattern);
    }

    public String getPattern() {
        return toString();
    }
}
