package com.sydalix.sdkcore.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The login screen's 账号登录 view: activity_user holds it and the view stack shows or hides it.
 */
public class SayxLoginView extends FrameLayout {

    public SayxLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
