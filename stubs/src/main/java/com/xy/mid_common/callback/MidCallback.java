package com.xy.mid_common.callback;

import android.os.Bundle;

/** Stand-in for the XY SDK's answer to one call (init, recharge). */
public interface MidCallback {
    void onSuccess(Bundle bundle);

    void onFail(int code, String msg);
}
