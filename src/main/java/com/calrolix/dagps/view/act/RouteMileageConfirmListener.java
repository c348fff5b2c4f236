/*
 * Confirm handler for the oil price dialog. It parses the typed price onto the activity, saves it
 * through the presenter and reloads home data for the saved user value. It then redraws the
 * current route, if there is one, so the costs use the new price.
 */
package com.calrolix.dagps.view.act;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.calrolix.dagps.util.AppPreferences;

class RouteMileageConfirmListener implements DialogInterface.OnClickListener {

    final RouteManagerAct activity;

    RouteMileageConfirmListener(RouteManagerAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Empty or non-numeric input leaves the price and routes unchanged.
        String oilValue = activity.oilPriceInput.getText().toString();

        if (!TextUtils.isEmpty(oilValue)) {
            try {
                activity.oilPrice = Double.valueOf(oilValue);
            } catch (NumberFormatException e) {
                return;
            }
            // Saving comes only after parsing succeeds, so a rejected entry never reaches the
            // presenter.
            activity.presenter.saveOilPrice(activity.oilPrice);
            activity.presenter.loadHomeData(AppPreferences.getUserValue(activity));
            if (activity.route != null) {
                activity.showRoute(activity.route);
            }
        }
    }
}
