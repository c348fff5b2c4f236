/*
 * Shares one UserInfo through a public static field that starts null.
 */
package com.calrolix.dynamicload;

import com.calrolix.dynamicload.entity.UserInfo;

/**
 * 用来管理用户的基础信息.
 */

public class DynamicUserHolder {
    public static UserInfo userInfo = null;
}
