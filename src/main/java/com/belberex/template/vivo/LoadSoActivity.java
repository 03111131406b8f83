/*
 * Shows a notice screen from layout aaa for ten seconds, then opens the landscape splash activity
 * and finishes, so back cannot return here. Closing the notice earlier cancels the jump.
 */
package com.belberex.template.vivo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.belberex.template.vivo.splash.UnifiedSplashDetailsLandscapeActivity;

public class LoadSoActivity extends Activity {
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("logcatTag","LoadSoActivity.onCreate() 健康公告页面启动...");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aaa);
        // The delay is in milliseconds, so the jump runs ten seconds after creation on the main
        // thread's looper, unless the screen is destroyed first.
        handler.postDelayed(() -> ToSplashActivity(),10*1000);
    }
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    private void ToSplashActivity()
    {
        Intent intent = new Intent(this, UnifiedSplashDetailsLandscapeActivity.class);
        startActivity(intent);
        finish();
    }

}
