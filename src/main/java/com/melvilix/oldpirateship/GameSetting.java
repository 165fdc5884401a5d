/*
 * Wraps one private preferences file named GameSetting, opened through Pirateking.app by
 * initialize, which must run before any get or put.
 */
package com.melvilix.oldpirateship;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Saved settings in the app's SharedPreferences; each value is written at once.
 */
public class GameSetting {
	private static SharedPreferences m_prefs = null;

	public static void initialize() {
		m_prefs = Pirateking.app.getSharedPreferences("GameSetting", Context.MODE_PRIVATE);
	}

	public static int getIntValue(String key, int nDefault) {
		return m_prefs.getInt(key, nDefault);
	}

	public static boolean getBooleanValue(String key, boolean bDefault) {
		return m_prefs.getBoolean(key, bDefault);
	}

	public static void putValue(String key, int nValue) {
		// commit writes synchronously, so the value is stored when this returns.
		m_prefs.edit().putInt(key, nValue).commit();
	}

	public static void putValue(String key, boolean bValue) {
		m_prefs.edit().putBoolean(key, bValue).commit();
	}
}
