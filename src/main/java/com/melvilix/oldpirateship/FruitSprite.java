package com.melvilix.oldpirateship;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCAnimation;

/**
 * Fruit between the wheels; the player eats it for points.
 */
public class FruitSprite extends ActorSprite {
	private static CCAnimation m_anim = null;

	/**
	 * Builds the eaten frames, fruit (1) to fruit (3), afresh on each call.
	 */
	public static void initialize() {
		m_anim = CCAnimation.animation("Fruit");
		for(int i = 0; i < 3; i++)
			m_anim.addFrame(String.format("fruit (%d).png", i + 1));
	}

	public FruitSprite() {
		super("fruit (1).png");
	}

	/**
	 * Plays the eaten frames, then leaves the course.
	 */
	public void eat() {
		// Lasts 0.3 seconds. PlayLayer takes the fruit out of the course first, so it can't be
		// eaten twice while this plays.
		runAction(CCSequence.actions(CCAnimate.action(0.3f, m_anim, false), CCCallFunc.action(this, "onEaten")));
	}

	/**
	 * Called by name from eat, so it must stay public under this name.
	 */
	public void onEaten() {
		removeFromParentAndCleanup(true);
	}
}
