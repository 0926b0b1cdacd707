/* Stand-in for the test-automation SDK, which can't be had here: only what the code generator calls. */
package com.hp.lft.sdk.web;

/**
 * The description class of Page.
 */
public class PageDescription {
}
