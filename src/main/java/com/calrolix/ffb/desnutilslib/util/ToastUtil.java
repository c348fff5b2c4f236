package com.calrolix.ffb.desnutilslib.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short message to the user as a toast.
 */
public class ToastUtil {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
