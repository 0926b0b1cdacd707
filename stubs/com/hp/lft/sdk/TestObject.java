/* Stand-in for the test-automation SDK, which can't be had here: only what the code generator calls. */
package com.hp.lft.sdk;

/**
 * The base of the test object interfaces; the generator leaves these members out of the code it writes.
 */
public interface TestObject {
    Object getDescription();

    void setDescription(Object description);

    TestObject getParent();
}
