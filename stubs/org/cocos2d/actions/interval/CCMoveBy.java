// Stand-in for cocos2d-android's CCMoveBy (the engine is not rebuilt here).
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveBy extends CCAction {
    private final CGPoint delta;
    private CGPoint startPosition;

    public static CCMoveBy action_3(float duration, CGPoint delta) { return new CCMoveBy(duration, delta); }

    protected CCMoveBy(float duration, CGPoint delta) {
        super(duration);
        this.delta = delta;
    }

    public void start(CCNode node) {
        super.start(node);
        startPosition = node.getPosition();
    }

    protected void update(float t) { target.setPosition(CGPoint.ccpAdd(startPosition, CGPoint.ccpMult(delta, t))); }
}
