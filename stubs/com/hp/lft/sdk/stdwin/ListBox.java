/* Stand-in for the test-automation SDK, which can't be had here: only what the code generator calls. */
package com.hp.lft.sdk.stdwin;

import com.hp.lft.sdk.TestObject;

import java.util.List;

/**
 * @param <T> the item type
 */
public interface ListBox<T> extends TestObject {
    T getItem(int index);

    List<T> getItems();

    void select(T... items);
}
