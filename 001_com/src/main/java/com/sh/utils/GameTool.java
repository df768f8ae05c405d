package com.sh.utils;

import android.content.Context;
import android.util.Log;

import com.alvinex.rxhjxy.App;
import com.sh.data.APPConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Logging and small helpers for the shell.
 */
public class GameTool {

    public static GameTool ins = new GameTool();

    private static final String TAG = "GameTool";

    /**
     * Level 100 and above logs as a warning, anything lower as debug.
     */
    public void Log(String msg, int level) {
        Log.println(level >= 100 ? Log.WARN : Log.DEBUG, TAG, msg);
    }

    /**
     * Logs where the app keeps its files: the files dir, the fetched versions and the preload path.
     */
    public void printNativePath() {
        Context context = App.getApplication();
        Log("filesDir: " + context.getFilesDir(), 0);
        Log("versions: " + VersionTool.ins.getVersionsDir(), 0);
        Log("preloadPath: " + APPConfig.ins.getAPP_preloadPath(), 0);
    }

    /**
     * Reads in to its end as UTF-8 text and closes it.
     */
    public String readText(InputStream in) throws IOException {
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = is.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return out.toString("UTF-8");
        }
    }
}
