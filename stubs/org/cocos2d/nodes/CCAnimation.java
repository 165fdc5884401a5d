// Stand-in for cocos2d-android's CCAnimation (the engine is not rebuilt here): a named list of frames.
package org.cocos2d.nodes;

import java.util.ArrayList;

public class CCAnimation {
    public final String name;
    public final ArrayList<CCTexture2D> frames = new ArrayList<CCTexture2D>();

    public static CCAnimation animation(String name) { return new CCAnimation(name); }

    protected CCAnimation(String name) { this.name = name; }

    public void addFrame(String filename) { frames.add(CCTextureCache.sharedTextureCache().addImage(filename)); }
}
