/*
 * Defines the home-screen menu entries and the action behind each. getMainMenus turns the
 * constants into MainMenu objects, filters them by the stored device report type, the hidden flag
 * and the user's photo, video and tire-pressure permissions, then sorts them; gotoUi later
 * receives one such MainMenu and dispatches on its decimal code to a screen or dialog. getName
 * maps a code back to its icon and label. The constants are shared, so setter changes affect every
 * later menu build and dispatch.
 */
package com.calrolix.dagps.enums;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.calrolix.dagps.R;
import com.calrolix.dagps.entity.MainMenu;
import com.calrolix.dagps.util.AppConfig;
import com.calrolix.dagps.util.AppPreferences;
import com.calrolix.dagps.view.act.AlarmCenterAct;
import com.calrolix.dagps.view.act.BannerDetailAct;
import com.calrolix.dagps.view.act.DefenceCtrlAct;
import com.calrolix.dagps.view.act.DefenceSettingAct;
import com.calrolix.dagps.view.act.GoogleJSDefenceSettingAct;
import com.calrolix.dagps.view.act.GoogleJSPlayBackAct;
import com.calrolix.dagps.view.act.GoogleJSTrackAct;
import com.calrolix.dagps.view.act.LimitLineAct;
import com.calrolix.dagps.view.act.MileageChartAct;
import com.calrolix.dagps.view.act.MsgCenterAct;
import com.calrolix.dagps.view.act.NearbyMsgAct;
import com.calrolix.dagps.view.act.OneKeyTestAct;
import com.calrolix.dagps.view.act.PicturesAct;
import com.calrolix.dagps.view.act.PlayBackAct;
import com.calrolix.dagps.view.act.RechargeAct;
import com.calrolix.dagps.view.act.RouteManagerAct;
import com.calrolix.dagps.view.act.TirePressureAct;
import com.calrolix.dagps.view.act.TrackFragAct;
import com.calrolix.dagps.view.act.VideosAct;
import com.calrolix.dynamicload.DynamicUserHolder;
import com.calrolix.dynamicload.entity.UserInfo;
import com.calrolix.ffb.basemapdesn.entity.BMUserTypeConfig;
import com.calrolix.ffb.basemapdesn.utils.MapTypeManager;
import com.calrolix.ffb.desnnetlib.utils.LoginUtils;
import com.calrolix.ffb.desnnetlib.entity.User;
import com.example.Command.view.act.WebpageIndexAct;
import com.example.ZhongxingLib.entity.CarInfo;
import com.example.ZhongxingLib.utils.CarInfoCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public enum MainMenuEnum {
    /**
     * Arguments run ic, resString, dec, position, isMome, isHidden, isOBD, remarts. dec is the
     * code gotoUi dispatches on and position is a separate value, e.g. ZHILINGXIAFA has dec 11 but
     * position 5, and BAOJINGTONGJI shares position 11 with ZHOUBIANXINXI.
     */
    CHELIANGWEIZHI(R.drawable.device_locatin, R.string.home_cheliangweizhi, 1, 1, 0, 0, 2, "位置"),
    LISHIGUIJI(R.drawable.trace, R.string.home_lishiguiji, 2, 2, 0, 0, 0, "历史轨迹"),
    SHEFANGKONGZHI(R.drawable.she_fang, R.string.home_shefangkongzhi, 3, 3, 0, 1, 2, "设防控制"),
    BOAJINGZHONGXIN(R.drawable.bao_jing_zhong_xin, R.string.home_baojingliebiao, 4, 4, 0, 0, 2, "报警中心"),
    ZHOUBIANXINXI(R.drawable.zhou_bian, R.string.home_zhoubianxinxi, 5, 11, 0, 1, 2, "周边信息"),
    XINXIZHONGXI(R.drawable.msg_center, R.string.home_xinxizhongxin, 6, 12, 0, 1, 2, "信息中心"),
    XINGCHENGGUANLI(R.drawable.xing_cheng_manager, R.string.home_xingchengguanli, 7, 7, 0, 0, 1, "行程管理"),
    YIJIANJIANCE(R.drawable.yi_jian_jianche, R.string.home_yijianjiance, 8, 8, 0, 0, 1, "一键检测"),
    XIANGCE(R.drawable.main_photo, R.string.home_pictures, 9, 9, 0, 0, 2, "相册"),
    SHIPIN(R.drawable.main_video, R.string.home_videos, 10, 10, 0, 0, 2, "视频"),
    ZHILINGXIAFA(R.drawable.im_send_cmd, R.string.str_instruction_issued, 11, 5, 0, 0, 2, "指令下发"),
    DIANZIWEILAN(R.drawable.ser, R.string.str_defence, 12, 6, 0, 0, 2, "电子围栏"),
    XIANXING(R.drawable.ic_limit_line, R.string.main_cheliangxianxing, 13, 13, 0, 1, 0, "车辆限行"),
    XIANSU(R.drawable.ic_speed_limit, R.string.main_cheliangxiansu, 14, 14, 0, 1, 0, "车辆限速"),
    FREERECHARGE(R.drawable.fu_wu_fei_xu_qi, R.string.str_free_recharge, 15, 15, 0, 1, 2, "续费充值"),
    TIREPRESSURE(R.drawable.im_tire_pressure, R.string.str_tire_pressure, 16, 16, 0, 0, 2, "胎压监测"),
    CREDITCARD(R.drawable.im_card, R.string.financial_service, 17, 17, 0, 1, 2, "金融服务"),
    BAOJINGTONGJI(R.drawable.ic_report, R.string.str_mile_total, 18, 11, 0, 0, 0, "统计报表");


    private int ic;
    private int resString;
    private int dec;
    /**
     * Copied into MainMenu.highlighted; every constant as declared holds 0.
     */
    private int isMome;
    private String remarts;
    private int position;
    /**
     * 0:显示;
     * 1:隐藏
     */
    private int isHidden;
    /**
     * 2:都显示;
     * 其他值:与当前设备类型一致时才显示
     */
    private int isOBD;

    MainMenuEnum(int ic, int resString, int dec, int position, int isMome, int isHidden, int isOBD, String remarts) {
        this.ic = ic;
        this.resString = resString;
        this.dec = dec;
        this.isMome = isMome;
        this.remarts = remarts;
        this.position = position;
        this.isHidden = isHidden;
        this.isOBD = isOBD;
    }

    /**
     * Builds a new list on each call. The report type comes from Integer.parseInt on the stored
     * preference, so a value that is not a decimal integer throws NumberFormatException before any
     * menu is built.
     */
    public static List<MainMenu> getMainMenus(Context mContext, BMUserTypeConfig userTypeConfig) {
        List<MainMenu> list = new ArrayList<>();
        MainMenuEnum[] mmes = MainMenuEnum.values();
        int reportType = Integer.parseInt(AppPreferences.getObdDevice(mContext));
        for (int i = 0; i < mmes.length; i++) {
            MainMenu menu = new MainMenu();
            menu.decimal = mmes[i].getDec();
            menu.position = mmes[i].getPosition();
            menu.highlighted = mmes[i].getIsMome();
            menu.hidden = mmes[i].getIsHidden();
            menu.remarks = mmes[i].getRemarts();
            menu.obd = mmes[i].getIsOBD();
            // An entry is kept when its isOBD equals the report type or is 2 and it is not hidden;
            // codes 9, 10 and 16 also need a non-zero Photo, Video or Pressure flag. Example with
            // report type 1: CHELIANGWEIZHI (isOBD 2, hidden 0) is kept, XINGCHENGGUANLI (isOBD 1)
            // is kept, LISHIGUIJI (isOBD 0) is dropped, and SHEFANGKONGZHI is dropped as hidden.
            // Entries declared with isHidden 1 never appear unless a setter changes them.
            if ((reportType == mmes[i].getIsOBD() || mmes[i].getIsOBD() == 2)
                    && menu.hidden == 0
                    && !(menu.decimal == 9 && userTypeConfig.Photo == 0)
                    && !(menu.decimal == 10 && userTypeConfig.Video == 0)
                    && !(menu.decimal == 16 && userTypeConfig.Pressure == 0)) {
                list.add(menu);
            }
        }
        // The order rule lives in DecComparator; Collections.sort is stable, so entries it ranks
        // equal keep declaration order.
        Collections.sort(list, new DecComparator());
        return list;
    }

    /**
     * Returns a map whose key 1 holds the icon drawable and key 2 the label string for the given
     * code, e.g. 9 gives main_photo and home_pictures. Both keys start at -1, so an unknown code
     * yields {1=-1, 2=-1}. The scan does not stop at a match; with unique codes that makes no
     * difference, but if setDec creates a duplicate the last matching constant wins.
     */
    public static HashMap<Integer, Integer> getName(int decStr) {
        HashMap<Integer, Integer> map = new HashMap<>();
        map.put(1, -1);
        map.put(2, -1);
        for (MainMenuEnum mameMenuEnum : MainMenuEnum.values()) {
            if (mameMenuEnum.getDec() == decStr) {
                map.put(1, mameMenuEnum.ic);
                map.put(2, mameMenuEnum.resString);
            }
        }
        return map;
    }

    /**
     * Runs the action for one menu entry on the calling thread; it starts activities without
     * FLAG_ACTIVITY_NEW_TASK and shows toasts, so pass an Activity context from the main thread. A
     * code with no branch does nothing.
     */
    public static void gotoUi(Context mContext, MainMenu modu) {
        /*
         * 特殊跳转,优先其他条件
         */
        if (modu.decimal == 5) {
            // Because these branches return early, codes 5 and 17 open even when no CarInfo is
            // cached or the device has expired.
            mContext.startActivity(new Intent(mContext, NearbyMsgAct.class));
            return;
        } else if (modu.decimal == 17) {
            // The page address carries the current millisecond time, so each open passes a
            // different string in the "url" extra.
            String bankUrl = "http://api.tracker.example/bankCard/card.html?unuseful=" + System.currentTimeMillis();
            if (TextUtils.isEmpty(bankUrl)) {
                return;
            }
            Intent intent = new Intent(mContext, BannerDetailAct.class);
            intent.putExtra("url", bankUrl);
            mContext.startActivity(intent);
            return;
        }

        // Every other code needs a cached CarInfo; without one the user sees the no-device toast
        // and nothing opens.
        CarInfo carInfo = CarInfoCache.getCarInfo(mContext);
        if (carInfo == null) {
            Toast.makeText(mContext, mContext.getString(R.string.str_no_device), Toast.LENGTH_LONG).show();
            return;
        }
        // An entry that is both expired and enabled blocks every remaining code; release builds
        // show the expired toast, and in either build the method returns here.
        if (carInfo != null && carInfo.isExpire() && carInfo.isEnable()) {
            if (AppConfig.isDebug) {
                if (mContext instanceof Activity)
                    ((Activity) mContext).runOnUiThread(new EmptyRunnable());
            } else {
                Toast.makeText(mContext, mContext.getString(R.string.str_expired), Toast.LENGTH_LONG).show();
            }
            return;
        }

        if (modu.decimal == 1) {
            // getBaseMapName sets currentMapType before each map screen starts (dec 1, 2 and 12).
            AppPreferences.getBaseMapName(mContext);
            Intent intent;
            // Any map type other than the Google constant takes the second branch, so an unset or
            // unknown preference opens the non-Google screen.
            if (MapTypeManager.currentMapType.equals(MapTypeManager.MAP_TYPE_GOOGLE)) {
                intent = new Intent(mContext, GoogleJSTrackAct.class);
            } else {
                intent = new Intent(mContext, TrackFragAct.class);
            }
            mContext.startActivity(intent);
        } else if (modu.decimal == 2) {
            AppPreferences.getBaseMapName(mContext);
            Intent intent;
            if (MapTypeManager.currentMapType.equals(MapTypeManager.MAP_TYPE_GOOGLE)) {
                intent = new Intent(mContext, GoogleJSPlayBackAct.class);
            } else {
                intent = new Intent(mContext, PlayBackAct.class);
            }
            mContext.startActivity(intent);
        } else if (modu.decimal == 3) {
            mContext.startActivity(new Intent(mContext, DefenceCtrlAct.class));
        } else if (modu.decimal == 4) {
            mContext.startActivity(new Intent(mContext, AlarmCenterAct.class));
        } else if (modu.decimal == 5) {
            mContext.startActivity(new Intent(mContext, NearbyMsgAct.class));
        } else if (modu.decimal == 6) {
            mContext.startActivity(new Intent(mContext, MsgCenterAct.class));
        } else if (modu.decimal == 7) {
            mContext.startActivity(new Intent(mContext, RouteManagerAct.class));
        } else if (modu.decimal == 8) {
            mContext.startActivity(new Intent(mContext, OneKeyTestAct.class));
        } else if (modu.decimal == 9) {
            mContext.startActivity(new Intent(mContext, PicturesAct.class));
        } else if (modu.decimal == 10) {
            mContext.startActivity(new Intent(mContext, VideosAct.class));
        } else if (modu.decimal == 11) {
            // Code 11 needs a saved login and returns silently without one. It assembles UserInfo
            // from the login plus the device's SIM ID and product type, then replaces userName
            // with the device's user name; the result is stored in the static
            // DynamicUserHolder.userInfo before WebpageIndexAct is started.
            User user = LoginUtils.getLastLogin(mContext);
            if (user == null) return;
            UserInfo ui = new UserInfo(user.getServiceUrl(), user.getUserName(), user.getPsw(), carInfo.getSim_id(),
                    user.getMds());
            ui.userId = user.getUserId();
            ui.userName = carInfo.getUser_name();
            ui.productType = carInfo.getProduct_type();
            DynamicUserHolder.userInfo = ui;
            mContext.startActivity(new Intent(mContext, WebpageIndexAct.class));
        } else if (modu.decimal == 12) {
            AppPreferences.getBaseMapName(mContext);
            // Only the Google variant receives this stored value as the "macId" extra;
            // DefenceSettingAct is started with no extras.
            String residentDeviceId = AppPreferences.getUserValue(mContext);
            Intent intent;
            if (MapTypeManager.currentMapType.equals(MapTypeManager.MAP_TYPE_GOOGLE)) {
                intent = new Intent(mContext, GoogleJSDefenceSettingAct.class);
                intent.putExtra("macId", residentDeviceId);
            } else {
                intent = new Intent(mContext, DefenceSettingAct.class);
            }
            mContext.startActivity(intent);
        } else if (modu.decimal == 13) {
            // Codes 13 and 14 open dialogs through LimitLineAct static helpers with the given
            // context instead of starting a screen.
            LimitLineAct.showTimeSelectDialog(mContext);
        } else if (modu.decimal == 14) {
            LimitLineAct.showSpeedLimitDialog(false, mContext);
        } else if (modu.decimal == 15) {
            mContext.startActivity(new Intent(mContext, RechargeAct.class));
        } else if (modu.decimal == 16) {
            mContext.startActivity(new Intent(mContext, TirePressureAct.class));
        } else if (modu.decimal == 17) {
            String bankUrl = "http://api.tracker.example/bankCard/card.html?unuseful=" + System.currentTimeMillis();
            if (TextUtils.isEmpty(bankUrl)) {
                return;
            }
            Intent intent = new Intent(mContext, BannerDetailAct.class);
            intent.putExtra("url", bankUrl);
            mContext.startActivity(intent);
        } else if (modu.decimal == 18) {
            mContext.startActivity(new Intent(mContext, MileageChartAct.class));
        }
    }

    public int getDec() {
        return dec;
    }

    public int getIc() {
        return ic;
    }

    public int getIsHidden() {
        return isHidden;
    }

    public int getIsMome() {
        return isMome;
    }

    public int getIsOBD() {
        return isOBD;
    }

    public int getPosition() {
        return position;
    }

    public String getRemarts() {
        return remarts;
    }

    public int getResString() {
        return resString;
    }

    /**
     * Changing dec on a constant changes which gotoUi branch and which getName result its menu
     * entries map to, for the rest of the process.
     */
    public void setDec(int dec) {
        this.dec = dec;
    }

    public void setIc(int ic) {
        this.ic = ic;
    }

    public void setIsHidden(int isHidden) {
        this.isHidden = isHidden;
    }

    public void setIsMome(int isMome) {
        this.isMome = isMome;
    }

    public void setIsOBD(int isOBD) {
        this.isOBD = isOBD;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRemarts(String remarts) {
        this.remarts = remarts;
    }

    public void setResString(int resString) {
        this.resString = resString;
    }
}
