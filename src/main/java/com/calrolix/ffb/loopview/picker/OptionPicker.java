/*
 * Stacks a bar of two equal-width text buttons, cancel on the left and OK on the right, above a
 * LoopPicker that fills the width. Both buttons share one click handler. On OK it reports the
 * picker's selected row through the listener, and for either button it then runs the dismiss
 * action set by the holder.
 */
package com.calrolix.ffb.loopview.picker;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrolix.ffb.loopview.view.loopview.BaseContent;

import java.util.List;

/**
 * A wheel under a bar with "cancel" and "OK": OK hands the selected row to the listener.
 * Either button then runs the dismiss action.
 */
public class OptionPicker extends LinearLayout implements View.OnClickListener {
    private final LoopPicker picker;
    private final TextView cancelView;
    private final TextView confirmView;
    private OnOptionSelectListener listener;
    private Runnable dismissAction;

    public interface OnOptionSelectListener {
        void onContentSelected(BaseContent first, BaseContent second, BaseContent third);
    }

    public OptionPicker(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        cancelView = new TextView(context);
        cancelView.setText(android.R.string.cancel);
        cancelView.setPadding(pad, pad, pad, pad);
        cancelView.setOnClickListener(this);
        confirmView = new TextView(context);
        confirmView.setText(android.R.string.ok);
        confirmView.setPadding(pad, pad, pad, pad);
        // Puts the OK text at the right end of its half of the bar.
        confirmView.setGravity(Gravity.END);
        confirmView.setOnClickListener(this);
        bar.addView(cancelView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirmView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        picker = new LoopPicker(context);
        addView(picker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The order matters: setItems clamps the old index to the new rows, and only then is the given
     * index clamped against them, not against the previous list.
     */
    public void setItems(List<? extends BaseContent> items, int selectedIndex) {
        picker.setItems(items);
        picker.setSelectedIndex(selectedIndex);
    }

    public void setOnOptionSelectListener(OnOptionSelectListener listener) {
        this.listener = listener;
    }

    /** Run after either button, e.g. to close the popup that holds the picker. */
    public void setDismissAction(Runnable action) {
        this.dismissAction = action;
    }

    @Override
    public void onClick(View v) {
        // Nothing is reported when no listener is set or the wheel is empty; the row reported is
        // the last settled selection, not the row under a snap still running.
        if (v == confirmView && listener != null && picker.getSelectedItem() != null) {
            listener.onContentSelected(picker.getSelectedItem(), null, null);
        }
        // Runs after the listener, so the popup is still showing while the listener works; cancel
        // reaches only this step.
        if (dismissAction != null) {
            dismissAction.run();
        }
    }
}
