/*
 * Handles clicks for MainMenuAct's oil-price and keep-fit buttons, matching the clicked view by
 * identity against the activity's fields. The oil-price button opens a Holo-light dialog whose
 * text box is prefilled with homeData.oilPrice. Its confirm button is handled by a
 * RouteFuelInputListener that holds the box. The keep-fit button starts CarKeepFitAct.
 */
package com.calrolix.dagps.view.act;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.calrolix.dagps.R;

class MainMenuClickListener implements View.OnClickListener {
    /**
     * A new builder replaces this one on every oil-price click.
     */
    private AlertDialog.Builder dialogBuilder;
    final MainMenuAct activity;

    MainMenuClickListener(final MainMenuAct activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onClick(View v) {
        Intent it;
        if (v == activity.setOilPriceButton) {
            dialogBuilder = new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT);
            LayoutInflater mInflater = LayoutInflater.from(activity);
            View dialogView = mInflater.inflate(R.layout.dilog_set_oil_price, null);
            dialogBuilder.setView(dialogView);
            final EditText oilPriceBox = (EditText) dialogView.findViewById(R.id.et_oil_price);
            dialogBuilder.setPositiveButton(R.string.home_queding, new RouteFuelInputListener(this, oilPriceBox));
            dialogBuilder.setNegativeButton(R.string.home_quxiao, new DialogClickListener(this));
            dialogBuilder.create();
            // Clearing before the append leaves exactly the current price in the box, even though
            // each dialog is freshly inflated.
            oilPriceBox.getText().clear();
            // activity.homeData must be set before this button is tapped, since its oilPrice is
            // read here.
            oilPriceBox.append(activity.homeData.oilPrice + "");
            dialogBuilder.show();
        } else if (v == activity.carKeepFitButton) {
            it = new Intent(activity, CarKeepFitAct.class);
            activity.startActivity(it);
        }
    }
}
