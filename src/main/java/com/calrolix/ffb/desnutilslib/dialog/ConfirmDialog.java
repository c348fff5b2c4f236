/*
 * Builds a confirmation dialog entirely in code: a vertical layout holding a bold title, a message
 * and a bar of two equal-width buttons. The constructor fixes the layout and takes the cancel and
 * OK captions from the platform strings. Callers then replace the message, the button captions and
 * the click listeners through the setters, or remove the left button.
 */
package com.calrolix.ffb.desnutilslib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A plain dialog with a title, a message and two buttons (negative left, positive right). Its
 * views are built in code, so the library needs no resources of its own.
 */
public class ConfirmDialog extends Dialog {

    /**
     * Kept so the setters can change them after construction; the title view is not kept, so the
     * title cannot change.
     */
    private final TextView messageView;
    private final Button positiveButton;
    private final Button negativeButton;

    /**
     * Only the buttons close it: back and touches outside are ignored. The listeners that callers
     * set dismiss it themselves.
     */
    public ConfirmDialog(Context context, String title, String message) {
        super(context);
        // Must come before setContentView, because the platform rejects window features requested
        // once content is added; it removes the window's own title bar so only the built title
        // shows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        // Converts 16 dp to pixels for this screen, e.g. 32 px at density 2. The same value pads
        // the content and spaces the message above and below.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        content.addView(titleView);
        messageView = new TextView(context);
        messageView.setText(message);
        messageView.setPadding(0, padding, 0, padding);
        content.addView(messageView);
        LinearLayout buttonBar = new LinearLayout(context);
        buttonBar.setOrientation(LinearLayout.HORIZONTAL);
        // Added first, so the negative button sits on the left.
        negativeButton = addButton(buttonBar, context.getString(android.R.string.cancel));
        positiveButton = addButton(buttonBar, context.getString(android.R.string.ok));
        content.addView(buttonBar);
        setContentView(content);
    }

    private static Button addButton(LinearLayout buttonBar, String text) {
        Button button = new Button(buttonBar.getContext());
        button.setText(text);
        // Zero width with weight 1 gives each button an equal share of the bar; when the negative
        // one is gone, the positive one fills the bar.
        buttonBar.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        positiveButton.setText(text);
        positiveButton.setOnClickListener(listener);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        negativeButton.setText(text);
        negativeButton.setOnClickListener(listener);
    }

    public void hideNegativeButton() {
        negativeButton.setVisibility(View.GONE);
    }
}
