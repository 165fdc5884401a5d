// Stand-in for cocos2d-android's CGRect (the engine is not rebuilt here): a box, its overlap and hit tests.
package org.cocos2d.types;

public class CGRect {
    public CGPoint origin;
    public CGSize size;

    public static CGRect make(float x, float y, float w, float h) {
        CGRect rect = new CGRect();
        rect.origin = CGPoint.ccp(x, y);
        rect.size = CGSize.make(w, h);
        return rect;
    }

    public static boolean containsPoint(CGRect r, CGPoint pt) {
        return pt.x >= r.origin.x && pt.x <= r.origin.x + r.size.width && pt.y >= r.origin.y && pt.y <= r.origin.y + r.size.height;
    }

    public static boolean intersects(CGRect a, CGRect b) {
        return a.origin.x < b.origin.x + b.size.width && b.origin.x < a.origin.x + a.size.width
                && a.origin.y < b.origin.y + b.size.height && b.origin.y < a.origin.y + a.size.height;
    }
}
