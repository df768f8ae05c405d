package com.xy.mid_common.callback;

import com.xy.mid_common.bean.XYUserInfo;

/** Stand-in for the XY SDK's user events: sign-in result, logout, resume. */
public interface UserListener {
    void loginSuccess(XYUserInfo userInfo);

    void loginFail(int code, String msg);

    void logout();

    void resume();
}
