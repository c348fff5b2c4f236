package com.calrolix.ffb.loopview.view.loopview;

/**
 * One row of a wheel: the name is shown, the id is what the caller keeps.
 */
public class BaseContent {
    public String id;
    public String name;

    public BaseContent(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
