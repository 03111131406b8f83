/* Stand-in for the vivo ad SDK (not served by any registry here): only what this app calls. */
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.base.VivoAdError;

/** A native express video ad: its view plays when shown and completes when closed. */
public class UnifiedVivoNativeExpressAd extends StandInAd {
    private final UnifiedVivoNativeExpressAdListener listener;
    private VivoNativeExpressView expressView;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams params, UnifiedVivoNativeExpressAdListener listener) {
        super(activity, params);
        this.listener = listener;
    }

    @Override
    protected void ready() {
        expressView = new VivoNativeExpressView(activity, this);
        view = expressView;
        listener.onAdReady(expressView);
    }

    @Override
    protected void failed(VivoAdError error) {
        listener.onAdFailed(error);
    }

    @Override
    public void onShow() {
        if (destroyed) return;
        listener.onAdShow(expressView);
        mediaListener = expressView.mediaListener;
        playVideo();
    }

    @Override
    public void onClick() {
        if (!destroyed) listener.onAdClick(expressView);
    }

    @Override
    public void onClose() {
        if (destroyed) return;
        mediaListener = expressView.mediaListener;
        endVideo();
        listener.onAdClose(expressView);
    }
}
