/*
 * Vehicle control screen where radio buttons pick a mode: set defence, car invisible, duanOil or
 * work mode. refreshDefenceState uses the checked radio and the stored state strings to choose the
 * shake images and the button background. onClick uses the same radio to decide what a press does:
 * confirm arming or disarming, switch invisibility through DefencePresenter, or open the work-mode
 * dialog. State arrives through callbacks: onDefenceResult from the registered sensor listener,
 * and the presenter view methods, which post their UI work to runOnUiThread. JoinInController's
 * timer runs between onResume and onPause, and a sensor session is started here only when the
 * sensor preference is off.
 */
package com.calrolix.dagps.view.act;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calrolix.dagps.R;
import com.calrolix.dagps.callback2.EmptyMarker;
import com.calrolix.dagps.callback2.MapMarkerView;
import com.calrolix.dagps.callback2.StringPairView;
import com.calrolix.dagps.util.AppPreferences;
import com.calrolix.dagps.view.view.CustomDialog;
import com.calrolix.ffb.basemapdesn.entity.MarkerDataEntity;
import com.example.ZhongxingLib.entity.cloudsmarttrip.JoinIns;
import com.ffb.sensor.SensorHelper;
import com.ffb.sensor.listener.DefenceListener;
import com.ffb.voice.player.VoicePlayer;

import java.util.List;

/**
 * 设防控制界面
 */
public class DefenceCtrlAct extends BaseActMotionFinish implements MapMarkerView,
        View.OnClickListener, StringPairView, EmptyMarker, DefenceListener{
    /**
     * Built the first time an invisibility request needs confirmation, then reused.
     */
    AlertDialog.Builder carDialog;
    private Button settingButton;
    private RadioButton duanOilRadio;
    TextView notifyText;
    Button setDefenceButton;
    private RadioButton carInvisibleRadio, setDefenceRadio;
    private RadioButton carWorkmodeRadio;
    private RadioGroup radioGroup;
    private ImageView highestImage, lowestImage, lowImage,
            defaultImage, higherImage;
    /**
     * Built once and reused; its message is reset on each press to match defendState.
     */
    AlertDialog.Builder setDefenceDialog;
    private RelativeLayout shakeUpLayout, shakeDownLayout;
    private ImageView shakeUpImage, shakeDownImage;
    private TextView shakeUpText, shakeDownText;
    private View bottomSetDefenceView;
    View setDefendView;
    private SensorHelper sensorSession;
    /**
     * When true, a set-defence press shows a toast and speaks the offline message instead of
     * opening a dialog.
     */
    boolean deviceOffline = false;
    /**
     * "0" means not armed, per the check in onClick. Until a value is stored it matches no "0"
     * test, so the else branches apply.
     */
    String defendState = "";
    String carVisibleState = "";
    int statusCode = 0;
    /**
     * Picks the highlighted option image: 0 highest, 1 higher, 2 default, 3 low, 4 lowest.
     * showAlarmDialog resets it to 2 or 3 before drawing.
     */
    int selectedAlarmLevel = 2;
    int defaultAlarmLevel = 2;

    /**
     * These three presenters are created in initListeners. onResume, onPause and onDestroy call
     * controlHelper, so it has to exist before those run.
     */
    private com.calrolix.dagps.presenter.JoinInController controlHelper;
    com.calrolix.dagps.presenter.DefencePresenter carControlHelper;
    com.calrolix.dagps.presenter.CommandPresenter duanOilHelper;

    //弹窗
    private View.OnClickListener optionClickListener = new DefenceLevelListener(this);

    CustomDialog alarmDialog;
    /**
     * cancelListener and confirmListener serve the set-defence dialog; carConfirmListener and
     * carCancelListener serve the invisibility dialog.
     */
    private DialogInterface.OnClickListener cancelListener = new DefenceCtrlDialogListener(this);

    private DialogInterface.OnClickListener confirmListener = new DefenceCtrlClickListener2(this);

    private DialogInterface.OnClickListener carConfirmListener = new DefenceCtrlConfirmListener(this);

    private DialogInterface.OnClickListener carCancelListener = new DefenceCtrlClickListener3(this);

    //刷新设防状态
    final void refreshDefenceState(){
        // Both defendState and carVisibleState are compared against this "0" value.
        String yES = "0";
        if (setDefenceRadio.isChecked()) {
            shakeUpImage.setClickable(false);
            shakeDownImage.setClickable(false);
            shakeUpText.setVisibility(View.GONE);
            shakeDownText.setVisibility(View.GONE);
            // 设置布防状态
            if (defendState.equals(yES)) {
                shakeUpImage.setImageResource(R.drawable.set_defend_off_up);
                shakeDownImage.setImageResource(R.drawable.set_defend_off_down);
                setDefenceButton.setBackgroundResource(R.drawable.off);
            } else {
                shakeUpImage.setImageResource(R.drawable.set_defend_on_up);
                shakeDownImage.setImageResource(R.drawable.set_defend_on_down);
                setDefenceButton.setBackgroundResource(R.drawable.on);
            }
        // 设置布防状态结束
        } else if (carInvisibleRadio.isChecked()) {
            shakeUpImage.setClickable(false);
            shakeDownImage.setClickable(false);
            shakeUpText.setVisibility(View.GONE);
            shakeDownText.setVisibility(View.GONE);
            // 汽车隐身状态
            if (carVisibleState.equals(yES)) {
                shakeUpImage.setImageResource(R.drawable.car_invisible_up);
                shakeDownImage.setImageResource(R.drawable.car_invisible_down);
                setDefenceButton.setBackgroundResource(R.drawable.off);
            } else {
                shakeUpImage.setImageResource(R.drawable.car_visible_up);
                shakeDownImage.setImageResource(R.drawable.car_visible_down);
                setDefenceButton.setBackgroundResource(R.drawable.on);
            }
            // 汽车隐身状态结束
        } else if (duanOilRadio.isChecked()){
            shakeUpImage.setImageResource(R.drawable.duan_oil_duan_dian);
            shakeDownImage.setImageResource(R.drawable.hui_fu_oil_dian);
            // New listener objects are attached on every refresh in this mode, replacing the
            // previous ones.
            shakeUpImage.setOnClickListener(new DefenceResetListener(this));
            shakeDownImage.setOnClickListener(new DefenceCtrlClickListener(this));
            shakeUpImage.setClickable(true);
            shakeDownImage.setClickable(true);
            shakeUpText.setVisibility(View.VISIBLE);
            shakeDownText.setVisibility(View.VISIBLE);
        }
    }

    /*
     * 初始化摇一摇区域的视图
     */
    private void initShakeViews() {
        shakeUpLayout = (RelativeLayout) findViewById(R.id.shakeImgUp);
        shakeDownLayout = (RelativeLayout) findViewById(R.id.shakeImgDown);
        shakeUpImage = (ImageView) findViewById(R.id.iv_shakeImgUp);
        shakeDownImage = (ImageView) findViewById(R.id.iv_shakeImgDown);
        shakeUpText = (TextView) findViewById(R.id.tv_shakeImgUp);
        shakeDownText = (TextView) findViewById(R.id.tv_shakeImgDown);
    }

    /*
     * 显示dialog
     */
    final void showDuanOilDialog() {

        final Dialog dialog = new Dialog(this, R.style.mydialogstyle_duan_oil);
        final LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.duna_oil_duan_dian_dialog, null);

        Button buttonPositive = (Button) view.findViewById(R.id.btn_Positive);
        Button buttonNegative = (Button) view.findViewById(R.id.btn_Negative);

        final EditText editTextPassword = (EditText) view.findViewById(R.id.et_psw_duan_oil);

        dialog.setContentView(view);
        dialog.show();

        buttonPositive.setOnClickListener(new RelayPasswordConfirmListener(this, editTextPassword, dialog));
        buttonNegative.setOnClickListener(new DismissDialogClickListener(this, dialog));
    }

    /**
     * "work_mode" preselects level 3 and hides the highest row; "setting" preselects level 2 and
     * shows all five rows. Any other string keeps the current selectedAlarmLevel and the layout's
     * own texts.
     */
    private void showAlarmDialog(String pTyp) {
        CustomDialog.Builder builder = new CustomDialog.Builder(
                this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_set_alarm_class, null);

        ImageView dialogDismiss = (ImageView) view
                .findViewById(R.id.dialog_dismiss);
        TextView title = (TextView) view.findViewById(R.id.dialog_title);
        TextView textFirst = (TextView) view.findViewById(R.id.tv_first_option);
        TextView textSecond = (TextView) view.findViewById(R.id.tv_second_option);
        TextView textThird = (TextView) view.findViewById(R.id.tv_third_option);
        TextView textFourth = (TextView) view.findViewById(R.id.tv_fourth_option);
        // The option images are stored in fields on each call, so the shared option listener
        // updates the images of the dialog currently open.
        lowImage = (ImageView) view.findViewById(R.id.img_low);
        lowestImage = (ImageView) view.findViewById(R.id.img_lowest);
        defaultImage = (ImageView) view.findViewById(R.id.img_default);
        higherImage = (ImageView) view.findViewById(R.id.img_higher);
        highestImage = (ImageView) view.findViewById(R.id.img_highest);

        View viewLow = view.findViewById(R.id.view_low);
        View viewLowest = view.findViewById(R.id.view_lowest);
        View viewDefault = view.findViewById(R.id.view_default);
        View viewHigher = view.findViewById(R.id.view_higher);
        View viewHighest = view.findViewById(R.id.view_highest);

        if (pTyp.equals("work_mode")) {
            selectedAlarmLevel = 3;
            title.setText(R.string.str_work_mode_title);
            textFirst.setText(R.string.str_work_mode_low);
            textSecond.setText(R.string.str_work_mode_lowest);
            textThird.setText(R.string.str_work_mode_default);
            textFourth.setText(R.string.str_work_mode_higher);
            viewHighest.setVisibility(View.GONE);
        } else if (pTyp.equals("setting")) {
            selectedAlarmLevel = 2;
            title.setText(R.string.alarm_jibie);
            textFirst.setText(R.string.alarm_zuidi);
            textSecond.setText(R.string.alarm_di);
            textThird.setText(R.string.alarm_moren);
            textFourth.setText(R.string.alarm_gao);
            viewHighest.setVisibility(View.VISIBLE);
        }

        // All five rows and the dismiss icon share one listener, which has to tell them apart by
        // the view it receives.
        viewLow.setOnClickListener(optionClickListener);
        viewLowest.setOnClickListener(optionClickListener);
        viewDefault.setOnClickListener(optionClickListener);
        viewHigher.setOnClickListener(optionClickListener);
        viewHighest.setOnClickListener(optionClickListener);

        dialogDismiss.setOnClickListener(optionClickListener);
        alarmDialog = builder.create(view);

        // Exactly one image gets alarm_cb_p; for example, "work_mode" sets level 3, which marks
        // lowImage. A level outside 0 to 4 leaves the layout's default images.
        if (selectedAlarmLevel == 0) {
            lowestImage.setImageResource(R.drawable.alarm_cb_n);
            lowImage.setImageResource(R.drawable.alarm_cb_n);
            defaultImage.setImageResource(R.drawable.alarm_cb_n);
            higherImage.setImageResource(R.drawable.alarm_cb_n);
            highestImage.setImageResource(R.drawable.alarm_cb_p);
        } else if (selectedAlarmLevel == 1) {
            lowestImage.setImageResource(R.drawable.alarm_cb_n);
            lowImage.setImageResource(R.drawable.alarm_cb_n);
            defaultImage.setImageResource(R.drawable.alarm_cb_n);
            higherImage.setImageResource(R.drawable.alarm_cb_p);
            highestImage.setImageResource(R.drawable.alarm_cb_n);
        } else if (selectedAlarmLevel == 2) {
            lowestImage.setImageResource(R.drawable.alarm_cb_n);
            lowImage.setImageResource(R.drawable.alarm_cb_n);
            defaultImage.setImageResource(R.drawable.alarm_cb_p);
            higherImage.setImageResource(R.drawable.alarm_cb_n);
            highestImage.setImageResource(R.drawable.alarm_cb_n);
        } else if (selectedAlarmLevel == 3) {
            lowestImage.setImageResource(R.drawable.alarm_cb_n);
            lowImage.setImageResource(R.drawable.alarm_cb_p);
            defaultImage.setImageResource(R.drawable.alarm_cb_n);
            higherImage.setImageResource(R.drawable.alarm_cb_n);
            highestImage.setImageResource(R.drawable.alarm_cb_n);
        } else if (selectedAlarmLevel == 4) {
            lowestImage.setImageResource(R.drawable.alarm_cb_p);
            lowImage.setImageResource(R.drawable.alarm_cb_n);
            defaultImage.setImageResource(R.drawable.alarm_cb_n);
            higherImage.setImageResource(R.drawable.alarm_cb_n);
            highestImage.setImageResource(R.drawable.alarm_cb_n);
        }

        alarmDialog.show();
    }

    @Override
    public void onTitleButtonClick(int pAdv) {
        // The title button always opens the alarm-level dialog in "setting" mode.
        showAlarmDialog("setting");
    }

    @Override
    public void showMarker(final MarkerDataEntity mkdata) {

        // Posting through runOnUiThread keeps view updates on the UI thread, whichever thread
        // delivers the marker data.
        runOnUiThread(new MotionStateUpdater(this, mkdata));
    }


    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setContentLayout(R.layout.act_set_up_defences_ctrl);
    }

    @Override
    public void showMarkers(List list) {

    }

    @Override
    public void showJoinIns(List<JoinIns> joinIns) {
    }

    //设防监听事件
    @Override
    public void onDefenceResult(int state) {
        // For example, state 0 is stored as "0", the not-armed branch, and the view refresh runs
        // 2000 ms later. new Handler() binds to the calling thread's Looper, so this callback must
        // arrive on a thread that has one.
        defendState = String.valueOf(state);
        new Handler().postDelayed(new DefenceCtrlRefreshRunnable(this), 2000);
    }

    @Override
    public void initViews() {
        carInvisibleRadio = (RadioButton) findViewById(R.id.rb_car_invisible);
        setDefenceRadio = (RadioButton) findViewById(R.id.rb_set_defence);
        duanOilRadio = (RadioButton) findViewById(R.id.rb_duan_oil_duan_dian);
        carWorkmodeRadio = (RadioButton) findViewById(R.id.rb_car_workmode);
        radioGroup = (RadioGroup) findViewById(R.id.rg);
        notifyText = (TextView) findViewById(R.id.tv_set_up_defence_notify);
        setDefenceButton = (Button) findViewById(R.id.btn_set_defence);
        bottomSetDefenceView = findViewById(R.id.buttom_set_defence);
        setDefendView = findViewById(R.id.view_set_defend);
        // Starting with set defence checked puts refreshDefenceState and onClick in that branch
        // until the user changes mode.
        setDefenceRadio.setChecked(true);


        settingButton = initRefreshButton(0,0);
        // The button's text is cleared and it is then hidden; the alarm dialog opens from
        // onTitleButtonClick instead.
        settingButton.setText("");

        settingButton.setBackgroundResource(R.drawable.setting);
        settingButton.setVisibility(View.GONE);
        initShakeViews();

        // An OBD device value of "1" hides the duanOil option.
        if (AppPreferences.getObdDevice(this).equals("1")){
            duanOilRadio.setVisibility(View.GONE);
        }

        // 注册传感器
        app.setSensorListener(this);
        // 激活传感器
        if ( !AppPreferences.isSensorEnabled(this) ){
            // Only when the sensor preference is off does this screen start its own sensor
            // session. onDestroy checks the same preference before stopping it.
            sensorSession = app.initSensor(true);
            sensorSession.setSensorScreen(true);

            app.setSensorMute(false);

            sensorSession.restart();
        }

    }

    @Override
    public void initListeners() {
        controlHelper = new com.calrolix.dagps.presenter.JoinInController(this, this);
        carControlHelper = new com.calrolix.dagps.presenter.DefencePresenter(this, this);
        duanOilHelper = new com.calrolix.dagps.presenter.CommandPresenter(this, this);
        // Only these two views route to onClick; changes of the other radios reach the
        // checked-change listener.
        setDefenceButton.setOnClickListener(this);
        carWorkmodeRadio.setOnClickListener(this);


        radioGroup.setOnCheckedChangeListener(checkedChangeListener);
        setDefenceButton.setEnabled(true);
        setTitleText(getString(R.string.title_shefangkongzhi));
    }

    /**
     * Set when the activity is constructed, before initListeners attaches it to radioGroup.
     */
    RadioGroup.OnCheckedChangeListener checkedChangeListener = new DefenceModeChangeListener(this);

    @Override
    public void setName(String mNm) {
        // The name is applied on the UI thread through a posted runnable.
        runOnUiThread(new DefenceCtrlSetPhoneRunnable(this, mNm));
    }

    @Override
    public void setTitle(String tl) {
        // The title is applied on the UI thread through a posted runnable.
        runOnUiThread(new DefenceCtrlSetNameRunnable(this, tl));
    }

    @Override
    public void onClick(View v) {
        // 设防点击监听
        if (v == setDefenceButton) {
            // build stays null whenever no dialog is needed. That covers an immediate invisibility
            // change, a press while duanOil or work mode is checked, and the offline early return.
            AlertDialog.Builder build = null;
            if (setDefenceRadio.isChecked()) {
                // 设防
                if (deviceOffline){
                    Toast.makeText(this, getResources().getString(R.string.device_outLine), Toast.LENGTH_LONG).show();
                    VoicePlayer.getInstance(this).speak(getApplicationContext().getString(R.string.device_outLine));
                    return;
                }

                if (setDefenceDialog == null) {
                    setDefenceDialog = new AlertDialog.Builder(this);
                    setDefenceDialog.setTitle(getResources().getString(R.string.xn_tishi));
                    setDefenceDialog.setPositiveButton(R.string.home_queding, confirmListener);
                    setDefenceDialog.setNegativeButton(R.string.home_quxiao, cancelListener);
                    setDefenceDialog.create();
                }

                // "0" asks to arm; any other value asks to cancel arming.
                if (defendState.equals("0")) {// 当前是处于未设防状态
                    setDefenceDialog.setMessage(getResources().getString(R.string.set_defend_tip));
                } else {
                    setDefenceDialog.setMessage(getResources().getString(R.string.cancel_set_defend_tip));
                }

                build = setDefenceDialog;
            // 汽车隐身
            } else if (carInvisibleRadio.isChecked()) {
                // Any state other than "0" sends setMode("0") at once without confirmation. A
                // state of "0" needs the user to confirm through carDialog first.
                if (!carVisibleState.equals("0")) {
                    carControlHelper.setMode("0");
                } else {
                    if (carDialog == null) {
                        carDialog = new AlertDialog.Builder(this);
                        carDialog.setTitle(getResources().getString(R.string.xn_tishi));
                        carDialog.setMessage("" + getResources().getString(R.string.cont_cheliangyinshenhou));
                        carDialog.setPositiveButton(R.string.home_queding, carConfirmListener);
                        carDialog.setNegativeButton(R.string.home_quxiao, carCancelListener);
                        carDialog.create();
                    }
                    build = carDialog;
                }
            }
            if (build != null) {
                build.show();
            }
        }else if (v.getId() == R.id.rb_car_workmode) {
            showAlarmDialog("work_mode");
        }


    }


    @Override
    protected void onDestroy() {

        // Stops only a session this screen started: the preference is still off and the session
        // exists.
        if (!AppPreferences.isSensorEnabled(this) && sensorSession != null) {
            sensorSession.stop();
        }
        // Clearing the listener stops sensor results from reaching this destroyed activity.
        app.setSensorListener(null);

        super.onDestroy();
        controlHelper.cancelTimer();
    }

    @Override
    public void onFail() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The countdown runs only while the screen is in the foreground: it starts in onResume and
        // is cancelled here.
        controlHelper.cancelTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        controlHelper.startCountdown();
    }
}
