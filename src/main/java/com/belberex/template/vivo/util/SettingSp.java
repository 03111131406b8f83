/*
 * Reads the ad settings (position ids, splash timeout) from the app's "setting_sp" preferences.
 * A key that is not stored gives the default passed in. The application hands it its Context once
 * at start (GameApplication).
 */
package com.belberex.template.vivo.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingSp {
    private static final SettingSp INSTANCE = new SettingSp();
    private SharedPreferences preferences;

    public static SettingSp getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        preferences = context.getSharedPreferences("setting_sp", Context.MODE_PRIVATE);
    }

    public String getStringValue(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }
}
