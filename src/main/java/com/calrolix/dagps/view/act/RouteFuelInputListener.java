package com.calrolix.dagps.view.act;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

class RouteFuelInputListener implements DialogInterface.OnClickListener {

    final MainMenuClickListener holder;
    final EditText input;

    RouteFuelInputListener(MainMenuClickListener holder, EditText input) {
        this.holder = holder;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String fuelValue = input.getText().toString();
        // Empty input is ignored. Non-numeric text is ignored as well.
        if (!TextUtils.isEmpty(fuelValue)) {
            // The value is kept on the activity as lastValue, then saved through the presenter.
            try {
                holder.activity.lastValue = Double.valueOf(fuelValue);
            } catch (NumberFormatException e) {
                return;
            }
            holder.activity.mainPresenter.saveOilPrice(holder.activity.lastValue);
        }
    }
}
