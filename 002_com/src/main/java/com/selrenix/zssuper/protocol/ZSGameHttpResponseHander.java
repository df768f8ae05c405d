package com.selrenix.zssuper.protocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the ZS server's answer {"code", "msg", "data"}: code 200 hands data to onSuccess; another
 * code, an answer that is no such JSON, a failed request or a cancelled one goes to onFailure.
 * Both are called on the engine's thread.
 */
public abstract class ZSGameHttpResponseHander {

    /**
     * A JSONException thrown here (data lacking a field) counts as a failure.
     */
    public abstract void onSuccess(JSONObject data) throws JSONException;

    public abstract void onFailure(String msg);

    public ZSGameHttpResponseInterface getHttpResponseInterface() {
        return new ZSGameHttpResponseInterface() {
            @Override
            public void onSendRequest(int taskId) {
            }

            @Override
            public void onResponseSuccess(int taskId, String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.optInt("code") != 200) {
                        onFailure(json.optString("msg"));
                        return;
                    }
                    onSuccess(json.getJSONObject("data"));
                } catch (JSONException e) {
                    onFailure(e.toString());
                }
            }

            @Override
            public void onCancel(int taskId) {
                onFailure("请求已取消");
            }

            @Override
            public void onException(int taskId, Exception e) {
                onFailure(e.toString());
            }
        };
    }
}
