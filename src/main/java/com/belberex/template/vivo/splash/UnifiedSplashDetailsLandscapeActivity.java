/*
 * Runs a landscape splash ad before the Unity game. onCreate first marks privacy as agreed with
 * the union SDK and starts the ad SDK, then goes full screen, inflates the layout and requests a
 * splash ad built from values in SettingSp. The listener puts the returned view into the container
 * when ready. Every ending path, whether failure, skip or timeout, goes to UnityPlayerActivity and
 * finishes this screen. Leaving the screen for any reason also counts: after a pause, the next
 * resume jumps to the game.
 */
package com.belberex.template.vivo.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.belberex.template.vivo.R;
import com.belberex.template.vivo.UnityPlayerActivity;
import com.belberex.template.vivo.privacyview.MainActivity;
import com.belberex.template.vivo.util.SettingSp;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

//开屏【横屏】
public class UnifiedSplashDetailsLandscapeActivity extends Activity {
    protected static final String TAG = "logcatTag";
    /**
     * Non-null only while an ad is on screen; onBackPressed and the skip and timeout handlers use
     * it as that flag.
     */
    private View adView; //广告View
    private ViewGroup mContainerView;
    private UnifiedVivoSplashAd splashAd;
    private AdParams adParams;
    /**
     * Set in every onPause and checked in onResume, so coming back to this screen after switching
     * away from it skips straight to the game.
     */
    private boolean isForceMain=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initsdk();
        Log.d("logcatTag","UnifiedSplashDetailsLandscapeActivity.onCreate() 横屏开屏页面进入...");
        int layoutRes = getLayoutRes();
        // getLayoutRes also requests no-title and full-screen, which must happen before
        // setContentView, hence this order.
        if (layoutRes != 0) {
            setContentView(layoutRes);
        }
        initView();
        loadAd();
    }
    public int getLayoutRes() {
        //设置全屏
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_splash_new;
    }

    protected void initView() {
        mContainerView = findViewById(R.id.container_splash_ad_view);
    }
    private int getInputFloorPrice() {
        // Starts at -1, but the parsed input is the constant "0", so this always returns 0.
        int inputNum = -1;
        try {
            String input="0";
            if (!TextUtils.isEmpty(input)) {
                inputNum = Integer.parseInt(input);
            }
        } catch (NumberFormatException e) {

        }
        return inputNum;
    }

    protected void loadAd() {
        // Destroys any earlier ad so this activity keeps only one UnifiedVivoSplashAd.
        if (splashAd != null) {
            splashAd.destroy();
        }
        initLandscapeParams();
        splashAd = new UnifiedVivoSplashAd(this, unifiedVivoSplashAdListener, adParams);
        splashAd.loadAd();
    }

    protected void showAd() {
        if (adView != null) {
            // Clears the container first so repeated onAdReady calls show only the newest view.
            mContainerView.setVisibility(View.VISIBLE);
            mContainerView.removeAllViews();
            mContainerView.addView(adView);
        }
    }
    private UnifiedVivoSplashAdListener unifiedVivoSplashAdListener = new UnifiedVivoSplashAdListener() {
        // 广告开始展示
        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");
        }

        // 广告加载失败，直接进入游戏
        @Override
        public void onAdFailed( VivoAdError vivoAdError) {
            // Any load failure goes straight to the game, so the splash never holds up startup.
            Log.d(TAG, "onAdFailed  开屏广告加载错误，强行进入游戏!  errorCode=" + vivoAdError.getCode()+" | errorMsg="+vivoAdError.getMsg());
            ToGameActivity();
        }

        // 广告请求成功
        @Override
        public void onAdReady(View view) {
            Log.d(TAG, "onAdReady");
            adView = view;
            showAd();
        }

        // 广告被点击
        @Override
        public void onAdClick() {
            Log.d(TAG, "onAdClick");
        }

        @Override
        public void onAdSkip() {
            Log.d(TAG, "onAdSkip");
            // Skip and timeout tear down the ad view the same way; clearing adView re-enables back
            // navigation before leaving.
            if (adView != null) {
                adView.setVisibility(View.GONE);
                mContainerView.removeView(adView);
                mContainerView.setVisibility(View.GONE);
                adView=null;
            }
            ToGameActivity();
        }

        @Override
        public void onAdTimeOver() {
            Log.d(TAG, "onAdTimeOver");
            if (adView != null) {
                adView.setVisibility(View.GONE);
                mContainerView.removeView(adView);
                mContainerView.setVisibility(View.GONE);
                adView=null;
            }
            ToGameActivity();
        }


    };
    // 广告展示期间屏蔽返回键
    @Override
    public void onBackPressed() {
        // Back is ignored while an ad is displayed; before one arrives or after it is removed, it
        // closes the screen normally.
        if (adView == null) {
            super.onBackPressed();//当广告没展示时，点击返回键，关闭返回
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: 开屏页面被恢复");
        if (isForceMain) {
            ToGameActivity();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: 开屏页面被暂停 ， isForceMain=true");
        isForceMain = true;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
    }
    private void initLandscapeParams() {
        // The ad position id and fetch timeout come from SettingSp, with the given defaults used
        // when nothing is stored; the timeout defaults to 3 and is passed as is.
        String splashPositionId = SettingSp.getInstance().getStringValue("splash_position_id", "YOUR_SPLASH_POSITION_ID");
        AdParams.Builder builder = new AdParams.Builder(splashPositionId);
        builder.setFetchTimeout(SettingSp.getInstance().getInt("splash_ad_time", 3));
        // 横屏开屏
        builder.setSplashOrientation(2);
        builder.setWxAppid("");
        // Passes 0 from getInputFloorPrice as the floor price.
        builder.setFloorPrice(getInputFloorPrice());
        adParams = builder.build();
    }
    //切换到Unity主界面
    private void ToGameActivity()
    {
        Log.d("logcatTag","ToGameActivity() 跳转到游戏页面");
        Intent intent = new Intent(this, UnityPlayerActivity.class);
        startActivity(intent);
        // finish removes the splash screen from the back stack, so back from the game does not
        // return here.
        finish();
    }

    public void initsdk() {
        VivoConfigInfo vivoConfigInfo = new VivoConfigInfo();
        vivoConfigInfo.setPassPrivacy(MainActivity.isPassPrivacy);
        // Privacy agreement is reported to VivoUnionSDK every time this screen is created, before
        // the ad SDK starts.
        onPrivacyAgreed(UnifiedSplashDetailsLandscapeActivity.this);
        InitVivoAdSdk();
    }
    void onPrivacyAgreed(Context context) {
        VivoUnionSDK.onPrivacyAgreed(UnifiedSplashDetailsLandscapeActivity.this);
    }
    private void InitVivoAdSdk()
    {
        // The custom controller answers the ad SDK's data-access questions: location is refused
        // and no location or IMEI is supplied, while personalized ads, phone state, external
        // writes, app list and IMSI are allowed.
        VAdConfig adConfig = new VAdConfig.Builder().setMediaId("YOUR_MEDIA_ID")
                .setDebug(false)
                .setCustomController(new VCustomController() {
                    // 是否允许个性化广告推荐
                    @Override
                    public boolean isCanPersonalRecommend() {
                        return true;
                    }

                    // 是否允许获取位置信息
                    @Override
                    public boolean isCanUseLocation() {
                        return false;
                    }

                    @Override
                    public VLocation getLocation() {
                        return null;
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return true;
                    }

                    @Override
                    public String getImei() {
                        return null;
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return true;
                    }
                    // 是否允许获取应用列表
                    @Override
                    public boolean isCanUseApplist() {
                        return true;
                    }

                    // 是否允许获取IMSI
                    @Override
                    public boolean isCanUseImsi() {
                        return true;
                    }


                }).build();
        // The init result is only logged; onCreate goes on to loadAd without waiting for this
        // callback.
        VivoAdManager.getInstance().init(this.getApplication(), adConfig, new VInitCallback() {
            @Override
            public void suceess() {
                Log.d(TAG, "vivoAdSdk广告成功初始化！");
            }

            @Override
            public void failed(@NonNull VivoAdError vivoAdError) {
                Log.e(TAG, "vivoAdSdk广告初始化失败！ failed: " + vivoAdError.getMsg());
            }
        });
    }
}
