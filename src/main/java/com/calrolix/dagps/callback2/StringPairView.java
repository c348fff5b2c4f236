/*
 * Takes a title and a name as two separate strings.
 */
package com.calrolix.dagps.callback2;

public interface StringPairView {
    void setTitle(String title);

    void setName(String name);
}
