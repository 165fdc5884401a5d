// Stand-in for cocos2d-android's CCMenu (the engine is not rebuilt here; nothing is drawn): a touch-enabled layer of menu items (CCGLSurfaceView hands it taps).
package org.cocos2d.menus;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCNode;

public class CCMenu extends CCLayer {
    public static CCMenu menu(CCMenuItem... items) { return new CCMenu(items); }

    protected CCMenu(CCMenuItem[] items) {
        for (CCMenuItem item : items) addChild(item);
        setIsTouchEnabled(true);
    }

    /** Stacks the items top to bottom, centred on the menu's position. */
    public void alignItemsVertically(float padding) {
        float height = -padding;
        for (CCNode item : children_) height += item.getContentSize().height * item.getScaleY() + padding;
        float y = height / 2;
        for (CCNode item : children_) {
            float itemHeight = item.getContentSize().height * item.getScaleY();
            item.setPosition(0, y - itemHeight / 2);
            y -= itemHeight + padding;
        }
    }
}
