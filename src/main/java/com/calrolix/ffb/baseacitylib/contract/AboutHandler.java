package com.calrolix.ffb.baseacitylib.contract;

import android.os.Bundle;

/**
 * Activity/Fragment初始化方法
 */
public interface AboutHandler {

    /**
     * 初始化数据
     */
    void initData(Bundle savedInstanceState);

    /**
     * 页面初始化
     */
    void initViews(Bundle savedInstanceState);

    /**
     * 事件监听
     */
    void initListeners();

    /**
     * 加载数据
     */
    void loadData();

    /**
     * 触发返回
     */
    void onBackPressed();

    /**
     * 触发刷新
     */
    void onRefresh(int tag);
}
