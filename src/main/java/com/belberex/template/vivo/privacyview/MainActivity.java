/*
 * Acts as the launch gate for privacy consent. On first run, tracked by a boolean in the
 * "FirstRun" preferences, it shows a dialog whose link opens the policy screen and whose buttons
 * either quit the process or accept. Later runs go straight to acceptance. Acceptance clears the
 * first-run flag, sets the static isPassPrivacy that the splash activity reads when setting up the
 * vendor SDK, and hands off to LoadSoActivity. The permission request path also ends in that same
 * acceptance step once the system reports results.
 */
package com.belberex.template.vivo.privacyview;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.belberex.template.vivo.LoadSoActivity;
import com.belberex.template.vivo.R;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity {
    private SharedPreferences sharedPreferences;
    private final String SP_PRIVACY="sp_privacy";
    private final String SP_VERSION_CODE="sp_version_code";
    private long currentVersionCode;
    private long versionCode;
    private boolean isCheckPrivacy=false;
    //是否通过了隐私协议
    public static Boolean isPassPrivacy=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("logcatTag","MainActivity.onCreate()  界面进入...");
        super.onCreate(savedInstanceState);
        checkFirstRun();
    }

    //这个方法实现在app启动的时候判断app是否是第一次运行, 然后根据用户是否第一次运行来决定加载什么样的启动画面。
    private void checkFirstRun() {
        sharedPreferences = getSharedPreferences("FirstRun", Context.MODE_PRIVATE);
        final String FirstRun = "First";
        // The default true means a missing key, as on a fresh install or after app data is
        // cleared, counts as a first run.
        boolean firstRunTime = sharedPreferences.getBoolean(FirstRun, true);
        // 首次运行，跳转隐私协议界面
        if (firstRunTime) {
            check();
        } else {
            // 不是第一次运行
            InitSDK();
        }
    }
    //动态申请权限
    public void SetPermissions()
    {
        List<String> mPermissionList = new ArrayList<>();
        Log.d("logcatTag", "SetPermissions() 动态申请权限方法执行...");
        // Runtime permissions exist from API 23; on older versions nothing is requested, so no
        // result callback follows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.WAKE_LOCK,
                    Manifest.permission.INTERNET
            };
            for (String permission : permissions) {
                // Only permissions not yet granted are collected; if all are granted, no request
                // is made and onRequestPermissionsResult is not called.
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
                    mPermissionList.add(permission);
            }
            //有未授权的权限
            if (!mPermissionList.isEmpty()) {
                String[] data = mPermissionList.toArray(new String[mPermissionList.size()]);
                ActivityCompat.requestPermissions(this, data, 1);
            }
        }
    }
    //动态权限申请回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResult) {
        for (int i = 0; i < permission.length; i++) {
            int result = grantResult[i];
        }
        super.onRequestPermissionsResult(requestCode, permission, grantResult);
        // 确认授权后继续游戏
        InitSDK();
    }
    private void check()
    {
        Log.d("logcatTag", "MainActivity.check()");
        showPrivacy();//显示隐私条款
    }

    //显示隐私条款弹窗
    private void showPrivacy() {
        Log.d("logcatTag","MainActivity.showPrivacy() 弹出隐私政策");
        PrivacyDialog dialog=new PrivacyDialog(MainActivity.this);
        // The views are looked up on the dialog, so the layout PrivacyDialog sets must contain
        // these ids before this point.
        TextView tv_privacy_tips=dialog.findViewById(R.id.tv_privacy_tips);
        TextView btn_exit=dialog.findViewById(R.id.btn_exit);
        TextView btn_enter=dialog.findViewById(R.id.btn_enter);
        dialog.show();
        String string = getResources().getString(R.string.privacy_tips);
        String key2 = getResources().getString(R.string.privacy_tips_key2);
        // privacy_tips must contain privacy_tips_key2, because index2 is used directly as the span
        // start and a missing key gives -1, which setSpan rejects.
        int index2 = string.indexOf(key2);
        int l=key2.length();
        SpannableString spannedString = new SpannableString(string);
        ClickableSpan clickableSpan2 = new ClickableSpan(){
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(MainActivity.this, PrivacyPolicyActivity.class);
                MainActivity.this.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // Only the first occurrence of the key text becomes a link; tapping it opens
        // PrivacyPolicyActivity on top while the dialog stays open.
        spannedString.setSpan(clickableSpan2,index2,index2+l, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLUE);
        spannedString.setSpan(colorSpan, index2, index2+l, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_privacy_tips.setHighlightColor(Color.TRANSPARENT); // 设置点击后的颜色为透明，否则会一直出现高亮
        // LinkMovementMethod routes taps to the ClickableSpan; without it the text would only be
        // colored.
        tv_privacy_tips.setMovementMethod(LinkMovementMethod.getInstance());
        tv_privacy_tips.setText(spannedString);
        //设置弹窗宽高
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // For example, a display 1080 pixels wide gives a dialog 864 pixels wide; the height is
        // left as the dialog sets it.
        p.width = (int) (d.getWidth() * 0.8);    //宽度设置为屏幕的0.8
        dialog.getWindow().setAttributes(p);     //设置生效
        btn_exit.setOnClickListener( v -> {
            dialog.dismiss();
            // Both buttons store currentVersionCode and the choice through SPUtil before acting,
            // so the stored consent reflects the last button pressed.
            SPUtil.put(MainActivity.this,SP_VERSION_CODE,currentVersionCode);
            SPUtil.put(MainActivity.this,SP_PRIVACY,false);
            finish();
            // System.exit ends the whole process after finish, so no activity of the app stays
            // alive after declining.
            System.exit(0);
        });
        btn_enter.setOnClickListener( v -> {
            dialog.dismiss();
            SPUtil.put(MainActivity.this,SP_VERSION_CODE,currentVersionCode);
            SPUtil.put(MainActivity.this,SP_PRIVACY,true);
            //进入主页面
            InitSDK();
        });
    }
    private void goToLoadActivity()
    {
        Log.d("logcatTag","ToLoadSoActivity() 跳转到健康公告页面");
        Intent intent = new Intent(this, LoadSoActivity.class);
        startActivity(intent);
        finish();
    }
    private void InitSDK()
    {
        // Writing First=false is what makes checkFirstRun skip the dialog on later launches; apply
        // writes asynchronously.
        sharedPreferences.edit().putBoolean("First", false).apply();
        isPassPrivacy = true;
        Toast.makeText(MainActivity.this,getString( R.string.confirmed), Toast.LENGTH_SHORT).show();
        // goToLoadActivity finishes this activity, so back from the notice screen does not return
        // to this screen.
        goToLoadActivity();
    }
}
