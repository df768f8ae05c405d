package com.selrenix.zssuper.protocol.model.icallback;

/**
 * Starts the channel SDK; it reports back through ZSGameSDK.setInitState.
 */
public interface IZSInit {

    void onInit();
}
