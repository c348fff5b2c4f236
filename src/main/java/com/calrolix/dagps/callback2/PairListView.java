/*
 * Receives two lists of any element type through separate methods.
 */
package com.calrolix.dagps.callback2;

import java.util.List;

public interface PairListView {
    void showFirst(List<?> first);

    void showSecond(List<?> second);
}
