/*
 * Keeps a process-wide stack of activities behind a lazily made singleton, while the stack itself
 * is a static field created by the first pushActivity. The activity pushed last is on top.
 * popUntil reads that top through getTopActivity and ends activities one by one with
 * finishActivity until the top has the requested class. containsActivity scans the whole stack by
 * fully qualified class name.
 */
package com.calrolix.ffb.baseacitylib;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {
    private static ActivityStack instance;
    private static Stack activities;
    private ActivityStack(){}

    public static ActivityStack getInstance(){
        if (instance == null){
            synchronized (ActivityStack.class){
               instance = new ActivityStack();
            }
        }
        return instance;
    }

    /**
     * 获取Activity栈中最上层activity
     */
    public Activity getTopActivity(){
        // Returns null before any push or once every activity has been removed; popUntil stops its
        // loop on that null.
        if (activities == null || activities.size() == 0){
            return null;
        }
        return (Activity) activities.lastElement();
    }

    /**
     * 结束指定Activity
     */
    public void finishActivity(Activity activity) {
        // Stack.remove drops only the first occurrence, so an activity pushed twice is still
        // listed once after this call.
        if (activity != null) {
            activity.finish();
            activities.remove(activity);
            System.gc();
        }
    }

    /**
     * 将栈中的activity依次出栈，直到栈顶为指定类的activity。
     */
    public void popUntil(Class<?> obj){
        // Matches the exact runtime class, so a subclass of obj does not stop the loop. If no
        // activity of class obj is on the stack, every one is finished and the stack ends empty.
        // Example: stack [Main, A, B] with Main.class finishes B, then A, and stops with Main on
        // top.
        Activity currentActivity;
        while (true){
            currentActivity = getTopActivity();
            if (currentActivity == null){
                break;
            }

            if (currentActivity.getClass().equals(obj)){
                break;
            }

            finishActivity(currentActivity);
        }
    }

    /**
     * 判断指定名的activity是否存在，存在则返回true
     */
    public boolean containsActivity(String className){
        // Compares fully qualified names, e.g. "com.calrolix.ffb.baseacitylib.MainActivity".
        if (activities == null){
            return false;
        }

        for (Object activity : activities) {
            if (activity.getClass().getName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 添加指定activity到堆栈
     */
    public void pushActivity(Activity activity){
        // The first push creates the shared stack. Later pushes append on top without checking for
        // duplicates.
        if (activities == null){
            activities = new Stack();
        }
        activities.add(activity);
    }
}
