package com.calrolix.ffb.loopview.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.calrolix.ffb.loopview.picker.OptionPicker;
import com.calrolix.ffb.loopview.view.loopview.BaseContent;

import java.util.List;

/**
 * A bottom popup with one wheel of the given rows; the caller shows it.
 */
public class PickerPopup {

    /**
     * @param selected the row selected at first (clamped to the rows)
     */
    public static PopupWindow create(Activity activity, int selected,
                                     OptionPicker.OnOptionSelectListener listener,
                                     List<? extends BaseContent> items) {
        OptionPicker picker = new OptionPicker(activity);
        picker.setItems(items, selected);
        picker.setOnOptionSelectListener(listener);
        final PopupWindow popupWindow = new PopupWindow(picker,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        picker.setDismissAction(new Runnable() {
            @Override
            public void run() {
                popupWindow.dismiss();
            }
        });
        return popupWindow;
    }
}
