/*
 * Shows the warning toast for one HijackGuard task on the UI thread, unless the task was
 * deactivated in the meantime, and then drops that task from the guard's list.
 */
package com.calrolix.ffb.baseacitylib.security;

import android.view.Gravity;
import android.widget.Toast;

import com.calrolix.ffb.baseacitylib.R;

class AntiHijackRunnable implements Runnable {

    final HijackGuard.ActivityTask task;

    AntiHijackRunnable(HijackGuard.ActivityTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // cancelLast clears this flag, so a cancelled task still fires but shows nothing. The
        // toast sits a quarter of the display height below the top, e.g. 480 px on a 1920 px
        // display.
        if (task.active) {
            int h = task.activity.getWindowManager().getDefaultDisplay().getHeight();
            Toast toast = Toast.makeText(task.activity, String.format(task.activity.getString(R.string.com_anti_hijacking), task.activity.getString(R.string.app_name)), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.TOP, 0, h / 4);
            toast.show();
            HijackGuard.getInstance().tasks.remove(task);
        }
    }
}
