// Stand-in for cocos2d-android's CCRepeatForever (the engine is not rebuilt here).
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public class CCRepeatForever extends CCAction {
    private final CCAction other;

    public static CCRepeatForever action(CCAction action) { return new CCRepeatForever(action); }

    protected CCRepeatForever(CCAction action) {
        super(0);
        other = action;
    }

    public void start(CCNode node) {
        super.start(node);
        other.start(node);
    }

    public boolean isDone() { return false; }

    public void step(float dt) {
        other.step(dt);
        if (other.isDone()) other.start(target);
    }
}
