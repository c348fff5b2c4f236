/*
 * Delivers a list of any element type through onList.
 */
package com.calrolix.dagps.callback2;

import java.util.List;

public interface ListCallback {
    void onList(List<?> msg);
}
