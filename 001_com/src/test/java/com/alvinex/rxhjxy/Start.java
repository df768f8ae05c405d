/*
 * Replays start-up for the README. It idles the splash for 1500 ms of looper time, builds
 * MainActivity from the intent the splash started, and awaits the SDK's login screen. Along the
 * way it prints each screen reached, each new toast and the messages sent to the game. It asserts
 * nothing itself; only GameRun.await's timeout and the server setup can fail it.
 */
package com.alvinex.rxhjxy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.sydalix.sdkcore.ui.activity.UserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The README's start command: App, then the launcher SplashActivity, with the stand-in server
 * running; prints each screen reached, the toasts and the messages to the game, up to the SDK's
 * login screen. Not a test of its own (surefire runs it only when named).
 */
@RunWith(RobolectricTestRunner.class)
public class Start extends GameRun {

    /**
     * How many toasts have been shown so far. printToasts prints only when the count grew, and
     * then only the latest, so two toasts between polls print as one.
     */
    private int toasts;

    @Test
    public void start() throws Exception {
        System.out.println("app: " + RuntimeEnvironment.getApplication().getClass().getName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        screen(splash, "activity_splash");
        // 1500 ms is the delay AppFlowTest shows the splash needs before it starts MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        screen(main, main.findViewById(R.id.bg) != null ? "activity_launcher (launcher background)" : "?");
        Intent[] next = new Intent[1];
        await(() -> {
            // Toasts are printed on every poll, so those shown while the SDK initialises are not
            // lost.
            printToasts();
            return (next[0] = shadowOf(main).getNextStartedActivity()) != null;
        });
        UserActivity user = Robolectric.buildActivity(UserActivity.class, next[0]).setup().get();
        // The account-login view being visible marks the expected login screen. Anything else
        // prints "?".
        boolean accountLogin = user.findViewById(com.sydalix.sdkcore.R.id.sayx_sdk_login_view).getVisibility() == View.VISIBLE;
        screen(user, "activity_user (the SDK's login screen, " + (accountLogin ? "account login)" : "?)"));
        printToasts();
        System.out.println("messages to the game: " + main.nativeAndroid.sent);
    }

    private static void screen(Activity activity, String layout) {
        System.out.println("screen: " + activity.getClass().getSimpleName() + ", " + layout);
    }

    private void printToasts() {
        if (toasts < ShadowToast.shownToastCount()) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
