// Stand-in for cocos2d-android's CCTexture2D (the engine is not rebuilt here; nothing is drawn): an image's name and size.
package org.cocos2d.nodes;

public class CCTexture2D {
    public final String name;
    public final int width, height;

    CCTexture2D(String name, int width, int height) {
        this.name = name;
        this.width = width;
        this.height = height;
    }
}
