/*
 * Bridges an Egret native web game and Android. initMsgs must run first: it stores the activity
 * and its nativeAndroid, then registers one external interface per message name. Each registration
 * routes incoming calls to handleMsg, which switches on the name and passes the payload to a
 * handler. The handlers parse JSON payloads and send payment and role reports to ZSGameSDK, copy
 * text to the clipboard, open a link, log, or drive VersionTool. sendMsg sends replies back into
 * the game, and the shared singleton ins holds the activity, player and updateState.
 */
package com.sh.msg;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sh.data.APPConfig;
import com.sh.data.APPVersion;
import com.sh.utils.GameTool;
import com.sh.utils.MessageDialog;
import com.sh.utils.VersionTool;
import com.alvinex.rxhjxy.MainActivity;
import com.selrenix.zssuper.protocol.request.ZSPayInfo;
import com.selrenix.zssuper.protocol.request.ZSReportRoleInfo;
import com.selrenix.zssuper.protocol.sdk.ZSGameSDK;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageManager {


    /**
     * Single shared instance; every registered callback dispatches through ins.handleMsg, so
     * initMsgs must be called on this same instance or the callbacks will use unset fields.
     */
    public static MessageManager ins = new MessageManager();

    public MessageManager(){
    }

    public MainActivity mainBaseActivity;
    public EgretNativeAndroid nativeAndroid;

    /**
     * Must run before sendMsg or addCallBack, because both use nativeAndroid, which stays null
     * until this method assigns it.
     */
    public void initMsgs(MainActivity _mainActivity){
        mainBaseActivity = _mainActivity;
        nativeAndroid = _mainActivity.nativeAndroid;
        // Each name registered here has a matching case in handleMsg; a new message needs both a
        // registration here and a case there, or it is either never received or silently ignored.
        addCallBack("sendToNative");
        addCallBack("@onState");
        addCallBack("@onError");
        addCallBack("@onJSError");

        addCallBack("1002");
        addCallBack("1004");
        addCallBack("1001");
        addCallBack("1005");

        addCallBack("1007");
        addCallBack("1011");
        addCallBack("1012");
        addCallBack("1026");
        addCallBack("1027");
        addCallBack("1028");
        addCallBack("1010");
        addCallBack("1029");
        addCallBack("1099");
        addCallBack("10001");
        addCallBack("10002");

        addCallBack("ReqGetVersion");
        addCallBack("1003");
        addCallBack("1009");
        addCallBack("1025");
    }
    /**
     * 接收到调用，经过解析，进行功能处理，然后进行返回处理
     * @param name 消息名
     */
    private void addCallBack(final String name){
        // The final name is captured by the anonymous callback, so each registration hands its own
        // name to handleMsg together with the payload.
        nativeAndroid.setExternalInterface(name, new INativePlayer.INativeInterface(){
            @Override
            public void callback(String message) {
                ins.handleMsg(name, message);
            }
        });
    }
    //发送消息
    public void sendMsg(String msgname, String msg){
        // A null payload is replaced by an empty string before it crosses to the game side.
        if (null == msg) {
            msg = "";
        }
        nativeAndroid.callExternalInterface(msgname, msg);
    }
    //接收消息
    private void handleMsg(String name, String msg){
        // Names with no case fall through with no effect. The numeric report codes map to
        // submitExtendData types as 1002→1, 1004→2, 1001→3 and 1005→4, and 1026 maps to 6.
        switch (name){
            case "sendToNative":{
                GameTool.ins.Log("Get " + name + ": " + msg, 0);
            }break;
            case "@onState":{
                GameTool.ins.Log("Get " + name + ": " + msg, 0);
            }break;
            case "@onJSError":{
                GameTool.ins.Log("Get " + name + ": " + msg, 0);
            }break;
            case "@onError":{
                GameTool.ins.Log("Get " + name + ": " + msg, 0);
            }break;
            case "1011":{
                handleCopy(msg);
            }break;
            case "1012":{//打开链接
                // The payload is used as the URI as is; startActivity throws
                // ActivityNotFoundException if no installed app handles this VIEW intent.
                Uri uri = Uri.parse(msg);
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                mainBaseActivity.startActivity(intent);
            }break;

            case "1007":{
                handleReq_apiPay(msg);
            }break;

            case "1002":{
                submitExtendData(1, msg);
            }break;
            case "1004":{
                submitExtendData(2, msg);
            }break;
            case "1001":{
                submitExtendData(3, msg);
            }break;
            case "1005":{
                submitExtendData(4, msg);
            }break;
            case "1026":{
                submitExtendData(6, msg);
            }break;
            case "1003":{
                handleReq_apiLeaveGame();
            }break;

            case "1010":{
                sdkShowLoginLayer();
            }break;
            case "1028":{
                sdkShowLoginLayer();
            }break;
            case "1029":{
                sdkShowHelpService(msg);
            }break;
            case "1027":{
                sdkInfoShowByType(msg);
            }break;
            case "1099":{
                doSdkAccountCancel();
            }break;

            case "1025":{
                VersionTool.ins.clearAllVersion();
            }break;

            case "ReqGetVersion":{
                handlerReqGetVersion(msg);
            }break;
            case "1009":{
                handlerReqLoadinGame(msg);
            }break;

            case "10001":{
                handleReqResourceUrlLog(msg);
            }break;
            case "10002":{
                GameTool.ins.printNativePath();
            }break;
        }
    }

    /**
     * 处理版本请求
     */
    private void handlerReqGetVersion(String ver){
        System.out.println("所选版本:" + ver);
        // When a newer app is required, the alert and the ResNeedLoadNewAPP reply do not stop
        // processing. The reply joins the local and base baseVersion with an underscore, so 5 and
        // 6 give "5_6".
        if (APPConfig.ins.getIsNeedLoadNewAPP()) {
            MessageDialog.ins.ShowAlert("请下载最新游戏客户端");
            int baseVersionByBase = APPConfig.ins.getIntByBase("baseVersion");
            sendMsg("ResNeedLoadNewAPP", APPConfig.ins.getInt("baseVersion") + "_" + baseVersionByBase);
        }
        // An empty version ends the request with a ResVersionFinish reply instead of a remote
        // check.
        if (ver.equalsIgnoreCase("")) {
            ins.sendMsg("ResVersionFinish", "版本号空的");
            return;
        }
        // The flag is raised before the hand-off, so VersionTool sees it set for the whole remote
        // check.
        updateState = true;
        VersionTool.ins.handleRemoteVersion(ver);
    }

    /**
     * 进入游戏时的处理
     */
    private void handlerReqLoadinGame(String ver){
        // Equal version strings skip in-game update handling; only a differing one is passed on.
        if(!APPVersion.ins.getIngameVersion().equals(ver)) {//判断是否有可更新版本
            VersionTool.ins.handleInGameVerion(ver);
        }
    }

    private void handleReq_apiPay(String msg){
        try{
            // Every key below must be present, and rmb and level must be integers. Any missing or
            // mistyped key throws JSONException, which is printed, and no payment is started.
            JSONObject json = new JSONObject(msg);
            int _rmb = json.getInt("rmb");//金额
            int _level = json.getInt("level"); //等级
            String _name = json.getString("name");
            String _desc = json.getString("desc");
            String _sid = json.getString("sid");//服务器id
            String _roleId = json.getString("roleId");//角色id
            String _server = json.getString("serverName");//服务器名称
            String _roleName = json.getString("roleName");//角色名称
            String _id = json.getString("id");//产品id
            String orderId = json.getString("orderId");//cp订单号
            // Joins role, product and server ids with underscores, so roleId "88", id "3" and sid
            // "2" give "88_3_2"; it is sent as the payment's attach field.
            String openId = _roleId + "_" + _id+"_"+_sid;
            ZSPayInfo zsPayInfo = new ZSPayInfo();
            zsPayInfo.setAmount(_rmb);//现金
            zsPayInfo.setRole_id(_roleId);
            zsPayInfo.setAttach(openId);
            zsPayInfo.setRole_name(_roleName);
            zsPayInfo.setProduct_id(_id);
            zsPayInfo.setProduct_name(_desc);
            zsPayInfo.setZone_id(_sid);
            zsPayInfo.setZone_name(_server);
            zsPayInfo.setRole_level(_level);
            zsPayInfo.setCp_order_sn(orderId);
            ZSGameSDK.getInstance().pay(mainBaseActivity, zsPayInfo);
        }catch(JSONException e){
            e.printStackTrace();
        }
    }
    private void doSdkAccountCancel(){
    }
    private void handleReq_apiCreateRole(String msg){
        try{
            JSONObject json = new JSONObject(msg);
            String roleName = json.getString("roleName");//角色名称
            String serverName = json.getString("serverName");//服务器名称
        }catch(JSONException e){
            e.printStackTrace();
        }
    }
    private void handleReq_apiLevelUp(String msg){
        try{
            JSONObject json = new JSONObject(msg);
            String roleName = json.getString("roleName");//角色名称
            String serverName = json.getString("serverName");//服务器名称
            String level = json.getString("level");//等级
        }catch(JSONException e){
            e.printStackTrace();
        }
    }
    private void handleReq_apiLeaveGame(){
    }


    /**
     * 向SDK上报角色信息，类型为1时不带角色数据且不上报
     */
    private void submitExtendData(Integer type, String msg){
        try{
            JSONObject json = new JSONObject(msg);
            String serverName = json.getString("serverName");
            // The literal text "null" for sid is replaced by "1"; any other value is used
            // unchanged.
            String sid = "null".equals(json.getString("sid"))?"1":json.getString("sid");

            String roleName = null;
            String level = null;

            // Type 1 reads only serverName and sid, so its payload need not carry role fields.
            // Other types throw on a missing roleName or level.
            if(type!=1){
                 roleName = json.getString("roleName");//角色名称
                 level = json.getString("level");//等级
            }
            String roleId = null;
            if(type!=1){
                 roleId = json.getString("roleId");//角色id
            }

            long currentTime = System.currentTimeMillis()/1000;

            // Only types 2, 3, 4 and 6 are reported, so type 1 parses but sends nothing. Balance
            // and VIP are always sent as "1", and party name and attach as empty strings.
            if(type == 2 || type == 3|| type == 4|| type == 6){
                ZSReportRoleInfo zsReportRoleInfo = new ZSReportRoleInfo();
                zsReportRoleInfo.setRole_id(roleId);//角色id
                zsReportRoleInfo.setRole_name(roleName);//角色名称
                zsReportRoleInfo.setRole_level(level);//等级
                zsReportRoleInfo.setZone_id(sid);//服务器id
                zsReportRoleInfo.setZone_name(serverName);//服务器名称
                zsReportRoleInfo.setBalance("1");//游戏币
                zsReportRoleInfo.setVip("1");//vip
                zsReportRoleInfo.setParty_name("");//帮派名称
                zsReportRoleInfo.setAttach("");
                ZSGameSDK.getInstance().submitRoleInfo(mainBaseActivity, zsReportRoleInfo);
            }
        }catch(JSONException e){
            e.printStackTrace();
        }
    }

    private void sdkShowLoginLayer(){
    }
    private void sdkShowHelpService(String msg){
        try{
            JSONObject json = new JSONObject(msg);
            String _id = json.getString("userId");//用户id
            String roleName = json.getString("roleName");//角色名称
            String sid = json.getString("sid");//服务器ID
            String roleId = json.getString("roleId");//角色id
            String serverName = json.getString("serverName");//服务器名称
            String career = json.getString("career");//角色职业
            String time = json.getString("time");
        }catch(JSONException e){
            e.printStackTrace();
        }
    }
    private void sdkInfoShowByType(String msg){
    }
    private void handleReqResourceUrlLog(String msg){
        try{
            JSONObject json = new JSONObject(msg);
            String roleName = json.getString("roleName");//角色名称
            String level = json.getString("level");//角色等级
            String url = json.getString("url");//资源地址

            // Logs the three fields joined by commas, at level 100, through GameTool.
            GameTool.ins.Log(roleName+","+level+","+url, 100);
        }catch(JSONException e){
            e.printStackTrace();
        }
    }



    /**
     * Returns null when s is not valid JSON, after printing the stack trace.
     */
    private JSONObject getJsonObj(String s){
        JSONObject json0 = null;
        try{
            json0 = new JSONObject(s);
        }catch(JSONException e){
            e.printStackTrace();
        }
        return json0;
    }
    private void handleCopy(String msg){
        System.out.println("所选版本:" + msg);
        // The payload becomes the primary clip as plain text under a fixed label.
        ClipboardManager cm = (ClipboardManager) mainBaseActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", msg);
        cm.setPrimaryClip(mClipData);
    }
    /**
     * Starts true and is set true again on each request that carries a non-empty version.
     */
    public boolean updateState = true;
}
