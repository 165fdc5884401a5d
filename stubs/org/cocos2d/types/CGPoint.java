// Stand-in for cocos2d-android's CGPoint (the engine is not rebuilt here): a point and the sums the game uses.
package org.cocos2d.types;

public class CGPoint {
    public float x, y;

    public static CGPoint ccp(float x, float y) {
        CGPoint pt = new CGPoint();
        pt.x = x;
        pt.y = y;
        return pt;
    }

    public static CGPoint make(float x, float y) { return ccp(x, y); }

    public static CGPoint zero() { return ccp(0, 0); }

    public static CGPoint ccpAdd(CGPoint a, CGPoint b) { return ccp(a.x + b.x, a.y + b.y); }

    public static CGPoint ccpSub(CGPoint a, CGPoint b) { return ccp(a.x - b.x, a.y - b.y); }

    public static CGPoint ccpMult(CGPoint a, float k) { return ccp(a.x * k, a.y * k); }

    public static float ccpDistance(CGPoint a, CGPoint b) { return (float) Math.hypot(a.x - b.x, a.y - b.y); }
}
