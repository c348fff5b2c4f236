/*
 * Builder.create makes the dialog, drops its title bar, sets the given view, clears the window
 * background, and lets a touch outside cancel it.
 */
package com.calrolix.dagps.view.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

/**
 * A dialog without a title or frame that shows the view it is built with.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public CustomDialog create(View contentView) {
            CustomDialog dialog = new CustomDialog(context);
            // This must come before setContentView; the platform throws if a window feature is
            // requested after content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(contentView);
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background means only the content view's own background
                // shows.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }
    }
}
