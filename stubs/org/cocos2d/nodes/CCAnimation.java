// Stand-in for cocos2d-android's CCAnimation (the engine is not rebuilt here): a list of frames.
package org.cocos2d.nodes;

import java.util.ArrayList;

public class CCAnimation {
    public final ArrayList<CCTexture2D> frames = new ArrayList<CCTexture2D>();

    /** The name is the engine's; it isn't needed here. */
    public static CCAnimation animation(String name) { return new CCAnimation(); }

    public void addFrame(String filename) { frames.add(CCTextureCache.sharedTextureCache().addImage(filename)); }
}
