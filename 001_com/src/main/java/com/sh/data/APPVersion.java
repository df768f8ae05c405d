package com.sh.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The game version in use, kept in SharedPreferences across runs. It is "" until the game picks
 * one (1009).
 */
public class APPVersion {

    public static APPVersion ins = new APPVersion();

    private SharedPreferences prefs;

    public void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("APPVersion", Context.MODE_PRIVATE);
    }

    public String getIngameVersion() {
        return prefs.getString("ingameVersion", "");
    }

    public void setIngameVersion(String ver) {
        prefs.edit().putString("ingameVersion", ver).apply();
    }
}
