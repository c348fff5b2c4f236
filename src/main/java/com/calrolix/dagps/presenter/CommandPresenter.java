/*
 * Sends commands with the saved macId and shows feedback in one large centered toast. While a
 * toast exists it is reused: SetTextRunnable swaps its text, and ToastDismissHandler cancels it
 * and resets the field to null three seconds after the latest call.
 */
package com.calrolix.dagps.presenter;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calrolix.dagps.callback2.EmptyMarker;
import com.calrolix.dagps.util.AppPreferences;
import com.example.ZhongxingLib.carcloud.SendCommandRequest;
import com.example.ZhongxingLib.entity.SendCommandEntity;

public class CommandPresenter extends MessagePresenter {
    TextView toastText;
    Toast toast = null;
    Handler handler = new ToastDismissHandler(this);
    final Context context;
    private final EmptyMarker view;

    public CommandPresenter(Context context, EmptyMarker view) {
        this.context = context;
        this.view = view;
    }

    public void sendCommand(String cmd, String content, String deviceID, String userID) {
        // The macId comes from preferences, not from the arguments.
        String macId = AppPreferences.getUserValue(context);
        SendCommandEntity commandEntity = new SendCommandEntity(macId, cmd, content, deviceID, userID);
        SendCommandRequest.sendCommand(context, commandEntity, new SubmitCallback(this));
    }

    public void showToast(Context context, String content) {
        if (toast == null) {
            toast = Toast.makeText(context, content, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            // Relies on the default toast view being a LinearLayout whose first child is the
            // message TextView.
            toastText = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
            toastText.setTextSize(25);
        } else {
            toastText.post(new SetTextRunnable(this, content));
        }
        // Removing the pending message restarts the 3000 ms countdown, e.g. calls at 0 s and 2 s
        // close the toast at 5 s.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 3000);
        toast.show();
    }
}
