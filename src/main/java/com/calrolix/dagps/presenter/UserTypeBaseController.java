/*
 * Base for presenters that need user-type marker settings: loadUserTypes asks ConfigLoader for the
 * config, UserTypeCallback converts the reply with convertUserTypes, and the subclass receives the
 * result in onUserTypes.
 */
package com.calrolix.dagps.presenter;

import android.content.Context;

import com.calrolix.ffb.basemapdesn.entity.BMUserTypeConfig;
import com.example.ZhongxingLib.config.ConfigLoader;
import com.example.ZhongxingLib.entity.UserTypeConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class UserTypeBaseController extends MessagePresenter {
    /**
     * Not final; UserTypeCallback also reads it to show errors.
     */
    Context context24;

    public UserTypeBaseController(Context context) {
        this.context24 = context;
    }

    /**
     * userTypes转换
     */
    public static List<HashMap<String, BMUserTypeConfig>> convertUserTypes(List<HashMap<String, UserTypeConfig>> src) {
        List<HashMap<String, BMUserTypeConfig>> result = new ArrayList<>();
        // Only the first map of src is converted, so the result holds one map or, for an empty
        // src, none; e.g. three maps in give one map out with the entries of the first.
        if (src.size() > 0) {
            Iterator<Map.Entry<String, UserTypeConfig>> entryIterator = src.get(0).entrySet().iterator();
            HashMap<String, BMUserTypeConfig> hashMap = new HashMap<>();
            while (entryIterator.hasNext()) {
                Map.Entry<String, UserTypeConfig> entry = entryIterator.next();
                hashMap.put(entry.getKey(), entry.getValue().cloneTo(BMUserTypeConfig.class));
            }
            result.add(hashMap);
        }
        return result;
    }

    public void loadUserTypes() {
        ConfigLoader.loadUserTypeConfig(context24, new UserTypeCallback(this));
    }

    abstract void onUserTypes(List<HashMap<String, BMUserTypeConfig>> userTypes);
}
