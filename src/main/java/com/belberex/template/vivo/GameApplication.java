/*
 * The app's start: hands SettingSp the application Context, so that every screen can read the ad
 * settings, also one that Android restores after the process was ended.
 */
package com.belberex.template.vivo;

import android.app.Application;

import com.belberex.template.vivo.util.SettingSp;

public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SettingSp.getInstance().init(this);
    }
}
