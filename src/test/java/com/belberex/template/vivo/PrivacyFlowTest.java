package com.belberex.template.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.belberex.template.vivo.privacyview.MainActivity;
import com.belberex.template.vivo.privacyview.PrivacyDialog;
import com.belberex.template.vivo.privacyview.PrivacyPolicyActivity;
import com.belberex.template.vivo.splash.UnifiedSplashDetailsLandscapeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** J1 to J7: consent dialog, policy, accept, decline, later launch, permissions, health notice. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyFlowTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        MainActivity.isPassPrivacy = false;
    }

    private MainActivity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    private SharedPreferences consent() {
        return app.getSharedPreferences("share_data", Context.MODE_PRIVATE);
    }

    private void assertStarted(MainActivity activity, Class<?> screen) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    @Test
    public void firstLaunchShowsConsentDialogWithLinkedKey() {
        MainActivity activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog);
        assertTrue(dialog.isShowing());
        Spanned tips = (Spanned) ((TextView) dialog.findViewById(R.id.tv_privacy_tips)).getText();
        String key = app.getString(R.string.privacy_tips_key2);
        int start = tips.toString().indexOf(key);
        ForegroundColorSpan[] colors = tips.getSpans(start, start + key.length(), ForegroundColorSpan.class);
        assertEquals(Color.BLUE, colors[0].getForegroundColor());
        ClickableSpan link = tips.getSpans(start, start + key.length(), ClickableSpan.class)[0];
        assertEquals(start, tips.getSpanStart(link));
        assertEquals(start + key.length(), tips.getSpanEnd(link));
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        assertEquals((int) (width * 0.8), dialog.getWindow().getAttributes().width);

        link.onClick(dialog.findViewById(R.id.tv_privacy_tips));
        assertStarted(activity, PrivacyPolicyActivity.class);
        assertTrue(dialog.isShowing());
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        TextView text = policy.findViewById(R.id.tv_privacy_policy);
        assertEquals(app.getString(R.string.privacy_policy), text.getText().toString());
    }

    @Test
    public void acceptStoresConsentAndOpensNotice() {
        MainActivity activity = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_enter).performClick();
        assertTrue(consent().getBoolean("sp_privacy", false));
        assertTrue(consent().contains("sp_version_code"));
        assertFalse(app.getSharedPreferences("FirstRun", Context.MODE_PRIVATE).getBoolean("First", true));
        assertTrue(MainActivity.isPassPrivacy);
        assertEquals(app.getString(R.string.confirmed), ShadowToast.getTextOfLatestToast());
        assertStarted(activity, LoadSoActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void declineStoresRefusalAndEndsProcess() {
        MainActivity activity = launch();
        ExitTrap trap = ExitTrap.install();
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
        } catch (SecurityException expected) {
        } finally {
            trap.uninstall();
        }
        assertTrue(trap.exitAsked);
        assertFalse(consent().getBoolean("sp_privacy", true));
        assertTrue(activity.isFinishing());
        assertFalse(MainActivity.isPassPrivacy);
    }

    @Test
    public void laterLaunchSkipsDialog() {
        app.getSharedPreferences("FirstRun", Context.MODE_PRIVATE).edit().putBoolean("First", false).commit();
        MainActivity activity = launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(MainActivity.isPassPrivacy);
        assertStarted(activity, LoadSoActivity.class);
    }

    @Test
    public void permissionsAskedOnlyWhenNotGrantedAndResultAccepts() {
        app.getSharedPreferences("FirstRun", Context.MODE_PRIVATE).edit().putBoolean("First", false).commit();
        MainActivity activity = launch();
        shadowOf(activity).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.INTERNET, android.Manifest.permission.WAKE_LOCK);
        activity.SetPermissions();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(5, asked.length);
        assertFalse(java.util.Arrays.asList(asked).contains(android.Manifest.permission.INTERNET));
        activity.onRequestPermissionsResult(1, asked, new int[asked.length]);
        assertStarted(activity, LoadSoActivity.class);
    }

    @Test
    public void healthNoticeOpensSplashAfterTenSeconds() {
        LoadSoActivity notice = Robolectric.buildActivity(LoadSoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9900));
        assertNull(shadowOf(notice).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(UnifiedSplashDetailsLandscapeActivity.class.getName(),
                shadowOf(notice).getNextStartedActivity().getComponent().getClassName());
        assertTrue(notice.isFinishing());
    }

    @Test
    public void leavingHealthNoticeEarlyCancelsSplash() {
        ActivityController<LoadSoActivity> notice = Robolectric.buildActivity(LoadSoActivity.class).setup();
        notice.get().onBackPressed();
        notice.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(notice.get()).getNextStartedActivity());
    }
}
