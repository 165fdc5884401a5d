// Stand-in for cocos2d-android's CCDirector (the engine is not rebuilt here; nothing is drawn): keeps the view and
// the running scene, and runs a frame loop on the main looper, about 60 frames a second, timed by the clock.
package org.cocos2d.nodes;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import org.cocos2d.layers.CCScene;

public class CCDirector {
    private static final CCDirector _sharedDirector = new CCDirector();
    private final Handler handler = new Handler(Looper.getMainLooper());
    Context context;
    private CCScene runningScene;
    private boolean paused;
    private long lastFrame;

    private final Runnable frame = new Runnable() {
        public void run() {
            long now = SystemClock.uptimeMillis();
            if (!paused && runningScene != null) ((CCNode) runningScene).tick((now - lastFrame) / 1000f);
            lastFrame = now;
            handler.postDelayed(this, 16);
        }
    };

    public static CCDirector sharedDirector() { return _sharedDirector; }

    public void attachInView(View view) {
        context = view.getContext();
        handler.removeCallbacks(frame);
        lastFrame = SystemClock.uptimeMillis();
        handler.postDelayed(frame, 16);
    }

    /**
     * Ignored here, while the engine draws a frame-rate counter.
     */
    public void setDisplayFPS(boolean b) {}

    public void runWithScene(CCScene scene) { runningScene = scene; }

    /**
     * Swaps at once here, while the engine swaps on the next frame.
     */
    public void replaceScene(CCScene scene) { runningScene = scene; }

    public CCScene getRunningScene() { return runningScene; }

    public void pause() { paused = true; }

    public void resume() { paused = false; }
}
