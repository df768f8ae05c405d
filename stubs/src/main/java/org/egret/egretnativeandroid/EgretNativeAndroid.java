package org.egret.egretnativeandroid;

import android.content.Context;
import android.widget.FrameLayout;

import org.egret.runtime.launcherInterface.INativePlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Egret Native runtime, the engine that runs the HTML5 game inside the app. It
 * runs no game: it keeps the URL it was started with, the interfaces the app registers and what the
 * app sends to the game, so that a test or the start command plays the game's side through
 * {@link #sendToApp} and reads {@link #sent}.
 */
public class EgretNativeAndroid {

    /** The runtime's settings; the stand-in only keeps them. */
    public static class Config {
        public boolean showFPS;
        public int fpsLogTime;
        public boolean disableNativeRender;
        public boolean clearCache;
        public int loadingTimeout;
        public boolean immersiveMode;
        public boolean useCutout;
        public String preloadPath;
    }

    public final Config config = new Config();

    /** The game URL given to initialize; null before. */
    public String url;
    /** The interfaces the app registered, by name. */
    public final Map<String, INativePlayer.INativeInterface> interfaces = new HashMap<>();
    /** What the app sent to the game, in order, each as "name: message". */
    public final List<String> sent = new ArrayList<>();
    /** Set once the app ended the game. */
    public boolean exited;

    private final Context context;
    private FrameLayout rootFrameLayout;

    public EgretNativeAndroid(Context context) {
        this.context = context;
    }

    /** The stand-in needs no OpenGL ES, so every device passes. */
    public boolean checkGlEsVersion() {
        return true;
    }

    public boolean initialize(String url) {
        this.url = url;
        return true;
    }

    public void setExternalInterface(String name, INativePlayer.INativeInterface callback) {
        interfaces.put(name, callback);
    }

    public void callExternalInterface(String name, String message) {
        sent.add(name + ": " + message);
    }

    /** The game's view: an empty FrameLayout, made on the first call. */
    public FrameLayout getRootFrameLayout() {
        if (rootFrameLayout == null) {
            rootFrameLayout = new FrameLayout(context);
        }
        return rootFrameLayout;
    }

    public void exitGame() {
        exited = true;
    }

    /**
     * Plays the game's side: calls the interface the app registered under name with message.
     * Returns false when nothing is registered under name.
     */
    public boolean sendToApp(String name, String message) {
        INativePlayer.INativeInterface callback = interfaces.get(name);
        if (callback == null) {
            return false;
        }
        callback.callback(message);
        return true;
    }
}
