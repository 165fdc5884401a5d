// Stand-in for cocos2d-android's CCMenuItem (the engine is not rebuilt here; nothing is drawn): a button that calls its selector on its target when tapped.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;

public class CCMenuItem extends CCNode {
    private final Object target;
    private final String selector;
    private boolean isEnabled = true;

    protected CCMenuItem(Object target, String selector) {
        this.target = target;
        this.selector = selector;
        setAnchorPoint(0.5f, 0.5f);
    }

    public boolean getIsEnabled() { return isEnabled; }

    public void setIsEnabled(boolean enabled) { isEnabled = enabled; }

    public void selected() {}

    public void unselected() {}

    /** Calls selector(Object sender) on the target. */
    public void activate() {
        if (target != null) perform(target, selector, Object.class, this);
    }
}
