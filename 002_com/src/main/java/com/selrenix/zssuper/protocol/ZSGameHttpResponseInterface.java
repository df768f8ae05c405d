package com.selrenix.zssuper.protocol;

/**
 * What an engine task reports, on the engine's thread.
 */
public interface ZSGameHttpResponseInterface {

    void onSendRequest(int taskId);

    void onResponseSuccess(int taskId, String response);

    void onCancel(int taskId);

    void onException(int taskId, Exception e);
}
