/*
 * Reports the player's role to the channel SDK. onSubmit copies zone, role, level, balance and vip
 * from the ZSReportRoleInfo into a GameRoleData. It fills the remaining fields with fixed values,
 * maps the event code, and uploads the result with SdkUploadGameRoleInfo.
 */
package com.selrenix.channel;

import android.app.Activity;

import com.bstsdk.usrcck.BstSDKManager;
import com.bstsdk.usrcck.model.GameRoleData;
import com.selrenix.zssuper.protocol.model.icallback.IZSSubmit;
import com.selrenix.zssuper.protocol.request.ZSReportRoleInfo;

public class ZSSubmit implements IZSSubmit {

    private Activity mActivity;

    public ZSSubmit(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onSubmit(ZSReportRoleInfo roleInfo) {
        // 游戏角色信息提交
        // 封装上传角色信息用的类
        GameRoleData gdata = new GameRoleData();
        gdata.setServerId(roleInfo.getZone_id());
        gdata.setServerName(roleInfo.getZone_name());
        gdata.setRoleId(roleInfo.getRole_id());
        gdata.setRoleName(roleInfo.getRole_name());
        gdata.setRoleLevel(roleInfo.getRole_level());
        gdata.setRoleBalance(roleInfo.getBalance());
        gdata.setPartyRoleId("1008");  //header id为1008
        gdata.setRolePower("100000");  //未绑定战力
        gdata.setVipLevel(roleInfo.getVip());
        gdata.setRoleGender("男");//未绑定性别
        gdata.setPartyName("天下第一帮");
        gdata.setProfessionId("1");  //预留字段id   1
        gdata.setProfession("法师"); // 预留字段
        gdata.setFriendList("[]");//未绑定好友
        // Event 2 becomes "3"; every other value, such as 1 or 3, becomes "4".
        gdata.setEventName(roleInfo.getEvent() == 2 ? "3" : "4");

        // 上传角色信息
        BstSDKManager.getInstance().SdkUploadGameRoleInfo(gdata);


    }
}
