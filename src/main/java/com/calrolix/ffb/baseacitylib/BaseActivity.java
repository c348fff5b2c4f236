/*
 * Abstract portrait-only screen base that sets act_base as its content and then runs the subclass
 * hooks initData, initViews, initListeners and loadData in a fixed order. Helper methods look up
 * title-bar widgets on demand, make them visible and route their clicks through one shared
 * BaseActivityClickListener into onBackButtonClicked or onRefresh(refreshMode). checkUpdate
 * assembles the version-check builder from this package's UpdateCallback, dialog factories and
 * cancel listener, and UpdateCallback turns the stored strings back into an info object via
 * buildUpdateInfo. isMarketAvailable combines the zone-offset formatter with an installed-package
 * lookup to pick one of checkUpdate's two paths.
 */
package com.calrolix.ffb.baseacitylib;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrolix.ffb.baseacitylib.contract.ActivityCallbacks;
import com.calrolix.ffb.baseacitylib.security.ActivityHelper;
import com.calrolix.ffb.baseacitylib.security.HijackGuard;
import com.calrolix.ffb.desnnetlib.net.NetworkClientBase;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

@SuppressLint("NewApi")
public abstract class BaseActivity extends PermissionsAct implements ActivityCallbacks {

    /**
     * Uses the zone's raw offset, so daylight saving is left out. For example, a raw offset of
     * -12600000 ms gives -210 minutes, then hours 3, then "-03"; an offset of +8 hours gives
     * "+08".
     */
    public static String getTimeZoneOffset(){
        int offsetMillis = TimeZone.getDefault().getRawOffset();
        return formatGmtOffset(false,false,offsetMillis);
    }
    /**
     * Only whole hours are printed, padded to two digits, and the leftover minutes are dropped.
     * includeGmt adds a "GMT" prefix and appendColon adds a trailing ':'. Example: includeGmt
     * true, appendColon false and 19800000 ms give 330 minutes, hours 5, "GMT+05".
     */
    public static String formatGmtOffset(boolean includeGmt,
                                         boolean appendColon, int offsetMillis) {
        // 换算为分钟
        offsetMillis /= 60000;

        String sign;
        // Zero counts as positive, so a zero offset prints "+00".
        if (offsetMillis < 0) {
            sign = "-";
            offsetMillis = -offsetMillis;
        } else {
            sign = "+";
        }

        // 只输出小时部分
        int hours = offsetMillis / 60;

        StringBuilder sb = new StringBuilder(9);
        if (includeGmt) {
            sb.append("GMT");
        }

        sb.append(sign);
        appendPadded(sb,2,hours);
        if (appendColon) {
            sb.append(':');
        }

        String gmtString = sb.toString();
        return gmtString;
    }

    /**
     * Left-pads n with zeros up to size digits, and longer numbers are written whole: with size 2,
     * 5 becomes "05" and 123 stays "123". formatGmtOffset only passes non-negative hours.
     */
    private static void appendPadded(StringBuilder sb, int size, int n) {
        String s = Integer.toString(n);
        for (int i = 0; i < size - s.length(); i++) {
            sb.append('0');
        }
        sb.append(s);
    }

    /**
     * Collects the name of every package returned by getInstalledPackages(0) and checks that list
     * for packageName. A null list counts as not installed.
     */
    private boolean isPackageInstalled(Context context, String packageName){
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        List<String> supportPackages = new ArrayList<>();
        if(packageInfos != null){
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                supportPackages.add(packName);
            }
        }
        if(supportPackages.contains(packageName)){
            return true;
        }else{
            return false;
        }
    }
    /**
     * True only when the Wi-Fi NetworkInfo exists and is both available and connected. A null
     * context or missing Wi-Fi info gives false.
     */
    public static boolean isWifiConnected(Context context) {
        boolean isWifi = false;
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mWiFiNetworkInfo = mConnectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (mWiFiNetworkInfo != null) {
                if (mWiFiNetworkInfo.isAvailable()
                        && mWiFiNetworkInfo.isConnected()) {
                    isWifi = true;
                }
            }
        }
        return isWifi;
    }

    private TextView titleView;
    private RelativeLayout rootLayout;
    private RelativeLayout topLayout;
    private LinearLayout rightGroupLayout;
    private RadioGroup radioGroup;
    /**
     * The fragment last passed to switchFragment, compared by identity to choose between hide/add,
     * hide/show or no switch.
     */
    Fragment currentFragment;
    /**
     * Passed to onRefresh when the refresh, car-number or save button is clicked. It is set by
     * initRefreshButton and is 0 until then.
     */
    int refreshMode = 0;
    /**
     * Holds the result of checkUpdate's full path only; the early return in checkUpdate does not
     * store its result here.
     */
    private com.allenliu.versionchecklib.c.a.a_2 updateManager;
    public ActivityHelper activityHelper;
    /**
     * Set to this in onCreate and returned by getActivityContext, so it is null before onCreate
     * runs.
     */
    private Context context;
    private Button backButton, carNumButton, refreshButton;
    /**
     * One listener is shared by every title-bar button, and BaseActivityClickListener dispatches
     * on the view id.
     */
    View.OnClickListener clickListener = new BaseActivityClickListener(this);

    // 构建更新提示信息
    com.allenliu.versionchecklib.c.a.d buildUpdateInfo(String msg, String old_version, String new_version) {
        com.allenliu.versionchecklib.c.a.d updateInfo = com.allenliu.versionchecklib.c.a.d.a();
        // old_version is set only when it is non-empty. new_version is always set, as "" when it
        // is null or empty. UpdateCallback calls this with the msg, old_version and new_version
        // that checkUpdate gave it.
        if (!TextUtils.isEmpty(old_version)) {
            updateInfo.c(old_version);
        }
        updateInfo.b(msg);
        if (!TextUtils.isEmpty(new_version)) {
            updateInfo.a(new_version);
        } else {
            updateInfo.a("");
        }
        return updateInfo;
    }

    /**
     * A fresh factory is made for each checkUpdate call and bound to this activity.
     */
    private com.allenliu.versionchecklib.c.b.c_2 createDialogFactory() {
        return new UpdateDialogFactory(this);
    }

    /**
     * DownloadDialogFactory uses this activity to format its progress string.
     */
    private com.allenliu.versionchecklib.c.b.b_2 createProgressFactory() {
        return new DownloadDialogFactory(this);
    }

    /**
     * Clicks on the back button go through clickListener to onBackButtonClicked.
     */
    public Button initBackButton() {
        backButton = (Button) findViewById(R.id.btn_back_title1);
        backButton.setOnClickListener(clickListener);
        return backButton;
    }
    public android.content.Context getActivityContext() {
        return context;
    }

    /**
     * 返回底部布局
     */
    public View getBottomLayout() {
        // This is the same FrameLayout that addBottomView, inflateBottomView and setContentLayout
        // append to.
        FrameLayout bottomLayout = (FrameLayout) findViewById(R.id.base_other_bottom);
        return bottomLayout;
    }


    /**
     * Appends after any views already in base_other_bottom. A view that already has a parent makes
     * addView throw.
     */
    public View addBottomView(View bottomView) {
        FrameLayout bottomLayout = (FrameLayout) findViewById(R.id.base_other_bottom);
        bottomLayout.addView(bottomView);
        return bottomView;
    }


    /**
     * flag is stored in refreshMode, so later clicks on any of the three routed buttons pass it to
     * onRefresh.
     */
    public Button initRefreshButton(int visibility, int flag) {
        this.refreshMode = flag;
        refreshButton = (Button) findViewById(R.id.btn_refresh_time);
        refreshButton.setVisibility(visibility);
        refreshButton.setOnClickListener(clickListener);
        return refreshButton;
    }

    /**
     * Takes one of two paths. When isMarketAvailable and mandMoanto are both true, it returns the
     * result of a fresh builder's a(...) with a null callback and configures nothing else.
     * Otherwise it gives the builder the request address and an UpdateCallback holding msg,
     * old_version and new_version, then applies the flags, both factories and the cancel listener
     * to the result before the final a(getApplicationContext()).
     */
    public com.allenliu.versionchecklib.c.a.a_2 checkUpdate(String msg, String old_version, String new_version, boolean mandMoanto) {
        if (isMarketAvailable(context) && mandMoanto) {
            return com.allenliu.versionchecklib.c.b_2.a().b().a((com.allenliu.versionchecklib.c.b.e) null);
        }
        com.allenliu.versionchecklib.c.a.c_2 updateManagerBuilder = com.allenliu.versionchecklib.c.b_2.a().b();
        updateManagerBuilder.a(NetworkClientBase.toServer("https://www.baidu.com"));
        updateManager = updateManagerBuilder.a(new UpdateCallback(this, msg, old_version, new_version));
        updateManager.a(true);
        // The flag passed to c depends on whether the user allows this app's notifications.
        if (NotificationManagerCompat.from(
                getApplicationContext()).areNotificationsEnabled()) {
            updateManager.c(false);
        } else {
            updateManager.c(true);
        }
        updateManager.d(true);
        updateManager.b(false);
        // e(mandMoanto) is called only on Wi-Fi. Off Wi-Fi, that setting stays as the builder had
        // it.
        if (isWifiConnected(BaseActivity.this)) {
            updateManager.e(mandMoanto);
        }
        updateManager.a(createDialogFactory());//更新对话框构造

        updateManager.a(createProgressFactory());//下载进度

        updateManager.a(new UpdateCancelListener(this));//设置更新取消监听

        // Called last, after every setter, and with the application context rather than the
        // activity.
        updateManager.a(getApplicationContext());
        return updateManager;
    }

    /**
     * On a real switch it hides the current fragment and either adds nextFragment into layoutId,
     * if it was never added, or shows it. Each switch goes on the back stack so Back reverses it.
     * When currentFragment is null, as on the first call, nothing is committed and nextFragment is
     * only recorded, so this call does not add it.
     */
    public void switchFragment(int layoutId, Fragment nextFragment) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        if (currentFragment != null) {
            if (currentFragment != nextFragment) {
                if (!nextFragment.isAdded()) {    // 先判断是否被add过
                    fragmentTransaction.hide(currentFragment).add(layoutId, nextFragment); // 隐藏当前的fragment，add下一个到Activity中
                } else {
                    fragmentTransaction.hide(currentFragment).show(nextFragment); // 隐藏当前的fragment，显示下一个
                }
                fragmentTransaction.addToBackStack("");
            } else if (!nextFragment.isAdded()) {
                // The same fragment passed again is added without a back-stack entry if it is not
                // added yet. Otherwise an empty transaction is committed.
                fragmentTransaction.add(layoutId, nextFragment);
            }
            fragmentTransaction.commit();
        }
        // Recorded even when nothing was committed, which is how the first call sets the starting
        // fragment.
        currentFragment = nextFragment;
    }
    /**
     * Only the extras of intent are copied, not its action, data or flags. A null intent, or one
     * without extras, starts className with no extras.
     */
    public void startActivityWithExtras(Context context,Class<?> className,Intent intent){
        Intent i = new Intent(context,className);
        if (intent != null && intent.getExtras() != null) {
            i.putExtras(intent.getExtras());
        }
        context.startActivity(i);
    }

    /**
     * Returns false whenever the default zone's whole-hour raw offset formats to "+08", including
     * offsets such as +8:45 because the minutes are dropped. Other offsets such as "+10" or "-08"
     * fail the test, and for them the result is whether the package passed to isPackageInstalled
     * is present.
     */
    public boolean isMarketAvailable(Context context){
        if (getTimeZoneOffset().contains("+") && getTimeZoneOffset().contains("8")) {
            return false;
        } else{
            return isPackageInstalled(context,"com.android.vending");
        }
    }
    public RelativeLayout initTopLayout() {
        topLayout = (RelativeLayout) findViewById(R.id.top);
        return topLayout;
    }

    /**
     * Only makes ll_right_group visible; no click handling is attached to its children here.
     */
    public View initRightGroup() {
        rightGroupLayout = (LinearLayout) findViewById(R.id.ll_right_group);
        rightGroupLayout.setVisibility(View.VISIBLE);
        return rightGroupLayout;
    }
    /**
     * Clicks on tv_car_num go to onRefresh(refreshMode), the same as clicks on the refresh and
     * save buttons.
     */
    public Button initCarNumButton() {
        carNumButton = (Button) findViewById(R.id.tv_car_num);
        carNumButton.setVisibility(View.VISIBLE);
        carNumButton.setOnClickListener(clickListener);
        return carNumButton;
    }
    /**
     * The layout is inflated with a null parent, so any layout_ attributes on its root are dropped
     * and the frame's defaults apply.
     */
    public View inflateBottomView(int layout) {
        FrameLayout bottomLayout = (FrameLayout) findViewById(R.id.base_other_bottom);
        LayoutInflater mLayoutInflater =
                (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View bottomView = mLayoutInflater.inflate(layout, null);
        bottomLayout.addView(bottomView);
        return bottomView;
    }

    /**
     * Unchecked cast: a wrong VT at the call site fails with ClassCastException where the result
     * is assigned.
     */
    protected <VT extends View> VT findView(int id) {
        return (VT) findViewById(id);
    }

    /**
     * 初始化RadioGroup
     * @return radioGroup
     */
    public RadioGroup initRadioGroup(String tag) {
        radioGroup = (RadioGroup) findViewById(R.id.rg_group);
        radioGroup.setVisibility(View.VISIBLE);
        return radioGroup;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData runs before super.onCreate and setContentView, so it can read
        // savedInstanceState but finds no views yet. The later hooks run in a fixed order once
        // act_base is set and rl_root_layout is found.
        initData(savedInstanceState);
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activityHelper = new ActivityHelper(this);
        context = this;
        LayoutInflater mInflater = LayoutInflater.from(this);
        View mainView = mInflater.inflate(R.layout.act_base, null);
        // Must come before every findViewById call, including those in the helper methods used by
        // initViews.
        setContentView(R.layout.act_base);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_root_layout);
        initViews(savedInstanceState);
        initListeners();
        loadData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onPause() {
        // onPause schedules a HijackGuard check and onResume cancels the last one, both only while
        // HijackGuard.enabled.
        if (HijackGuard.enabled) {
            HijackGuard.getInstance().scheduleCheck(this);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (HijackGuard.enabled) {
            HijackGuard.getInstance().cancelLast();
        }
        super.onResume();
    }


    /**
     * Writes to tv_title_function, not the window title.
     */
    public TextView setTitleText(String s) {
        titleView = (TextView) findViewById(R.id.tv_title_function);
        titleView.setText(s);
        titleView.setVisibility(View.VISIBLE);
        return titleView;
    }

    /**
     * The screen's own layout goes into base_other_bottom, below the title bar.
     */
    public View setContentLayout(int layout) {
        // Each call appends another inflated layout below the earlier ones instead of replacing
        // them.
        return inflateBottomView(layout);
    }

    public Button initTitleBar() {
        return initBackButton();
    }

    /**
     * The right text button of the title bar (btn_save); its click goes to onRefresh like the
     * refresh button.
     */
    public Button getRightButton() {
        Button rightButton = (Button) findViewById(R.id.btn_save);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(clickListener);
        return rightButton;
    }

    /**
     * Returns the same btn_save Button, typed as its TextView superclass, with the same visibility
     * and click side effects.
     */
    public TextView getTitleRightView() {
        return getRightButton();
    }

    public RelativeLayout getContainerLayout() {
        return rootLayout;
    }

    public void openActivity(Context context, Class<?> className, Intent intent) {
        startActivityWithExtras(context, className, intent);
    }

    /**
     * Keeps the soft keyboard closed when a screen opens.
     */
    public void initWindow() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * The update prompt of checkUpdate: title and message of the dialog, the download url, and
     * the flag checkUpdate takes, so its rule on skipping the prompt holds here too.
     */
    public com.allenliu.versionchecklib.c.a.a_2 showUpdateDialog(String url, String title, String msg, boolean mandatory) {
        // The arguments are reordered: msg stays msg, title becomes old_version and url becomes
        // new_version. buildUpdateInfo therefore passes title through c(...) and url through
        // a(...).
        return checkUpdate(msg, title, url, mandatory);
    }


}
