// Stand-in for cocos2d-android's CCHide (the engine is not rebuilt here).
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCAction;

public class CCHide extends CCAction {
    public static CCHide action_2() { return new CCHide(); }

    protected CCHide() { super(0); }

    protected void update(float t) { target.setVisible(false); }
}
