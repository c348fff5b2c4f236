/*
 * Delays a per-Activity warning toast. scheduleCheck queues a task on one shared Timer that fires
 * after 2000 ms; the task moves to the Activity's UI thread through AntiHijackRunnable, and the
 * toast appears only if the task is still active. cancelLast deactivates and forgets the most
 * recently queued task, so its calls pair with scheduleCheck in last-in order. Both methods do
 * nothing while the static enabled flag is false, which is its default.
 */
package com.calrolix.ffb.baseacitylib.security;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 移动应用安全解决方案控屏
 */
public class HijackGuard {

    //****是否开启防止屏蔽*********************************************************************************************************************************************************************************
    public static boolean enabled = false; //是否开启
    private Timer timer = null;//定时器
    /**
     * Package-visible so AntiHijackRunnable can remove a task after showing it. Tasks are kept in
     * scheduling order, and cancelLast relies on that order.
     */
    List<ActivityTask> tasks = null;//任务列表

    private static HijackGuard instance;//单例模式

    private HijackGuard() {
        tasks = new ArrayList<ActivityTask>();
        timer = new Timer();
    }

    /**
     * Lazily creates the single instance on the first call, so every caller shares one Timer and
     * one task list.
     */
    public static HijackGuard getInstance() {
        if (instance == null) {
            instance = new HijackGuard();
        }
        return instance;
    }

    //****当前页面进行防屏蔽*********************************************************************************************************************************************************************************
    public void scheduleCheck(Activity act) {
        if (enabled) {
            ActivityTask task = new ActivityTask(act);

            tasks.add(task);
            // Check once after 2 seconds
            timer.schedule(task, 2000);
        }
    }

    //****取消上一次的页面任务*********************************************************************************************************************************************************************************
    public void cancelLast() {
        if (enabled) {
            if (tasks.size() > 0) {
                // Only the flag is cleared and the TimerTask is not cancelled, so the timer still
                // fires; AntiHijackRunnable then sees active as false and skips the toast.
                tasks.get(tasks.size() - 1).setActive(false);
                tasks.remove(tasks.size() - 1);
            }
        }
    }

    //****任务*********************************************************************************************************************************************************************************
    class ActivityTask extends TimerTask {
        Activity activity; //当前的页面
        boolean active = true;//是否显示

        public ActivityTask(Activity act) {
            activity = act;
        }

        public void setActive(boolean active) {
            this.active = active;
        }

        @Override
        public void run() {
            // Timer callbacks run on the timer's background thread, but the toast must be shown
            // from the UI thread, so the work goes through runOnUiThread.
            activity.runOnUiThread(new AntiHijackRunnable(this));//得到当前界面，并运行
        }
    }
}
