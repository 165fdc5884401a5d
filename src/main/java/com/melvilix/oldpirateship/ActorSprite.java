package com.melvilix.oldpirateship;

import com.melvilix.Common.Macros;

import org.cocos2d.nodes.CCSprite;

/**
 * A piece of the course, scaled to the screen.
 */
public class ActorSprite extends CCSprite {
	// A cannon that has fired, a fruit eaten or a box broken.
	public boolean isActive = false;
	// A wheel the player has landed on.
	public boolean isHomeWheel = false;

	/**
	 * Scaled on creation, so every piece matches the screen; PlayLayer then places it in real
	 * pixels.
	 */
	public ActorSprite(String filePath) {
		super(filePath);
		Macros.CORRECT_SCALE(this);
	}
}
