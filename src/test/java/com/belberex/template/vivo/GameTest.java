package com.belberex.template.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belberex.template.vivo.privacyview.PrivacyPolicyActivity;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** J9 to J15: the game screen and what the game side asks of it. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
    private ActivityController<UnityPlayerActivity> controller;

    private UnityPlayerActivity open() {
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        return controller.get();
    }

    private static void store(String key, String value) {
        RuntimeEnvironment.getApplication().getSharedPreferences("setting_sp", Context.MODE_PRIVATE).edit()
                .putString(key, value).commit();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static long count(String tag, String part) {
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.contains(part)).count();
    }

    private static long unity(String message) {
        return count("Unity", "UnitySendMessage ADEMPTY." + message);
    }

    private static ViewGroup content(UnityPlayerActivity game) {
        return game.findViewById(android.R.id.content);
    }

    /** The close word of an ad placeholder: its second child. */
    private static void close(View ad) {
        ((ViewGroup) ad).getChildAt(1).performClick();
    }

    private static View dialogAd(Dialog dialog) {
        return ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void gameScreenHostsUnityLogsInAndStartsAds() {
        UnityPlayerActivity game = open();
        assertTrue(content(game).getChildAt(0) instanceof UnityPlayer);
        assertTrue(count("Unity", "resume") > 0);
        assertTrue(game.onKeyUp(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
        assertFalse(game.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        assertTrue(game.onTouchEvent(touch));
        assertTrue(game.onGenericMotionEvent(touch));
        assertEquals(3, count("Unity", "injectEvent"));

        idle(0);
        assertEquals(1, count("logcatTag", "onVivoAccountLogin"));
        assertEquals(1, count("logcatTag", "EnableAD: true"));
        idle(2000);
        assertTrue(UMConfigure.getInitStatus());
        idle(800);
        assertEquals(0, unity("SetAdTagToTrue"));
        idle(300);
        assertEquals(1, unity("SetAdTagToTrue"));
        assertEquals(1, count("vivoAd", "UnifiedVivoInterstitialAd load"));
        idle(5800);
        assertEquals(0, count("vivoAd", "UnifiedVivoBannerAd load"));
        idle(200);
        assertEquals(1, count("vivoAd", "UnifiedVivoBannerAd load"));

        controller.pause();
        assertEquals(1, count("Unity", "pause"));
    }

    @Test
    public void bannerShowsTopCentreRetriesOnFailureAndReturnsAfterClose() {
        UnityPlayerActivity game = open();
        game.ADShowBanner();
        idle(0);
        FrameLayout banner = (FrameLayout) content(game).getChildAt(1);
        assertEquals(Gravity.TOP | Gravity.CENTER, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertTrue(banner.getChildAt(0).isAttachedToWindow());
        assertEquals(1, count("vivoAd", "positionId=YOUR_BANNER_POSITION_ID"));

        close(banner.getChildAt(0));
        assertEquals(0, banner.getChildCount());
        idle(19900); // the login's own banner comes in between, at 9 s
        assertEquals(2, count("vivoAd", "UnifiedVivoBannerAd load"));
        idle(200);
        assertEquals(3, count("vivoAd", "UnifiedVivoBannerAd load"));

        store("banner_position_id", "");
        game.ADShowBanner();
        idle(0);
        assertEquals(4, count("vivoAd", "UnifiedVivoBannerAd load"));
        idle(5900);
        assertEquals(4, count("vivoAd", "UnifiedVivoBannerAd load"));
        idle(200);
        assertEquals(5, count("vivoAd", "UnifiedVivoBannerAd load"));
    }

    @Test
    public void interstitialShowsVideoAndRewardAdReportingFail() {
        store("interstitial_video_position_id", "video-7");
        UnityPlayerActivity game = open();
        game.ADShowChaPing();
        idle(0);
        assertEquals(1, count("vivoAd", "UnifiedVivoInterstitialAd load positionId=video-7"));
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        assertEquals(2, shown.size());
        assertEquals(2, count("logcatTag", "onVideoPlay"));
        close(dialogAd(shown.get(0)));
        assertEquals(2, unity("ReceiveRewardFromAndroid(fail)"));
        close(dialogAd(shown.get(1)));
        assertFalse(shown.get(1).isShowing());

        store("interstitial_video_position_id", "");
        game.ADShowChaPing();
        idle(0);
        assertEquals(1, count("logcatTag", "插屏广告加载错误"));
    }

    @Test
    public void nativeAdsShowWithCooldownAndRefuseWhilePlaying() {
        UnityPlayerActivity game = open();
        game.ADShowNative();
        idle(0);
        FrameLayout nativeBox = (FrameLayout) content(game).getChildAt(1);
        assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams) nativeBox.getLayoutParams()).gravity);
        VivoNativeExpressView nativeAd = (VivoNativeExpressView) nativeBox.getChildAt(0);
        View icon = content(game).getChildAt(2);
        assertTrue(icon.isAttachedToWindow());

        game.ADShowNative();
        assertEquals(1, count("logcatTag", "上一个原生模板广告正在播放"));
        close(nativeAd);
        assertNull(nativeBox.getParent());
        close(icon);
        assertNull(icon.getParent());

        game.ADShowNative();
        idle(0);
        assertEquals(1, count("logcatTag", "因为时间间隔，不播放原生广告"));
        idle(5000);
        game.ADShowNative();
        idle(0);
        assertTrue(((ViewGroup) content(game).getChildAt(1)).getChildAt(0) instanceof VivoNativeExpressView);
    }

    @Test
    public void rewardIsReportedWhenEarnedAndFailOtherwise() {
        UnityPlayerActivity game = open();
        game.ADShowReward("3");
        idle(0);
        assertEquals(1, count("vivoAd", "positionId=YOUR_REWARD_VIDEO_POSITION_ID"));
        close(dialogAd(ShadowDialog.getLatestDialog()));
        assertEquals(1, unity("ReceiveRewardFromAndroid(3)"));
        assertEquals(1, unity("ReceiveRewardFromAndroid(fail)"));
        idle(1999);
        assertNull(ShadowToast.getTextOfLatestToast());
        idle(1);
        assertEquals("恭喜您,成功获取奖励", ShadowToast.getTextOfLatestToast());

        store("video_position_id", "");
        game.ADShowReward("4");
        idle(499);
        assertEquals(2, unity("ReceiveRewardFromAndroid(fail)"));
        assertEquals("恭喜您,成功获取奖励", ShadowToast.getTextOfLatestToast());
        idle(1);
        assertEquals("广告加载失败,很遗憾,您未获取奖励", ShadowToast.getTextOfLatestToast());

        store("video_position_id", "reward-1");
        game.ADShowReward("5");
        game.finish();
        idle(0);
        assertEquals(3, unity("ReceiveRewardFromAndroid(fail)"));
        assertEquals(1, count("logcatTag", "onVideoError"));
    }

    @Test
    public void privacyPolicyOpensFromTheGame() {
        UnityPlayerActivity game = open();
        game.YinSiZhengCe();
        assertEquals(PrivacyPolicyActivity.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeQuitting() {
        UnityPlayerActivity game = open();
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(game.isFinishing());

        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ExitTrap trap = ExitTrap.install();
        try {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle(0);
        } catch (SecurityException expected) {
        } finally {
            trap.uninstall();
        }
        assertTrue(trap.exitAsked);
        assertTrue(game.isFinishing());
    }
}
