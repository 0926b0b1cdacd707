/* Stand-in for the test-automation SDK, which can't be had here: only what the code generator calls. */
package com.hp.lft.sdk.internal.metadata;

/**
 * The interface and the description class of one test object type.
 */
public class TestObjectMetadata {
    private final Class<?> defaultInterface;
    private final Class<?> defaultDescription;

    public TestObjectMetadata(Class<?> defaultInterface, Class<?> defaultDescription) {
        this.defaultInterface = defaultInterface;
        this.defaultDescription = defaultDescription;
    }

    public Class<?> getDefaultInterface() {
        return defaultInterface;
    }

    public Class<?> getDefaultDescription() {
        return defaultDescription;
    }
}
