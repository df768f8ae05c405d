package com.sydalix.dl.dl;

import android.app.Activity;

/**
 * Stand-in for the DL plug-in host's base activity. Here the SDK's activities run standalone:
 * {@code that} is the activity itself, and a back press the plug-in lets through finishes it.
 */
public class DLBasePluginActivity extends Activity {
    protected Activity that = this;

    public void setBackFinish(boolean backFinish) {
        if (backFinish) {
            finish();
        }
    }
}
