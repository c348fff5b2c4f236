package com.calrolix.dagps.view.widget.view;

/**
 * Hears which row of a LoopView comes to rest in the middle.
 */
public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
