/* Stand-in for the test-automation SDK, which can't be had here: only what the code generator calls. */
package com.hp.lft.sdk.internal;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A property value made of named inner values.
 */
public class GroupedProperty {
    private final Map<String, Object> properties = new LinkedHashMap<String, Object>();

    public Map<String, Object> getProperties() {
        return properties;
    }
}
