/* Stand-in for the vivo ad SDK (not served by any registry here): only what this app calls. */
package com.vivo.mobilead.unified.reward;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.base.VivoAdError;

/** A reward video shown in a dialog; closing it after it showed earns the reward. */
public class UnifiedVivoRewardVideoAd extends StandInAd {
    private final UnifiedVivoRewardVideoAdListener listener;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        super(activity, params);
        this.listener = listener;
    }

    @Override
    protected void ready() {
        listener.onAdReady();
    }

    @Override
    protected void failed(VivoAdError error) {
        listener.onAdFailed(error);
    }

    public void showAd(Activity activity) {
        showInDialog(activity);
    }

    @Override
    public void onShow() {
        if (destroyed) return;
        listener.onAdShow();
        playVideo();
    }

    @Override
    public void onClick() {
        if (!destroyed) listener.onAdClick();
    }

    @Override
    public void onClose() {
        if (destroyed) return;
        closeDialog();
        endVideo();
        listener.onRewardVerify();
        listener.onAdClose();
    }
}
