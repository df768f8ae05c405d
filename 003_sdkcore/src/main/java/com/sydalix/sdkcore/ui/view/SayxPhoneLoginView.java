package com.sydalix.sdkcore.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The login screen's 手机号登录 view: activity_user holds it and the view stack shows or hides it.
 */
public class SayxPhoneLoginView extends FrameLayout {

    public SayxPhoneLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
