/* Stand-in for the test-automation SDK, which can't be had here: only what the code generator calls. */
package com.hp.lft.sdk.web;

import com.hp.lft.sdk.TestObject;

import java.util.concurrent.TimeoutException;

public interface Page extends TestObject {
    void sync() throws TimeoutException;

    String getTitle();
}
