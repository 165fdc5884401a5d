// Stand-in for cocos2d-android's CCAnimate (the engine is not rebuilt here): shows an animation's frames in turn over the duration.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;

public class CCAnimate extends CCAction {
    private final CCAnimation animation;

    /** restoreOriginalFrame is kept by the engine only; the last frame stays here. */
    public static CCAnimate action(float duration, CCAnimation animation, boolean restoreOriginalFrame) {
        return new CCAnimate(duration, animation);
    }

    protected CCAnimate(float duration, CCAnimation animation) {
        super(duration);
        this.animation = animation;
    }

    protected void update(float t) {
        int count = animation.frames.size();
        ((CCSprite) target).setTexture(animation.frames.get(Math.min(count - 1, (int) (t * count))));
    }
}
