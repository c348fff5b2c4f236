package com.calrolix.ffb.desnnetlib.net;

/**
 * Why a request reached DataListener/ResultListener.onError.
 */
public enum NetworkReasonEnums {
    /**
     * 网络异常: no network, or the server gave no answer
     */
    LOCREASON,
    /**
     * 用户名或密码错误: login refused the user name or password
     */
    PWDERR,
    /**
     * 服务器返回失败: the answer says success false
     */
    RETURNFALSE,
    /**
     * 数据格式错误: the answer could not be read
     */
    DATA_ERROR,
    /**
     * 无数据: the answer holds nothing to show
     */
    NODATA
}
