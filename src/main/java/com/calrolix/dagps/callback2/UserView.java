package com.calrolix.dagps.callback2;

import com.calrolix.ffb.desnnetlib.entity.User;

/**
 * Setters take one string field at a time, while onLoggedIn takes the whole User.
 */
public interface UserView {
    void setUserName(String userName);

    void setLoginType(String loginType);

    void setPassword(String password);

    void setServiceName(String serviceName);

    void onLoggedIn(User user);

    String getPassword();

    String getUserName();
}
