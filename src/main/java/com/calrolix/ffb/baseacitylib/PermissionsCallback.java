/*
 * Bridges pub.devrel.easypermissions.e to PermissionsAct: a() returns getSettingsRequestTimeout()
 * and b() calls onSettingsDenied().
 */
package com.calrolix.ffb.baseacitylib;

class PermissionsCallback implements pub.devrel.easypermissions.e
{
    final PermissionsAct activity;

    PermissionsCallback(PermissionsAct baseActivity)
    {
        activity = baseActivity;
    }

    @Override
    public long a() {
        return activity.getSettingsRequestTimeout();
    }

    @Override
    public void b() {
        activity.onSettingsDenied();
    }
}
