// Stand-in for cocos2d-android's CCSprite (the engine is not rebuilt here; nothing is drawn): a node showing one image.
package org.cocos2d.nodes;

public class CCSprite extends CCNode {
    private CCTexture2D texture;
    private int opacity = 255;

    public static CCSprite sprite(String filepath) { return new CCSprite(filepath); }

    public CCSprite(String filepath) {
        this();
        setTexture(CCTextureCache.sharedTextureCache().addImage(filepath));
    }

    protected CCSprite() { setAnchorPoint(0.5f, 0.5f); }

    public CCTexture2D getTexture() { return texture; }

    public void setTexture(CCTexture2D tex) {
        texture = tex;
        contentSize.width = tex.width;
        contentSize.height = tex.height;
    }

    public void setOpacity(int o) { opacity = o; }
}
