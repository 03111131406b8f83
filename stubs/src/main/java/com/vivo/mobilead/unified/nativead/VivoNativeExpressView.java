/* Stand-in for the vivo ad SDK (not served by any registry here): only what this app calls. */
package com.vivo.mobilead.unified.nativead;

import android.content.Context;

import com.vivo.mobilead.unified.base.AdPlaceholder;
import com.vivo.mobilead.unified.base.callback.MediaListener;

/** The native express ad's own view, a video placeholder. */
public class VivoNativeExpressView extends AdPlaceholder {
    MediaListener mediaListener;
    private final UnifiedVivoNativeExpressAd ad;

    VivoNativeExpressView(Context context, UnifiedVivoNativeExpressAd ad) {
        super(context, "关闭", 300, 200, ad);
        this.ad = ad;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    /** Takes the view away; the ad it belongs to reports nothing more. */
    public void destroy() {
        remove();
        ad.destroy();
    }
}
