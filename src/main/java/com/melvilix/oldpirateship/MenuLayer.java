/*
 * Builds the title screen: it starts the title music and lays out the background, a title that
 * sways left and right forever, the best score drawn twice to form a drop shadow, and a menu of
 * five buttons. Each button names its handler by string, so cocos2d finds onPlay, onMoreGames,
 * onAchive, onSound and onEffect by exact name and public signature, and renaming one breaks its
 * button without a compile error. The two toggles mirror and flip the mute flags held in GameDoc,
 * and the banner ad is hidden while this layer is built.
 */
package com.melvilix.oldpirateship;

import android.content.Intent;
import android.net.Uri;

import com.melvilix.Common.Macros;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class MenuLayer extends CCLayer {
	CCLabel m_lblScore = null;
	CCLabel m_lblScore1 = null;

	public MenuLayer() {
		SoundManager.sharedSoundManager().playSound(R.raw.a_titleloop);
		
		CCSprite sprtBackground = new CCSprite("splash.png");
		Macros.LOCATE_NODE_CENTER(this, sprtBackground);
		
		CCSprite sprtTitle = new CCSprite("title.png");
		Macros.LOCATE_NODE_RATIO(this, sprtTitle, 0.45f, 0.7f);
		
		// Each cycle moves 20 logical units right in 0.5 s and then 20 left in 0.5 s, so the net
		// offset is zero and the title never drifts.
		sprtTitle.runAction(CCRepeatForever.action(CCSequence.actions(
				CCMoveBy.action_3(0.5f,  Macros.LOGICAL_TO_REAL(CGPoint.make(20.0f, 0.0f))), 
				CCMoveBy.action_3(0.5f,  Macros.LOGICAL_TO_REAL(CGPoint.make(-20.0f, 0.0f)))
				)));
	
		// Shadow text
		Macros.LOCATE_NODE(this, Macros.MAKE_LABEL("Your Best", "showg.ttf", 18, ccColor3B.ccc3(63, 63, 63)), 202, 70);
		Macros.LOCATE_NODE(this, Macros.MAKE_LABEL("Score is:", "showg.ttf", 18, ccColor3B.ccc3(63, 63, 63)), 202, 54);

		// The white labels sit 2 units left of and 2 units above the grey copies added before
		// them, and later children draw on top, so the grey shows only as a shadow.
		Macros.LOCATE_NODE(this, Macros.MAKE_LABEL("Your Best", "showg.ttf", 18, ccColor3B.ccWHITE), 200, 72);
		Macros.LOCATE_NODE(this, Macros.MAKE_LABEL("Score is:", "showg.ttf", 18, ccColor3B.ccWHITE), 200, 56);

		// The best score comes from the "TOTAL_SCORE" setting, with 0 when none is stored. It is
		// read only here, so the labels show the value from when this layer was built.
		int nBestScore = GameSetting.getIntValue("TOTAL_SCORE", 0);
		m_lblScore = Macros.MAKE_LABEL(String.valueOf(nBestScore), "gilsanub.ttf", 24, ccColor3B.ccc3(63, 63, 63));
		// A left-centre anchor makes the number start at x 264 and grow rightward as digits are
		// added, instead of spreading out around its middle.
		m_lblScore.setAnchorPoint(0.0f, 0.5f);
		Macros.LOCATE_NODE(this, m_lblScore, 264, 62);
		
		m_lblScore1 = Macros.MAKE_LABEL(String.valueOf(nBestScore), "gilsanub.ttf", 24, ccColor3B.ccWHITE);
		m_lblScore1.setAnchorPoint(0.0f, 0.5f);
		Macros.LOCATE_NODE(this, m_lblScore1, 262, 64);
		
		CCMenuItemImage btnMore = CCMenuItemImage.item("more_nor_v2.png", "more_sel_v2.png", this, "onMoreGames");
		Macros.LOCATE_NODE_RATIO(btnMore, 0.83f, 0.28f);
		
		CCMenuItemImage btnPlay = CCMenuItemImage.item("play_nor.png", "play_sel.png", this, "onPlay");
		Macros.LOCATE_NODE_RATIO(btnPlay, 0.87f, 0.11f);
		
		CCMenuItemImage btnAchive = CCMenuItemImage.item("achivement_def.png", "achivement_sel.png", this, "onAchive");
		Macros.LOCATE_NODE_RATIO(btnAchive, 0.05f, 0.48f);
		
		CCMenuItemToggle btnSound = CCMenuItemToggle.item(this, "onSound", 
				CCMenuItemImage.item("music_nor.png", "music_sel.png"),
				CCMenuItemImage.item("music_sel.png", "music_nor.png")
				);
		Macros.LOCATE_NODE_RATIO(btnSound,  0.07f, 0.32f);
		// Index 1, the item with the swapped images, stands for muted, so the toggle starts in
		// step with GameDoc.m_bSoundMute.
		btnSound.setSelectedIndex((GameDoc.m_bSoundMute) ? 1 : 0);
		
		CCMenuItemToggle btnEffect = CCMenuItemToggle.item(this, "onEffect", 
				CCMenuItemImage.item("sound_nor.png", "sound_sel.png"),
				CCMenuItemImage.item("sound_sel.png", "sound_nor.png")
				);
		Macros.LOCATE_NODE_RATIO(btnEffect,  0.11f, 0.16f);
		btnEffect.setSelectedIndex((GameDoc.m_bEffectMute) ? 1 : 0);
		
		CCMenu menu = CCMenu.menu(btnMore, btnPlay, btnAchive, btnSound, btnEffect);
		// Zeroing the menu's position makes each item's ratio placement count from the layer's
		// origin.
		menu.setPosition(0.0f, 0.0f);
		addChild(menu);
		
		Pirateking.app.setHideAdView(true);
	}
	
	public void onPlay(Object sender) {
		SoundManager._sharedSoundManager.playEffect(R.raw.buttonclick1);
		
		Macros.REPLACE_LAYER(this, new GameLayer());
	}
	
	public void onMoreGames(Object sender) {
		SoundManager._sharedSoundManager.playEffect(R.raw.buttonclick1);
		
		Intent intent=new Intent("android.intent.action.VIEW",Uri.parse(Pirateking.app.getResources().getString(R.string.more_apps)));
		Pirateking.app.startActivity(intent);
	}
	
	public void onAchive(Object sender) {
		SoundManager._sharedSoundManager.playEffect(R.raw.buttonclick1);
		
		Macros.REPLACE_LAYER(this, new AchiveLayer(false, null));
	}
	
	public void onSound(Object sender) {
		SoundManager._sharedSoundManager.playEffect(R.raw.buttonclick1);
		
		// The toggle item has already switched its own image, so flipping the flag here on every
		// tap keeps the flag and the image paired, and SoundManager gets the new value.
		GameDoc.m_bSoundMute = !GameDoc.m_bSoundMute;
		SoundManager.sharedSoundManager().setMute(GameDoc.m_bSoundMute);
	}
	
	public void onEffect(Object sender) {
		SoundManager._sharedSoundManager.playEffect(R.raw.buttonclick1);
		
		GameDoc.m_bEffectMute = !GameDoc.m_bEffectMute;
		SoundManager.sharedSoundManager().setEffectMute(GameDoc.m_bEffectMute);
	}
}
