/*
 * Static bridge between MainActivity and the ZSGameSDK singleton: each relayed lifecycle call goes
 * to the SDK with appActivity, so that field must be set first. onCreate registers the callback
 * that drives startup: init success starts login, and login success builds the game URL and
 * launches the Egret player. Logout returns to the launcher layout and starts a new login. Back
 * press, state saving and focus changes are accepted but do nothing.
 */
package com.alvinex.rxhjxy;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.Toast;

import com.sh.data.APPConfig;
import com.sh.data.APPVersion;
import com.sh.msg.MessageManager;
import com.selrenix.zssuper.protocol.response.ZSUserInfo;
import com.selrenix.zssuper.protocol.sdk.IZSGameCallBack;
import com.selrenix.zssuper.protocol.sdk.ZSGameSDK;
import com.selrenix.zssuper.protocol.utils.ZSLog;

public class SDKUtil {
	/**
	 * Set by MainActivity.onCreate just before onCreate here; every method and SDK callback
	 * dereferences it.
	 */
	static MainActivity appActivity;
	private static String authroizeCode;
	private static boolean isFront;
	public static String userid = "";
	public static String accessToken;
	static boolean logining;
	/**
	 * channel, platformId, qudao and debug are copied unchanged into the game URL's query string
	 * on login.
	 */
	public static String channel = "912";
	static String platformId = "9";
	static String qudao = "9";
	static String debug = "0";

	/**
	 * Confirming exits the native player and finishes the activity when the player exists, then
	 * kills the process either way; cancelling only closes the dialog.
	 */
	public static void exitGame()  {
		new AlertDialog.Builder(SDKUtil.appActivity).setMessage("确定退出游戏吗").setNegativeButton("                 取消                 ",null)
		.setPositiveButton("                 确认                 ", new AlertDialog.OnClickListener(){

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(SDKUtil.appActivity.nativeAndroid != null){
					SDKUtil.appActivity.nativeAndroid.exitGame();
					SDKUtil.appActivity.finish();
				}
				Process.killProcess(Process.myPid());
			}

		}).show();
	}

	public static void loginSdk(){
		ZSGameSDK.getInstance().login(appActivity);
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		ZSGameSDK.getInstance().onActivityResult(appActivity,
				requestCode,resultCode,data);
	}

	public static void onBackPressed() {
	}

	public static void onConfigurationChanged(Configuration newConfig) {
		ZSGameSDK.getInstance().onConfigurationChanged(appActivity,newConfig);
	}

	public static void onCreate(Bundle savedInstanceState) {
		ZSGameSDK.getInstance().onCreate(appActivity);
		ZSGameSDK.getInstance().init(appActivity, new IZSGameCallBack() {
			@Override
			public void LoginState(int i, ZSUserInfo zsUserInfo) {
				//i  状态码
				//参数:loginInfo类型为ZSUserInfo，是登录成功后的用户信息
				String userid = zsUserInfo.getPublish_user_id();
				// The userid read above is a local that shadows the static field, so the static
				// userid keeps its empty default; the token goes into the URL as Token.
				String token = zsUserInfo.getCp_user_token();
				ZSLog.w("MainActivity LoginState ", "code : " + i + "   userid : " + userid);

				// Only code 1000 counts as a successful login; any other code just shows the
				// failure toast.
				if(1000 == i){
					//登录成功的逻辑
					Toast.makeText(SDKUtil.appActivity, "登录成功", Toast.LENGTH_SHORT).show();
					// On API 28 and later this only installs the inset listener, so safeTop below
					// carries screenTopMargin as it stands when this call returns.
					SDKUtil.appActivity.getCutoutInfor();
					//设置您的游戏路径
					String gameUrl =
							APPConfig.ins.getAPP_gameUrl()
							+ "?userid=" + userid
							+ "&safeTop="+ SDKUtil.appActivity.screenTopMargin
							+ "&platformId=" + SDKUtil.platformId
							+ "&qudao=" + SDKUtil.qudao
							+ "&channel=" + SDKUtil.channel
							+ "&Token=" + token
							+ "&debug=" + SDKUtil.debug
							+ "&ingameVersion="+ APPVersion.ins.getIngameVersion();
					// If initialization fails, the launcher layout stays, and no interfaces or
					// messages are set up.
					if (!SDKUtil.appActivity.nativeAndroid.initialize(gameUrl)) {
						Toast.makeText(SDKUtil.appActivity, "Initialize native failed.", Toast.LENGTH_LONG).show();
						return;
					}

					// Registered after initialize and before the player's root view becomes the
					// content view, the order the native player needs.
					SDKUtil.appActivity.setExternalInterfaces();
					MessageManager.ins.initMsgs(SDKUtil.appActivity);


					SDKUtil.appActivity.setContentView(SDKUtil.appActivity.nativeAndroid.getRootFrameLayout());
				}else {
					//登录失败的逻辑
					Toast.makeText(SDKUtil.appActivity, "登录失败", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onInitState(int i, String s) {
				//code : 初始化的状态   msg ： 状态的相关信息
				ZSLog.w("MainActivity onInitState ", "code : " + i + "   msg : " + s);
				// Init success (code 1) leads straight into login; on any other code no login
				// starts and the SDK's message is only toasted.
				if(1 == i){
					//初始化成功的逻辑
					Toast.makeText(SDKUtil.appActivity, s, Toast.LENGTH_SHORT).show();
					SDKUtil.loginSdk();
				}else {
					//初始化失败的逻辑
					Toast.makeText(SDKUtil.appActivity, s, Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onLogout(int i) {
				//code : 登出状态
				if(3000 == i){
					//登出成功的逻辑
					Toast.makeText(SDKUtil.appActivity, "登出成功", Toast.LENGTH_SHORT).show();
					// Logout code 3000 puts the launcher layout back in place of the game view and
					// immediately asks the SDK for a new login.
					SDKUtil.appActivity.showLoginBg();
					SDKUtil.loginSdk();
				}else {
					//登出失败的逻辑
					Toast.makeText(SDKUtil.appActivity, "登出失败", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onPayState(int code) {
				//code SDK返回的状态码
				ZSLog.w("MainActivity onPayState ", "code : " + code );
				// The payment result only produces a toast: 2000 is shown as success, anything
				// else as failure.
				if(2000 == code){
					//支付成功的逻辑
					Toast.makeText(SDKUtil.appActivity, "支付成功", Toast.LENGTH_SHORT).show();
				}else {
					//支付失败的逻辑
					Toast.makeText(SDKUtil.appActivity, "支付失败", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	public static void onDestroy() {
		ZSGameSDK.getInstance().onDestroy(appActivity);
	}

	/**
	 * Any back key here opens the exit dialog, and the method always returns false.
	 */
	public static boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitGame();
		}
		return false;
	}

	public static void onNewIntent(Intent intent) {
		ZSGameSDK.getInstance().onNewIntent(appActivity,intent);
	}

	public static void onPause() {
		ZSGameSDK.getInstance().onPause(appActivity);
	}

	public static void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                  int[] grantResults) {
		ZSGameSDK.getInstance().onRequestPermissionsResult(appActivity,requestCode,permissions,grantResults);
	}

	public static void onRestart() {
		ZSGameSDK.getInstance().onRestart(appActivity);
	}

	public static void onResume() {
		ZSGameSDK.getInstance().onResume(appActivity);
	}

	public static void onSaveInstanceState(Bundle outState) {
	}

	public static void onStart() {
		ZSGameSDK.getInstance().onStart(appActivity);
	}

	public static void onStop() {
		ZSGameSDK.getInstance().onStop(appActivity);
	}

	public static void onWindowFocusChanged(boolean hasFocus) {
	}
}
