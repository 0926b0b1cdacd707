/* Stand-in for the caller's model of test objects, which can't be had here: plain data that a caller fills. */
package com.hp.lft.model;

/**
 * A property name and its value.
 */
public class Property {
    private final String name;
    private final Object value;

    public Property(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }
}
