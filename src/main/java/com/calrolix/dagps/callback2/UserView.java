package com.calrolix.dagps.callback2;

import com.calrolix.ffb.desnnetlib.entity.User;

/**
 * Setters take one string field at a time, while showUser takes the whole User.
 */
public interface UserView {
    void setToken(String token);

    void setPhone(String phone);

    void setEmail(String email);

    void setPassword(String password);

    void showUser(User user);

    String getToken();

    String getUserName();
}
