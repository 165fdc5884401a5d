/*
 * Runs one play session screen. start builds the play layer, overlays, score labels and menus as
 * children, schedules a per-frame tick and plays an intro banner; it then moves a small state
 * machine through non-playing, playing, paused and game-over. Ticks and taps are forwarded to
 * PlayLayer, whose score and combo fields are read by updateScore, showEarnScore and onGameOver.
 * After each state change, updateButtons sets which overlays and buttons are visible or enabled.
 * Run totals are shared through GameDoc statics, and replay tears everything down with end before
 * rebuilding with start.
 */
package com.melvilix.oldpirateship;

import android.util.Log;
import android.view.MotionEvent;

import com.melvilix.Common.Macros;
import com.melvilix.Common.MathUtils;

import java.util.Iterator;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.instant.CCHide;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class GameLayer extends CCLayer {
	/**
	 * PLAYING is set by gameStartFunc after the intro and by onResume. PAUSED is set only by
	 * onPause and GAMEOVER only by onGameOver, while replay and main menu return to NON_PLAYING.
	 */
	enum GameState {
		STATE_NON_PLAYING,
		STATE_PLAYING,
		STATE_PAUSED,
		STATE_GAMEOVER
	};

	/**
	 * Base offset for the score and combo block; createNotifications adds a per-item offset, so
	 * the score icon is placed at (310 + 17, -50 + 303) = (327, 253).
	 */
	private static int CONST_X = 310;
	private static int CONST_Y = -50;
	
	private GameState m_GameState = GameState.STATE_NON_PLAYING;

	private PlayLayer m_playLayer = null;
	private GameOverLayer m_gameOverLayer = null;
	
	//------------------------------------------------------- 
	// Overlays
	private CCSprite m_sprtGrayScreen = null;
	private CCSprite m_sprtLevelFail = null;
	private CCSprite m_sprtTutorial = null;	
	private HelpLayer m_HelpLayer = null;
	private AchiveLayer m_AchiveLayer = null;
	
	/**
	 * Each value has two labels: a dark one drawn first and a light one 2 units away on each axis,
	 * which gives a shadow. updateScore must keep both in step.
	 */
	CCLabel m_lblCombos;
	CCLabel m_lblScore;
	CCLabel m_lblCombos1;
	CCLabel m_lblScore1;
	
	//-------------------------------------------------------
	//  Buttons
	CCMenu m_menuPause = null;
	CCMenu m_menuTop = null;
	CCMenuItemImage m_btnPause = null;

	CCSprite sprtScore;
	CCSprite sprtCombo;

	CCLabel m_lblTipCombo;
	CCLabel m_lblTipAddScore;
	
	///////////////////////////////////////////////////////////////////////////////////////////////////////
	 ///////////////////////////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////////////////////////	
	public GameLayer() {
		
		// All children are built here, so every field below is set once the constructor returns.
		start();
		Pirateking.app.setHideAdView(false);
		
	}

	public void createSprites() {
		m_playLayer = new PlayLayer(this);
		m_playLayer.setPosition(0, 0);
		// Z-orders set the stacking: play layer 10, gray screen 20, game-over layer and pause menu
		// 30, help, achievements and top menu 50, and the banner 60 above everything.
		addChild(m_playLayer, 10);

		// Gray screen
		m_sprtGrayScreen = CCSprite.sprite("blackpaddle.png");
		Macros.LOCATE_NODE_CENTER(m_sprtGrayScreen);
		addChild(m_sprtGrayScreen, 20);
		m_sprtGrayScreen.setVisible(false);
		
		//Level Fail
		m_sprtLevelFail = CCSprite.sprite("level_failed.png");
		// The banner starts at a negative y; start moves it up by one window height and back
		// before play begins.
		Macros.LOCATE_NODE(m_sprtLevelFail, 480 / 2, -320 / 2);
		addChild(m_sprtLevelFail, 60);
		
		m_gameOverLayer = new GameOverLayer(this);
		m_gameOverLayer.setPosition(0, 0);
		addChild(m_gameOverLayer, 30);
		// The game-over layer is built hidden; setIsActive(false) still fills its labels and
		// advances the ad counter, but requests no ad.
		m_gameOverLayer.setIsActive(false);

		// Create Tutorial sprite:
		if (GameSetting.getBooleanValue("TUTORIAL_FLAG", true)) {
			m_sprtTutorial = CCSprite.sprite("help2.png");
			Macros.LOCATE_NODE(m_sprtTutorial, 480 / 2, 480 / 2);
			addChild(m_sprtTutorial, 10);

			// CCHide only makes the sprite invisible after 10 seconds; the node stays a child
			// until end removes it.
			m_sprtTutorial
					.runAction(CCSequence.actions(CCDelayTime.action_3(10.0f),
							CCHide.action_2()));
			GameSetting.putValue("TUTORIAL_FLAG", false);
		}

		m_HelpLayer = new HelpLayer(this);
		m_HelpLayer.setPosition(0, 0);
		addChild(m_HelpLayer, 50);
		m_HelpLayer.setIsActive(false);

		m_AchiveLayer = new AchiveLayer(true, m_gameOverLayer);
		m_AchiveLayer.setPosition(0, 0);
		addChild(m_AchiveLayer, 50);
		m_AchiveLayer.setVisible(false);
	}

	public void createNotifications() {
		sprtScore = CCSprite.sprite("score.png");
		sprtScore.setAnchorPoint(0.0f, 0.5f);
		Macros.LOCATE_NODE(sprtScore, CONST_X + 17, CONST_Y + 303);
		addChild(sprtScore, 15);

		sprtCombo = CCSprite.sprite("combos.png");
		sprtCombo.setAnchorPoint(0.0f, 0.5f);
		Macros.LOCATE_NODE(sprtCombo, CONST_X + 17, CONST_Y + 283);
		addChild(sprtCombo, 15);

		m_lblScore = Macros.MAKE_LABEL("0", "showg.ttf", CCLabel.TextAlignment.LEFT, 18,
				ccColor3B.ccc3(63, 63, 63));
		m_lblScore.setAnchorPoint(0.0f, 0.5f);
		Macros.LOCATE_NODE(m_lblScore, CONST_X + 92, CONST_Y + 303);
		addChild(m_lblScore, 15);

		m_lblScore1 = Macros.MAKE_LABEL("0", "showg.ttf", CCLabel.TextAlignment.LEFT, 18,
				ccColor3B.ccc3(249, 234, 200));
		m_lblScore1.setAnchorPoint(0.0f, 0.5f);
		Macros.LOCATE_NODE(m_lblScore1, CONST_X + 90, CONST_Y + 305);
		addChild(m_lblScore1, 15);

		m_lblCombos = Macros.MAKE_LABEL("0", "showg.ttf", CCLabel.TextAlignment.LEFT, 18,
				ccColor3B.ccc3(63, 63, 63));
		m_lblCombos.setAnchorPoint(0.0f, 0.5f);
		Macros.LOCATE_NODE(m_lblCombos, CONST_X + 92, CONST_Y + 283);
		addChild(m_lblCombos, 15);

		m_lblCombos1 = Macros.MAKE_LABEL("0", "showg.ttf", CCLabel.TextAlignment.LEFT, 18,
				ccColor3B.ccc3(249, 234, 200));
		m_lblCombos1.setAnchorPoint(0.0f, 0.5f);
		Macros.LOCATE_NODE(m_lblCombos1, CONST_X + 90, CONST_Y + 285);
		addChild(m_lblCombos1, 15);

		m_lblTipCombo = Macros.MAKE_LABEL(" ", "showg.ttf", 24, ccColor3B.ccRED);
		Macros.LOCATE_NODE_RATIO(m_lblTipCombo, 0.75f, 0.5f);
		addChild(m_lblTipCombo, 15);
					
		m_lblTipAddScore = Macros.MAKE_LABEL(" ", "showg.ttf", 24, ccColor3B.ccBLUE);
		Macros.LOCATE_NODE_RATIO(m_lblTipAddScore, 0.75f, 0.35f);
		addChild(m_lblTipAddScore, 15);
	}

	public void createButtons() {
		// Create Buttons -- Pause Menu
		CCMenuItemImage btnResume = CCMenuItemImage.item("resume_nor.png",
				"resume_sel.png", this, "onResume");
		// Each string passed to item() names a handler method on the target, looked up by name, so
		// renaming onResume, onMainMenu, onReplay or onHelp means changing these strings too.
		Macros.CORRECT_SCALE(btnResume);
		CCMenuItemImage btnMenu = CCMenuItemImage.item("menu_nor.png",
				"menu_sel.png", this, "onMainMenu");
		Macros.CORRECT_SCALE(btnMenu);
		CCMenuItemImage btnReplay = CCMenuItemImage.item("replay_nor.png",
				"replay_sel.png", this, "onReplay");
		Macros.CORRECT_SCALE(btnReplay);
		CCMenuItemImage btnhelp = CCMenuItemImage.item("help_nor.png",
				"help_sel.png", this, "onHelp");
		Macros.CORRECT_SCALE(btnhelp);
		
		m_menuPause = CCMenu.menu(btnResume, btnMenu, btnReplay, btnhelp);
		// The 5-unit logical gap is converted to real pixels before the items are stacked.
		m_menuPause.alignItemsVertically(Macros.LOGICAL_TO_REAL_Y(5));
		Macros.POSITION_NODE(m_menuPause, Macros.m_ptCenter);

		addChild(m_menuPause, 30);
		m_menuPause.setVisible(false);

		/*
		 * Create Buttons -- Top Menu |- btnPause |- btnSound |- btnEffect
		 */
		m_btnPause = CCMenuItemImage.item("pause_nor.png", "pause_sel.png",
				this, "onPause");
		Macros.LOCATE_NODE(m_btnPause, 350, 290);

		// Sound and BGM mute
		CCMenuItemToggle btnSound = CCMenuItemToggle.item(this, "onSound",
				CCMenuItemImage.item("music_nor.png", "music_sel.png"),
				CCMenuItemImage.item("music_sel.png", "music_nor.png"));
		Macros.LOCATE_NODE(btnSound, 400, 290);
		// Index 1 shows the swapped images when music is muted; onSound flips the flag on each
		// tap, so toggle and flag stay matched only because the toggle starts from the flag here.
		btnSound.setSelectedIndex(GameDoc.m_bSoundMute ? 1 : 0);

		CCMenuItemToggle btnEffect = CCMenuItemToggle.item(this, "onEffect",
				CCMenuItemImage.item("sound_nor.png", "sound_sel.png"),
				CCMenuItemImage.item("sound_sel.png", "sound_nor.png"));
		Macros.LOCATE_NODE(btnEffect, 450, 290);
		btnEffect.setSelectedIndex(GameDoc.m_bEffectMute ? 1 : 0);

		m_menuTop = CCMenu.menu(m_btnPause, btnSound, btnEffect);
		m_menuTop.setPosition(0, 0);
		addChild(m_menuTop, 50);
	}	

	/**
	 * Both labels of each pair get the same text, read from PlayLayer's current score and combo.
	 */
	public void updateScore() {
		m_lblScore.setString(String.format("%d", m_playLayer.m_nScore));
		m_lblScore1.setString(String.format("%d", m_playLayer.m_nScore));
		
		m_lblCombos.setString(String.format("%d", m_playLayer.m_nCombo));
		m_lblCombos1.setString(String.format("%d", m_playLayer.m_nCombo));
	}

	/**
	 * The combo count is read when this is called, so PlayLayer's combo must already hold the new
	 * value. With combo 5 and addScore 30, the labels read "5 COMBO" and "+30".
	 */
	public void showEarnScore(int addScore) {
		m_lblTipCombo.setString(String.format("%d COMBO", m_playLayer.m_nCombo));
		m_lblTipAddScore.setString(String.format("+%d", addScore));
		
		// An earlier fade is stopped and opacity reset, so each call restarts the fade from invisible.
		m_lblTipCombo.stopAllActions();
		m_lblTipAddScore.stopAllActions();
		m_lblTipCombo.setOpacity(0);
		m_lblTipAddScore.setOpacity(0);
		
		// Fade in and out:
		m_lblTipAddScore.runAction(CCSequence.actions(CCFadeIn.action_3(1.0f),
				CCFadeOut.action_3(1.0f)));

		// Fade in and out:
		m_lblTipCombo.runAction(CCSequence.actions(CCFadeIn.action_3(1.0f),
				CCFadeOut.action_3(1.0f)));
	}
	 
	/**
	 * Children must exist before the timer starts, because onStep uses m_playLayer, and before
	 * updateButtons, which touches the pause button and overlays. Totals are reset here, so each
	 * session or replay starts from zero.
	 */
	public void start() {
		// Create Sprites
		createSprites();
		createNotifications();
		createButtons();
		
		//Start Timer
		startAllTimer();
		
		GameDoc.m_nTotalScore = 0;
		GameDoc.m_nTotalCombo = 0;	
		
		m_GameState = GameState.STATE_NON_PLAYING;
		updateButtons();
		
		SoundManager.sharedSoundManager().playSound(R.raw.a_theme_loop);
		
		// slide the banner in and out, then start the game:
		m_sprtLevelFail.runAction(CCSequence.actions(
				CCMoveBy.action_3(0.5f, CGPoint.ccp(0, Macros.m_szWindow.height)), CCDelayTime.action_3(0.5f),
				CCMoveBy.action_3(0.7f, CGPoint.ccp(0, -Macros.m_szWindow.height)),
				CCCallFunc.action(this, "gameStartFunc")));
	}

	/**
	 * Called by name from the banner's CCCallFunc, so this method name must match that string.
	 */
	public void gameStartFunc() {
		m_GameState = GameState.STATE_PLAYING;
		updateButtons();
		
		m_playLayer.startPlay();
		
		if (!GameDoc.m_bSoundMute) {
			// base raw resource id plus a random offset
			SoundManager.sharedSoundManager().playEffect(
					R.raw.voice_start1 + MathUtils.random(4));
		}
	}
		
	public void startAllTimer() {
		// Calls onStep every frame with the elapsed time in seconds; the selector is found by
		// name.
		schedule("onStep");
		
		setIsTouchEnabled(true);
	}
	
	public void onStep(float ftInterval) {
		m_playLayer.onStep(ftInterval);
	}
	
	/**
	 * Touches are on while the timers run; a tap goes to the play layer.
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		// Every touch goes to PlayLayer as a plain tap with no position, and returning true claims
		// the touch for this layer.
		m_playLayer.onTouch();
		return true;
	}
	
	/**
	 * Pauses this layer and only its direct children; nodes nested deeper are not visited. Touch
	 * is turned off so taps stop reaching PlayLayer.
	 */
	private void pauseAllTimer() {
		pauseSchedulerAndActions();
		CCNode child;
		for (final Iterator it = children_.iterator(); it.hasNext();) {
			child = (CCNode) it.next();
			child.pauseSchedulerAndActions();
		}
		
		setIsTouchEnabled(false);
	}
	
	/**
	 * Mirrors pauseAllTimer over the same direct children and turns touch back on.
	 */
	private void resumeAllTimer() {
		resumeSchedulerAndActions();
		CCNode child;
		for (final Iterator it = children_.iterator(); it.hasNext();) {
			child = (CCNode) it.next();
			child.resumeSchedulerAndActions();
		}
		
		setIsTouchEnabled(true);
	}
	
	/**
	 * Stops actions and schedules on this layer and each direct child before removing all children
	 * with cleanup. The fields keep pointing at the removed nodes until start creates new ones.
	 */
	private void end() {
		// Destroy all children
		stopAllActions();
		unscheduleAllSelectors();

		CCNode child;
		for (final Iterator it = children_.iterator(); it.hasNext();) {
			child = (CCNode) it.next();
			child.stopAllActions();
			child.unscheduleAllSelectors();
		}

		removeAllChildren(true);

		// The field is null when the tutorial flag was already cleared at build time.
		if (m_sprtTutorial != null) {
			m_sprtTutorial.setVisible(false);
		}
	}

	/**
	 * NON_PLAYING and PLAYING hide every overlay and differ only in the pause button. PAUSED and
	 * GAMEOVER only dim the screen and hide the top menu, leaving the caller to show the pause
	 * menu or game-over layer. Only GAMEOVER hides the score labels and icons, and no other case
	 * shows them again; only a rebuild through start brings them back.
	 */
	public void updateButtons() {
		switch (m_GameState) {
		case STATE_NON_PLAYING:
			m_btnPause.setIsEnabled(false);
			m_sprtGrayScreen.setVisible(false);
			m_HelpLayer.setIsActive(false);
			m_AchiveLayer.setIsActive(false);
			m_gameOverLayer.setIsActive(false);
			m_menuPause.setVisible(false);
			m_menuPause.setIsTouchEnabled(false);
			m_menuTop.setVisible(true);	
			break;
		case STATE_PLAYING:
			m_btnPause.setIsEnabled(true);
			m_sprtGrayScreen.setVisible(false);
			m_HelpLayer.setIsActive(false);
			m_AchiveLayer.setIsActive(false);
			m_gameOverLayer.setIsActive(false);
			m_menuPause.setVisible(false);
			m_menuPause.setIsTouchEnabled(false);
			m_menuTop.setVisible(true);
			break;
		case STATE_PAUSED:
			m_btnPause.setIsEnabled(false);
			m_sprtGrayScreen.setVisible(true);
			m_menuTop.setVisible(false);	
			break;
		case STATE_GAMEOVER:
			m_btnPause.setIsEnabled(false);
			m_sprtGrayScreen.setVisible(true);
			m_menuTop.setVisible(false);		
			
			m_lblScore.setVisible(false);
			m_lblCombos.setVisible(false);
			m_lblScore1.setVisible(false);
			m_lblCombos1.setVisible(false);
			sprtCombo.setVisible(false);
			sprtScore.setVisible(false);

			break;			
		}
	}

	/**
	 * Totals must be set before saveUserInfo and before the game-over layer is activated, because
	 * that layer reads them into its labels. With score 450 and a total combo of 12, the total is
	 * 450 + 12 * 10 = 570.
	 */
	public void onGameOver() {
		
		// each combo is worth 10 points
		GameDoc.m_nTotalScore = m_playLayer.m_nScore + GameDoc.m_nTotalCombo * 10;
		
		// save total score
		GameDoc.saveUserInfo();

		m_GameState = GameState.STATE_GAMEOVER;
		m_gameOverLayer.setIsActive(true);
		updateButtons();
		pauseAllTimer();
	}
	
	//-----------------------------------------------------------------------------------------------  
	// Event Handlers 
	//
	public void onPause(Object sender) {	
		// Timers are paused before the state changes, so PlayLayer gets no tick while the pause
		// menu shows. saveUserInfo then stores the current totals only where they beat the saved
		// bests.
		SoundManager._sharedSoundManager.playEffect(R.raw.buttonclick1);
		
		pauseAllTimer();
		
		m_GameState = GameState.STATE_PAUSED;
		m_menuPause.setVisible(true);
		m_menuPause.setIsTouchEnabled(true);
		updateButtons();

		// save user info
		GameDoc.saveUserInfo();
	}

	/**
	 * Reached from the pause menu; it undoes onPause by clearing the overlays through
	 * updateButtons and resuming the timers.
	 */
	public void onResume(Object sender) {
		SoundManager._sharedSoundManager.playEffect(R.raw.buttonclick1);
	
		m_GameState = GameState.STATE_PLAYING;
		updateButtons();
		resumeAllTimer();
	}

	/**
	 * end and start run on this same layer, so a replay gets new children, zeroed totals, a
	 * rescheduled tick and touch turned back on. This holds even after game over paused
	 * everything.
	 */
	public void onReplay(Object sender) {	
		SoundManager._sharedSoundManager.playEffect(R.raw.buttonclick1);
		
		m_GameState = GameState.STATE_NON_PLAYING;
		updateButtons();
		
		// Kill all visible content
		end();
		// Restart Game
		start();
	}

	/**
	 * Also reached from the game-over layer's menu and close buttons; this layer is torn down
	 * before MenuLayer replaces it.
	 */
	public void onMainMenu(Object sender) {
		SoundManager._sharedSoundManager.playEffect(R.raw.buttonclick1);
		
		m_GameState = GameState.STATE_NON_PLAYING;
		updateButtons();

		// Kill All visible Content
		end();

		// Return To MainMenu
		Macros.REPLACE_LAYER(this, new MenuLayer());
	}

	/**
	 * Hiding the game-over layer first keeps its buttons from taking taps under the achievements,
	 * which open on page 0 each time.
	 */
	public void onAchive(Object sender) {
		SoundManager._sharedSoundManager.playEffect(R.raw.buttonclick1);
		
		m_gameOverLayer.setIsActive(false);

		m_AchiveLayer.setActivePage(0);
		m_AchiveLayer.setIsActive(true);
	}

	/**
	 * The pause menu stops taking taps while help is shown, so taps do not fall through;
	 * HelpLayer.onClose turns them back on.
	 */
	public void onHelp(Object sender) {
		SoundManager._sharedSoundManager.playEffect(R.raw.buttonclick1);
		
		m_menuPause.setIsTouchEnabled(false);
		m_HelpLayer.setIsActive(true);
	}

	public void onSound(Object sender) {
		SoundManager._sharedSoundManager.playEffect(R.raw.buttonclick1);
		
		GameDoc.m_bSoundMute = !GameDoc.m_bSoundMute;
		SoundManager.sharedSoundManager().setMute(GameDoc.m_bSoundMute);
	}

	/**
	 * Works like onSound, using the effect flag and the second toggle.
	 */
	public void onEffect(Object sender) {
		SoundManager._sharedSoundManager.playEffect(R.raw.buttonclick1);
		
		GameDoc.m_bEffectMute = !GameDoc.m_bEffectMute;
		SoundManager.sharedSoundManager().setEffectMute(GameDoc.m_bEffectMute);
	}

	// ////////////////////////////////////////////////////////////////////////////////////////////////////////
	// ////////////////////////////////////////////////////////////////////////////////////////////////////////
	// I n t e r n a l C l a s s - GameOverLayer
	//
	public class GameOverLayer extends CCLayer {
		/**
		 * Labels show the session score, the combo bonus (total combo times 10), the total combo
		 * count and the total score, set on each setIsActive call.
		 */
		private CCLabel lblScore;
		private CCLabel lblCombos;
		private CCLabel lblComboBounds;
		private CCLabel lblToalScore;
		private CCMenu m_menu = null;
		private GameLayer m_parent = null;

		public GameOverLayer(final GameLayer parent) {
			m_parent = parent;
			// Background
			CCSprite sprtBack = CCSprite.sprite("complete_panel.png");
			Macros.LOCATE_NODE_CENTER(this, sprtBack);
					
			lblScore = Macros.MAKE_LABEL(" ", "gilsanub.ttf", CCLabel.TextAlignment.LEFT, 14,
					ccColor3B.ccc3(90, 20, 16));
			lblScore.setAnchorPoint(0.5f, 0.5f);
			Macros.LOCATE_NODE(this, lblScore, 205, 160);

			lblComboBounds = Macros.MAKE_LABEL(" ", "gilsanub.ttf", CCLabel.TextAlignment.LEFT,
					14, ccColor3B.ccc3(90, 20, 16));
			lblComboBounds.setAnchorPoint(0.5f, 0.5f);
			Macros.LOCATE_NODE(this, lblComboBounds, 205, 120);

			lblCombos = Macros.MAKE_LABEL(" ", "gilsanub.ttf", CCLabel.TextAlignment.LEFT, 14,
					ccColor3B.ccc3(90, 20, 16));
			lblCombos.setAnchorPoint(0.5f, 0.5f);
			Macros.LOCATE_NODE(this, lblCombos, 325, 160);

			lblToalScore = Macros.MAKE_LABEL(" ", "gilsanub.ttf", CCLabel.TextAlignment.LEFT,
					14, ccColor3B.ccc3(90, 20, 16));
			lblToalScore.setAnchorPoint(0.5f, 0.5f);
			Macros.LOCATE_NODE(this, lblToalScore, 325, 120);

			// Achivement Menu
			CCMenuItemImage btnAchive = CCMenuItemImage.item(
					"achivement_def.png", "achivement_sel.png", parent,
					"onAchive");
			Macros.LOCATE_NODE(btnAchive, 275, 205);

			// Re Play
			CCMenuItemImage btnReplay = CCMenuItemImage.item("replay_nor.png",
					"replay_sel.png", parent, "onReplay");
			Macros.LOCATE_NODE(btnReplay, 300, 85);

			// Return to Menu
			CCMenuItemImage btnMenu = CCMenuItemImage.item("menu_nor.png",
					"menu_sel.png", parent, "onMainMenu");
			Macros.LOCATE_NODE(btnMenu, 180, 85);

			// Close
			CCMenuItemImage btnClose = CCMenuItemImage.item("close.png",
					"close.png", parent, "onMainMenu");
			// Close leads to the main menu, the same as btnMenu.
			Macros.LOCATE_NODE(btnClose, 345, 260);

			m_menu = CCMenu.menu(btnAchive, btnReplay, btnMenu, btnClose);
			m_menu.setPosition(0, 0);
			this.addChild(m_menu);
		}

		/**
		 * Labels are refreshed on every call, shown or hidden, from the parent's PlayLayer score
		 * and the GameDoc totals at that moment. The counter steps 0, 1, 2, 0 on each call, but an
		 * ad is requested only when the layer is shown. The request is posted with runOnUiThread
		 * so it runs on Android's main thread.
		 */
		public void setIsActive(boolean bActive) {
			setVisible(bActive);
			m_menu.setIsTouchEnabled(bActive);
			
			lblScore.setString(String.valueOf(m_parent.m_playLayer.m_nScore));
			lblComboBounds.setString(String.valueOf(GameDoc.m_nTotalCombo * 10));
			lblCombos.setString(String.valueOf(GameDoc.m_nTotalCombo));
			lblToalScore.setString(String.valueOf(GameDoc.m_nTotalScore));			
			
		      Log.i("debug_test", "bactive" + bActive);
		      Pirateking.adsCountGameLayer= (Pirateking.adsCountGameLayer+1) %3;
		      if(bActive)
		      {
		       Pirateking.app.runOnUiThread(new Runnable() {
		        public void run() {
		         // 메인 스레드(UI 스레드)에서 실행
		         Pirateking.app.admobInterstitial();
		        }
		       });
		      }

			
		}
	}

	// ////////////////////////////////////////////////////////////////////////////////////////////////////////
	// ////////////////////////////////////////////////////////////////////////////////////////////////////////
	// I n t e r n a l C l a s s - HelpLayer
	//
	private class HelpLayer extends CCLayer {
		private CCMenu m_menu = null;
		private GameLayer m_parent = null;

		/**
		 * Unlike GameOverLayer, its close button targets this layer, so onClose runs here and then
		 * reaches back to the parent.
		 */
		public HelpLayer(final GameLayer parent) {
			m_parent = parent;

			// Background
			CCSprite sprtBack = CCSprite.sprite("help1.png");
			Macros.LOCATE_NODE_CENTER(this, sprtBack);

			// Close Menu
			CCMenuItemImage btnClose = CCMenuItemImage.item("close.png",
					"close.png", this, "onClose");
			Macros.LOCATE_NODE(this, btnClose, 400, 260);

			m_menu = CCMenu.menu(btnClose);
			m_menu.setPosition(0, 0);
			this.addChild(m_menu);
		}

		public void setIsActive(boolean bActive) {
			this.setVisible(bActive);
			m_menu.setIsTouchEnabled(bActive);
		}

		/**
		 * Undoes onHelp by hiding this layer and letting the parent's pause menu take taps again.
		 */
		public void onClose(Object sender) {
			SoundManager._sharedSoundManager.playEffect(R.raw.buttonclick1);
			
			this.setIsActive(false);

			m_parent.m_menuPause.setIsTouchEnabled(true);
		}
	}
}
