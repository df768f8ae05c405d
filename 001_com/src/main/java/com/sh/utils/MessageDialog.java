package com.sh.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Alerts for the player. MainActivity inits it with the application context, which can show no
 * dialog, so an alert is a long toast.
 */
public class MessageDialog {

    public static MessageDialog ins = new MessageDialog();

    private Context context;

    public void init(Context context) {
        this.context = context;
    }

    public void ShowAlert(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
