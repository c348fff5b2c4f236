/*
 * Holds the app's map choice, Google or Baidu, both in the static currentMapType and in the
 * package-named SharedPreferences under "mapType". detectMapType sets the static from the saved
 * value, or from the country code when nothing is saved. showMapTypePicker lets the user change it
 * through a dimmed LoopPopup, with MapSourceSelectListener and PopupDismissListener handling its
 * events. The location notice dialog stores its switch-tip flag through NoLongerTipListener.
 */
package com.calrolix.ffb.basemapdesn.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.calrolix.ffb.basemapdesn.R;
import com.calrolix.ffb.basemapdesn.entity.MapSource;
import com.calrolix.ffb.loopview.popup.LoopPopup;
import locale.region.country.CountryCodeResolver;

import java.util.ArrayList;
import java.util.List;

public class MapTypeManager {
    private MapTypeManager(){

    }
    public static String MAP_TYPE_GOOGLE = "GOOGLE";
    public static String MAP_TYPE_BAIDU = "BAIDU";
    /**
     * Stays GOOGLE until detectMapType or a picker selection changes it.
     */
    public static String currentMapType = MAP_TYPE_GOOGLE;
    private static MapTypeManager instance;
    /**
     * Follows the order in createMapSources: 0 for Baidu and 1 for Google. Any other type leaves
     * the last value in place.
     */
    int selectedIndex = 0;

    /**
     * Created on the first call and then reused.
     */
    public static  MapTypeManager getInstance(){
        if (instance == null){
            instance = new MapTypeManager();
        }
        return instance;
    }

    void setWindowAlpha(float alpha, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    private static MapTypeManager.OnMapTypeSavedListener mapTypeListener;

    public interface OnMapTypeSavedListener {
        void onMapTypeSaved(String mapType);
    }

    /**
     * The listener hears the type before it is stored, and commit writes synchronously.
     */
    public static void saveMapType(Context context,String mapType){
        if(mapTypeListener!=null){
            mapTypeListener.onMapTypeSaved(mapType);
        }
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("mapType", mapType);
        editor.commit();
    }

    /**
     * A non-empty saved type always wins. Otherwise "cn" gives BAIDU, and any other code,
     * including "CN", gives GOOGLE. Both branches return the country code; the chosen type is left
     * only in currentMapType.
     */
    public static String detectMapType(Context context){
        String countryCode = CountryCodeResolver.getCountryCode(context);
        String savedSource = loadSavedMapType(context);
        if(!TextUtils.isEmpty(savedSource)){
            currentMapType = savedSource;
            return countryCode;
        }
        currentMapType = countryCode.equals("cn")?MAP_TYPE_BAIDU:MAP_TYPE_GOOGLE;
        return countryCode;
    }

    public static String loadSavedMapType(Context context){
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Activity.MODE_PRIVATE);
        // Returns "" when nothing has been saved, which detectMapType treats as no choice.
        return sp.getString("mapType","");
    }

    public void showMapTypePicker(Activity activity, final MapTypeManager.OnMapSourceSelectedListener callback){
        if(currentMapType.equals(MAP_TYPE_BAIDU)){
            selectedIndex = 0;
        }else if(currentMapType .equals(MAP_TYPE_GOOGLE)){
            selectedIndex = 1;
        }
        PopupWindow popupWindow = LoopPopup.create(activity,selectedIndex, new MapSourceSelectListener(this,callback), createMapSources(activity));
        // Dims the activity to half opacity while the popup is shown; PopupDismissListener sets it
        // back to 1 on dismiss.
        setWindowAlpha(0.5f,activity);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupDismissListener(this,activity));
    }

    public void setSwitchTipShown(Context context,boolean isShown){
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("isSwitchTip",isShown);
        editor.commit();
    }

    public boolean isSwitchTipShown(Context context){
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Activity.MODE_PRIVATE);
        // Defaults to true when the flag has never been written; NoLongerTipListener stores false.
        return sp.getBoolean("isSwitchTip",true);
    }

    public interface OnMapSourceSelectedListener{
       void onMapSourceSelected(MapSource mapSource);
    }

    static double
            PI = 3.14159265359 ,
            TWO_PI = 6.28318530712 ,
            DEG_TO_RAD = 0.01745329252 ,
            EARTH_RADIUS = 6370693.5 ;

    //可选的地图源列表
    public List<MapSource> createMapSources(Context context) {
        // The list order fixes the index that showMapTypePicker uses: Baidu at 0, Google at 1.
        List<MapSource> list = new ArrayList<>();
        MapSource source = new MapSource(context.getString(R.string.baidu_maps));
        source.id = "0";
        source.mapType = MAP_TYPE_BAIDU;
        list.add(source);
        source = new MapSource(context.getString(R.string.google_maps));
        source.id = "1";
        source.mapType = MAP_TYPE_GOOGLE;
        list.add(source);
        return list;
    }

    public void showLocationNoticeDialog(Context context) {
        // Skips the dialog when the activity is already finishing.
        if(context instanceof Activity&&((Activity) context).isFinishing()){
            return;
        }
        // The dialog cannot be cancelled, so it closes only through its buttons. The positive
        // button turns the tip off, and the negative button just dismisses.
        AlertDialog dialog = new AlertDialog.Builder (context)
                .setIcon(android.R.drawable. ic_dialog_info )
                .setCancelable(false)
                .setTitle(context.getString(R.string.please_note))
                .setMessage(context.getString(R.string.str_loc_content))
                .setPositiveButton(context.getString(R.string.no_longer_tip), new NoLongerTipListener(this,context))
                .setNegativeButton(context.getString(R.string.home_quxiao), new DismissClickListener(this))
                .create();
        dialog.show();
    }
}
