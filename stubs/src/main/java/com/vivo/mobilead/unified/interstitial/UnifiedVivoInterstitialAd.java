/* Stand-in for the vivo ad SDK (not served by any registry here): only what this app calls. */
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.base.VivoAdError;

/** Image (loadAd, showAd) or video (loadVideoAd, showVideoAd) interstitial, shown in a dialog. */
public class UnifiedVivoInterstitialAd extends StandInAd {
    private final UnifiedVivoInterstitialAdListener listener;
    private boolean video;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        super(activity, params);
        this.listener = listener;
    }

    public void loadVideoAd() {
        video = true;
        loadAd();
    }

    @Override
    protected void ready() {
        listener.onAdReady();
    }

    @Override
    protected void failed(VivoAdError error) {
        listener.onAdFailed(error);
    }

    public void showAd() {
        showInDialog(activity);
    }

    public void showVideoAd(Activity activity) {
        showInDialog(activity);
    }

    @Override
    public void onShow() {
        if (destroyed) return;
        listener.onAdShow();
        if (video) playVideo();
    }

    @Override
    public void onClick() {
        if (!destroyed) listener.onAdClick();
    }

    @Override
    public void onClose() {
        if (destroyed) return;
        closeDialog();
        if (video) endVideo();
        listener.onAdClose();
    }
}
