package com.sydalix.sdkcore;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bstsdk.usrcck.BstSDKManager;
import com.bstsdk.usrcck.units.GCallback;
import com.sydalix.sdkcore.ui.view.ViewStackManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in server from the manifest's SAYX_SERVER_URL and hands the SDK a GCallback
 * the way the channel adapter does, recording each call as "name[args]".
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {

    protected final List<String> calls = new ArrayList<>();
    protected Activity main;

    @Before
    public void startServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubServer.start(app.getPackageManager().getApplicationInfo(app.getPackageName(),
                PackageManager.GET_META_DATA).metaData.getString("SAYX_SERVER_URL"));
        StubServer.reset();
        SdkConstant.userToken = null;
        ViewStackManager.getInstance().clear();
        main = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    /** BstSDKManager.init with a recording callback; waits for its answer. */
    protected void init(String expected) {
        BstSDKManager.getInstance().init(main, (GCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{GCallback.class}, (proxy, method, args) -> {
                    calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    return null;
                }));
        await(expected);
    }

    protected void await(String call) {
        await(() -> calls.contains(call));
    }

    /** Runs the main looper until the condition holds (at most 10 s): Retrofit answers there. */
    protected void await(BooleanSupplier condition) {
        boolean done = condition.getAsBoolean();
        for (int i = 0; i < 1000 && !done; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            done = condition.getAsBoolean();
        }
        assertTrue(done);
    }

    /** The next activity the game's activity started, once the SDK has started it. */
    protected Intent started() {
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    /** A click, then the main looper runs (butterknife takes one click per frame). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the toast shown since the last look, or null. */
    protected static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        ShadowToast.reset();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }
}
