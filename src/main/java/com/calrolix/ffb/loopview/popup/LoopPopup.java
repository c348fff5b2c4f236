/*
 * Builds the popup through PickerPopup.create, adapting the caller's OnSelectListener to the
 * picker's listener type and passing the three rows through unchanged.
 */
package com.calrolix.ffb.loopview.popup;

import android.app.Activity;
import android.widget.PopupWindow;

import com.calrolix.ffb.loopview.picker.OptionPicker;
import com.calrolix.ffb.loopview.view.loopview.BaseContent;

import java.util.List;

/**
 * A bottom popup with one wheel; OK hands the selected row to the OnSelectListener.
 */
public class LoopPopup {

    public interface OnSelectListener {
        void onSelect(BaseContent first, BaseContent second, BaseContent third);
    }

    public static PopupWindow create(Activity activity, int selectedIndex, final OnSelectListener listener,
                                     List<? extends BaseContent> items) {
        return PickerPopup.create(activity, selectedIndex, new OptionPicker.OnOptionSelectListener() {
            @Override
            public void onContentSelected(BaseContent first, BaseContent second, BaseContent third) {
                // A null listener is allowed; OK then only closes the popup.
                if (listener != null) {
                    listener.onSelect(first, second, third);
                }
            }
        }, items);
    }
}
