package com.calrolix.ffb.baseacitylib.contract;

/**
 * 资源释放
 */
public interface CallConfirmListener {

    /**
     * 触发释放
     */
    void release();
}
