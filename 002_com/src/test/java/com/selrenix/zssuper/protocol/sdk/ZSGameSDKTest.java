/*
 * Starts a stub server at the manifest's ZS_SERVER_URL and registers a callback that records each
 * result as text. Then it drives ZSGameSDK's login check and pay into failure and polls the main
 * looper for the recorded outcome.
 */
package com.selrenix.zssuper.protocol.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.selrenix.zssuper.protocol.request.ZSLoginInfo;
import com.selrenix.zssuper.protocol.request.ZSPayInfo;
import com.selrenix.zssuper.protocol.response.ZSUserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The ZS layer's own error paths, which the app's tests don't reach: what the game hears when the
 * ZS server refuses a login or can't be reached.
 */
@RunWith(RobolectricTestRunner.class)
public class ZSGameSDKTest {

    /** What the game heard, in order; written on the main thread. */
    private final List<String> results = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The stub listens at the address ZSGameSDK.serverUrl reads, so the SDK's requests reach
        // it with no further setup.
        StubServer.start(app.getPackageManager()
                .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA)
                .metaData.getString("ZS_SERVER_URL"));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Registers the callback that every set*State method posts to; the SDK's callBack field
        // stays null until init runs.
        ZSGameSDK.getInstance().init(activity, new IZSGameCallBack() {
            @Override
            public void LoginState(int code, ZSUserInfo user) {
                // Renders the user as [id|token], so the empty user of a failed login reads [|].
                results.add("login " + code + " [" + user.getPublish_user_id() + "|" + user.getCp_user_token() + "]");
            }

            @Override
            public void onInitState(int code, String msg) {
                results.add("init " + code);
            }

            @Override
            public void onLogout(int code) {
                results.add("logout " + code);
            }

            @Override
            public void onPayState(int code) {
                results.add("pay " + code);
            }
        });
    }

    @After
    public void tearDown() {
        StubServer.stop();
        StubServer.reset();
    }

    @Test
    public void refusedOrUnansweredLoginGivesAnEmptyUser() throws Exception {
        // The stub refuses an empty channel user id, which gives LOGIN_FAIL 1001 and the empty
        // user from loginFailed.
        ZSGameSDK.getInstance().setLoginState(activity, true, login(""));
        assertEquals("login 1001 [|]", await("login"));

        // With the stub down, the request ends in onException, which reaches the same onFailure
        // path and the same empty user.
        StubServer.stop();
        ZSGameSDK.getInstance().setLoginState(activity, true, login("u1"));
        assertEquals("login 1001 [|]", await("login"));
    }

    @Test
    public void payWithoutAnOrderFails() throws Exception {
        // With no server, createOrder fails, so setPayState(false) yields PAY_FAIL 2001 and ZSPay
        // is never constructed.
        StubServer.stop();
        ZSPayInfo payInfo = new ZSPayInfo();
        payInfo.setAmount(6);
        payInfo.setProduct_id("6");
        payInfo.setRole_id("77");
        ZSGameSDK.getInstance().pay(activity, payInfo);
        assertEquals("pay 2001", await("pay"));
    }

    private static ZSLoginInfo login(String uid) {
        ZSLoginInfo info = new ZSLoginInfo();
        info.setChannel_user_id(uid);
        info.setAccess_token(uid);
        return info;
    }

    /** Takes the first result starting with prefix, idling the main looper up to 10 s for it. */
    private String await(String prefix) throws InterruptedException {
        // Each round idles the main looper because HTTP answers arrive off the main thread and
        // only post their result back; the method returns "none" if nothing matches in time.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (String result : results) {
                if (result.startsWith(prefix)) {
                    // Removing the match means a later await with the same prefix sees only the
                    // next result, which the login test's second check relies on.
                    results.remove(result);
                    return result;
                }
            }
            Thread.sleep(10);
        }
        return "none";
    }
}
