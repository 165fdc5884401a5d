// Stand-in for cocos2d-android's CCFadeOut (the engine is not rebuilt here): opacity from 255 to 0.
package org.cocos2d.actions.interval;

public class CCFadeOut extends CCFadeIn {
    public static CCFadeOut action_3(float duration) { return new CCFadeOut(duration); }

    protected CCFadeOut(float duration) { super(duration); }

    protected void update(float t) { super.update(1 - t); }
}
