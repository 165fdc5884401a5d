package com.melvilix.oldpirateship;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCAnimation;

/**
 * A box in the player's way; meeting it ends the run.
 */
public class BoxSprite extends ActorSprite {
	/**
	 * Shared by every box, so initialize must run before any crash.
	 */
	private static CCAnimation m_anim = null;

	/**
	 * Builds the breaking frames, box (1) to box (3), afresh on each call.
	 */
	public static void initialize() {
		m_anim = CCAnimation.animation("Box");
		for(int i = 0; i < 3; i++)
			m_anim.addFrame(String.format("box (%d).png", i + 1));
	}

	public BoxSprite() {
		super("box (1).png");
	}

	/**
	 * Plays the breaking frames, then tells the play layer.
	 */
	public void crash(PlayLayer parent) {
		// Half a second, ending on the last frame. "onBoxBroken" is called on the layer by name,
		// so it must stay public under that name.
		runAction(CCSequence.actions(CCAnimate.action(0.5f, m_anim, false), CCCallFunc.action(parent, "onBoxBroken")));
	}
}
