/*
 * Abstract Activity base that asks for permissions through EasyPermissions under two request
 * codes: 123 for the camera, and 124 for location plus external storage. Each task method calls
 * onPermissionsReady when everything is already granted. Otherwise it requests the permissions,
 * and the @AfterPermissionGranted annotation makes the library rerun the method after a full
 * grant. A denial that is not permanent calls onSettingsDenied at once. A permanent one passes a
 * PermissionsCallback to AppSettingsDialogHolderActivity.a and, for the two known codes, opens the
 * app settings dialog.
 */
package com.calrolix.ffb.baseacitylib;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;
import pub.devrel.easypermissions.EasyPermissions;

public abstract class PermissionsAct extends Activity implements EasyPermissions.PermissionCallbacks,
        EasyPermissions.RationaleCallbacks {

    private static final String TAG = PermissionsAct.class.getClass().getName();

    /**
     * Besides both location permissions, this list also holds both storage permissions, and
     * hasLocationPermissions needs all four.
     */
    private static final String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE

    };
    private static final String[] cameraPermissions = new String[]{
            Manifest.permission.CAMERA,
    };

    private boolean hasCameraPermission() {
        return EasyPermissions.hasPermissions(this, cameraPermissions);

    }
    /**
     * Called when a task method finds all of its permissions granted, either at once or on the
     * rerun after a grant.
     */
    public abstract void onPermissionsReady();
    private boolean hasLocationPermissions() {
        return EasyPermissions.hasPermissions(this, locationPermissions);

    }

    public abstract void onSettingsDenied();
    /**
     * Returned to the library through PermissionsCallback.a().
     */
    public abstract long getSettingsRequestTimeout();
    /**
     * The callback is registered for any request code, but the settings dialog opens only for
     * codes 123 and 124.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.e(TAG, "onPermissionsDenied:" + requestCode + ":" + perms.size());
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialogHolderActivity.a(
                    new PermissionsCallback(this));
            if (124 == requestCode || 123 == requestCode) {
                new AppSettingsDialog.Builder(this).build().show();
            }
        } else {
            onSettingsDenied();
        }
    }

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
     * Requests only CAMERA, which matches what hasCameraPermission checks.
     */
    @AfterPermissionGranted(123)
    public void cameraTask() {
        if (hasCameraPermission()) {
            onPermissionsReady();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera),
                    123, Manifest.permission.CAMERA);
        }
    }

    @AfterPermissionGranted(124)
    public void locationAndContactsTask() {
        if (hasLocationPermissions()) {
            onPermissionsReady();
        } else {
            EasyPermissions.requestPermissions(this,getString(R.string.rationale_location_contacts),
                    124, locationPermissions);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            getString(R.string.str_yes);
            getString(R.string.str_no);
        }
    }


    /**
     * EasyPermissions then calls onPermissionsGranted or onPermissionsDenied and, on a full grant,
     * cameraTask or locationAndContactsTask.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 把结果委托给EasyPermissions处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

}
