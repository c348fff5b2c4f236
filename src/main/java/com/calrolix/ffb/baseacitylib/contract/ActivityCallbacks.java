package com.calrolix.ffb.baseacitylib.contract;

/**
 * Activity初始化方法：AboutHandler 的各步骤，加上标题栏返回按钮的回调
 */
public interface ActivityCallbacks extends AboutHandler {

    /**
     * 标题栏返回按钮点击
     */
    void onBackButtonClicked();
}
