// Stand-in for cocos2d-android's actions (the engine is not rebuilt here): an action runs on its node for its duration, one step a frame.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCAction {
    protected CCNode target;
    protected final float duration;
    private float elapsed;

    protected CCAction(float duration) { this.duration = duration; }

    public void start(CCNode node) {
        target = node;
        elapsed = 0;
    }

    public boolean isDone() { return elapsed >= duration; }

    public void step(float dt) {
        elapsed += dt;
        update(duration <= 0 ? 1 : Math.min(1, elapsed / duration));
    }

    /** t runs from 0 to 1 over the duration. */
    protected void update(float t) {}
}
