package com.calrolix.dagps.view.view;

import android.view.View;

/**
 * Finds a child view of a list row by id.
 */
public class ViewFinder {

    public static View find(View parent, int id) {
        return parent.findViewById(id);
    }
}
