// Stand-in for cocos2d-android's CCGLSurfaceView (the engine is not rebuilt here; nothing is drawn): a plain view
// whose touches, turned into GL coordinates (origin bottom left), go first to the running scene's menus, topmost
// first (a tap on a shown, enabled item activates it), then to its touch-enabled layers (ccTouchesBegan).
package org.cocos2d.opengl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

/**
 * Extends a plain View and walks the running scene itself on each touch, unlike cocos2d-android,
 * whose CCGLSurfaceView is a GLSurfaceView handing touches to its touch dispatcher.
 */
public class CCGLSurfaceView extends View {
    private CCMenuItem pressedItem;

    public CCGLSurfaceView(Context context) { super(context); }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CGPoint pt = CGPoint.ccp(event.getX(), getHeight() - event.getY());
        List<CCNode> nodes = new ArrayList<CCNode>();
        collect(CCDirector.sharedDirector().getRunningScene(), nodes);
        Collections.reverse(nodes);
        // Only down and up are handled; layers never get the ccTouchesMoved or ccTouchesEnded
        // calls the engine sends.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pressedItem = itemAt(nodes, pt);
            if (pressedItem != null) {
                pressedItem.selected();
                return true;
            }
            for (CCNode node : nodes) {
                if (node instanceof CCLayer && ((CCLayer) node).isTouchEnabled()) ((CCLayer) node).ccTouchesBegan(event);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP && pressedItem != null) {
            pressedItem.unselected();
            if (itemAt(nodes, pt) == pressedItem) pressedItem.activate();
            pressedItem = null;
        }
        return true;
    }

    private static void collect(CCNode node, List<CCNode> nodes) {
        if (node == null) return;
        nodes.add(node);
        for (CCNode child : node.children_) collect(child, nodes);
    }

    private static CCMenuItem itemAt(List<CCNode> nodes, CGPoint pt) {
        for (CCNode node : nodes) {
            if (!(node instanceof CCMenu) || !((CCMenu) node).isTouchEnabled() || !isShown(node)) continue;
            for (CCNode child : node.children_) {
                CCMenuItem item = (CCMenuItem) child;
                CGPoint low = item.convertToWorldSpace(0, 0);
                CGPoint high = item.convertToWorldSpace(item.getContentSize().width, item.getContentSize().height);
                CGRect rect = CGRect.make(low.x, low.y, high.x - low.x, high.y - low.y);
                if (item.getVisible() && item.getIsEnabled() && CGRect.containsPoint(rect, pt)) return item;
            }
        }
        return null;
    }

    private static boolean isShown(CCNode node) {
        return node.getVisible() && (node.getParent() == null || isShown(node.getParent()));
    }
}
