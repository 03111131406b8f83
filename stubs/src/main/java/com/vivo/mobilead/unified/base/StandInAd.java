/* Stand-in for the vivo ad SDK (not served by any registry here): only what this app calls. */
package com.vivo.mobilead.unified.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;

import com.vivo.mobilead.unified.base.callback.MediaListener;

/**
 * What every stand-in ad shares: a load is answered later on the main looper, failed for an empty
 * position id and ready otherwise; interstitial and reward ads show their placeholder in a plain
 * dialog; destroy() removes the placeholder and stops all callbacks.
 */
public abstract class StandInAd implements AdPlaceholder.Events {
    protected static final Handler MAIN = new Handler(Looper.getMainLooper());
    protected final Activity activity;
    protected final AdParams params;
    protected MediaListener mediaListener;
    protected AdPlaceholder view;
    protected boolean destroyed;
    private Dialog dialog;

    protected StandInAd(Activity activity, AdParams params) {
        this.activity = activity;
        this.params = params;
    }

    public void loadAd() {
        Log.d("vivoAd", getClass().getSimpleName() + " load " + params);
        MAIN.post(() -> {
            if (destroyed) return;
            if (TextUtils.isEmpty(params.getPositionId())) {
                failed(new VivoAdError(402000, "position id is empty"));
            } else {
                ready();
            }
        });
    }

    protected abstract void ready();

    protected abstract void failed(VivoAdError error);

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    /** Shows the placeholder in a dialog over the activity; a video can't play on a closing one. */
    protected void showInDialog(Activity on) {
        if (destroyed) return;
        if (on.isFinishing() || on.isDestroyed()) {
            if (mediaListener != null) mediaListener.onVideoError(new VivoAdError(402001, "activity is not showing"));
            return;
        }
        view = new AdPlaceholder(on, "关闭", 300, 200, this);
        dialog = new Dialog(on);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.show();
    }

    protected void closeDialog() {
        if (dialog != null) dialog.dismiss();
        dialog = null;
    }

    /** Tells the media listener that the video of a shown ad starts playing. */
    protected void playVideo() {
        if (mediaListener != null) {
            mediaListener.onVideoStart();
            mediaListener.onVideoPlay();
        }
    }

    protected void endVideo() {
        if (mediaListener != null) mediaListener.onVideoCompletion();
    }

    public void destroy() {
        destroyed = true;
        if (view != null) view.remove();
        closeDialog();
    }
}
