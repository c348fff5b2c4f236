/*
 * A Runnable that copies one HomeData snapshot into MainMenuAct's views, so it has to run on the
 * UI thread. It shows the score, the average fuel and the per-100-km cost with two decimals, and
 * saves the oil price to AppPreferences. It then renders the annual-inspection and insurance
 * expiry values under the same rules. An empty value or "-10000" shows the not-set text. A leading
 * "-" shows an overdue message with the sign removed; anything else shows time remaining.
 */
package com.calrolix.dagps.view.act;

import android.text.TextUtils;
import android.widget.TextView;

import com.calrolix.dagps.R;
import com.calrolix.dagps.util.AppPreferences;
import com.example.ZhongxingLib.entity.cloudsmarttrip.HomeData;

import java.text.DecimalFormat;

class HomeDataUpdater implements Runnable {
    final HomeData homeData;
    final MainMenuAct activity;

    HomeDataUpdater(final MainMenuAct activity, final HomeData homeData) {

        this.activity = activity;
        this.homeData = homeData;
    }

    @Override
    public void run() {
        activity.carKeepFitButton.setText(this.homeData.fraction + activity.getString(R.string.str_score1));
        // "0.00" always prints two decimals: 7.456 shows as "7.46" and 7 as "7.00".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        activity.oilUseStationText.setText(activity.getString(R.string.home_xichecishu) + decimalFormat.format(Double.valueOf(this.homeData.avgFuel)) + activity.getString(R.string.str_liter));
        activity.oilCostText.setText(activity.getString(R.string.home_dalacishu) + decimalFormat.format(Double.valueOf(this.homeData.hundredKilometersPrice)) + activity
                .getString(R.string.str_yuan));
        // The price is saved on every run, so the stored value follows the latest snapshot.
        AppPreferences.saveOilPrice(activity, this.homeData.oilPrice);
        String annualTime = this.homeData.annualExpiredTime;
        String insuranceTime = this.homeData.insuranceExpiredTime;
        // Examples: "-12" shows overdue with "12"; "30" shows remaining "30"; "-10000" or empty
        // shows not set. A lone "-" has length 1, so the overdue text gets "-" itself.
        if (!TextUtils.isEmpty(annualTime) && !annualTime.equals("-10000")) {
            if (annualTime.startsWith("-")) {
                TextView localTextView1;
                String str1;
                if (annualTime.length() > 1) {
                    String str5 = annualTime.substring(1, annualTime.length());
                    localTextView1 = this.activity.annualText;
                    // Each resource string is used as a format with exactly one argument, the day
                    // value as a string.
                    str1 = String.format(this.activity.getString(R.string.cent_is_overdue), new Object[]{str5});
                } else {
                    localTextView1 = this.activity.annualText;
                    str1 = String.format(this.activity.getString(R.string.cent_is_overdue), new Object[]{annualTime});
                }
                localTextView1.setText(str1);
            } else {
                TextView localTextView2 = this.activity.annualText;
                String str2 = String.format(this.activity.getString(R.string.cent_time_remaining), new Object[]{annualTime});
                localTextView2.setText(str2);
            }
        } else {
            this.activity.annualText.setText(this.activity.getString(R.string.cent_no_set));
        }

        // Insurance follows the same rules as the annual value above, written to insuranceText.
        if (!TextUtils.isEmpty(insuranceTime) && !insuranceTime.equals("-10000")) {
            if (insuranceTime.startsWith("-")) {
                TextView localTextView3;
                String str3;
                if (insuranceTime.length() > 1) {
                    String temp = insuranceTime.substring(1, insuranceTime.length());
                    localTextView3 = this.activity.insuranceText;
                    str3 = String.format(this.activity.getString(R.string.cent_is_overdue), new Object[]{temp});
                } else {
                    localTextView3 = this.activity.insuranceText;
                    str3 = String.format(this.activity.getString(R.string.cent_is_overdue), new Object[]{insuranceTime});
                }
                localTextView3.setText(str3);
            } else {
                TextView localTextView4 = this.activity.insuranceText;
                String str4 = String.format(this.activity.getString(R.string.cent_time_remaining), new Object[]{insuranceTime});
                localTextView4.setText(str4);
            }
        } else {
            this.activity.insuranceText.setText(this.activity.getString(R.string.cent_no_set));
        }
    }
}
