/*
 * Passes a list of any element type to renderList.
 */
package com.calrolix.dagps.callback2;

import java.util.List;

public interface ListRenderer {
    void renderList(List<?> list);
}
