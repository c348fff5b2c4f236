/*
 * Screen that runs a one-key vehicle check. initViews binds the views, schedules handler message 3
 * after ten seconds and asks ObsInfoController for marker data. Results arrive through the ObsView
 * callbacks, which move to the UI thread with CarStateUpdater for car state and
 * OneKeyTestUpdateTask for check results. Those helpers and OneKeyTestHandler read and write this
 * activity's package-visible views and flags directly. resetTestView returns the layout to its
 * ready state and cancels messages 1, 2 and 4, while onDestroy cancels message 3 and closes any
 * warning dialog.
 */
package com.calrolix.dagps.view.act;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrolix.dagps.R;
import com.calrolix.dagps.callback2.ObsView;
import com.calrolix.dagps.adapter.ObsExpandableAdapter;
import com.calrolix.dagps.presenter.ObsInfoController;
import com.calrolix.dagps.view.view.ProgressView;
import com.calrolix.ffb.basemapdesn.entity.MarkerDataEntity;
import com.calrolix.ffb.desnutilslib.log.LogUtil;
import com.example.ZhongxingLib.entity.cloudsmarttrip.ObsInfo;

import java.util.ArrayList;
import java.util.List;

public class OneKeyTestAct extends BaseActMotionFinish implements ObsView {

    RelativeLayout reDetectionLayout;//重新检测

    RelativeLayout detectionLayout;//检测布局
    TextView carStateText;//检测上方车状态文字
    ImageView detectionImage;//检测中间图片
    ImageView testingImage;//正在检测中间图片
    ProgressView progressView;//进度条
    TextView progressText;//进度文字
    Button detectionButton;//检测按钮

    Button reDetectionIcon;//重新检测图片
    Button reDetectionButton;//重新检测按钮

    TextView testingProjectText;//检测项目
    TextView testingInfoText;//检测信息
    TextView gotoRepairText;//去维修
    ExpandableListView expandList;//检测结果列表

    LinearLayout warnLayout;//车状态改变显示
    ImageView warnImage;
    TextView infoText;

    TextView historyText;//查看历史一键检测结果
    RelativeLayout historyLayout;

    int lastState = 0;
    /**
     * Rewritten by CarStateUpdater on every marker: isStationary and isIdle become true when the
     * motion state is "0", hasIgnition when the status starts with a character other than "0", and
     * showIgnition only for a moving, non-idle car with ignition.
     */
    boolean isIdle = false;
    boolean isStationary = false;
    boolean hasIgnition = false;
    boolean showIgnition = false;

    List<ObsInfo.Data> obsDataList;

    ObsExpandableAdapter expandAdapter;
    ObsInfoController testPresenter;

    private Animation blinkAnimation;

    ArrayList<String> testItems;

    boolean firstRun = true;

    /**
     * While true, CarStateUpdater leaves the screen as it is instead of calling resetTestView.
     */
    boolean isTesting = false;

    int tickCount, delayTicks, stepIndex;


    /**
     * Created during construction with this activity, so every message sent or removed below goes
     * to OneKeyTestHandler.
     */
    Handler uiHandler = new OneKeyTestHandler(this);

    @Override
    public void onProgressChanged(int progress) {
    }

    @Override
    public void showObsMarker(final MarkerDataEntity markerDataEntity) {
        LogUtil.log("setCarToMap","   markerDataEntity="+markerDataEntity);
        // Stored before posting, so the field holds the newest marker even before the UI update
        // has run.
        markerData=markerDataEntity;
        // The callback may arrive off the main thread; runOnUiThread runs the view changes on the
        // main thread, at once if already there.
        runOnUiThread(new CarStateUpdater(this,markerDataEntity));
    }

    @Override
    public void showObsInfo(ObsInfo obsInfo) {
        runOnUiThread(new OneKeyTestUpdateTask(this, obsInfo));
    }


    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setContentLayout(R.layout.act_one_key_test);
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.home_yijianjiance));
        detectionLayout = findViewById(R.id.view_detection);
        carStateText = findViewById(R.id.tv_car_state);
        detectionImage = findViewById(R.id.img_detection);
        testingImage = findViewById(R.id.img_testing);
        progressView = findViewById(R.id.my_progress_view);
        progressText = findViewById(R.id.tv_progress);
        detectionButton = findViewById(R.id.btn_detection);

        reDetectionLayout = findViewById(R.id.view_re_detection);
        reDetectionIcon = findViewById(R.id.img_re_detection);
        reDetectionButton = findViewById(R.id.btn_re_detection);
        testingProjectText = findViewById(R.id.tv_testing_project);
        testingInfoText = findViewById(R.id.tv_testing_infor);
        gotoRepairText = findViewById(R.id.tv_goto_wei_xiu);

        expandList = findViewById(R.id.expandListView);
        warnLayout = findViewById(R.id.view_warn);
        warnImage = findViewById(R.id.img_warn);

        infoText = findViewById(R.id.tv_infor);
        historyText = findViewById(R.id.tv_history_test);
        historyLayout = getContainerLayout();

        // Message 3 is delivered once after 10000 ms unless onDestroy removes it first.
        uiHandler.sendEmptyMessageDelayed(3, 10000);
        testPresenter = new ObsInfoController(this, this);
        testPresenter.loadMarkers(0);


    }

    @Override
    public void bindListeners() {
        reDetectionButton.setOnClickListener(clickListener);
        detectionImage.setOnClickListener(clickListener);
        detectionButton.setOnClickListener(clickListener);
        reDetectionIcon.setOnClickListener(clickListener);
        gotoRepairText.setOnClickListener(clickListener);
        historyText.setOnClickListener(clickListener);
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing message 3 keeps the handler from touching views of a destroyed activity, and
        // dismissing the dialog keeps it from outliving the window.
        uiHandler.removeMessages(3);
        dismissWarningDialog();
    }

    /**
     * The field initializer runs during construction, so the listener already exists when
     * bindListeners attaches it to the six clickable views.
     */
    private View.OnClickListener clickListener = new OneKeyTestClickListener(this);

    /**
     * 显示警告提示弹窗
     */
    final void showWarningTip() {
        showWarningDialog(getResources().getString(R.string.text_warning_tip));
    }


    final void startTestAnimation() {
        // The animation is loaded once and reused by later tests; fill-after keeps its final frame
        // and the linear interpolator keeps the speed even.
        if (blinkAnimation == null) {
            blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.car_testing);
            blinkAnimation.setFillEnabled(true);
            blinkAnimation.setFillAfter(true);

            LinearInterpolator lin = new LinearInterpolator();
            blinkAnimation.setInterpolator(lin);
        }
        testingImage.setVisibility(View.VISIBLE);
        testingImage.startAnimation(blinkAnimation);
        // First message 1 after 100 ms; resetTestView removes any pending message 1.
        uiHandler.sendEmptyMessageDelayed(1, 100);
    }

/**
     * 重置检测界面
     */
    final void resetTestView() {
        // A flagged warning is cleared and the dialog opens with an empty message, which keeps the
        // layout's default tip because showWarningDialog skips setText for empty text.
        if (showingWarning) {
            showingWarning = false;
            String message = "";
            showWarningDialog(message);
        }
        detectionImage.setEnabled(true);
        detectionButton.setEnabled(true);
        warnLayout.setVisibility(View.GONE);
        expandList.setVisibility(View.VISIBLE);
        gotoRepairText.setVisibility(View.GONE);
        detectionButton.setVisibility(View.VISIBLE);
        uiHandler.removeMessages(1);
        uiHandler.removeMessages(2);
        uiHandler.removeMessages(4);
    }

    boolean showingWarning = false;
    String lastMessage = "";

    private AlertDialog warningDialog;

    private void dismissWarningDialog() {
        if (warningDialog != null) {
            warningDialog.dismiss();
        }
    }

    /**
     * 弹开窗提示
     *
     * @param message 提示信息
     */
    private void showWarningDialog(String message) {
        // Only one dialog is tracked, so the previous one is dismissed before the reference is
        // replaced.
        dismissWarningDialog();

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        alertDialog.setTitle(getResources().getString(R.string.xn_tishi));
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_stop_test, null);
        TextView tvTip = view.findViewById(R.id.tv_dection_tip);

        if (!TextUtils.isEmpty(message)) {
            tvTip.setText(message);
        }
        alertDialog.setView(view);
        // Confirm is handled by OneKeyTestDialogListener and cancel by EmptyDialogClickListener.
        alertDialog.setPositiveButton(getResources().getString(R.string.home_queding), new OneKeyTestDialogListener(this));

        alertDialog.setNegativeButton(getResources().getString(R.string.home_quxiao), new EmptyDialogClickListener(this));
        warningDialog = alertDialog.create();
        warningDialog.show();
    }

    private MarkerDataEntity markerData;

}
