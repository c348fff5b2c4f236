/*
 * Keeps the last customer-tree id in the app's private SharedPreferences and fetches a customer
 * tree from the server. getCustomTree sends the request, CustomTreeCallback calls saveId on
 * success, and getSavedId reads the value back later.
 */
package com.example.ZhongxingLib.gpsconfig;

import android.content.Context;
import android.content.SharedPreferences;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;
import com.example.ZhongxingLib.entity.Bean;
import com.google.gson.Gson;

import java.util.List;

public class CustomTreeRepository {

    public static String getSavedId(Context context) {
        // The preferences file is named after the package, so both accessors share one store under
        // the key "id".
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // Returns "5" when no id has been saved yet.
        String id = sp.getString("id", "5");
        return id;
    }

    public static void saveId(Context context, String id) {
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("id", id);
        // commit writes synchronously, so the id is stored before CustomTreeCallback goes on to
        // parse the tree.
        editor.commit();
    }

    /**
     * 获取客户树
     */
    public static void getCustomTree(Context context, String id, DataListener callback) {
        String param = "/GetDateServices.asmx/GetDate?method=GetCustomTreeById&id=" + id;

        new NetworkManager(context).get(param, true, false, false, new CustomTreeCallback(context, id, callback));
    }

    static List<Bean> parseBeanList(String data) {
        List<Bean> list;
        try {
            Gson gson = new Gson();
            // Gson builds an ArrayList for a Collection target, which lets the result be held as a
            // List; an empty array gives an empty list.
            list = gson.fromJson(data, new BeanListTypeToken().getType());
        } catch (Exception e) {
            throw e;
        }

        return list;
    }
}
