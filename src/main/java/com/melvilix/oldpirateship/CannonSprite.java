package com.melvilix.oldpirateship;

import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.nodes.CCAnimation;

/**
 * A cannon that swings its barrel while it waits, takes the player in and fires him along it.
 */
public class CannonSprite extends ActorSprite {
	private static CCAnimation m_anim = null;

	/**
	 * In logical pixels; PlayLayer adds the player's radius to this to get the reach.
	 */
	public final int m_nRadius = 24;
	/**
	 * Degrees per second; the sign turns at each limit.
	 */
	private float m_ftSwingSpeed = 60f;

	/**
	 * Builds the firing frames, cannon (1) to cannon (3), afresh on each call.
	 */
	public static void initialize() {
		m_anim = CCAnimation.animation("Cannon");
		for(int i = 0; i < 3; i++)
			m_anim.addFrame(String.format("cannon (%d).png", i + 1));
	}

	public CannonSprite() {
		super("cannon (1).png");
		setRotation(-45.0f);
	}

	/**
	 * Until it fires, the barrel swings between -80 and -10 degrees, that is up and to the right.
	 */
	public void swing(float ftInterval) {
		if(isActive)
			return;
		// The step that crosses a limit is still taken, so the barrel can pass the limit by one
		// step. From -12 with a 0.05 s step it goes to -9, then turns back.
		float ftRotation = getRotation() + m_ftSwingSpeed * ftInterval;
		if(ftRotation < -80.0f || ftRotation > -10.0f)
			m_ftSwingSpeed = -m_ftSwingSpeed;
		setRotation(ftRotation);
	}

	public void fire() {
		runAction(CCAnimate.action(0.3f, m_anim, false));
	}
}
