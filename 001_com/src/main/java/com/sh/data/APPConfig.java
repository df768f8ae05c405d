package com.sh.data;

import com.alvinex.rxhjxy.App;
import com.sh.utils.GameTool;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The shell's settings. The base is assets/config.json, shipped with the APK. The current is
 * config.json in the app's files dir: the config that came with the newest fetched version, which
 * VersionTool writes there; while none was fetched the base is the current. A key the current
 * config lacks is read from the base.
 */
public class APPConfig {

    public static APPConfig ins = new APPConfig();

    /** Where the current config is kept. */
    public File getCurrentFile() {
        return new File(App.getApplication().getFilesDir(), "config.json");
    }

    public String getAPP_gameUrl() {
        return current("gameUrl").optString("gameUrl");
    }

    /** The preload folder named in the config, inside the app's files dir, with a trailing slash. */
    public String getAPP_preloadPath() {
        return new File(App.getApplication().getFilesDir(), current("preloadPath").optString("preloadPath")).getPath() + "/";
    }

    /** Where the versions are fetched from: updateUrl + ver + "/config.json". */
    public String getAPP_updateUrl() {
        return current("updateUrl").optString("updateUrl");
    }

    public int getInt(String key) {
        return current(key).optInt(key);
    }

    public int getIntByBase(String key) {
        return load(null).optInt(key);
    }

    /** A newer APK is needed when the current config asks for a higher baseVersion than the shipped one. */
    public boolean getIsNeedLoadNewAPP() {
        return getInt("baseVersion") > getIntByBase("baseVersion");
    }

    /** The current config if it holds key, otherwise the base. */
    private JSONObject current(String key) {
        File file = getCurrentFile();
        if (file.exists()) {
            JSONObject current = load(file);
            if (current.has(key)) {
                return current;
            }
        }
        return load(null);
    }

    /** Reads the config in file, or the base when file is null. */
    private JSONObject load(File file) {
        try {
            InputStream in = file == null ? App.getApplication().getAssets().open("config.json") : new FileInputStream(file);
            return new JSONObject(GameTool.ins.readText(in));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("配置读取失败: " + (file == null ? "assets/config.json" : file), e);
        }
    }
}
