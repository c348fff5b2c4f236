/*
 * A vertical, centred stack of a warning icon and three text rows, all built in code with no
 * layout file. The constructor creates and adds all four views, and the getters hand out those
 * same views so the tyre-pressure screen sets their text and visibility directly.
 */
package com.calrolix.dagps.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tyre of the tyre-pressure screen: its pressure, temperature and inflation status, and a
 * warning sign that is hidden until the screen shows it.
 */
public class MyWheelTirePressureView extends LinearLayout {
    private final TextView tv_tire;
    private final TextView tv_temperature;
    private final TextView tv_aerify_status;
    private final ImageView iv_warning;

    public MyWheelTirePressureView(Context context) {
        this(context, null);
    }

    public MyWheelTirePressureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iv_warning = new ImageView(context);
        iv_warning.setImageResource(android.R.drawable.stat_sys_warning);
        // GONE rather than INVISIBLE, so the hidden icon takes no room and the text rows stay
        // centred until a caller shows it.
        iv_warning.setVisibility(View.GONE);
        tv_tire = text(context, 16);
        tv_temperature = text(context, 14);
        tv_aerify_status = text(context, 12);
        tv_aerify_status.setTextColor(Color.RED);
        tv_aerify_status.setVisibility(View.GONE);
        // The order of the addView calls sets the order from top to bottom: icon, pressure,
        // temperature, status.
        addView(iv_warning);
        addView(tv_tire);
        addView(tv_temperature);
        addView(tv_aerify_status);
    }

    /**
     * TextView.setTextSize(float) takes sp, so the sizes 16, 14 and 12 scale with the user's font
     * setting.
     */
    private TextView text(Context context, int sizeSp) {
        TextView textView = new TextView(context);
        textView.setTextSize(sizeSp);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    public TextView getTv_tire() {
        return tv_tire;
    }

    public TextView getTv_temperature() {
        return tv_temperature;
    }

    public TextView getTv_aerify_status() {
        return tv_aerify_status;
    }

    public ImageView getIv_warning() {
        return iv_warning;
    }
}
