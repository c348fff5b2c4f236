/*
 * Creates an AlertDialog builder with the given theme id, or with the Holo light theme when the id
 * is negative. The builder is also kept in a field.
 */
package com.calrolix.dagps.util;

import android.app.AlertDialog;
import android.content.Context;

public class DialogBuilderHolder {
    private AlertDialog.Builder builder;

    public AlertDialog.Builder createBuilder(Context context, int dialogImageId) {
        builder = new AlertDialog.Builder(context, dialogImageId);
        if (dialogImageId <= -1) {
            builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
        }
        return builder;
    }
}
