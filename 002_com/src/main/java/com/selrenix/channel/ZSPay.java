/*
 * Opens the channel SDK's recharge screen for an order the game has created. onPay copies zone,
 * role, level and vip from the order's role info into a GameRoleData and fills the other role
 * fields with fixed values. It then builds an OrderInfo from the order fields. Last, it reads
 * timestamp and sign out of the order_info JSON string and passes all four to SdkShowRecharge. The
 * payment result comes back through ZSInit's recharge callbacks.
 */
package com.selrenix.channel;

import android.app.Activity;

import com.bstsdk.usrcck.BstSDKManager;
import com.bstsdk.usrcck.model.GameRoleData;
import com.bstsdk.usrcck.model.OrderInfo;
import com.selrenix.zssuper.protocol.model.icallback.IZSPay;
import com.selrenix.zssuper.protocol.response.ZSCreateOrder;

import org.json.JSONException;
import org.json.JSONObject;

public class ZSPay implements IZSPay {
    private Activity mActivity;
    public ZSPay(Activity activity){
        this.mActivity = activity;
    }

    @Override
    public void onPay(final ZSCreateOrder zsCreateOrder) {
        // Starts empty and stays empty unless order_info parses and contains a sign key.
        String sign = "";
        // 封装上传角色信息用的类
        GameRoleData gdata = new GameRoleData();
        gdata.setServerId(zsCreateOrder.getRoleInfo().getZone_id());
        gdata.setServerName(zsCreateOrder.getRoleInfo().getZone_name());
        gdata.setRoleId(zsCreateOrder.getRoleInfo().getRole_id());
        gdata.setRoleName(zsCreateOrder.getRoleInfo().getRole_name());
        gdata.setRoleLevel(zsCreateOrder.getRoleInfo().getRole_level());
        // Balance, party, power, gender, profession, friends and event here are fixed constants,
        // not values taken from the order.
        gdata.setRoleBalance("8899");//未绑定游戏币
        gdata.setPartyRoleId("1008");  //header id为1008
        gdata.setRolePower("100000");  //未绑定战力
        gdata.setVipLevel(zsCreateOrder.getRoleInfo().getVip());
        gdata.setRoleGender("男");//未绑定性别
        gdata.setPartyName("天下第一帮");
        gdata.setProfessionId("1");  //预留字段id  1
        gdata.setProfession("法师"); //预留字段
        gdata.setFriendList("[]");//未绑定好友
        gdata.setEventName("1");//没有读到事件名称，默认为1

        OrderInfo info = new OrderInfo();
        info.setCpOrderID(zsCreateOrder.getOrder_sn());//游戏厂商订单号
        info.setAmount(zsCreateOrder.getAmount());//支付金额
        info.setCount(100);//货币与人民币兑换比例
        info.setGoodsID(zsCreateOrder.getProduct_id());//产品Id
        info.setGoodsName(zsCreateOrder.getProduct_name());//商品名称
        info.setGoodsDesc(
                zsCreateOrder.getProduct_name());//商品描述
        info.setExtrasParams("[]");

        // 从order_info中取出timestamp和sign，拉起充值界面
        String timestamp = "";
        // If the JSON is malformed or a key is missing, getString throws, the trace is printed and
        // the recharge still launches. A malformed string gives an empty timestamp and sign; a
        // missing sign alone gives the real timestamp with an empty sign.
        try {
            JSONObject orderJB = new JSONObject(zsCreateOrder.getOrder_info());

            timestamp = orderJB.getString("timestamp");
            sign = orderJB.getString("sign");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        BstSDKManager.getInstance().SdkShowRecharge(gdata, info, timestamp, sign);

    }
}
