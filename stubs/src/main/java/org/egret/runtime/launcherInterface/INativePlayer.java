package org.egret.runtime.launcherInterface;

/**
 * Stand-in for the Egret Native runtime's player interface (an engine; see EgretNativeAndroid):
 * only the callback type through which the game calls the app.
 */
public interface INativePlayer {

    /** What the app registers under a name; the game calls it with its message. */
    interface INativeInterface {
        void callback(String message);
    }
}
