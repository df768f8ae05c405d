package com.selrenix.zssuper.protocol;

import com.selrenix.zssuper.protocol.request.ZSLoginInfo;
import com.selrenix.zssuper.protocol.request.ZSPayInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The ZS server's calls, each a signed form post to the server's address (ending in '/') plus the
 * call's name, on one engine thread.
 */
public class ZSGameHttpApi extends ZSGameHttpEngine {

    public ZSGameHttpApi() {
        super(1);
    }

    /**
     * Checks a channel login; data holds publish_user_id and cp_user_token.
     */
    public int login(String serverUrl, ZSLoginInfo loginInfo, ZSGameHttpResponseHander handler) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("channel_user_id", loginInfo.getChannel_user_id());
        params.put("access_token", loginInfo.getAccess_token());
        return post(serverUrl + "login", new ZSGameHttpSignGenerator(params), handler);
    }

    /**
     * Creates an order; data holds order_sn, amount, product_id, product_name and order_info.
     */
    public int createOrder(String serverUrl, ZSPayInfo payInfo, ZSGameHttpResponseHander handler) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("amount", String.valueOf(payInfo.getAmount()));
        params.put("product_id", payInfo.getProduct_id());
        params.put("product_name", payInfo.getProduct_name());
        params.put("cp_order_sn", payInfo.getCp_order_sn());
        params.put("attach", payInfo.getAttach());
        params.put("role_id", payInfo.getRole_id());
        params.put("role_name", payInfo.getRole_name());
        params.put("role_level", String.valueOf(payInfo.getRole_level()));
        params.put("zone_id", payInfo.getZone_id());
        params.put("zone_name", payInfo.getZone_name());
        return post(serverUrl + "order", new ZSGameHttpSignGenerator(params), handler);
    }
}
