package com.selrenix.zssuper.protocol.model.icallback;

/**
 * Shows the channel's login; it reports back through ZSGameSDK.setLoginState.
 */
public interface IZSLogin {

    void onLogin();
}
