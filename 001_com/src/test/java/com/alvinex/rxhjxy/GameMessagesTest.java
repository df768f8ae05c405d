/*
 * Sends each game message the app handles after login through nativeAndroid.sendToApp and checks
 * its effect. The effects are reports on the StubServer, clipboard and view intents, and replies
 * recorded in nativeAndroid.sent as "name: message" lines. They also include log lines in
 * ShadowLog and toasts. Effects that come from a background thread, such as role reports and
 * version fetches, are awaited. The rest are checked right after the send.
 */
package com.alvinex.rxhjxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sh.data.APPConfig;
import com.sh.data.APPVersion;
import com.sh.utils.MyOrientationDetector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** The game's messages to the app, sent once the game runs, and what comes back. */
@RunWith(RobolectricTestRunner.class)
public class GameMessagesTest extends GameRun {

    private static String role(String sid) {
        // sid and level go in as JSON strings, so level is "12" and not a number.
        return "{\"serverName\":\"s\",\"sid\":\"" + sid + "\",\"roleName\":\"r\",\"level\":\"12\",\"roleId\":\"77\"}";
    }

    @Test
    public void roleReportsReachTheChannelServer() throws Exception {
        loggedIn();
        main.nativeAndroid.sendToApp("1002", role("9"));
        main.nativeAndroid.sendToApp("1004", role("null"));
        for (String name : new String[] {"1001", "1005", "1026"}) {
            main.nativeAndroid.sendToApp(name, role("7"));
        }
        // Five reports are sent, yet exactly four must reach the server. None may carry server_id
        // 9, and exactly one must carry 1.
        await(() -> StubServer.roles.size() == 4);
        int zone1 = 0;
        for (Map<String, String> report : StubServer.roles) {
            assertFalse(report.get("server_id").equals("9"));
            zone1 += report.get("server_id").equals("1") ? 1 : 0;
            assertEquals("r", report.get("role_name"));
            assertEquals("12", report.get("role_level"));
        }
        assertEquals(1, zone1);
    }

    @Test
    public void copyToClipboardAndOpenALink() throws Exception {
        loggedIn();
        main.nativeAndroid.sendToApp("1011", "礼包码ABC");
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("礼包码ABC", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        main.nativeAndroid.sendToApp("1012", "https://example.com/help");
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/help"), view.getData());
    }

    @Test
    public void versions() throws Exception {
        loggedIn();
        main.nativeAndroid.sendToApp("ReqGetVersion", "1.0.9");
        // 1.0.9 has no config on the server, so the fetch fails and the game gets
        // VersionTool.FETCH_FAILED in place of the version.
        await(() -> sentToGame("ResVersionFinish: 版本更新失败"));
        // With the file on the server the fetch succeeds and becomes the current config. It now
        // asks for baseVersion 3, but no toast appears until the next version request.
        StubServer.files.put("1.0.2/config.json", "{\"baseVersion\":3}");
        main.nativeAndroid.sendToApp("ReqGetVersion", "1.0.2");
        await(() -> sentToGame("ResVersionFinish: 1.0.2"));
        assertFalse(toasted("请下载最新游戏客户端"));

        // An empty version triggers the new-client toast and ResNeedLoadNewAPP, whose payload
        // begins with the fetched baseVersion 3. It is then answered with its own ResVersionFinish
        // text and not a fetch.
        main.nativeAndroid.sendToApp("ReqGetVersion", "");
        assertTrue(toasted("请下载最新游戏客户端"));
        assertTrue(sentToGame("ResNeedLoadNewAPP: 3_1"));
        assertTrue(sentToGame("ResVersionFinish: 版本号空的"));

        main.nativeAndroid.sendToApp("1009", "1.0.2");
        assertEquals("1.0.2", APPVersion.ins.getIngameVersion());
        main.nativeAndroid.sendToApp("1025", "");
        // After 1025 the current config no longer asks for a higher baseVersion than the shipped
        // one.
        assertFalse(APPConfig.ins.getIsNeedLoadNewAPP());
    }

    @Test
    public void logMessages() throws Exception {
        loggedIn();
        for (String name : new String[] {"sendToNative", "@onState", "@onError", "@onJSError"}) {
            main.nativeAndroid.sendToApp(name, "m");
            assertTrue(logged("Get " + name + ": m"));
        }
        main.nativeAndroid.sendToApp("10001", "{\"roleName\":\"r\",\"level\":\"3\",\"url\":\"res/a.png\"}");
        assertTrue(logged("r,3,res/a.png"));
        main.nativeAndroid.sendToApp("10002", "");
        // 10002 logs the files dir, which is what GameTool.printNativePath prints first.
        assertTrue(logged(main.getFilesDir().getPath()));
    }

    private static boolean logged(String part) {
        // The check matches substrings across every log line of the test, not just the latest one.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains(part)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void safeAreaAndOrientationGoToTheGame() throws Exception {
        loggedIn();
        main.nativeAndroid.sendToApp("ReqGetUserName", "");
        assertTrue(sentToGame("ResSafeInsetTop: 0:0:0:0:"));
        int sent = main.nativeAndroid.sent.size();
        for (int angle : new int[] {90, 180, 5, 270}) {
            // Of 90, 180, 5 and 270, only 90 and 270 reach the game. 180 and 5 send nothing.
            main.myOrientation.onOrientationChanged(angle);
        }
        assertEquals("[ResOrientationChange: 90, ResOrientationChange: 270]",
                main.nativeAndroid.sent.subList(sent, main.nativeAndroid.sent.size()).toString());
    }

    @Test
    public void orientationDetectorToastsTheSnappedAngle() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyOrientationDetector detector = new MyOrientationDetector(activity);
        // 355 snaps to 0, 45 gives no new toast (the count is unchanged), and 95 snaps to 90.
        detector.onOrientationChanged(355);
        assertTrue(toasted("0"));
        int shown = ShadowToast.shownToastCount();
        detector.onOrientationChanged(45);
        assertEquals(shown, ShadowToast.shownToastCount());
        detector.onOrientationChanged(95);
        assertTrue(toasted("90"));
    }
}
