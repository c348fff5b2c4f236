/*
 * Delivers a list of any element type through onItems.
 */
package com.calrolix.dagps.callback2;

import java.util.List;

public interface ItemsCallback {
    void onItems(List<?> items);
}
