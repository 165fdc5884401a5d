package com.melvilix.oldpirateship;

import java.util.Date;

/**
 * Shared generator, so callers don't each create their own.
 */
public class Random {
	// Shared random number generator, seeded with the current time
    public static java.util.Random random = new java.util.Random(new Date().getTime());
}
