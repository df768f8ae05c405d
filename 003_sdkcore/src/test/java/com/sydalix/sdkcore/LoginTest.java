/*
 * Robolectric tests of the login screen against StubServer: register validation and server
 * answers, fast registration with saving the account picture, phone one-tap result codes and the
 * kept phone token, the agreement page and show-password boxes, and view-stack navigation with the
 * back key. Each test calls init, opens UserActivity through showLogin, drives it with click and
 * fill, and checks toasts and the recorded GCallback calls.
 */
package com.sydalix.sdkcore;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.method.HideReturnsTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.bstsdk.usrcck.BstSDKManager;
import com.sydalix.sdkcore.ui.activity.UserActivity;
import com.sydalix.sdkcore.ui.activity.WebViewActivity;
import com.sydalix.sdkcore.ui.view.ViewStackManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends SdkTestBase {

    private ActivityController<UserActivity> controller;

    /** SdkShowLogin, and the UserActivity it starts. */
    private UserActivity showLogin() {
        // SdkShowLogin makes the game's activity start UserActivity; started() waits for that
        // intent, and the controller is kept so a test can destroy the screen before opening
        // another.
        BstSDKManager.getInstance().SdkShowLogin();
        controller = Robolectric.buildActivity(UserActivity.class, started()).setup();
        return controller.get();
    }

    /**
     * Each call is one submit: all four inputs are replaced, so a row never inherits a value from
     * the row before it.
     */
    private static void fill(UserActivity activity, String account, String pwd, String again, boolean agreed) {
        ((EditText) activity.findViewById(R.id.et_account)).setText(account);
        ((EditText) activity.findViewById(R.id.et_pwd)).setText(pwd);
        ((EditText) activity.findViewById(R.id.et_pwd_again)).setText(again);
        ((CheckBox) activity.findViewById(R.id.cb_agreement)).setChecked(agreed);
        click(activity.findViewById(R.id.sayx_sdk_btn_confirm));
    }

    private static boolean shown(UserActivity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void registerFormRulesThenServerAnswers() {
        init("sdk_init_success");
        UserActivity activity = showLogin();
        click(activity.findViewById(R.id.sayx_sdk_tv_register));
        // Rows are account, password, repeat, agreed ("" means unchecked) and the expected toast.
        // Each breaks one rule: "abc12" has 5 characters, "pa9x" 4, "aaaaaa" repeats one
        // character, "密码pass9x" holds non-ASCII, and password "abc123" equals the account; the
        // 11-digit "13800138000" fits the letters-or-digits rule but is refused as a phone number.
        String[][] cases = {
                {"abc123", "pass9x", "pass9x", "", "请先阅读并同意用户协议"},
                {"13800138000", "pass9x", "pass9x", "y", "账号不能是手机号，请用字母或数字"},
                {"abc12", "pass9x", "pass9x", "y", "账号须为6-16位字母或数字"},
                {"abc123", "pa9x", "pa9x", "y", "密码不能少于6位"},
                {"abc123", "aaaaaa", "aaaaaa", "y", "密码过于简单，不能是同一字符或连续字符"},
                {"abc123", "密码pass9x", "密码pass9x", "y", "密码须为6-16位字母、数字或符号"},
                {"abc123", "abc123", "abc123", "y", "密码不能与账号相同"},
                {"abc123", "pass9x", "pass9y", "y", "两次输入的密码不一致"},
        };
        for (String[] c : cases) {
            fill(activity, c[0], c[1], c[2], !c[3].isEmpty());
            assertEquals(c[0] + "/" + c[1], c[4], toast());
        }
        fill(activity, "ab c123", "pass9x", "pass9x", true); // the account field drops spaces
        // A valid register also logs in: the SDK reports the account without the space, closes the
        // screen and holds a token.
        await("sdk_login_success[abc123]");
        assertTrue(activity.isFinishing());
        assertFalse(SdkConstant.userToken.isEmpty());

        // Registering the same account again is refused by StubServer; the screen stays open and
        // only the first login is ever reported.
        UserActivity again = showLogin();
        click(again.findViewById(R.id.sayx_sdk_tv_register));
        fill(again, "abc123", "pass9x", "pass9x", true);
        await(() -> "账号已存在".equals(toast()));
        assertFalse(again.isFinishing());
        assertEquals(1, calls.stream().filter(c -> c.startsWith("sdk_login")).count());
    }

    @Test
    public void quickRegisterFillsTheFormAndSavesThePicture() {
        init("sdk_init_success");
        UserActivity activity = showLogin();
        // Fast mode gets its account and password from the server, so the field is awaited; the
        // repeat-password row is hidden in this mode.
        click(activity.findViewById(R.id.sayx_sdk_tv_fast_register));
        EditText account = activity.findViewById(R.id.et_account);
        await(() -> account.length() > 0);
        assertTrue(account.getText().toString().startsWith("sy"));
        assertTrue(((EditText) activity.findViewById(R.id.et_pwd)).getText().toString().startsWith("pw"));
        assertFalse(shown(activity, R.id.sayx_sdk_ll_pwd_again));

        ((CheckBox) activity.findViewById(R.id.cb_agreement)).setChecked(true);
        click(activity.findViewById(R.id.sayx_sdk_btn_confirm));
        // Logging in then saves the form picture; main holds no storage permission, so ViewUtil
        // requests it with code 1003.
        await("sdk_login_success[" + account.getText() + "]");
        assertEquals(1003, shadowOf(main).getLastRequestedPermission().requestCode);
        // Grant result 0 is PackageManager.PERMISSION_GRANTED, so the pending picture is saved and
        // the account is toasted.
        BstSDKManager.getInstance().onRequestPermissionsResult(1003, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{0});
        assertEquals("账号 " + account.getText() + " 已保存到手机", toast());
    }

    @Test
    public void phoneRoutes() {
        // With this StubServer setting and a connected mobile network, showLogin starts the
        // one-tap activity on its own, without a click.
        StubServer.mobileAuthLoginShow = 2;
        init("sdk_init_success");
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));

        UserActivity activity = showLogin();
        Intent oneTap = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.sydalix.flutter_app.MobileLoginActivity", oneTap.getComponent().getClassName());
        assertEquals(main.getPackageName(), oneTap.getStringExtra("PackageName"));
        // Result codes with their expected toast, 301 expecting none; after each the account login
        // view is shown and the screen stays open.
        String[][] codes = {{"301", null}, {"302", "APP 的电话权限被拒绝"}, {"303", "预登录失败"},
                {"400", "一键登录失败"}, {"401", "请至少打开过一次 APP"}};
        for (String[] code : codes) {
            activity.onActivityResult(1002, 0, new Intent().putExtra("code", Integer.parseInt(code[0])));
            assertEquals(code[0], code[1], toast());
            assertTrue(shown(activity, R.id.sayx_sdk_login_view));
        }
        activity.onActivityResult(1002, 0, new Intent().putExtra("code", 300)); // closed: no result
        assertTrue(activity.isFinishing());
        // The screen is destroyed before showLogin opens a new one; no login has been reported so
        // far.
        controller.pause().stop().destroy();
        assertTrue(calls.stream().noneMatch(c -> c.startsWith("sdk_login")));

        // Code 200 with seq_id "s1" logs in as "phone_s1" and keeps the token under "phone_token".
        showLogin().onActivityResult(1002, 0, new Intent().putExtra("code", 200).putExtra("seq_id", "s1"));
        await("sdk_login_success[phone_s1]");
        assertEquals(SdkConstant.userToken, SPUtils.getInstance().getString("phone_token"));
        controller.pause().stop().destroy();

        calls.clear();
        showLogin();
        await("sdk_login_success[phone_s1]"); // the kept token logs in without the form
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();

        StubServer.reset(); // the server no longer knows the token: one-tap login is offered
        UserActivity refused = showLogin();
        // The refused token is reported with a toast, then the one-tap activity is started again.
        await(() -> "登录已失效".equals(toast()));
        assertEquals("com.sydalix.flutter_app.MobileLoginActivity",
                shadowOf(refused).getNextStartedActivityForResult().intent.getComponent().getClassName());

        UserActivity.start(main.getApplication(), UserActivity.TYPE_LOGIN);
        assertEquals(UserActivity.class.getName(), shadowOf(main.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agreementPageAndShowPassword() {
        init("sdk_init_success");
        UserActivity activity = showLogin();
        ((CheckBox) activity.findViewById(R.id.sayx_sdk_cb_login_show_pwd)).setChecked(true);
        // Checking the account view's show-password box draws its password as plain text.
        assertTrue(((EditText) activity.findViewById(R.id.sayx_sdk_et_login_pwd)).getTransformationMethod()
                instanceof HideReturnsTransformationMethod);
        click(activity.findViewById(R.id.sayx_sdk_tv_register));
        CheckBox agreed = activity.findViewById(R.id.cb_agreement);
        click(activity.findViewById(R.id.tv_agreement));
        assertTrue(agreed.isChecked());
        ((CheckBox) activity.findViewById(R.id.sayx_sdk_cb_show_pwd)).setChecked(true);
        assertTrue(((EditText) activity.findViewById(R.id.et_pwd)).getTransformationMethod()
                instanceof HideReturnsTransformationMethod);

        // The agreement link opens WebViewActivity, which shows the title and loads StubServer's
        // HTML with loadDataWithBaseURL.
        click(activity.findViewById(R.id.tv_goto_agreement));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, started()).setup().get();
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.sayx_sdk_web_title)).getText().toString());
        assertEquals("<p>用户协议</p>", shadowOf((WebView) page.findViewById(R.id.sayx_sdk_webview))
                .getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void viewStackAndBackKey() {
        init("sdk_init_success");
        Configuration portrait = new Configuration();
        portrait.orientation = Configuration.ORIENTATION_PORTRAIT;
        // Portrait is set through BstSDKManager before the screen opens, so the login root's
        // height becomes the display's longer side.
        BstSDKManager.getInstance().onActivityConfigurationChanged(portrait);
        UserActivity activity = showLogin();
        int longSide = Math.max(activity.getResources().getDisplayMetrics().widthPixels,
                activity.getResources().getDisplayMetrics().heightPixels);
        assertEquals(longSide, activity.findViewById(R.id.sayx_login_root).getLayoutParams().height);
        assertTrue(shown(activity, R.id.sayx_sdk_login_view));
        assertFalse(shown(activity, R.id.sayx_sdk_register_view));

        click(activity.findViewById(R.id.sayx_sdk_tv_register));
        assertTrue(shown(activity, R.id.sayx_sdk_register_view));
        assertFalse(shown(activity, R.id.sayx_sdk_login_view));
        click(activity.findViewById(R.id.sayx_sdk_tv_phone_login));
        assertTrue(shown(activity, R.id.sayx_sdk_phone_login));
        assertFalse(shown(activity, R.id.sayx_sdk_register_view));
        click(activity.findViewById(R.id.sayx_sdk_btn_phone_login));
        // The phone login button starts the one-tap activity with request code 1002.
        assertEquals(1002, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        click(activity.findViewById(R.id.sayx_sdk_tv_account_login));
        assertTrue(shown(activity, R.id.sayx_sdk_login_view));
        assertFalse(shown(activity, R.id.sayx_sdk_phone_login));

        click(activity.findViewById(R.id.sayx_sdk_tv_register));
        click(activity.findViewById(R.id.sayx_sdk_tv_login));
        assertTrue(shown(activity, R.id.sayx_sdk_login_view));
        assertFalse(shown(activity, R.id.sayx_sdk_register_view));
        // Every switch replaced instead of pushing, so one view is left and the back key is not
        // consumed.
        assertTrue(ViewStackManager.isLastView());
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

        // Forget-password is pushed over login: the first back pops it and leaves the screen open,
        // and the second back, with only login left, finishes it.
        activity.switchUI(UserActivity.TYPE_FORGET_PASSWORD);
        assertTrue(shown(activity, R.id.sayx_sdk_forget_password_view));
        activity.onBackPressed();
        assertTrue(shown(activity, R.id.sayx_sdk_login_view));
        assertFalse(shown(activity, R.id.sayx_sdk_forget_password_view));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
