package com.belberex.template.vivo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.Set;

/**
 * Starts the app as the Android launcher does, under Robolectric (the host here), and plays a
 * first-time user who taps agree: it follows each screen that the app opens, lets the app's own
 * timers run, and prints the screens and the app's log until the game screen has shown its first
 * ads. Not a test: run it with `mvn -B -q -Pstart test`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private static final Set<String> TAGS = Set.of("logcatTag", "Unity", "vivoAd", "vivoUnion");
    private int printed;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = open(intent);
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null) {
            TextView tips = consent.findViewById(R.id.tv_privacy_tips);
            System.out.println("   [dialog] " + tips.getText());
            System.out.println("   [user taps] " + ((TextView) consent.findViewById(R.id.btn_enter)).getText());
            consent.findViewById(R.id.btn_enter).performClick();
        }
        long gameShownAt = -1;
        while (gameShownAt < 0 || SystemClock.uptimeMillis() - gameShownAt < 10_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            printLog();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                screen = open(next);
                if (screen instanceof UnityPlayerActivity) gameShownAt = SystemClock.uptimeMillis();
            }
        }
        System.out.println("== the game screen has shown its first ads; stopping the run");
    }

    private Activity open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.printf("== %6d ms  screen opens: %s%n", SystemClock.uptimeMillis(), type.getSimpleName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        printLog();
        return activity;
    }

    private void printLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; printed < logs.size(); printed++) {
            ShadowLog.LogItem item = logs.get(printed);
            if (TAGS.contains(item.tag)) System.out.println("   [" + item.tag + "] " + item.msg);
        }
    }
}
