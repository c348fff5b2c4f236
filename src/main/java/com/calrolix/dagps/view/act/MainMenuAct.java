/*
 * Home screen. initCreate prepares image options, pushes the activity onto the activity stack and
 * sets the layout. initViews sends the user to the login screen when no login type is stored;
 * otherwise it binds the views, the draggable menu grid and the dialogs, and starts GPS location.
 * initData then builds the presenters and the banner pager. Presenter callbacks fill
 * productTypeConfigs (showRoutes), then car info (showCarInfo) and home data (showHomeData).
 * showCarInfo changes the menus only after those configs have arrived. onResume asks for user
 * types and queues message 10 on the handler after 3000 ms; onPause, onStop and onDestroy remove
 * it.
 */
package com.calrolix.dagps.view.act;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrolix.dagps.BaseAct;
import com.calrolix.dagps.R;
import com.calrolix.dagps.callback2.CarView;
import com.calrolix.dagps.callback2.EmptyCallback;
import com.calrolix.dagps.callback2.LoadedView;
import com.calrolix.dagps.adapter.BannerPagerAdapter2;
import com.calrolix.dagps.adapter.MenuAdapter;
import com.calrolix.dagps.presenter.BannerInitializer;
import com.calrolix.dagps.presenter.MainPresenter2;
import com.calrolix.dagps.util.AppConfig;
import com.calrolix.dagps.util.AppPreferences;
import com.calrolix.dagps.view.view.DraggableGridViewPager;
import com.calrolix.ffb.baseacitylib.ActivityStack;
import com.calrolix.ffb.basemapdesn.entity.BMUserTypeConfig;
import com.calrolix.ffb.basemapdesn.location.GpsManager;
import com.calrolix.ffb.desnnetlib.entity.User;
import com.calrolix.ffb.desnnetlib.utils.LoginUtils;
import com.calrolix.ffb.desnutilslib.dialog.ConfirmDialog;
import com.calrolix.ffb.desnutilslib.log.LogUtil;
import com.example.ZhongxingLib.entity.CarInfo;
import com.example.ZhongxingLib.entity.cloudsmarttrip.Banner;
import com.example.ZhongxingLib.entity.cloudsmarttrip.HomeData;
import com.example.ZhongxingLib.datequery.GetDateRequest;
import com.example.ZhongxingLib.utils.CarInfoCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 主页
 */
public class MainMenuAct extends BaseAct implements EmptyCallback, CarView,
        LoadedView {

    private LinearLayout rootLayout;//线性布局
    private RelativeLayout viewPagerContainer;//相对布局
    private ViewPager mainViewPager;//翻页视图
    private LinearLayout indicatorLayout;//线性布局
    private RelativeLayout carStateView;//相对布局
    private TextView carStateText;//文本
    private RelativeLayout middleContainer;//相对布局
    private LinearLayout leftLayout;//线性布局
    Button carKeepFitButton;//按钮
    private TextView carKeepFitText;//文本
    private TextView oilUseText;//文本
    TextView oilUseStationText;//文本
    private TextView oilPriceText;//文本
    TextView oilCostText;//文本
    TextView annualText;//文本
    TextView insuranceText;//文本
    private TextView obdPowerText;//文本
    private TextView obdTotalRouteText;//文本
    Button setOilPriceButton;//按钮
    private DraggableGridViewPager gridPager;//拖动网格视图页
    private ViewGroup pageIndicatorGroup;//视图组
    private TextView[] pageDots;//TextView
    private TextView pageDot;//文本
    private RelativeLayout noObdMiddleLayout;
    private RelativeLayout middleLayout;
    private RelativeLayout powerMiddleLayout;
    public ActivityStack activityHelper2;
    private List<View> pageViews;//视图
    BannerPagerAdapter2 pagerAdapter;//适配器
    double lastValue;
    ConfirmDialog rechargeDialog;//对话框
    private ConfirmDialog expiredDialog;//到期对话框
    public DisplayImageOptions imageOptions;//加载器选择
    public ImageLoader imageLoader;//加载器
    ViewPager bannerPager;//ViewPager
    LinearLayout bannerIndicator;//线性布局
    /**
     * Built on the main looper, so its messages run on the UI thread whichever thread posts them.
     */
    Handler handler = new MainMenuBannerHandler(this, Looper.getMainLooper());//处理器

    MenuAdapter gridAdapter;//适配器
    private BannerInitializer homePresenter;
    MainPresenter2 mainPresenter;//主界面
    HomeData homeData;//主界面数据
    private CarInfo carInfo;//车辆信息
    private ViewPager.OnPageChangeListener pageChangeListener = new MainMenuPageChangeListener(
            this);
    private View.OnClickListener clickListener = new MainMenuClickListener(this);

    /**
     * Marks which_item with radio_sel and every other dot with radio. which_item must be below
     * pageDots.length, and pageDots is only assigned by buildPageDots when the grid has more than
     * one page.
     */
    final void updatePageDots(int which_item) {//更新首页圆点
        for (int i = 0; i < pageDots.length; i++) {
            pageDots[which_item].setBackgroundResource(R.drawable.radio_sel);
            if (which_item != i)
                pageDots[i].setBackgroundResource(R.drawable.radio);
        }
    }

    /**
     * Clearing first keeps repeated calls from stacking dots. Each banner gets a 20x20 dot with a
     * 15 right margin, and only the first uses pager_n.
     */
    private void buildBannerIndicator() {
        //红点指示器根据banner数量生成指示点
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
        params.rightMargin = 15;
        bannerIndicator.removeAllViews();
        for (int i = 0; i < AppPreferences.banners.size(); i++) {
            ImageView indicator = new ImageView(this);
            indicator.setImageResource(i == 0 ? R.drawable.pager_n : R.drawable.page_p);
            indicator.setLayoutParams(params);
            bannerIndicator.addView(indicator);
        }
    }

    private void buildPageDots() {//创建页面圆点
        pageIndicatorGroup.removeAllViews();
        // With one page or none the group is left empty. Three pages give three 18x18 dots, the
        // first radio_sel and the other two radio.
        if (gridPager.getPageCount() > 1) {// 大于页面数 1 则创建相应数量的点
            pageDots = new TextView[gridPager.getPageCount()];
            for (int i = 0; i < gridPager.getPageCount(); i++) {
                pageDot = new TextView(this);
                pageDot.setLayoutParams(new ViewGroup.LayoutParams(18, 18));
                pageDots[i] = pageDot;
                if (i == 0) {
                    pageDots[i].setBackgroundResource(R.drawable.radio_sel);
                } else {
                    pageDots[i].setBackgroundResource(R.drawable.radio);
                }
                pageIndicatorGroup.setPadding(0, 0, 0, 0);
                pageIndicatorGroup.addView(pageDots[i]);
            }
        }
    }

    /**
     * Rebuilds the banner pages from AppPreferences.banners, one center-cropped ImageView per
     * banner, loaded through imageLoader with the fade-in listener. The indicator dots are then
     * rebuilt to match the count.
     */
    private void loadBanners() {
        pageViews.clear();
        for (int i = 0; i < AppPreferences.banners.size(); i++) {
            Banner banner = AppPreferences.banners.get(i);
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageLoader.displayImage(banner.getImgUrl(), imageView, imageOptions, imageLoadingListener);
            pageViews.add(imageView);
        }
        pagerAdapter.setViews(pageViews);
        buildBannerIndicator();
        // Returns the pager to item 300, the same starting item initBannerPager sets.
        bannerPager.setCurrentItem(300);
    }

    /**
     * Product type to config map, replaced wholesale by showRoutes and read by showCarInfo to
     * choose the grid menus.
     */
    HashMap<String, BMUserTypeConfig> productTypeConfigs = new HashMap<>();

    @Override
    public void onRightClick(int number) {
        startAct(this, CarTreeListAct.class, null);
    }

    @Override
    public void onLoaded() {
    }

    private class FadeInImageListener extends SimpleImageLoadingListener {//监听器
        /**
         * Synchronized because the loader may report from other threads; it records each URL
         * already faded in.
         */
        public final List<String> displayedUrls = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A null bitmap is skipped. A URL is animated only the first time, so reloading the
            // same banners shows them without fading again.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                if (!displayedUrls.contains(imageUri)) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedUrls.add(imageUri);
                }
            }
        }
    }

    public ImageLoadingListener imageLoadingListener = new FadeInImageListener();//监听器

    /**
     * Needs imageLoader and imageOptions from initImageOptions, which initCreate runs first. This
     * looks up the same view ids that initViews stores in mainViewPager and indicatorLayout.
     */
    private void initBannerPager() {//初始化BannerPager
        bannerIndicator = (LinearLayout) findViewById(R.id.indicator);
        bannerPager = (ViewPager) findViewById(R.id.viewPager_main);
        pageViews = new ArrayList<>();
        pagerAdapter = new BannerPagerAdapter2(getActivityContext());
        bannerPager.setAdapter(pagerAdapter);
        bannerPager.setPageMargin(30);
        bannerPager.setCurrentItem(300);
        bannerPager.setOnPageChangeListener(pageChangeListener);
        loadBanners();
    }

    @Override
    public void showCarInfo(final CarInfo carInfo) {
        this.carInfo = carInfo;
        // An expired but enabled car gets the recharge dialog in debug builds and the logout-only
        // dialog otherwise.
        if (carInfo.isExpire() && carInfo.isEnable()) {
            if (AppConfig.isDebug) {
                showExpiredDialog(carInfo.getSim_id());
            } else {
                showLogoutDialog();
            }
        }
        setTitleText(carInfo.getUser_name());
        CarInfoCache.saveCarInfo(this, carInfo);
        AppPreferences.saveUserValue(this, carInfo.getSim_id());
        // Until showRoutes has supplied configs, or when this product type has none, only the
        // title and the cached values change.
        if (productTypeConfigs.size()==0)
            return;
        if (productTypeConfigs.get(carInfo.getProduct_type()) == null) {
            return;
        }
        int isOBDDevice = productTypeConfigs.get(carInfo.getProduct_type()).isOBDDevice;
        noObdMiddleLayout.setVisibility(View.GONE);
        middleLayout.setVisibility(View.GONE);
        // Motion state "0" shows the device-offline strip; any other state hides it.
        if (carInfo.getMotionState().equals("0")) {
            carStateView.setVisibility(View.VISIBLE);
            carStateText.setText(getResources().getString(R.string.device_outLine));
        } else
            carStateView.setVisibility(View.GONE);

        BMUserTypeConfig config = productTypeConfigs.get(carInfo.getProduct_type());
        AppPreferences.saveObdDevice(this, "" + config.isOBDDevice);
        // The page count can change after the menus reload, so the dots are rebuilt right after.
        gridAdapter.loadMenusFor(config);
        buildPageDots();
        LogUtil.debug("carInfo", "   carInfo:" + carInfo);
    }

    @Override
    public void initCreate(Bundle bundle) {
        super.initCreate(bundle);
        initImageOptions();
        activityHelper2 = ActivityStack.getInstance();
        activityHelper2.pushActivity(this);
        setContentLayout(R.layout.act_main_menu);
    }

    @Override
    public void showHomeData(HomeData homeData) {
        this.homeData = homeData;
        // runOnUiThread posts the update when the callback arrives off the UI thread, and runs it
        // at once when already on it.
        runOnUiThread(new HomeDataUpdater(this, homeData));
        LogUtil.debug("onGetHomeData", " homeData:" + homeData);
    }

    @Override
    public void showAlarms(List list) {
    }

    @Override
    public void showRoutes(List routs) {
        if (routs == null || routs.size() <= 0) return;
        HashMap<String, BMUserTypeConfig> map = (HashMap<String, BMUserTypeConfig>) routs.get(0);
        productTypeConfigs.clear();
        productTypeConfigs.putAll(map);
    }

    /**
     * Sends a "LoginOut" request; MainMenuCallback handles the result.
     */
    public void logout() {
        GetDateRequest.requestDate(getApplicationContext(), "LoginOut",
                new MainMenuCallback(this));
    }

    @Override
    public void initViews() {
        User lastLogin = LoginUtils.getLastLogin(this);
        // With no stored login, or one without a login type, the login screen opens instead and
        // this screen sets up nothing.
        if(lastLogin == null || TextUtils.isEmpty(lastLogin.getLoginType())){
            startAct(this, LoginAct.class, null);
            finish();
            return;
        }
        // The back button is reused as the settings button, with its drawables removed.
        Button button = initBackButton();
        button.setText(R.string.str_setting);
        button.setCompoundDrawables(null, null, null, null);
        getRightButton().setText(getString(R.string.str_car_list));
        rootLayout = (LinearLayout) findViewById(R.id.rootView);
        viewPagerContainer = (RelativeLayout) findViewById(R.id.container_viewPager);
        mainViewPager = (ViewPager) findViewById(R.id.viewPager_main);
        indicatorLayout = (LinearLayout) findViewById(R.id.indicator);
        carStateView = (RelativeLayout) findViewById(R.id.view_car_state);
        middleLayout = (RelativeLayout) findViewById(R.id.rl_middle);
        noObdMiddleLayout = (RelativeLayout) findViewById(R.id.rl_middle_noobd);
        powerMiddleLayout = (RelativeLayout) findViewById(R.id.rl_middle_power);

        carStateText = (TextView) findViewById(R.id.tv_car_state);
        middleContainer = (RelativeLayout) findViewById(R.id.rl_middle);
        leftLayout = (LinearLayout) findViewById(R.id.ll_left);
        carKeepFitButton = (Button) findViewById(R.id.btn_car_keepfit);
        carKeepFitText = (TextView) findViewById(R.id.tv_car_keep_fit);
        oilUseText = (TextView) findViewById(R.id.tv_oil_use);
        oilUseStationText = (TextView) findViewById(R.id.tv_oil_use_station);
        oilPriceText = (TextView) findViewById(R.id.tv_oil_c);
        oilCostText = (TextView) findViewById(R.id.tv_oil_cost);
        annualText = (TextView) findViewById(R.id.tv_annual);
        insuranceText = (TextView) findViewById(R.id.tv_insurance);
        obdPowerText = (TextView) findViewById(R.id.tv_obd_power);
        obdTotalRouteText = (TextView) findViewById(R.id.tv_obd_total_route);
        setOilPriceButton = (Button) findViewById(R.id.btn_set_oilPrice);
        gridAdapter = new MenuAdapter(this);
        gridPager = (DraggableGridViewPager) findViewById(R.id.draggable_grid_view_pager);
        // The adapter must be attached before loadMenus so that buildPageDots reads the new page
        // count.
        gridPager.setAdapter(gridAdapter);
        pageIndicatorGroup = (ViewGroup) findViewById(R.id.viewGroup);
        LogUtil.debug("getPageCount()", "" + gridPager.getPageCount());
        gridAdapter.loadMenus();
        buildPageDots();
        rechargeDialog = new ConfirmDialog(this, getString(R.string.str_server_recharge_title), getString(R.string.str_server_charge_content));
        expiredDialog = new ConfirmDialog(this, getString(R.string.str_service_is_expired), getString(R.string.str_service_expired_tips));
        gridPager.setOnItemClickListener(new MainMenuItemClickListener(this));
        gridPager.setOnPageChangeListener(new MainMenuPageListener(this));

        // Both middle panels start hidden; showCarInfo hides them again when a config applies.
        noObdMiddleLayout.setVisibility(View.GONE);
        middleLayout.setVisibility(View.GONE);
        GpsManager.getInstance(this).startListener().startLocationService(getApplicationContext());
    }

    /**
     * Loading, empty-URI and failure all show bg_photos_my. Images are cached in memory only,
     * decoded as RGB_565, loaded after a 100 ms delay, and drawn with a corner radius of 0.
     */
    public void initImageOptions() {
        //加载图片
        imageLoader = ImageLoader.getInstance();
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.bg_photos_my) // resource or
                        // drawable
                .showImageForEmptyUri(R.drawable.bg_photos_my) // resource or
                        // drawable
                .showImageOnFail(R.drawable.bg_photos_my) // resource or
                        // drawable
                .cacheInMemory(true).delayBeforeLoading(100).cacheOnDisk(false)
                .considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(0)).build();
    }

    @Override
    public void initData() {
        // If initViews already sent the user to login, no presenters or banners are built.
        if (isFinishing()) return;
        // Placeholder of eight empty strings until showHomeData delivers real data.
        homeData = new HomeData("", "", "", "", "", "", "", "");
        homePresenter = new BannerInitializer(this, this);
        initBannerPager();
        mainPresenter = new MainPresenter2(this, this, this);
        // The USER edition hides the car list button.
        if (AppConfig.edition.equals("USER")) getRightButton().setVisibility(View.GONE);
        setOilPriceButton.setOnClickListener(clickListener);
        carKeepFitButton.setOnClickListener(clickListener);
    }

    public void showLogoutDialog() {
        // Returns while the dialog is already showing, so repeated expiry reports do not show it
        // twice. Only the logout button is offered.
        if (expiredDialog != null && expiredDialog.isShowing())
            return;
        expiredDialog.show();
        expiredDialog.hideNegativeButton();
        expiredDialog.setPositiveButton(getString(R.string.main_tuichudenglu), new MainMenuLogoutClick(this));
    }

    @Override
    public void openSettings() {
        startAct(this, SettingAct.class, null);
    }

    @Override
    protected void onDestroy() {
        // Drops pending message 10 so the handler does not act on a destroyed activity. The menu
        // receiver is unregistered only when the adapter (none without a login) holds one.
        handler.removeMessages(10);
        if (gridAdapter != null && gridAdapter.getReceiver() != null)
            unregisterReceiver(gridAdapter.getReceiver());
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeMessages(10);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Dots are rebuilt on each return, because the grid pages may have changed while away.
        buildPageDots();
        // Debug builds re-show the recharge dialog on each resume for an expired, enabled car
        // already received.
        if (AppConfig.isDebug && carInfo != null && carInfo.isExpire() && carInfo.isEnable())
            showExpiredDialog(carInfo.getSim_id());
        mainPresenter.loadUserTypes();
        handler.sendEmptyMessageDelayed(10, 3000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        handler.removeMessages(10);
    }

    /**
     * Positive button starts a recharge for simId; negative logs out. Returns early while already
     * showing.
     */
    public void showExpiredDialog(String simId) {
        if (rechargeDialog != null && rechargeDialog.isShowing())
            return;
        rechargeDialog.show();
        rechargeDialog.setPositiveButton(getString(R.string.str_ok), new RechargeClickListener(this, simId));
        rechargeDialog.setNegativeButton(getString(R.string.main_tuichudenglu), new MainMenuLogoutListener(this));
    }
}
