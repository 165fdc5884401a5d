package com.melvilix.Common;

/**
 * Random numbers and float trigonometry (radians).
 */
public class MathUtils {
	/** 0 to n - 1. */
	public static int random(int n) {
		return (int) (Math.random() * n);
	}

	/** 0 to f. */
	public static float random(float f) {
		return (float) (Math.random() * f);
	}

	public static float sin(float a) {
		return (float) Math.sin(a);
	}

	public static float cos(float a) {
		return (float) Math.cos(a);
	}

	public static float atan2(float y, float x) {
		return (float) Math.atan2(y, x);
	}
}
