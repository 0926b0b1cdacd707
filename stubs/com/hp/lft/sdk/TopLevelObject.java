/* Stand-in for the test-automation SDK, which can't be had here: only what the code generator calls. */
package com.hp.lft.sdk;

/**
 * A test object that needs no parent, such as a browser or a window.
 */
public interface TopLevelObject extends TestObject {
}
