/*
 * Maps a 480x320 logical layout onto the real window. INIT_SIZE_SCALE stores the window size,
 * per-axis scale factors and centre in static fields, and every placement helper reads them to
 * scale a node and position it by logical coordinates, window fractions or the centre, optionally
 * adding it to a parent. It also builds coloured labels and swaps the director's running scene for
 * one holding a new layer, plainly or through a fade. INIT_SIZE_SCALE must run before any helper
 * that reads m_szWindow or m_ptCenter, which are null until then.
 */
package com.melvilix.Common;

import android.util.DisplayMetrics;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

/**
 * Screen helpers: the game is laid out on a logical 480x320 landscape screen and scaled to the
 * real one.
 */
public class Macros {
	public static CGSize m_szWindow;
	public static CGPoint m_ptCenter;
	public static float m_fScaleX = 1.0f;
	public static float m_fScaleY = 1.0f;

	/**
	 * The factors are independent per axis, so a window other than 3:2 stretches nodes; an 800x480
	 * window gives 1.6667 in x and 1.5 in y.
	 */
	public static void INIT_SIZE_SCALE(DisplayMetrics displayMetrics) {
		m_szWindow = CGSize.make(displayMetrics.widthPixels, displayMetrics.heightPixels);
		m_fScaleX = m_szWindow.width / 480.0f;
		m_fScaleY = m_szWindow.height / 320.0f;
		// The centre in real pixels, (400, 240) for an 800x480 window.
		m_ptCenter = CGPoint.ccp(m_szWindow.width / 2, m_szWindow.height / 2);
	}

	/**
	 * With a factor of 1.6667, logical x 150 becomes real x 250.
	 */
	public static float LOGICAL_TO_REAL_X(float x) {
		return x * m_fScaleX;
	}

	public static float LOGICAL_TO_REAL_Y(float y) {
		return y * m_fScaleY;
	}

	public static CGPoint LOGICAL_TO_REAL(CGPoint pt) {
		return CGPoint.ccp(LOGICAL_TO_REAL_X(pt.x), LOGICAL_TO_REAL_Y(pt.y));
	}

	/**
	 * Overwrites any scale the node had, so art drawn for 480x320 fills the same share of the real
	 * window.
	 */
	public static void CORRECT_SCALE(CCNode node) {
		node.setScaleX(m_fScaleX);
		node.setScaleY(m_fScaleY);
	}

	/** Places the node at a real point; its scale is left as it is. */
	public static void POSITION_NODE(CCNode node, CGPoint pt) {
		node.setPosition(pt);
	}

	/**
	 * Scales first, then positions; logical (150, 210) on an 800x480 window lands at (250, 315).
	 */
	public static void LOCATE_NODE(CCNode node, float x, float y) {
		CORRECT_SCALE(node);
		POSITION_NODE(node, LOGICAL_TO_REAL(CGPoint.ccp(x, y)));
	}

	/**
	 * The node is placed before it is added; the parent's own position and scale still apply, so
	 * the point is in real window pixels only under an unmoved, unscaled parent.
	 */
	public static void LOCATE_NODE(CCNode parent, CCNode node, float x, float y) {
		LOCATE_NODE(node, x, y);
		parent.addChild(node);
	}

	/** Places the node at fractions of the window's width and height. */
	public static void LOCATE_NODE_RATIO(CCNode node, float rx, float ry) {
		CORRECT_SCALE(node);
		// Fractions need no factor: 0.5, 0.5 gives the centre on any window.
		POSITION_NODE(node, CGPoint.ccp(m_szWindow.width * rx, m_szWindow.height * ry));
	}

	public static void LOCATE_NODE_RATIO(CCNode parent, CCNode node, float rx, float ry) {
		LOCATE_NODE_RATIO(node, rx, ry);
		parent.addChild(node);
	}

	public static void LOCATE_NODE_CENTER(CCNode node) {
		CORRECT_SCALE(node);
		POSITION_NODE(node, m_ptCenter);
	}

	public static void LOCATE_NODE_CENTER(CCNode parent, CCNode node) {
		LOCATE_NODE_CENTER(node);
		parent.addChild(node);
	}

	public static CCLabel MAKE_LABEL(String text, String font, float size, ccColor3B color) {
		CCLabel label = CCLabel.makeLabel(text, font, size);
		label.setColor(color);
		return label;
	}

	/** The alignment only matters inside a fixed box, which these labels don't have. */
	public static CCLabel MAKE_LABEL(String text, String font, CCLabel.TextAlignment alignment, float size, ccColor3B color) {
		return MAKE_LABEL(text, font, size, color);
	}

	/**
	 * Wraps newLayer in a fresh scene and hands it to the director's replaceScene.
	 */
	public static void REPLACE_LAYER(CCLayer layer, CCLayer newLayer) {
		CCDirector.sharedDirector().replaceScene(sceneOf(newLayer));
	}

	/**
	 * The same, through a fade of duration seconds via the given colour.
	 */
	public static void REPLACE_LAYER_WITH_FADE(CCLayer layer, CCLayer newLayer, float duration, ccColor3B color) {
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(duration, sceneOf(newLayer), color));
	}

	/**
	 * The layer becomes the scene's only child, so it is child 0 of the running scene.
	 */
	private static CCScene sceneOf(CCLayer layer) {
		CCScene scene = CCScene.node_2();
		scene.addChild(layer);
		return scene;
	}
}
