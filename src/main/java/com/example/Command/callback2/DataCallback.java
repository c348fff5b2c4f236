/*
 * Callback receiving either one item of any type or a list.
 */
package com.example.Command.callback2;

import java.util.List;

public interface DataCallback {
    <T> void onItem(T item);
    void onList(List list);
}
