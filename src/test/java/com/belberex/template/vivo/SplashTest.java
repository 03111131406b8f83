package com.belberex.template.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.belberex.template.vivo.splash.UnifiedSplashDetailsLandscapeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** J8: the landscape splash ad and every way it ends in the game. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private ActivityController<UnifiedSplashDetailsLandscapeActivity> controller;

    private UnifiedSplashDetailsLandscapeActivity open() {
        controller = Robolectric.buildActivity(UnifiedSplashDetailsLandscapeActivity.class).setup();
        return controller.get();
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private ViewGroup container(UnifiedSplashDetailsLandscapeActivity splash) {
        return splash.findViewById(R.id.container_splash_ad_view);
    }

    private void assertWentToGame(UnifiedSplashDetailsLandscapeActivity splash) {
        assertEquals(UnityPlayerActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    private static boolean logged(String tag, String part) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(part));
    }

    @Test
    public void adShowsFullScreenAndSkipGoesToGame() {
        RuntimeEnvironment.getApplication().getSharedPreferences("setting_sp", Context.MODE_PRIVATE).edit()
                .putString("splash_position_id", "splash-42").putInt("splash_ad_time", 5).commit();
        UnifiedSplashDetailsLandscapeActivity splash = open();
        assertTrue(logged("vivoUnion", "onPrivacyAgreed"));
        assertTrue(logged("logcatTag", "vivoAdSdk广告成功初始化"));
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        idle(0);
        assertTrue(logged("vivoAd", "positionId=splash-42 {fetchTimeout=5"));
        ViewGroup ad = (ViewGroup) container(splash).getChildAt(0);
        assertTrue(ad.isAttachedToWindow());
        assertTrue(logged("logcatTag", "onAdShow"));

        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        ad.getChildAt(1).performClick();
        assertEquals(0, container(splash).getChildCount());
        assertWentToGame(splash);
    }

    @Test
    public void timeOverGoesToGameAfterFiveSeconds() {
        UnifiedSplashDetailsLandscapeActivity splash = open();
        idle(4900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(100);
        assertTrue(logged("logcatTag", "onAdTimeOver"));
        assertWentToGame(splash);
    }

    @Test
    public void failedLoadGoesToGameAtOnce() {
        RuntimeEnvironment.getApplication().getSharedPreferences("setting_sp", Context.MODE_PRIVATE).edit()
                .putString("splash_position_id", "").commit();
        UnifiedSplashDetailsLandscapeActivity splash = open();
        idle(0);
        assertTrue(logged("logcatTag", "onAdFailed"));
        assertWentToGame(splash);
    }

    @Test
    public void comingBackAfterLeavingGoesToGame() {
        UnifiedSplashDetailsLandscapeActivity splash = open();
        controller.pause().resume();
        assertWentToGame(splash);
    }
}
