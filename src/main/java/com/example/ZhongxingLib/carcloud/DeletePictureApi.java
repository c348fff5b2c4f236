/*
 * Sends a GET to the DeletePicture service method for one picture id, with DeletePictureCallback
 * turning the reply into onData(null) or onError.
 */
package com.example.ZhongxingLib.carcloud;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;
import com.calrolix.ffb.desnnetlib.net.ResultListener;

public class DeletePictureApi {

    public static void deletePicture(Context context, String id, DataListener callback) {
        // The path is relative; unlike addFranchisee, no base URL is prepended here. String.format
        // writes a null id as the text "null".
        String tail = String.format("/GetDateServices.asmx/GetDate?method=DeletePicture&Id=%s", id);
        NetworkManager manager = new NetworkManager(context);
        ResultListener.ResultListenerAdapter resultListener = new DeletePictureCallback(callback, context);
        manager.get(tail, true, false, false, resultListener);
    }

}
