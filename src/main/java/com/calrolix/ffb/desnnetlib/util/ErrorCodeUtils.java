package com.calrolix.ffb.desnnetlib.util;

import android.content.Context;
import android.text.TextUtils;

/**
 * Maps the errorCode of a failed server answer to its localized text: the string resource named
 * "error_code_" + errorCode. Unknown codes give null, and callers then show their generic text.
 */
public class ErrorCodeUtils {

    public static String getErrorMessage(Context context, String errorCode) {
        if (context == null || TextUtils.isEmpty(errorCode)) {
            return null;
        }
        int id = context.getResources().getIdentifier("error_code_" + errorCode, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }
}
