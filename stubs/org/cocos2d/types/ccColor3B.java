// Stand-in for cocos2d-android's ccColor3B (the engine is not rebuilt here).
package org.cocos2d.types;

/**
 * Defines only four of the engine's named colours.
 */
public class ccColor3B {
    public static final ccColor3B ccBLACK = ccc3(0, 0, 0);
    public static final ccColor3B ccWHITE = ccc3(255, 255, 255);
    public static final ccColor3B ccRED = ccc3(255, 0, 0);
    public static final ccColor3B ccBLUE = ccc3(0, 0, 255);

    public int r, g, b;

    public static ccColor3B ccc3(int r, int g, int b) {
        ccColor3B color = new ccColor3B();
        color.r = r;
        color.g = g;
        color.b = b;
        return color;
    }
}
