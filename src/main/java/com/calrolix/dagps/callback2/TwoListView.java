/*
 * Receives a list of any element type, or a hint string.
 */
package com.calrolix.dagps.callback2;

import java.util.List;

public interface TwoListView {
    void showItems(List<?> items);

    void showHint(String hint);
}
