// Stand-in for cocos2d-android's CCFadeIn (the engine is not rebuilt here): opacity from 0 to 255.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCSprite;

public class CCFadeIn extends CCAction {
    public static CCFadeIn action_3(float duration) { return new CCFadeIn(duration); }

    protected CCFadeIn(float duration) { super(duration); }

    protected void update(float t) { ((CCSprite) target).setOpacity((int) (255 * t)); }
}
