/*
 * Abstract FragmentActivity base that sets act_base, runs initBundle, initViews and loadData, and
 * routes title-bar clicks through FragmentClickListener into onBackClicked or onButtonAction.
 * Permissions go through EasyPermissions. cameraTask and locationAndContactsTask call
 * onPermissionGranted at once when access is already held; otherwise they request it under code
 * 123 or 124, and the annotations make the library rerun the same method after a full grant. Every
 * denial reaches onPermissionDenied, and a permanent denial also opens the app settings dialog.
 * onPause and onResume call HijackGuard unconditionally.
 */
package com.calrolix.ffb.baseacitylib;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.calrolix.ffb.baseacitylib.security.HijackGuard;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

@SuppressLint("NewApi")
public abstract class BaseFragmentActivity extends FragmentActivity implements EasyPermissions.PermissionCallbacks,
        EasyPermissions.RationaleCallbacks {

    private static final String TAG = BaseActivity.class.getClass().getName();
    /**
     * Holds only fine location, unlike the longer list in PermissionsAct.
     */
    private static final String[] locationPermissions = {
            android.Manifest.permission.ACCESS_FINE_LOCATION,
    };
    private Context context;
    /**
     * Passed to onButtonAction by FragmentClickListener. Nothing in this class changes it from 0.
     */
    int refreshMode = 0;
    View.OnClickListener clickListener = new FragmentClickListener(this);

    /**
     * Receives refreshMode when the refresh, car-number or save button is clicked.
     */
    public abstract void onButtonAction(int flag);

    private boolean hasCameraPermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA);
    }
    private boolean hasLocationPermission() {
        return EasyPermissions.hasPermissions(this, locationPermissions);

    }
    /**
     * Logs, always calls onPermissionDenied, and then opens the app settings dialog if
     * EasyPermissions reports a permanent denial among perms. Returning from that screen arrives
     * in onActivityResult with DEFAULT_SETTINGS_REQ_CODE.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.e(TAG, "onPermissionsDenied:" + requestCode + ":" + perms.size());
        onPermissionDenied();
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /**
     * Runs after setContentView and before initViews.
     */
    public abstract void initBundle(Bundle savedInstanceState);

    @Override
    public void onRationaleAccepted(int requestCode) {
        Log.e(TAG, "onRationaleAccepted:" + requestCode);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Log.e(TAG, "onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    @Override
    public void onRationaleDenied(int requestCode) {
        Log.e(TAG, "onRationaleDenied:" + requestCode);
    }

    /**
     * Checks CAMERA alone but requests both storage permissions as well. The 123 annotation reruns
     * this method once all three are granted, and it then reaches onPermissionGranted.
     */
    @AfterPermissionGranted(123)
    public void cameraTask() {
        if (hasCameraPermission()) {
            onPermissionGranted();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera),
                    123, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA);
        }
    }

    /**
     * Follows the same pattern as cameraTask, with code 124 and locationPermissions.
     */
    @AfterPermissionGranted(124)
    public void locationAndContactsTask() {
        if (hasLocationPermission()) {
            onPermissionGranted();
        } else {
            EasyPermissions.requestPermissions(this,getString(R.string.rationale_location_contacts),
                    124, locationPermissions);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code AppSettingsDialog uses by default when returning from settings.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            getString(R.string.str_yes);
            getString(R.string.str_no);
        }
    }

    public abstract void initViews();

    public abstract void onPermissionGranted();

    public abstract void onPermissionDenied();

    public abstract void onBackClicked();

    public abstract void loadData();

    /**
     * Unlike BaseActivity, super.onCreate runs first and there is no initListeners step, so
     * initBundle already sees the content view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        LayoutInflater mInflater = LayoutInflater.from(this);
        View mainView = mInflater.inflate(R.layout.act_base, null);
        setContentView(R.layout.act_base);
        initBundle(savedInstanceState);
        initViews();
        loadData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        // Unlike BaseActivity, HijackGuard is called here without checking HijackGuard.enabled.
        HijackGuard.getInstance().scheduleCheck(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Counterpart of the scheduleCheck in onPause, and it runs before super.onResume.
        HijackGuard.getInstance().cancelLast();
        super.onResume();
    }

    /**
     * EasyPermissions then calls onPermissionsGranted or onPermissionsDenied and, on a full grant,
     * the method annotated with the request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 把结果委托给EasyPermissions处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

}
