/* Stand-in for the vivo ad SDK (not served by any registry here): only what this app calls. */
package com.vivo.mobilead.manager;

import android.app.Application;
import android.util.Log;

import com.vivo.mobilead.model.VAdConfig;

public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();
    private VAdConfig config;

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    /** Keeps the config; the stand-in needs no network, so initialising always succeeds. */
    public void init(Application application, VAdConfig config, VInitCallback callback) {
        this.config = config;
        Log.d("vivoAd", "init mediaId=" + config.getMediaId());
        callback.suceess();
    }
}
