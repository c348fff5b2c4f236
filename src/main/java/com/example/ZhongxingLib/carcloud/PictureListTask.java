/*
 * Parses a GetPictureList reply on a worker thread. A true success flag leads to the data array
 * being converted to Picture objects and passed to the listener. A false flag becomes RETURNFALSE
 * with a message mapped from errorCode, and any exception becomes DATA_ERROR.
 */
package com.example.ZhongxingLib.carcloud;

import android.text.TextUtils;

import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.util.ErrorCodeUtils;
import com.example.ZhongxingLib.R;
import com.example.ZhongxingLib.entity.cloudsmarttrip.Picture;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class PictureListTask implements Runnable {
    final PictureListCallback owner;
    final String value;

    PictureListTask(PictureListCallback owner, String value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        try {
            JSONObject root = new JSONObject(value);
            boolean success = root.getBoolean("success");

            if (success) {
                // The picture list is read from the data key, unlike rows in the info list reply;
                // it is turned back into text for parsePictureList.
                JSONArray rows = root.getJSONArray("data");
                List<Picture> infoList = PictureListRequest.parsePictureList(rows
                        .toString());

                owner.callback.onData(infoList);

            } else {
                String errorCode = root.getString("errorCode");

                String error = ErrorCodeUtils.getErrorMessage(owner.context, errorCode);

                // If ErrorCodeUtils returns nothing for the code, the generic str_get_fail text
                // with str_please_try_again is used.
                if (TextUtils.isEmpty(error)) {
                    error = String.format(owner.context.getString(R.string.str_get_fail)
                            , owner.context.getString(R.string.str_please_try_again));
                }

                owner.onError(NetworkReasonEnums.RETURNFALSE, error);
            }

        } catch (Exception ex) {
            owner.onError(NetworkReasonEnums.DATA_ERROR
                    , owner.context.getString(R.string.str_data_format_error));
            ex.printStackTrace();
        }
    }
}
