/* Stand-in for the vivo ad SDK (not served by any registry here): only what this app calls. */
package com.vivo.mobilead.unified.splash;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdPlaceholder;
import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.base.VivoAdError;

/** The splash placeholder says 跳过 to skip; shown for 5 s unless skipped, it reports time over. */
public class UnifiedVivoSplashAd extends StandInAd {
    private final UnifiedVivoSplashAdListener listener;
    private final Runnable timeOver = this::timeOver;

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params) {
        super(activity, params);
        this.listener = listener;
    }

    private void timeOver() {
        if (!destroyed) listener.onAdTimeOver();
    }

    @Override
    protected void ready() {
        view = new AdPlaceholder(activity, "跳过", 300, 200, this);
        listener.onAdReady(view);
    }

    @Override
    protected void failed(VivoAdError error) {
        listener.onAdFailed(error);
    }

    @Override
    public void onShow() {
        if (destroyed) return;
        listener.onAdShow();
        MAIN.postDelayed(timeOver, 5000);
    }

    @Override
    public void onClick() {
        if (!destroyed) listener.onAdClick();
    }

    @Override
    public void onClose() {
        MAIN.removeCallbacks(timeOver);
        if (!destroyed) listener.onAdSkip();
    }

    @Override
    public void destroy() {
        MAIN.removeCallbacks(timeOver);
        super.destroy();
    }
}
