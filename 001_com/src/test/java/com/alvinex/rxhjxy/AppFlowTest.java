/*
 * End-to-end flows on Robolectric through GameRun. Each test starts the app against the StubServer
 * that GameRun opens before it. It plays the user on the SDK's screens and plays the game through
 * nativeAndroid.sendToApp. It then checks toasts, started activities and the URL the game was
 * started on. Timed steps move the main looper with idleFor. Answers that come back asynchronously
 * are polled with GameRun.await, which fails after 10 s.
 */
package com.alvinex.rxhjxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.sh.data.APPConfig;
import com.sydalix.sdkcore.SayxSdkManager;
import com.sydalix.sdkcore.ui.activity.PayQrcodeActivity;
import com.sydalix.sdkcore.ui.activity.UserActivity;
import com.bstsdk.usrcck.BstSDKManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AppFlowTest extends GameRun {

    @Test
    public void splashShowsForOneAndAHalfSecondsThenMainActivity() {
        // setup() runs the splash through create, start and resume, so its delayed switch is
        // already posted before the looper is idled.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(splash.findViewById(R.id.splash));
        // 1400 ms of looper time is not yet enough, and another 100 ms (1500 in all) is, so the
        // switch to MainActivity is due after 1400 ms and no later than 1500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startUpShowsLauncherSetsUpEgretAndInitsTheSdk() throws Exception {
        startToLogin();
        assertNotNull(main.findViewById(R.id.bg));
        // The engine's preload path must be exactly APPConfig's getAPP_preloadPath, that is, the
        // config's folder inside the files dir with its trailing slash.
        assertEquals(APPConfig.ins.getAPP_preloadPath(), main.nativeAndroid.config.preloadPath);
        assertTrue(main.nativeAndroid.config.useCutout);
        assertTrue(toasted("初始化成功"));
    }

    @Test
    public void initFailureShowsItsMessageAndNoLogin() throws Exception {
        // Stopping the server before MainActivity exists makes the SDK's init fail. GameRun's
        // @After then calls stop again.
        StubServer.stop();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The failure arrives asynchronously, so it is awaited, and afterwards no login screen may
        // have been started.
        await(() -> toasted("初始化失败"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void registeringStartsTheGameOnItsUrl() throws Exception {
        loggedIn();
        String url = main.nativeAndroid.url;
        // loggedIn registered player01, so userid reads zs_player01. The URL must end in
        // "ingameVersion=" with nothing after it, because no version was picked and APPVersion
        // gives "" until then.
        assertTrue(url, url.startsWith(APPConfig.ins.getAPP_gameUrl() + "?userid=zs_player01&safeTop=0&platformId=9&qudao=9&channel=912&Token="));
        assertTrue(url, url.endsWith("&debug=0&ingameVersion="));
        assertTrue(toasted("登录成功"));
        assertTrue(login.get().isFinishing());
        ViewGroup content = main.findViewById(android.R.id.content);
        // Once the game starts, the engine's root layout replaces the launcher as the first child
        // of the content view.
        assertSame(main.nativeAndroid.getRootFrameLayout(), content.getChildAt(0));
        assertTrue(main.nativeAndroid.interfaces.containsKey("ReqGetUserName"));
        assertTrue(main.nativeAndroid.interfaces.containsKey("10001"));
    }

    @Test
    public void leavingTheLoginScreenFailsTheLogin() throws Exception {
        // Backing out of the login screen and destroying it must produce the failure toast and
        // leave the game unstarted (url stays null).
        startToLogin().onBackPressed();
        login.pause().stop().destroy();
        await(() -> toasted("登录失败"));
        assertNull(main.nativeAndroid.url);
    }

    @Test
    public void payThroughTheQrScreen() throws Exception {
        loggedIn();
        String order = "{\"rmb\":6,\"level\":12,\"name\":\"n\",\"desc\":\"60元宝\",\"sid\":\"2\",\"roleId\":\"77\","
                + "\"serverName\":\"s2\",\"roleName\":\"r\",\"id\":\"6\",\"orderId\":\"cp1\"}";
        // An order holding only rmb must open no screen. Otherwise payScreen would pop that intent
        // first and its money check against 6 would fail.
        main.nativeAndroid.sendToApp("1007", "{\"rmb\":5}");
        main.nativeAndroid.sendToApp("1007", order);
        PayQrcodeActivity qr = payScreen();
        // The order is settled on the server under the orderId the SDK put in the QR screen's
        // intent. The app then toasts success and closes the screen without starting another.
        StubServer.markPaid(qr.getIntent().getStringExtra("orderId"));
        await(() -> toasted("支付成功"));
        assertTrue(qr.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());

        main.nativeAndroid.sendToApp("1007", order);
        qr = payScreen();
        // This time the order is confirmed without being paid on the server, so the result is the
        // failure toast.
        qr.findViewById(com.sydalix.sdkcore.R.id.qrcode_confirm).performClick();
        await(() -> toasted("支付失败"));
    }

    /** The QR screen the SDK opened for the game's 1007, built from its intent. */
    private PayQrcodeActivity payScreen() throws Exception {
        Intent[] next = new Intent[1];
        // The SDK opens the QR screen after a server answer, so the started activity is polled
        // for. getNextStartedActivity consumes it, so it is taken only once.
        await(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(PayQrcodeActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(6f, next[0].getFloatExtra("money", 0), 0);
        // The screen is built from the SDK's own intent so that its extras, such as orderId, are
        // there.
        return Robolectric.buildActivity(PayQrcodeActivity.class, next[0]).setup().get();
    }

    @Test
    public void logoutThenTheSameAccountLogsInAgain() throws Exception {
        loggedIn();
        BstSDKManager.getInstance().SdkLogout();
        await(() -> toasted("登出成功"));
        assertNotNull(main.findViewById(R.id.bg));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(UserActivity.class.getName(), next.getComponent().getClassName());
        UserActivity user = Robolectric.buildActivity(UserActivity.class, next).setup().get();
        // The URL is cleared so that the await below can only be satisfied by the second login.
        main.nativeAndroid.url = null;
        // Abc12346 differs from the Abc12345 that loggedIn registered, so the login is refused and
        // the screen stays open.
        logIn(user, "Abc12346");
        await(() -> toasted("账号或密码错误"));
        assertFalse(user.isFinishing());
        logIn(user, "Abc12345");
        await(() -> main.nativeAndroid.url != null);
        assertTrue(main.nativeAndroid.url, main.nativeAndroid.url.contains("?userid=zs_player01&"));
        assertTrue(user.isFinishing());
        ViewGroup content = main.findViewById(android.R.id.content);
        assertSame(main.nativeAndroid.getRootFrameLayout(), content.getChildAt(0));
    }

    /** Account login as player01. */
    private static void logIn(UserActivity user, String password) {
        ((EditText) user.findViewById(com.sydalix.sdkcore.R.id.sayx_sdk_et_login_account)).setText("player01");
        ((EditText) user.findViewById(com.sydalix.sdkcore.R.id.sayx_sdk_et_login_pwd)).setText(password);
        // The login result comes back asynchronously, so callers await its toast or the game URL.
        user.findViewById(com.sydalix.sdkcore.R.id.sayx_sdk_btn_login).performClick();
    }

    @Test
    public void backKeyAsksBeforeLeavingTheGame() throws Exception {
        loggedIn();
        // The back key does not finish the activity directly. It opens a confirmation dialog.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出游戏吗", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs the dismissal that the button click posted. Without it the isShowing check
        // could still see the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.nativeAndroid.exited);
        assertTrue(main.isFinishing());
        // ShadowProcess records the kill request, so the test process survives and can check it.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void lifecycleCallsReachTheChannelSdk() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Configuration portrait = new Configuration(controller.get().getResources().getConfiguration());
        portrait.orientation = Configuration.ORIENTATION_PORTRAIT;
        // A configuration change on MainActivity must be forwarded to the channel SDK, which must
        // then report portrait.
        controller.configurationChange(portrait);
        assertEquals(Configuration.ORIENTATION_PORTRAIT, SayxSdkManager.getInstance().getScreenOrientation());
    }
}
