/*
 * Shows the splash image for one second with the banner hidden, then callEnd fades through black
 * over 0.3 s to the title menu; "callEnd" is looked up by name.
 */
package com.melvilix.oldpirateship;

import com.melvilix.Common.Macros;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.ccColor3B;

public class SplashLayer extends CCLayer {

	public SplashLayer() {
		CCSprite sprtBack = CCSprite.sprite("splash.png");
		Macros.LOCATE_NODE_CENTER(this, sprtBack);

		runAction(CCSequence.actions(
				CCDelayTime.action_3(1.0f),
				CCCallFunc.action(this, "callEnd")
				));
		Pirateking.app.setHideAdView(true);
		
		// adsCount goes from 0 to 1 on the first splash only.
		if(Pirateking.adsCount==0){
			Pirateking.adsCount++;
		} 
	}
	
	public void callEnd() {
		Macros.REPLACE_LAYER_WITH_FADE(this, new MenuLayer(), 0.3f, ccColor3B.ccBLACK);
	}

}
