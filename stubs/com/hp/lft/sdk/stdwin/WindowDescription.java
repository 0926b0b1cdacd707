/* Stand-in for the test-automation SDK, which can't be had here: only what the code generator calls. */
package com.hp.lft.sdk.stdwin;

/**
 * The description class of Window.
 */
public class WindowDescription {
}
