// Stand-in for cocos2d-android's CCSequence (the engine is not rebuilt here): runs its actions one after another.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCSequence extends CCAction {
    private final CCAction[] actions;
    private int current;

    public static CCSequence actions(CCAction... actions) { return new CCSequence(actions); }

    protected CCSequence(CCAction[] actions) {
        // The duration is 0 in this stub, unlike cocos2d, where a sequence lasts the sum of its
        // actions' durations.
        super(0);
        this.actions = actions;
    }

    public void start(CCNode node) {
        super.start(node);
        current = 0;
        actions[0].start(node);
    }

    public boolean isDone() { return current >= actions.length; }

    public void step(float dt) {
        while (current < actions.length) {
            actions[current].step(dt);
            dt = 0;
            if (!actions[current].isDone()) return;
            if (++current < actions.length) actions[current].start(target);
        }
    }
}
