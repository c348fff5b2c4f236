/*
 * Passes a list of any element type to showList.
 */
package com.calrolix.dagps.callback2;

import java.util.List;

public interface ListView2 {
    void showList(List<?> list);
}
