/* Stand-in for the test-automation SDK, which can't be had here: only what the code generator calls. */
package com.hp.lft.sdk.stdwin;

import com.hp.lft.sdk.TopLevelObject;

public interface Window extends TopLevelObject {
    void sendKeys(String... keys);
}
