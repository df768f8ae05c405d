/*
 * Shows the activity_splash layout for 1500 ms, after which a runnable posted to a Handler starts
 * MainActivity and finishes the splash. onSplashBefore is a hook called once in onCreate that only
 * logs.
 */
package com.alvinex.rxhjxy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

/**
 * 卫健提示页面
 */
public class SplashActivity extends Activity {
    private static final String TAG = "SplashActivity";

    // 卫健提示页面显示时间（毫秒）
    private static final long SPLASH_DISPLAY_TIME = 1500;

    /**
     * Created while the activity is being built on the main thread, so the posted runnable runs on
     * the UI thread.
     */
    private Handler splashHandler = new Handler();

    private Runnable splashRunnable = new Runnable() {
        @Override
        public void run() {
            // 跳转到主界面
            Log.d(TAG, "Splash display time finished, moving to main game activity");
            onSplashFinish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(TAG, "SplashActivity onCreate called");

        // 设置布局
        try {
            // A failed layout inflation is only logged; the timer is still posted and MainActivity
            // still starts.
            setContentView(R.layout.activity_splash);
            Log.d(TAG, "Health announcement layout set successfully");
        } catch (Exception e) {
            Log.e(TAG, "Error setting splash layout", e);
        }

        // 调用启动前方法
        onSplashBefore(this, savedInstanceState);

        // 设置定时器，卫健提示页面停留 1.5 秒
        Log.d(TAG, "Setting splash timer for " + SPLASH_DISPLAY_TIME + " milliseconds");
        splashHandler.postDelayed(splashRunnable, SPLASH_DISPLAY_TIME);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Log.d(TAG, "SplashActivity onDestroy called");

        // 清理资源
        if (splashHandler != null && splashRunnable != null) {
            // Removing the pending runnable keeps a splash destroyed before 1.5 s, for example by
            // a back press, from launching MainActivity afterwards.
            splashHandler.removeCallbacks(splashRunnable);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.d(TAG, "SplashActivity onResume called");
    }

    @Override
    protected void onPause() {
        super.onPause();

        Log.d(TAG, "SplashActivity onPause called");
    }

    /**
     * 启动前调用
     * @param activity 当前Activity
     * @param savedInstanceState 保存的实例状态
     */
    public void onSplashBefore(Context activity, Bundle savedInstanceState) {
        // 可在此添加启动前的初始化代码
        Log.d(TAG, "onSplashBefore called");
    }

    /**
     * 启动结束后调用，跳转到主界面
     */
    public void onSplashFinish() {
        // Finishing after the start keeps the splash out of the back stack, so back in
        // MainActivity does not return here.
        Log.d(TAG, "onSplashFinish called, starting MainActivity");

        // 跳转到主界面
        try {
            // A failure to start MainActivity is only logged, and the splash still finishes
            // afterwards.
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            Log.d(TAG, "Started MainActivity successfully");
        } catch (Exception e) {
            Log.e(TAG, "Error starting MainActivity", e);
        }

        // 结束启动页面
        finish();
    }
}
