package com.sh.utils;

import android.os.Handler;
import android.os.Looper;

import com.alvinex.rxhjxy.App;
import com.sh.data.APPConfig;
import com.sh.data.APPVersion;
import com.sh.msg.MessageManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The game's versions on this device. A fetched version is kept in versions/&lt;ver&gt;/ under the
 * app's files dir (its config.json, fetched from the config's updateUrl + ver + "/config.json"),
 * and the config of the version fetched last is also written to APPConfig's current config.
 */
public class VersionTool {

    public static VersionTool ins = new VersionTool();

    /** What ResVersionFinish carries instead of the version when the version could not be fetched. */
    public static final String FETCH_FAILED = "版本更新失败";

    public File getVersionsDir() {
        return new File(App.getApplication().getFilesDir(), "versions");
    }

    /**
     * On a background thread fetches ver's config.json unless it is already kept, keeps it and makes
     * it the current config; then answers the game on the main thread with ResVersionFinish: ver,
     * or FETCH_FAILED when the fetch failed or did not return a JSON config (nothing is kept then).
     */
    public void handleRemoteVersion(final String ver) {
        final File file = new File(new File(getVersionsDir(), ver), "config.json");
        new Thread(new Runnable() {
            @Override
            public void run() {
                String answer = ver;
                try {
                    String config;
                    if (file.exists()) {
                        config = GameTool.ins.readText(new FileInputStream(file));
                    } else {
                        config = fetch(APPConfig.ins.getAPP_updateUrl() + ver + "/config.json");
                        new JSONObject(config);
                        write(file, config);
                    }
                    write(APPConfig.ins.getCurrentFile(), config);
                } catch (IOException | JSONException e) {
                    GameTool.ins.Log("版本 " + ver + " 获取失败: " + e, 100);
                    answer = FETCH_FAILED;
                }
                final String msg = answer;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        MessageManager.ins.sendMsg("ResVersionFinish", msg);
                    }
                });
            }
        }).start();
    }

    public void handleInGameVerion(String ver) {
        APPVersion.ins.setIngameVersion(ver);
    }

    /**
     * Removes every kept version and the current config, so the base config applies again.
     */
    public void clearAllVersion() {
        delete(getVersionsDir());
        APPConfig.ins.getCurrentFile().delete();
    }

    private String fetch(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode() + " " + url);
            }
            return GameTool.ins.readText(conn.getInputStream());
        } finally {
            conn.disconnect();
        }
    }

    private void write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("UTF-8"));
        }
    }

    private void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
