package com.sydalix.sdkcore.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The login screen's 找回密码 view: activity_user holds it and the view stack shows or hides it.
 */
public class SayxForgetPasswordView extends FrameLayout {

    public SayxForgetPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
