package com.sydalix.sdkcore.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The login screen's 重置密码 view: activity_user holds it and the view stack shows or hides it.
 */
public class SayxResetPasswordView extends FrameLayout {

    public SayxResetPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
