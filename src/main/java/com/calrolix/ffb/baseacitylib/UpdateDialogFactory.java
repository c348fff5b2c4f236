/*
 * Builds the update prompt for checkUpdate from custom_dialog_two_layout with the BaseDialog
 * style. It tints the commit button's background with the tilte_register_act color and switches
 * the button text to black when UIActivity.a of that color and white is not above 3.0. It then
 * fills tv_msg from versionBundle.b() and tv_title from versionBundle.d(). Touches outside the
 * dialog do not dismiss it.
 */
package com.calrolix.ffb.baseacitylib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.support.v4.content.ContextCompat;
import android.widget.Button;
import android.widget.TextView;

import com.allenliu.versionchecklib.v2.ui.UIActivity;

class UpdateDialogFactory implements com.allenliu.versionchecklib.c.b.c_2
{
    final BaseActivity activity;

    UpdateDialogFactory(BaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public Dialog a(Context context, com.allenliu.versionchecklib.c.a.d versionBundle)
    {
        final Dialog dialog = new com.allenliu.versionchecklib.b.d(context, R.style.BaseDialog, R.layout.custom_dialog_two_layout);


                TextView tv_msg = dialog.findViewById(R.id.tv_msg);
        TextView title = dialog.findViewById(R.id.tv_title);
        Button btn_commit = dialog.findViewById(R.id.versionchecklib_version_dialog_commit);
        // Only ShapeDrawable, GradientDrawable and ColorDrawable backgrounds are recolored. Any
        // other type, or a null background, keeps its original look.
        Drawable drawable = btn_commit.getBackground();
        if (drawable instanceof ShapeDrawable) {//修改dialog上按钮背景的颜色
            // cast to 'ShapeDrawable'
            ShapeDrawable shapeDrawable = (ShapeDrawable) drawable;
            shapeDrawable.getPaint().setColor(ContextCompat.getColor(context, R.color.tilte_register_act));
        } else if (drawable instanceof GradientDrawable) {
            // cast to 'GradientDrawable'
            GradientDrawable gradientDrawable = (GradientDrawable) drawable;
            gradientDrawable.setColor(ContextCompat.getColor(context, R.color.tilte_register_act));
        } else if (drawable instanceof ColorDrawable) {
            ColorDrawable colorDrawable = (ColorDrawable) drawable;
            colorDrawable.setColor(ContextCompat.getColor(context, R.color.tilte_register_act));
        }
        // At 3.0 or below the text is forced to black; above 3.0 it keeps the color from the
        // layout.
        boolean color = UIActivity.a(ContextCompat.getColor(context, R.color.tilte_register_act), Color.WHITE )> 3.0f;
        if (!color) {
            btn_commit.setTextColor(Color.BLACK);
        }
        tv_msg.setText(versionBundle.b());

        title.setText(versionBundle.d());

        dialog.setCanceledOnTouchOutside(false);
        return dialog;

    }
}
