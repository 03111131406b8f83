/* Stand-in for the vivo ad SDK (not served by any registry here): only what this app calls. */
package com.vivo.mobilead.unified.banner;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdPlaceholder;
import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoBannerAd extends StandInAd {
    private final UnifiedVivoBannerAdListener listener;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        super(activity, params);
        this.listener = listener;
    }

    @Override
    protected void ready() {
        view = new AdPlaceholder(activity, "关闭", 320, 50, this);
        listener.onAdReady(view);
    }

    @Override
    protected void failed(VivoAdError error) {
        listener.onAdFailed(error);
    }

    @Override
    public void onShow() {
        if (!destroyed) listener.onAdShow();
    }

    @Override
    public void onClick() {
        if (!destroyed) listener.onAdClick();
    }

    @Override
    public void onClose() {
        if (!destroyed) listener.onAdClose();
    }
}
