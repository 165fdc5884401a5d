// Stand-in for cocos2d-android's CCLayer (the engine is not rebuilt here): a node that can take touches.
package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.nodes.CCNode;

public class CCLayer extends CCNode {
    private boolean isTouchEnabled;

    public boolean isTouchEnabled() { return isTouchEnabled; }

    public void setIsTouchEnabled(boolean enabled) { isTouchEnabled = enabled; }

    /** Called by CCGLSurfaceView for a touch that no menu took, while touches are enabled. */
    public boolean ccTouchesBegan(MotionEvent event) { return false; }
}
