/* Stand-in for vivo's game SDK (not served by any registry here): only what this app calls. */
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** Logs in a local account of this device (no network) and asks before the game exits. */
public class VivoUnionSDK {
    private static final String TAG = "vivoUnion";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static VivoAccountCallback accountCallback;

    public static void onPrivacyAgreed(Context context) {
        Log.d(TAG, "onPrivacyAgreed " + context.getPackageName());
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    /** Answers the registered callback later on the main looper, as a login that succeeded. */
    public static void login(Activity activity) {
        String openId = UUID.nameUUIDFromBytes(activity.getPackageName().getBytes(StandardCharsets.UTF_8)).toString();
        String authToken = UUID.randomUUID().toString();
        MAIN.post(() -> {
            if (accountCallback != null) accountCallback.onVivoAccountLogin("local", openId, authToken);
        });
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("确定要退出游戏吗？")
                .setCancelable(false)
                .setPositiveButton("退出", (dialog, which) -> callback.onExitConfirm())
                .setNegativeButton("取消", (dialog, which) -> callback.onExitCancel())
                .show();
    }
}
