package com.alvinex.rxhjxy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sydalix.sdkcore.ui.activity.UserActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Runs the program as it starts: MainActivity, SDK init and the login screen, against the stand-in
 * server started from the manifest's setting; the tests play the user and the game.
 */
public abstract class GameRun {

    protected MainActivity main;
    protected ActivityController<UserActivity> login;

    @Before
    public void startServer() throws Exception {
        StubServer.reset();
        StubServer.start(RuntimeEnvironment.getApplication().getPackageManager()
                .getApplicationInfo("com.alvinex.rxhjxy", PackageManager.GET_META_DATA)
                .metaData.getString("SAYX_SERVER_URL"));
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    /** Waits, running the main looper, until done answers true (10 s at most). */
    public static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** Whether the latest toast says text: the app's own toasts, or the SDK's (a view of its own). */
    public static boolean toasted(String text) {
        Toast toast = ShadowToast.getLatestToast();
        View view = toast == null ? null : toast.getView();
        return text.equals(ShadowToast.getTextOfLatestToast()) || view != null
                && text.equals(((TextView) view.findViewById(android.R.id.message)).getText().toString());
    }

    /** Starts MainActivity and waits for the SDK's login screen, which it then builds. */
    protected UserActivity startToLogin() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertTrue(next[0].getComponent().getClassName().equals(UserActivity.class.getName()));
        login = Robolectric.buildActivity(UserActivity.class, next[0]).setup();
        return login.get();
    }

    /** Opens the register form through 注册账号, fills it and confirms it. */
    protected static void register(UserActivity user, String account, String password) {
        user.findViewById(com.sydalix.sdkcore.R.id.sayx_sdk_tv_register).performClick();
        ((EditText) user.findViewById(com.sydalix.sdkcore.R.id.et_account)).setText(account);
        ((EditText) user.findViewById(com.sydalix.sdkcore.R.id.et_pwd)).setText(password);
        ((EditText) user.findViewById(com.sydalix.sdkcore.R.id.et_pwd_again)).setText(password);
        ((CheckBox) user.findViewById(com.sydalix.sdkcore.R.id.cb_agreement)).setChecked(true);
        View confirm = user.findViewById(com.sydalix.sdkcore.R.id.sayx_sdk_btn_confirm);
        confirm.performClick();
    }

    /** Registers, then waits for the game to start on the game URL. */
    protected void loggedIn() throws Exception {
        register(startToLogin(), "player01", "Abc12345");
        await(() -> main.nativeAndroid.url != null);
    }

    /** What the app sent to the game, as "name: message" lines. */
    protected boolean sentToGame(String line) {
        return main.nativeAndroid.sent.contains(line);
    }
}
