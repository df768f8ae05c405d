package com.sydalix.sdkcore.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One waiting dialog at a time, shown while a server call is on its way.
 */
public class DialogUtil {

    private static ProgressDialog dialog;

    public static void showDialog(Context context, String msg) {
        dismissDialog();
        dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
