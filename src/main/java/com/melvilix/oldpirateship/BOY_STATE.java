package com.melvilix.oldpirateship;

/**
 * The player's states: riding a wheel, first and second jump, inside and fired from a cannon, lost.
 */
public enum BOY_STATE {
	BS_Stay,
	BS_Fly1,
	BS_Fly2,
	BS_Cannon,
	/**
	 * Shot from a cannon. After a second without meeting anything, the shot becomes BS_Fly1.
	 */
	BS_Fire,
	BS_Die
}
