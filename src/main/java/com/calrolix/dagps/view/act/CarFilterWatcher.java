/*
 * Sends the filter box's full current text to the activity's filterCars on every edit.
 */
package com.calrolix.dagps.view.act;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the car list by the text typed in the filter box.
 */
class CarFilterWatcher implements TextWatcher {
    final CarTreeListAct activity;

    CarFilterWatcher(CarTreeListAct carTreeListAct) {
        activity = carTreeListAct;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on each change, so every keystroke refilters with the whole current text, not just
        // the changed part.
        activity.filterCars(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
