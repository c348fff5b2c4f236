/*
 * Sends the text the view returns from getResult to the move-equipment service together with the
 * saved user id, and shows a prompt instead when that text is empty. EquipmentCallback reports the
 * outcome through this presenter's context and view fields.
 */
package com.calrolix.dagps.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.dagps.R;
import com.calrolix.dagps.callback2.ResultCallback;
import com.calrolix.dagps.util.AppPreferences;
import com.example.ZhongxingLib.carcloud.MoveEquipmentApi;

public class AddEquipmentPresenter extends MessagePresenter {
    final Context context;
    final ResultCallback view;

    public AddEquipmentPresenter(Context context, ResultCallback view) {
        this.context = context;
        this.view = view;
    }

    public void addEquipment() {
        String resultString = view.getResult();
        // TextUtils.isEmpty treats both null and "" as empty, so either case shows the prompt and
        // sends no request.
        if (!TextUtils.isEmpty(resultString)) {
            String userID = AppPreferences.getSavedId(context);
            MoveEquipmentApi.moveEquipment(context, resultString, userID, new EquipmentCallback(this));

        } else {
            showMessage(context, context.getString(R.string.str_input_equiment_num));
        }
    }
}
