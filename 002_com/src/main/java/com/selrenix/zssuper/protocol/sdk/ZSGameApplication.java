package com.selrenix.zssuper.protocol.sdk;

import android.app.Application;

/**
 * The game's Application base. Its subclass forwards each hook to ZSGameSDK itself.
 */
public class ZSGameApplication extends Application {

    /**
     * @param flag what the game passes (0); this layer has no use for it
     */
    public ZSGameApplication(int flag) {
        super();
    }
}
