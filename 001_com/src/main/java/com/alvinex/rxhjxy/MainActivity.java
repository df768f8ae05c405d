/*
 * Runs an Egret native game full-screen in landscape, with SDKUtil driving the startup. onCreate
 * sets up the window and the native player, shows the launcher layout and then starts the SDK.
 * Every lifecycle callback is relayed to SDKUtil. After a successful login, SDKUtil calls
 * getCutoutInfor, initializes the player with the game URL, calls setExternalInterfaces and swaps
 * the content view to the player's root layout. The four margin fields are shared by the inset
 * listener, the login URL and the reply to the game's "ReqGetUserName" request.
 */
package com.alvinex.rxhjxy;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.sh.data.APPConfig;
import com.sh.data.APPVersion;
import com.sh.utils.MessageDialog;

import java.util.List;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;

public class MainActivity extends Activity implements View.OnClickListener {
    private RelativeLayout loginBg;
    public EgretNativeAndroid nativeAndroid;



    /**
     * Safe-area margins in pixels, zero until getCutoutInfor fills them; the top margin is public
     * because SDKUtil puts it into the game URL.
     */
    public int screenTopMargin = 0;
    private int screenBottomMargin = 0;
    private int screenleftMargin = 0;
    private int screenrightMargin = 0;

    /**
     * Created only on the game's first "ReqGetUserName" call, and disabled in onDestroy.
     */
    public OrientationEventListener myOrientation;

    /**
     * Looks the size up by name among the platform's "android" dimen resources; if no such
     * identifier exists, getIdentifier returns 0 and getDimensionPixelSize throws
     * Resources.NotFoundException.
     */
    public static int getStatusBarHeight(Resources resources) {
        return resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
    }

    /**
     * On API 28 and later, the margins come from the cutout's safe insets inside an inset
     * listener, so they change only when the system next dispatches insets, not during this call.
     * On older versions, the top becomes the status bar height, the bottom 0, and left and right
     * keep their previous values.
     */
    public void getCutoutInfor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    if (insets == null) {
                        return insets;
                    }
                    DisplayCutout displayCutout = insets.getDisplayCutout();
                    if (displayCutout == null) {
                        Log.e("notch", "无刘海");
                    } else {
                        List<Rect> rects = displayCutout.getBoundingRects();
                        // A cutout without bounding rectangles leaves all four margins as they
                        // were.
                        if (rects == null || rects.size() <= 0) {
                        } else {
                            Log.e(" ", "该手机有刘海");
                            screenleftMargin = displayCutout.getSafeInsetLeft();
                            screenBottomMargin = displayCutout.getSafeInsetBottom();
                            screenTopMargin = displayCutout.getSafeInsetTop();
                            screenrightMargin = displayCutout.getSafeInsetRight();
                        }
                    }
                    return insets;
                }
            });
        } else {

            Resources res = this.getResources();
            screenTopMargin = getStatusBarHeight(res);
            screenBottomMargin = 0;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKUtil.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // SDKUtil.onBackPressed is empty, so back never closes the activity through this path;
        // leaving goes through the exit dialog opened from onKeyDown.
        SDKUtil.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                break;
            default:
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SDKUtil.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Passes through the override below, so the window actually gets sensor landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);

        showLoginBg();

        APPVersion.ins.init(this);

        //init info
        MessageDialog.ins.init(getApplicationContext());

        nativeAndroid = new EgretNativeAndroid(this);
        // Without OpenGL ES 2.0, onCreate stops here: SDKUtil.appActivity is never set, the SDK is
        // never initialized and the launcher layout stays on screen.
        if (!nativeAndroid.checkGlEsVersion()) {
            Toast.makeText(this, "This device does not support OpenGL ES 2.0.", Toast.LENGTH_LONG).show();
            return;
        }

        /**
         * 设置调试模式
         */
        nativeAndroid.config.showFPS = false;

        nativeAndroid.config.fpsLogTime = 60;

        nativeAndroid.config.disableNativeRender = false;

        nativeAndroid.config.clearCache = false;

        nativeAndroid.config.loadingTimeout = 0;


        nativeAndroid.config.immersiveMode = true;
        nativeAndroid.config.useCutout=true;

        /**
         * 设置预加载脚本
         */
        nativeAndroid.config.preloadPath = APPConfig.ins.getAPP_preloadPath();

        // Must come before SDKUtil.onCreate, because every SDKUtil method hands appActivity to the
        // SDK and the login callbacks read its fields.
        SDKUtil.appActivity = this;
        SDKUtil.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Stops sensor delivery so the listener no longer calls into the native player once the
        // activity is gone.
        if (myOrientation != null) {
            myOrientation.disable();
        }

        SDKUtil.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of a back press opens the exit dialog; repeats are ignored,
        // and the boolean SDKUtil returns is discarded.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            //自己写的退出方法SDKUtil.exitGame()
            SDKUtil.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKUtil.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKUtil.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SDKUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKUtil.onRestart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKUtil.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        SDKUtil.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        SDKUtil.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKUtil.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        SDKUtil.onWindowFocusChanged(hasFocus);
    }

    /**
     * Must run after nativeAndroid.initialize and before the player's view is shown; SDKUtil calls
     * it in exactly that order on login success.
     */
    public void setExternalInterfaces() {
        //您需要注册接口到EgretNativeAndroid类。
        //请在启动游戏前注册所有目的。
        //不要在其他线程或上下文中注册。
        nativeAndroid.setExternalInterface("ReqGetUserName", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                // The handler ignores the message and answers with the safe-area margins, using
                // the real display width including system bars.
                Point p = new Point();
                getWindowManager().getDefaultDisplay().getRealSize(p);
                int xPixels = p.x;

                Log.e("进入游戏,刘海高：",""+ screenleftMargin * 1136 / xPixels);
                // Only the left margin is rescaled, by 1136 over the width with integer division:
                // top 0, bottom 0, left 80, right 0 on a 2272-pixel-wide display gives
                // 80*1136/2272 = 40 and the string "0:0:40:0:".
                String str = screenTopMargin + ":" + screenBottomMargin + ":" + (screenleftMargin * 1136 / xPixels) + ":" + screenrightMargin + ":";
                nativeAndroid.callExternalInterface( "ResSafeInsetTop", str);

                // 开启监听
                if (myOrientation == null) {
                    myOrientation = new OrientationEventListener(MainActivity.this) {
                        @Override
                        public void onOrientationChanged(int orientation) {
                            if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                                return;
                            }
                            // Readings within 10 degrees of 0 are dropped here. Of the rest, only
                            // 81 to 99 and 261 to 279 are sent, as "90" and "270", and each
                            // reading inside a band sends again, not just the first.
                            if (orientation <= 350 && orientation >= 10) {
                                if (((orientation > 80) && (orientation < 100))) {
                                    nativeAndroid.callExternalInterface("ResOrientationChange", "90");
                                } else if (((orientation > 170) && (orientation < 190))) {
                                    // 180 度时不通知
                                } else if (((orientation > 260) && (orientation < 280))) {
                                    nativeAndroid.callExternalInterface("ResOrientationChange", "270");
                                }
                            }
                        }
                    };
                    myOrientation.enable();
                }

            }
        });
    }


    /**
     * Ignores the requested value and always applies sensor landscape, so the screen can follow
     * the device between both landscape directions.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    /**
     * Also called from SDKUtil after logout, where it replaces the game's root view with the
     * launcher layout again; this activity becomes the background's click listener.
     */
    public void showLoginBg() {

        setContentView(R.layout.activity_launcher);
        loginBg = findViewById(R.id.bg);
        loginBg.setOnClickListener(this);
    }

}
