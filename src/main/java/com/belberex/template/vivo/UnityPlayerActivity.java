package com.belberex.template.vivo;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.belberex.template.vivo.privacyview.PrivacyPolicyActivity;
import com.belberex.template.vivo.util.SettingSp;
import com.belberex.template.vivo.util.Utils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Hosts the Unity player and drives the vivo login, analytics and all ad formats. Ad results go
 * back to the Unity object "ADEMPTY" through UnitySendMessage.
 */
public class UnityPlayerActivity extends Activity
{
    /**
     * Shared log tag for every Log call in this activity, including the ad listeners.
     */
    public static final String TAG = "logcatTag";
    public static String QuDao = "Vivo";
    private boolean EnableAD = true;
    private int delayTODO = 3000; //登录成功后延迟执行广告相关操作的时间(毫秒)
    private int delay_banner = 6*1000; //多长时间之后播放横幅广告
    public static String platformName = "VIVO";
    protected UnityPlayer mUnityPlayer;
    //主线程
    public static final Handler MainHandler = new Handler(Looper.getMainLooper());
    public UnityPlayerActivity act;
    //横幅广告实例
    private UnifiedVivoBannerAd vivoBannerAd;
    private int banner_refreshIntervalSeconds = 30;//横幅内部轮播刷新的时间间隔
    private FrameLayout flContainer;
    //横幅广告参数信息
    private AdParams banner_adParams;
    /**
     * Banner callbacks keep the banner cycling: a failed load retries after delay_banner, and a
     * closed banner returns after 20 seconds.
     */
    private UnifiedVivoBannerAdListener bannerAdListener = new UnifiedVivoBannerAdListener() {
        @Override
        public void onAdReady(@NonNull View adView) {
            Log.d(TAG, "onAdReady");
            showBannerAd(adView);
        }

        @Override
        public void onAdFailed(@NonNull VivoAdError vivoAdError) {
            Log.e(TAG, "onAdFailed  横幅广告加载错误!重新延迟播放横幅!  errorCode=" + vivoAdError.getCode() + " | errorMsg=" + vivoAdError.getMsg());
            delayShowBannerAd();
        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "onAdClick");
        }

        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");
        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "onAdClose");
            delayShowBannerAdOnClose();
        }
    };
    //插屏广告
    private String cpFloorPrice = "0"; //插屏的cp自身设置的底价
    private int materialType = 2; //插屏广告是图文广告(值=1)还是视频广告(值=2) , 默认值=2
    private UnifiedVivoInterstitialAd vivoInterstitialAd = null;
    private AdParams imageAdParams = null; //提前初始化(展示)图片插屏广告的参数
    private AdParams videoAdParams = null; //提前初始化(展示)视频插屏广告的参数
    /**
     * A single listener serves both interstitial kinds. onAdReady picks the show call from
     * materialType, so materialType must match the load call that was last started.
     */
    private UnifiedVivoInterstitialAdListener interstitialAdListener = new UnifiedVivoInterstitialAdListener() {
        @Override
        public void onAdReady() {
            Log.d(TAG, "onAdReady");
            if(materialType == 1){ //图片
                showImgAd();
            }else{ //视频
                showVideoAd();
            }
        }

        @Override
        public void onAdFailed(VivoAdError error) {
            Log.e(TAG, "onAdFailed  插屏广告加载错误!  errorCode=" + error.getCode()+ " | errorMsg=" + error.getMsg());
            showTip("插屏加载失败! errorCode=" + error.getCode() + " | errorMsg=" + error.getMsg());
        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "onAdClick");
        }

        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");
        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "onAdClose");
        }
    };
    //插屏广告视频状态监听
    private MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.d(TAG, "onVideoStart");
        }

        @Override
        public void onVideoPause() {
            Log.d(TAG, "onVideoPause");
        }

        @Override
        public void onVideoPlay() {
            Log.d(TAG, "onVideoPlay");
        }

        @Override
        public void onVideoCompletion() {
            Log.d(TAG, "onVideoCompletion");
        }

        @Override
        public void onVideoError(VivoAdError error) {
            Log.e(TAG, "onVideoError  插屏广告错误!  errorCode=" + error.getCode() + " | errorMsg=" + error.getMsg());
            showTip("插屏加载失败! errorCode=" + error.getCode() + " | errorMsg=" + error.getMsg());
        }

        @Override
        public void onVideoCached() {
            Log.d(TAG, "onVideoCached");
        }
    };
    
    //原生广告
    private UnifiedVivoNativeExpressAd nativeExpressAd;
    private String nativeFloorPrice = "0"; //原生的cp自身设置的底价
    private VivoNativeExpressView nativeExpressView; //原生广告的管理实例
    private FrameLayout container_Native;
    private int width_Native = 300;
    private int height_Native = 300;
    private boolean autoWidth_Native = false; //请cp填入,是否自动撑满宽度.true=代表填满父布局,false=代表手动设置宽度
    private boolean autoHeight_Native = true; //请cp填入,是否根据宽度自适应高度.true=代表高度根据视频分辨率自适应,false=代表手动设置高度
    private int videoPolicy = 1; //请cp填入,原生模板广告的视频播放策略
    private boolean isPlaying_Native = false; //当前是否有播放原生广告
    /**
     * The ready view is stored in nativeExpressView first, because showNativeAd reads it from that
     * field.
     */
    private UnifiedVivoNativeExpressAdListener expressNativeListener = new UnifiedVivoNativeExpressAdListener() {
        @Override
        public void onAdReady(VivoNativeExpressView arVivoNativeExpressView) {
            Log.i(TAG, "onAdReady................");
            nativeExpressView = arVivoNativeExpressView;
            showNativeAd();
        }

        @Override
        public void onAdClick(VivoNativeExpressView vivoNativeExpressView) {
            Log.i(TAG, "onAdClick................");
        }

        @Override
        public void onAdShow(VivoNativeExpressView vivoNativeExpressView) {
            Log.i(TAG, "onAdShow 原生广告显示");
            CanShowNative();
        }

        @Override
        public void onAdClose(VivoNativeExpressView vivoNativeExpressView) {
            Log.i(TAG, "onAdClose................");
            // The container is emptied before DestroyNativeLayout. DestroyNativeLayout only
            // detaches the container when nativeExpressView is non-null.
            container_Native.removeAllViews();
            DestroyNativeLayout();
        }

        @Override
        public void onAdFailed(VivoAdError adError) {
            Log.e(TAG, "onAdFailed  原生广告加载错误!  errorCode=" + adError.getCode() + " | errorMsg=" + adError.getMsg());
            showTip("原生加载失败!  errorCode=" + adError.getCode() + " | errorMsg=" + adError.getMsg());
            // Clearing the flag lets ADShowNative start a new load after a failure.
            isPlaying_Native = false; //错误不播放!
        }
    };

    /**
     * These callbacks keep isPlaying_Native in step with the video. Play sets it, and pause, error
     * or cache clear it, so ADShowNative refuses a new load only while a video is actually
     * playing.
     */
    private MediaListener mediaNativeListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.i(TAG, "onVideoStart................");
        }

        @Override
        public void onVideoPause() {
            Log.i(TAG, "onVideoPause................");
            isPlaying_Native = false;
        }

        @Override
        public void onVideoPlay() {
            Log.i(TAG, "onVideoPlay................");
            isPlaying_Native = true;
        }

        @Override
        public void onVideoCompletion() {
        }

        @Override
        public void onVideoError(VivoAdError adError) {
            Log.e(TAG, "onVideoError:  error.Code=" + adError.getCode() + "  | error.Mesg=" + adError.getMsg());
            showTip("原生加载失败!  errorCode=" + adError.getCode() + " | errorMsg=" + adError.getMsg());
            isPlaying_Native = false;
        }

        @Override
        public void onVideoCached() {
            Log.i(TAG, "onVideoCached................");
            isPlaying_Native = false;
        }
    };

    private boolean isCanShowNative = true;
    /**
     * Starts a 5-second cooldown after a native ad shows. showNativeAd drops any ad that becomes
     * ready during the cooldown; it does not defer it.
     */
    private void CanShowNative(){
        //展示后5秒内禁止播放
        isCanShowNative = false;
        Log.d(TAG, "原生广告间隔时间");
        MainHandler.postDelayed(new Runnable() {
            public void run() {
                isCanShowNative = true;
            }
        }, 5000);
    }

    //激励
    private UnifiedVivoRewardVideoAd vivoRewardVideoAd;//激励的播放实例
    private String rewardFloorPrice = "0"; //激励的cp自身设置的底价
    private String rewardIndex = "";//激励的自定义正负反馈
    private AdParams.Builder builder;
    /**
     * Set by every loadRewardAd and cleared after the one show, so a reward ad that reloads is not
     * shown a second time.
     */
    private boolean isLoadAndShow = false; //激励加载完成后是否立即展示
    private UnifiedVivoRewardVideoAdListener rewardVideoAdListener = new UnifiedVivoRewardVideoAdListener() {
        @Override
        public void onAdReady() {
            Log.d(TAG, "onAdReady");
            if (isLoadAndShow) {
                showRewardAd();
                isLoadAndShow = false;
            }
        }

        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");
        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "onAdClick");
        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "onAdClose");
            // This also fires after a verified reward, so the Unity side receives the reward index
            // first and then "fail" when the ad closes.
            UnityPlayer.UnitySendMessage("ADEMPTY", "ReceiveRewardFromAndroid", "fail"); //告诉游戏
        }

        @Override
        public void onRewardVerify() {
            Log.d(TAG, "onRewardVerify");
            // rewardIndex is whatever the last ADShowReward call passed. When the load came from
            // ADShowChaPing, that value is "fail".
            UnityPlayer.UnitySendMessage("ADEMPTY", "ReceiveRewardFromAndroid", rewardIndex); //告诉游戏
            DelayShowRewardText(true);
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.e(TAG, "onAdFailed  激励广告加载错误!  errorCode=" + vivoAdError.getCode() + " | errorMsg=" + vivoAdError.getMsg());
            UnityPlayer.UnitySendMessage("ADEMPTY", "ReceiveRewardFromAndroid", "fail");
            DelayShowRewardText(false);
        }
    };
    private MediaListener reward_mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.d(TAG, "onVideoStart");
        }

        @Override
        public void onVideoPause() {
            Log.d(TAG, "onVideoPause");
        }

        @Override
        public void onVideoPlay() {
            Log.d(TAG, "onVideoPlay");
        }

        @Override
        public void onVideoCompletion() {
            Log.d(TAG, "onVideoCompletion");
        }

        @Override
        public void onVideoError(VivoAdError error) {
            Log.e(TAG, "onVideoError:  error.Code = " + error.getCode() + "  |  error.Msg = " + error.getMsg());
            UnityPlayer.UnitySendMessage("ADEMPTY", "ReceiveRewardFromAndroid", "fail");
            DelayShowRewardText(false);
        }

        @Override
        public void onVideoCached() {
            Log.d(TAG, "onVideoCached");
        }
    };

    //悬浮原生
    private UnifiedVivoFloatIconAd vivoFloatIconAd;
    private AdParams nativeFloatAdParams; //悬浮原生广告的广告参数实例
    /**
     * Showing happens as soon as the icon ad is ready. Closing destroys the ad, so the next
     * ADShowNative has to load a new one.
     */
    private UnifiedVivoFloatIconAdListener floatIconAdListener = new UnifiedVivoFloatIconAdListener() {
        @Override
        public void onAdReady() {
            Log.d(TAG, "onAdReady");
            showNativeFloatAd();
        }

        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");
        }

        @Override
        public void onAdFailed(@NonNull VivoAdError vivoAdError) {
            Log.d(TAG, "onAdFailed 悬浮原生加载错误 :  errorCode=" + vivoAdError.getCode() + "  | errorMsg=" + vivoAdError.getMsg());
            showTip("onAdFailed: 悬浮原生加载错误  errorCode=" + vivoAdError.getCode() + "  | errorMsg=" + vivoAdError.getMsg());
        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "onAdClick");
        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "onAdClose");
            DestroyFloatNativeAd();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        Log.d(TAG, "UnityPlayerActivity.onCreate() 游戏主界面进入....");
        // This must run before super.onCreate and setContentView. The window feature cannot be
        // requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // The arguments are written back to the intent before the UnityPlayer is constructed, so
        // the player created next sees the updated value.
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", cmdLine);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        act = this;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);//硬件加速开启
        // Analytics start 2 seconds after launch. act is assigned below, before this runnable can
        // run.
        MainHandler.postDelayed(() -> {
            UMConfigure.init(act, "YOUR_UMENG_APP_KEY", QuDao, UMConfigure.DEVICE_TYPE_PHONE, null);
            //选择LEGACY_MANUAL页面采集模式
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
            UMConfigure.setProcessEvent(true);
        }, 2000);

        //登录
        vivoLogin();
    }

    /**
     * Hook for subclasses to rewrite the Unity command line. The base version passes it through
     * unchanged, including null.
     */
    protected String updateUnityCommandLineArguments(String cmdLine){
        return cmdLine;
    }

    public void vivoLogin() {
        Log.d(TAG, "vivoLogin() 账户登录方法调用...");
        // The callback is registered before login is called so that the login result cannot be
        // missed.
        VivoUnionSDK.registerAccountCallback(UnityPlayerActivity.this, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String s, String s1, String s2) {
                Log.d(TAG, "vivoLogin.onVivoAccountLogin() viov账户登录成功!");
                Log.d(TAG, "s=" + s +" |s1=" + s1 + " |s2|=" + s2);
                try {
                    DelayTODO();
                } catch (ParseException e) {
                    // A ParseException can only come from CheckADTime parsing its fixed time
                    // string. It is rethrown unchecked because the callback cannot declare it.
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onVivoAccountLogout(int i) {
                Log.d(TAG, "vivoLogin.onVivoAccountLogout() 登录出去: " + i);
            }

            @Override
            public void onVivoAccountLoginCancel() {
                Log.d(TAG, "vivoLogin.onVivoAccountLoginCancel() 登录取消");
            }
        });
        VivoUnionSDK.login(UnityPlayerActivity.this);
    }

    protected void showTip(String msg){
    }

    /**
     * CheckADTime runs synchronously here, while the runnable waits delayTODO (3000 ms). EnableAD
     * is therefore settled before ADShowBanner and ADShowChaPing check it.
     */
    private void DelayTODO() throws ParseException {
        //此方法应该在游戏原生主界面进入后才使用
        Log.d(TAG, "DelayTODO() 进入游戏主界面需要做的事情....");
        //SDK登录接口回调之后,设置Tag标签为true
        MainHandler.postDelayed(() -> {
            SetAdTagToTrue();
            delayShowBannerAd();
            ADShowChaPing(); //插屏广告播放
        }, delayTODO);
        Log.d(TAG,"已开启广告延迟");
        CheckADTime();
        Log.d(TAG, "EnableAD: " + EnableAD);
    }

    /**
     * Ads stay disabled until 96 whole hours have passed since the fixed BackTime. For example, 95
     * h 59 min gives 95 and ads stay off, while exactly 96 h turns them on. A device clock set
     * before BackTime gives a zero or negative value, which also keeps ads off.
     */
    private void CheckADTime() throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date CurrentDate = new Date(System.currentTimeMillis());
        String BackTime = "2025-03-14 09:46:30";
        Log.d(TAG, "构建时间:" + BackTime);
        Log.d(TAG, "当前时间:" + simpleDateFormat.format(CurrentDate));
        Log.d(TAG, "开启广告间隔时间:" + 96 + "小时");
        Date backDate = simpleDateFormat.parse(BackTime);
        // Formatting and then re-parsing drops the milliseconds, so both dates compare at
        // one-second precision.
        Date nowDate = simpleDateFormat.parse(simpleDateFormat.format(CurrentDate));
        // Integer division by 3,600,000 ms truncates to whole hours, and it truncates toward zero
        // for negative spans, so -30 min also gives 0.
        long between_hours = (nowDate.getTime() - backDate.getTime()) / 3600000;
        Log.d(TAG, "距离构建时间(小时):" + between_hours);
        if (between_hours < 96) {
            Log.d(TAG, "距离广告显示还有" + (96 - between_hours) + "小时");
            EnableAD = false;
        } else {
            Log.d(TAG, "已到达开启广告时间");
            EnableAD = true;
        }
    }

    private void SetAdTagToTrue(){
        Log.d(TAG,"设置游戏Tag标签=true!");
        UnityPlayer.UnitySendMessage("ADEMPTY","SetAdTagToTrue","");
    }
    /**
     * Used both for the first banner after login and for retrying after a load failure; the delay
     * is delay_banner (6 s).
     */
    private void delayShowBannerAd() {
        Log.d(TAG, "delayShowBannerAd() 延迟展示横幅广告方法调用...");
        MainHandler.postDelayed(() -> {
                            ADShowBanner();
        },delay_banner);
    }
    private void delayShowBannerAdOnClose() {
        Log.d(TAG, "delayShowBannerAdOnClose() 延迟展示横幅广告方法调用...");
        MainHandler.postDelayed(() -> {
                ADShowBanner();
        },20000);
    }
    /**
     * The analytics session is closed first because System.exit ends the process right after
     * finish(). The regular teardown in onDestroy may never run.
     */
    public void ADShowQuit(){
        Log.d(TAG,"ADShowQuit()退出游戏..");
        //友盟退出统计
        MobclickAgent.onKillProcess(this.getApplication());
        finish();
        System.exit(0);
    }

    public void YinSiZhengCe(){
        Log.d(TAG,"YinSiZhengCe() 展示隐私政策");
        Intent intent = new Intent(this, PrivacyPolicyActivity.class);
        startActivity(intent);
    }
    public void ADShowBanner(){
        if(!EnableAD){
            Log.d(TAG,"ADShowBanner: 还未到开启广告的时间");
            return;
        }
        Log.d(TAG,"ADShowBanner() 播放横幅广告!");
        act.runOnUiThread(()->{
            loadBannerAd();
        });
    }
    /**
     * The container is always recreated: DestroyBannerLayout sets flContainer to null, so the null
     * check that follows always passes.
     */
    protected void InitLayoutResFromBanner() {
        //先移除原有横幅
        DestroyBannerLayout();
        //其次重新创建
        if (flContainer == null) {
            flContainer = new FrameLayout(act);
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            param.gravity = Gravity.TOP | Gravity.CENTER;
            param.topMargin = 0;
            act.addContentView(flContainer, param);
        }
    }
    protected void initBannerAdParams() {
        String SS_posId = "YOUR_BANNER_POSITION_ID";
        // The SettingSp value stored under "banner_position_id" is used, with the literal passed
        // in as its default.
        SS_posId = SettingSp.getInstance().getStringValue("banner_position_id", SS_posId);
        AdParams.Builder builder = new AdParams.Builder(SS_posId);
        //微信
        builder.setWxAppid("");
        //内部轮播的间隔时间,单位秒
        builder.setRefreshIntervalSeconds(banner_refreshIntervalSeconds);
        //创建横幅广告参数实例
        banner_adParams = builder.build();
    }

    /**
     * Each load replaces the container, the params and the ad instance. The old ad is destroyed
     * before a new one is created so only one banner instance stays live.
     */
    protected void loadBannerAd() {
        InitLayoutResFromBanner(); //初始化全屏/指定父布局(同时先移除上一个横幅)
        initBannerAdParams(); //重新设置广告参数实例数据
        //先销毁上一个
        if (vivoBannerAd != null) vivoBannerAd.destroy();
        //创建横幅广告实例
        vivoBannerAd = new UnifiedVivoBannerAd(this, banner_adParams, bannerAdListener);
        //加载横幅广告
        vivoBannerAd.loadAd();
    }
    /**
     * flContainer is non-null here only because loadBannerAd created it before the ad was
     * requested.
     */
    protected void showBannerAd(View adView) {
        flContainer.removeAllViews();
        if (adView != null) flContainer.addView(adView);
    }
    /**
     * Detaches the container from its parent so that repeated loads do not stack banner frames on
     * the content view.
     */
    private void DestroyBannerLayout(){
        if (flContainer != null) {
            flContainer.removeAllViews();
            ViewGroup parent = (ViewGroup) flContainer.getParent();
            if (parent != null) parent.removeView(flContainer);
        }
        flContainer = null;
    }
    public void ADShowChaPing(){
        if(!EnableAD){
            Log.d(TAG,"ADShowChaPing: 还未到开启广告的时间");
            return;
        }
        // Every interstitial also loads a reward ad, which shows as soon as it is ready because
        // loadRewardAd sets isLoadAndShow. Passing "fail" makes its reward report "fail" to Unity.
        ADShowReward("fail"); //播放插屏时同时加载激励广告
        Log.d(TAG,"ADShowChaPing() 播放插屏广告!图片类型为1,视频类型为2 = " + materialType);
        act.runOnUiThread(()->{
            //初始化插屏广告参数
            if(materialType == 1){//图片广告
                initImageAdParams();
                loadImgAd();
            }else{ //视频广告
                initVideoAdParams();
                loadVideoAd();
            }
        });
    }
    private void initImageAdParams(){
        String FS_posId = "YOUR_INTERSTITIAL_POSITION_ID";
        FS_posId = SettingSp.getInstance().getStringValue("interstitial_position_id", FS_posId);
        AdParams.Builder builder = new AdParams.Builder(FS_posId);
        //微信
        builder.setWxAppid("");
        //插屏广告价格
        builder.setFloorPrice(getInputFloorPrice(cpFloorPrice));
        imageAdParams = builder.build();
    }
    private void initVideoAdParams(){
        String FSvideo_posId = "YOUR_INTERSTITIAL_POSITION_ID";
        FSvideo_posId = SettingSp.getInstance().getStringValue("interstitial_video_position_id", FSvideo_posId);
        AdParams.Builder builder = new AdParams.Builder(FSvideo_posId);
        //插屏广告价格
        builder.setFloorPrice(getInputFloorPrice(cpFloorPrice));
        videoAdParams = builder.build();
    }
    private void loadImgAd(){
        initImageAdParams();
        vivoInterstitialAd = new UnifiedVivoInterstitialAd(this, imageAdParams, interstitialAdListener);
        vivoInterstitialAd.loadAd();
        vivoInterstitialAd.setMediaListener(mediaListener);
        // Recorded so that the shared onAdReady calls showImgAd for this load.
        materialType = 1;
    }
    private void showImgAd(){
        if (vivoInterstitialAd != null) {
            vivoInterstitialAd.showAd();            //展示插屏图片广告
        }
    }
    private void loadVideoAd(){
        initVideoAdParams();
        vivoInterstitialAd = new UnifiedVivoInterstitialAd(this, videoAdParams, interstitialAdListener);
        vivoInterstitialAd.setMediaListener(mediaListener);
        vivoInterstitialAd.loadVideoAd();
        // Recorded so that the shared onAdReady calls showVideoAd for this load.
        materialType = 2;
    }
    private void showVideoAd(){
        if (vivoInterstitialAd != null) {
            vivoInterstitialAd.showVideoAd(this);    //展示插屏视频广告
        }
    }
    public void ADShowNative(){
        if(!EnableAD){
            Log.d(TAG,"ADShowNative: 还未到开启广告的时间");
            return;
        }
        Log.d(TAG,"ADShowNative() 播放原生模板广告和悬浮原生广告 - 同时播放");
        // Only a native video that is currently playing blocks a new load. A load that has not yet
        // been shown does not block it.
        if(isPlaying_Native == true){
            Log.d(TAG,"上一个原生模板广告正在播放,所以不允许播放后续原生广告!");
            return;
        }
        // The template ad is posted before the float ad. When called on the UI thread,
        // runOnUiThread runs both immediately and in this order.
        act.runOnUiThread(()->{
            //先加载原生模板部分
            loadNativeAd();
        });
        act.runOnUiThread(()->{
            //再加载悬浮原生部分
            loadNativeFloat();
        });
    }

    /**
     * The container is only detached when a native view exists. On the first load
     * nativeExpressView is still null, so an existing container is kept and reused.
     */
    private void DestroyNativeLayout(){
        //先移除原有原生
        if(nativeExpressView != null){
            nativeExpressView.destroy();
            if (container_Native != null) {
                container_Native.removeAllViews();
                ViewGroup parent = (ViewGroup) container_Native.getParent();
                if (parent != null) parent.removeView(container_Native);
                container_Native = null;
            }
        }
        isPlaying_Native = false;
    }
    private void CreateNativeLayout(){
        //若不存在,则创建新的布局
        if (container_Native == null) {
            container_Native = new FrameLayout(act);
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            param.gravity = Gravity.CENTER | Gravity.CENTER;
            act.addContentView(container_Native, param);
        }
    }
    private void loadNativeAd(){
        Log.d(TAG, "loadNativeAd: 原生模板加载");
        // Destroy comes before create, so each load starts from a fresh, centered container.
        DestroyNativeLayout();
        CreateNativeLayout();
        Utils.hideSoftInput(this);
        String yuansheng_posid = "YOUR_NATIVE_POSITION_ID";
        AdParams.Builder builder = new AdParams.Builder(yuansheng_posid);
        builder.setVideoPolicy(videoPolicy);
        // Size is sent only when auto-sizing is off and the value is positive. With the defaults
        // the width of 300 is sent and the height is left to the SDK.
        if(!autoWidth_Native && width_Native>0) builder.setNativeExpressWidth(width_Native);
        if(!autoHeight_Native && height_Native>0) builder.setNativeExpressHegiht(height_Native);
        builder.setFloorPrice(getInputFloorPrice(nativeFloorPrice)); //底价
        builder.setWxAppid("");
        nativeExpressAd = new UnifiedVivoNativeExpressAd(this, builder.build(), expressNativeListener);
        nativeExpressAd.loadAd();
    }
    private void showNativeAd(){
        if(!isCanShowNative){
            Log.d(TAG,"因为时间间隔，不播放原生广告！");
            return;
        }
        // The media listener is attached at show time so that playback state updates
        // isPlaying_Native for this view.
        if(nativeExpressView != null) {
            nativeExpressView.setMediaListener(mediaNativeListener);
            container_Native.removeAllViews();
            container_Native.addView(nativeExpressView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Success is toasted after 2 s and failure after 0.5 s. getApplicationContext keeps the toast
     * from depending on this activity.
     */
    private void DelayShowRewardText(boolean isSuccessful){
        if(isSuccessful) {
            MainHandler.postDelayed(() -> {
                    Toast.makeText(getApplicationContext(),"恭喜您,成功获取奖励",Toast.LENGTH_LONG).show();
            }, 2000);
        }else{
            MainHandler.postDelayed(() -> {
                Toast.makeText(getApplicationContext(),"广告加载失败,很遗憾,您未获取奖励",Toast.LENGTH_LONG).show();
            }, 500);
        }
    }

    /**
     * rewardIndex is stored before the load so that onRewardVerify can echo it back to Unity.
     */
    public void ADShowReward(String aIndex){
        Log.d(TAG, "ADShowReward 播放激励广告!");
        rewardIndex = aIndex;
        // initRewardAdParams must run before loadRewardAd, because loadRewardAd builds from the
        // shared builder field that it creates.
        act.runOnUiThread(()->{
            //初始化激励广告参数
            initRewardAdParams();
            loadRewardAd();
        });
    }
    protected void initRewardAdParams() {
        String GL_posId = "YOUR_REWARD_VIDEO_POSITION_ID";
        GL_posId = SettingSp.getInstance().getStringValue("video_position_id", GL_posId);
        builder = new AdParams.Builder(GL_posId);
        builder.setWxAppid("");
    }

    /**
     * Converts the CP floor price text to an int. Null, empty or non-numeric text gives -1, "0"
     * gives 0 and "150" gives 150.
     */
    private int getInputFloorPrice(String cpPrice){
        int price = -1;
        try {
            if(!TextUtils.isEmpty(cpPrice)) price = Integer.parseInt(cpPrice);
        } catch (NumberFormatException e) {
        }
        return price;
    }

    protected void loadRewardAd() {
        // Marks this load to be shown as soon as onAdReady fires.
        isLoadAndShow = true;
        builder.setFloorPrice(getInputFloorPrice(rewardFloorPrice)); //底价
        vivoRewardVideoAd = new UnifiedVivoRewardVideoAd(this, builder.build(), rewardVideoAdListener);
        vivoRewardVideoAd.setMediaListener(reward_mediaListener);
        vivoRewardVideoAd.loadAd();
    }
    protected void showRewardAd() {
        if (vivoRewardVideoAd != null) {
                vivoRewardVideoAd.showAd(this);
        }
    }

    //原生悬浮广告
    protected void initNativeFloatAdParams(){
        // The float params are built once and reused for every later float load.
        if(nativeFloatAdParams == null){
            String xuanfu_posId = "YOUR_FLOAT_ICON_POSITION_ID";
            nativeFloatAdParams = new AdParams.Builder(xuanfu_posId).setWxAppid("").build();
        }
    }
    protected void loadNativeFloat(){
        Log.d(TAG, "loadNativeFloat: 悬浮原生广告加载");
        // Any previous float icon is destroyed first, so at most one icon is ever held.
        DestroyFloatNativeAd();
        initNativeFloatAdParams();
        vivoFloatIconAd = new UnifiedVivoFloatIconAd(this, nativeFloatAdParams, floatIconAdListener);
        vivoFloatIconAd.loadAd();
    }
    protected void showNativeFloatAd(){
        if (vivoFloatIconAd != null) {
            vivoFloatIconAd.showAd(this,0,0);    //展示悬浮原生广告
        }
    }
    private void DestroyFloatNativeAd(){
        //VIVO悬浮销毁
        if(vivoFloatIconAd != null) vivoFloatIconAd.destroy();
        vivoFloatIconAd = null;
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        // 保存最新的 Intent,供之后的 getIntent() 使用
        setIntent(intent);
    }
    @Override protected void onDestroy ()
    {
        // The ad instances are released before the Unity player quits, and super.onDestroy runs
        // last.
        if (vivoBannerAd != null) vivoBannerAd.destroy();
        if(vivoRewardVideoAd != null) vivoRewardVideoAd.destroy();
        //VIVO悬浮销毁
        if(vivoFloatIconAd != null) vivoFloatIconAd.destroy();
        mUnityPlayer.quit();
        super.onDestroy();
    }

    // Pause Unity
    @Override protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
        mUnityPlayer.pause();
    }

    // Resume Unity
    @Override protected void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
        mUnityPlayer.resume();
    }
    /**
     * Unity is paused and resumed both here and in onPause and onResume, so it stays paused
     * whenever the activity is not in the foreground.
     */
    @Override protected void onStart()
    {
        super.onStart();
        mUnityPlayer.resume();
    }

    @Override protected void onStop()
    {
        super.onStop();
        mUnityPlayer.pause();
    }

    @Override public void onLowMemory()
    {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        // Only the critical running level is passed to Unity. Lower trim levels are ignored.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL)
        {
            mUnityPlayer.lowMemory();
        }
    }

    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Multi-character key events go straight to Unity. All others follow the normal dispatch
        // path through onKeyDown and onKeyUp.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override public boolean onKeyUp(int keyCode, KeyEvent event) { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the vivo exit dialog instead of reaching Unity. Any other key-down returns
        // false and is not injected into Unity, while every key-up is injected.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            VivoUnionSDK.exit(this, new VivoExitCallback() {
                @Override
                public void onExitCancel() {
                }

                @Override
                public void onExitConfirm() {
                    ADShowQuit();
                }
            });
            // Returning true consumes Back, so the activity is not finished unless the player
            // confirms the exit.
            return true;
        }
        return false;
    }
    @Override public boolean onTouchEvent(MotionEvent event) { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onGenericMotionEvent(MotionEvent event) { return mUnityPlayer.injectEvent(event); }
}
