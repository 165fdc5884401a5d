// Stand-in for cocos2d-android's CCFadeTransition (the engine is not rebuilt here; nothing is drawn): an empty scene
// of the fade's colour that gives way to the next scene when its time is up.
package org.cocos2d.transitions;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.ccColor3B;

public class CCFadeTransition extends CCScene {
    private final ccColor3B color;
    private final CCScene inScene;

    public static CCFadeTransition transition(float duration, CCScene scene, ccColor3B color) {
        return new CCFadeTransition(duration, scene, color);
    }

    protected CCFadeTransition(float duration, CCScene scene, ccColor3B color) {
        this.color = color;
        inScene = scene;
        // This only waits, while the engine fades the old scene out and the new one in.
        runAction(CCSequence.actions(CCDelayTime.action_3(duration), CCCallFunc.action(this, "finish")));
    }

    public void finish() { CCDirector.sharedDirector().replaceScene(inScene); }
}
