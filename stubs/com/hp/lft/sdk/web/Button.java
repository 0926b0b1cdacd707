/* Stand-in for the test-automation SDK, which can't be had here: only what the code generator calls. */
package com.hp.lft.sdk.web;

import com.hp.lft.sdk.TestObject;

public interface Button extends TestObject {
    void click();
}
