/*
 * Turns the raw login response into either an error for the listener or a logged-in user.
 * onSuccess parses the JSON and maps a false "success" flag to PWDERR or RETURNFALSE. Otherwise it
 * copies mds, id and grade into the static LoginManager.currentUser, persists it through
 * LoginUtils and hands it to the listener as a one-element list. It then starts
 * LoginManager.SaveUserTask on LoginManager.executor. LoginManager.login sets currentUser before
 * it sends the request that leads here.
 */
package com.calrolix.ffb.desnnetlib.net.login;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.R;
import com.calrolix.ffb.desnnetlib.entity.User;
import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.ResultListener;
import com.calrolix.ffb.desnnetlib.util.ErrorCodeUtils;
import com.calrolix.ffb.desnnetlib.utils.LoginUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

final class LoginCallback extends ResultListener.ResultListenerAdapter {


    final Context context;

    final DataListener loginListener;

    LoginCallback(Context context, DataListener loginListener) {
        this.context = context;
        this.loginListener=loginListener;
    }

    @Override
    public void onError(NetworkReasonEnums reason, String message) {
        loginListener.onError(reason,message);
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject object=new JSONObject(result);
            boolean success=object.getBoolean("success");

            if(!success){
                // The password error is found by searching the raw response text for the localized
                // resource string. It matches only when the server's wording equals the app's
                // resource; any other failure falls through to the errorCode lookup.
                if(result.contains(context.getString(R.string.userName_psw_erro))){
                    onError(NetworkReasonEnums.PWDERR, context.getString(R.string.userName_psw_erro));
                }else{
                    String errorCode=object.getString("errorCode");
                    onError(NetworkReasonEnums.RETURNFALSE, ErrorCodeUtils.getErrorMessage(context, errorCode));

                }
                return  ;
            }

            String mds=object.getString("mds");
            String userId=object.getString("id");
            String grade=object.getString("grade");

            // The shared static user is changed in place, so the same object is saved, passed to
            // the listener and later written by SaveUserTask.
            LoginManager.currentUser.setUserId(userId);
            LoginManager.currentUser.setMds(mds);
            LoginManager.currentUser.setGrade(grade);
            List<User> list=new ArrayList<User>();
            LoginUtils.saveLogin(context, LoginManager.currentUser);

            LoginUtils.setLogoutFlag(context, false);
            list.add(LoginManager.currentUser);
            // The background task gets the application context rather than the caller's context.
            Context temContext=context.getApplicationContext();
            loginListener.onList(list);
            //保存用户到数据库中
            new LoginManager.SaveUserTask(temContext).executeOnExecutor(LoginManager.executor, new Void[0]);

        } catch (Exception e) {
            // Any exception in the try block ends here as DATA_ERROR. That includes a missing
            // "success", "errorCode", "mds", "id" or "grade" key, and also an exception thrown by
            // onList after the login was already saved.
            onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
            e.printStackTrace();
        }
    }
}
