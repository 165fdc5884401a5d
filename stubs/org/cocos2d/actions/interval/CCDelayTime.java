// Stand-in for cocos2d-android's CCDelayTime (the engine is not rebuilt here).
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;

public class CCDelayTime extends CCAction {
    public static CCDelayTime action_3(float duration) { return new CCDelayTime(duration); }

    protected CCDelayTime(float duration) { super(duration); }
}
