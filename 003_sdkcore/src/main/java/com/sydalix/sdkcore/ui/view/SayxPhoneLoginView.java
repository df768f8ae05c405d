/*
 * Phone login view in UserActivity's stack: its button asks UserActivity to open the one-tap login
 * activity, and its link replaces this view with the account login view.
 */
package com.sydalix.sdkcore.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.sydalix.sdkcore.R;
import com.sydalix.sdkcore.ui.activity.UserActivity;

/**
 * The login screen's 手机号登录 view: its button starts the one-tap app, whose answer
 * UserActivity.onActivityResult handles; its link goes back to account login.
 */
public class SayxPhoneLoginView extends FrameLayout {

    public SayxPhoneLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.sayx_sdk_include_phone_login, this);
        findViewById(R.id.sayx_sdk_btn_phone_login).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getUserActivity().openPhoneLoginActivity();
            }
        });
        findViewById(R.id.sayx_sdk_tv_account_login).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewStackManager viewStackManager = ViewStackManager.getInstance();
                // Showing the account view before removing this one swaps the two in place, so the
                // stack does not grow.
                viewStackManager.showView(getUserActivity().getSayxLoginView());
                viewStackManager.removeView(SayxPhoneLoginView.this);
            }
        });
    }

    /**
     * Same cast as the account view: the activity held by ViewStackManager must be a UserActivity.
     */
    private UserActivity getUserActivity() {
        return (UserActivity) ViewStackManager.getInstance().getActivity();
    }
}
