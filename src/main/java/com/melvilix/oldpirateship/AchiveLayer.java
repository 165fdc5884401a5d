/*
 * Shows six score and combo goals three to a page, each with a mark sprite and a label, above a
 * menu of previous, next and close buttons. setActivePage reads the saved bests from GameSetting
 * each time it runs, then sets labels, marks and which arrows show. Opened from the menu, it draws
 * a splash behind itself and shows page 0 at once; inside the game it sets no page and leaves
 * showing to its caller. Closing either replaces the scene with a new MenuLayer or hides the panel
 * and reactivates the game over panel.
 */
package com.melvilix.oldpirateship;

import com.melvilix.Common.Macros;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.ccColor3B;

/**
 * Achievements panel: goals on the saved best total score and best total combo, a few to a page,
 * each shown reached or not. From the menu it replaces the menu; in the game it stands in for the
 * game over panel until closed.
 */
public class AchiveLayer extends CCLayer {
	/**
	 * Parallel to GOAL_VALUES: index n pairs a saved key with its threshold, and both must keep
	 * the same length, a multiple of GOALS_PER_PAGE, or the last page indexes past the end.
	 */
	private static final String[] GOAL_KEYS = { "TOTAL_SCORE", "TOTAL_SCORE", "TOTAL_SCORE",
			"TOTAL_COMBO", "TOTAL_COMBO", "TOTAL_COMBO" };
	private static final int[] GOAL_VALUES = { 100, 500, 2000, 10, 30, 100 };
	private static final int GOALS_PER_PAGE = 3;

	private boolean m_bInGame;
	/**
	 * Read only when m_bInGame is set.
	 */
	private GameLayer.GameOverLayer m_gameOverLayer = null;
	private int m_nPage = 0;
	private CCLabel[] m_lblGoals = new CCLabel[GOALS_PER_PAGE];
	private CCSprite[] m_sprtMarks = new CCSprite[GOALS_PER_PAGE];
	private CCMenuItemImage m_btnPrev = null;
	private CCMenuItemImage m_btnNext = null;
	private CCMenu m_menu = null;

	public AchiveLayer(boolean bInGame, GameLayer.GameOverLayer gameOverLayer) {
		m_bInGame = bInGame;
		m_gameOverLayer = gameOverLayer;

		if (!bInGame) {
			Macros.LOCATE_NODE_CENTER(this, CCSprite.sprite("splash.png"));
		}
		Macros.LOCATE_NODE_CENTER(this, CCSprite.sprite("achive_panel.png"));

		for (int i = 0; i < GOALS_PER_PAGE; i++) {
			m_sprtMarks[i] = CCSprite.sprite("achive_off.png");
			// Rows stack downward from logical y 210 in steps of 40: 210, 170, 130.
			Macros.LOCATE_NODE(this, m_sprtMarks[i], 150, 210 - i * 40);

			m_lblGoals[i] = Macros.MAKE_LABEL(" ", "gilsanub.ttf", CCLabel.TextAlignment.LEFT, 14,
					ccColor3B.ccc3(90, 20, 16));
			// Left-centre anchor, so every label starts at x 175 whatever its text width.
			m_lblGoals[i].setAnchorPoint(0.0f, 0.5f);
			Macros.LOCATE_NODE(this, m_lblGoals[i], 175, 210 - i * 40);
		}

		m_btnPrev = CCMenuItemImage.item("prev_nor.png", "prev_sel.png", this, "onPrev");
		Macros.LOCATE_NODE(m_btnPrev, 180, 85);

		m_btnNext = CCMenuItemImage.item("next_nor.png", "next_sel.png", this, "onNext");
		Macros.LOCATE_NODE(m_btnNext, 300, 85);

		CCMenuItemImage btnClose = CCMenuItemImage.item("close.png", "close.png", this, "onClose");
		Macros.LOCATE_NODE(btnClose, 345, 260);

		m_menu = CCMenu.menu(m_btnPrev, m_btnNext, btnClose);
		// At the origin, so the items' own positions count as layer positions.
		m_menu.setPosition(0, 0);
		addChild(m_menu);

		if (!bInGame) {
			setActivePage(0);
			setIsActive(true);
		}
	}

	/**
	 * Shows the page's goals against the saved bests, and the buttons to the pages beside it.
	 */
	public void setActivePage(int nPage) {
		m_nPage = nPage;
		for (int i = 0; i < GOALS_PER_PAGE; i++) {
			// Page 1, row 2 is goal 5, a combo of 100.
			int nGoal = nPage * GOALS_PER_PAGE + i;
			// Reached once the saved value meets or passes the threshold; an absent key counts as
			// 0.
			boolean bReached = GameSetting.getIntValue(GOAL_KEYS[nGoal], 0) >= GOAL_VALUES[nGoal];
			m_lblGoals[i].setString(String.format(GOAL_KEYS[nGoal].equals("TOTAL_SCORE") ? "Best score %d" : "Best combo %d",
					GOAL_VALUES[nGoal]));
			// The shared cache loads each image once and hands back the same texture later.
			m_sprtMarks[i].setTexture(CCTextureCache.sharedTextureCache().addImage(bReached ? "achive_on.png" : "achive_off.png"));
		}
		m_btnPrev.setVisible(nPage > 0);
		// Next shows only while a later page exists: page 0 gives 3 < 6, true; page 1 gives 6 < 6,
		// false.
		m_btnNext.setVisible((nPage + 1) * GOALS_PER_PAGE < GOAL_KEYS.length);
	}

	public void setIsActive(boolean bActive) {
		setVisible(bActive);
		m_menu.setIsTouchEnabled(bActive);
	}

	public void onPrev(Object sender) {
		SoundManager._sharedSoundManager.playEffect(R.raw.buttonclick1);

		setActivePage(m_nPage - 1);
	}

	public void onNext(Object sender) {
		SoundManager._sharedSoundManager.playEffect(R.raw.buttonclick1);

		setActivePage(m_nPage + 1);
	}

	public void onClose(Object sender) {
		SoundManager._sharedSoundManager.playEffect(R.raw.buttonclick1);

		// In the game it hides, disables its menu and gives the game over panel back its touches;
		// from the menu the whole scene is replaced.
		if (m_bInGame) {
			setIsActive(false);
			m_gameOverLayer.setIsActive(true);
		} else {
			Macros.REPLACE_LAYER(this, new MenuLayer());
		}
	}
}
