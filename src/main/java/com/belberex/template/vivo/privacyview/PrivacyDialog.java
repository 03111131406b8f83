/*
 * The first-run consent dialog. Its layout is set in the constructor, so MainActivity can look up
 * tv_privacy_tips, btn_exit and btn_enter before show(). It cannot be cancelled: one of the two
 * buttons has to be pressed.
 */
package com.belberex.template.vivo.privacyview;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.belberex.template.vivo.R;

public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_privacy);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
