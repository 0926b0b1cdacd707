/* Stand-in for the test-automation SDK, which can't be had here: only what the code generator calls. */
package com.hp.lft.sdk.web;

import com.hp.lft.sdk.TestObject;
import com.hp.lft.sdk.TopLevelObject;

public interface Browser extends TopLevelObject {
    void navigate(String url);

    <TChild extends TestObject> TChild describe(Class<TChild> testObjectClass, Object description);
}
