/*
 * Shows the app's privacy policy text (R.string.privacy_policy) in a scrollable page; back returns
 * to the screen that opened it.
 */
package com.belberex.template.vivo.privacyview;

import android.app.Activity;
import android.os.Bundle;

import com.belberex.template.vivo.R;

public class PrivacyPolicyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
    }
}
