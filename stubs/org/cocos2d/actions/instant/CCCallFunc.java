// Stand-in for cocos2d-android's CCCallFunc (the engine is not rebuilt here): calls a public method by name.
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCCallFunc extends CCAction {
    private final Object callTarget;
    private final String selector;

    public static CCCallFunc action(Object target, String selector) { return new CCCallFunc(target, selector); }

    protected CCCallFunc(Object target, String selector) {
        super(0);
        callTarget = target;
        this.selector = selector;
    }

    protected void update(float t) { CCNode.perform(callTarget, selector, null, null); }
}
