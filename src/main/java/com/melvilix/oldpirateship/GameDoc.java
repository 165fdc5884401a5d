/*
 * Keeps game-wide state in static fields that other classes read and write directly: the current
 * run's total score and combo, and the music and effect mute flags. initialize must run before
 * play to load settings, sound and sprite classes, and saveUserInfo stores totals only as
 * best-ever values.
 */
package com.melvilix.oldpirateship;

public class GameDoc {
	//General
	public static int m_nTotalScore = 0;
	public static int m_nTotalCombo = 0; 
	
	private static GameDoc _sharedDoc = new GameDoc();

	public static GameDoc sharedDoc() {
		return _sharedDoc;
	}
	
	//Sound Setting
	public static boolean m_bSoundMute = false;
	public static boolean m_bEffectMute = false;
	
	public static void initialize() {
		//load game settings
		GameSetting.initialize();
		
		//Sound ......
		SoundManager.initialize();
		CannonSprite.initialize();
		FruitSprite.initialize();
		BoxSprite.initialize();
		PlayerSprite.initialize();
	}
	
	public static void uninitialize() {
		SoundManager.release();
	}
	
	public static void saveUserInfo() {
		//update total score
		if (m_nTotalScore > GameSetting.getIntValue("TOTAL_SCORE", 0)) {
			GameSetting.putValue("TOTAL_SCORE", m_nTotalScore);
		}
		
		//update best total combo
		if (m_nTotalCombo > GameSetting.getIntValue("TOTAL_COMBO", 0)) {
			GameSetting.putValue("TOTAL_COMBO", m_nTotalCombo);
		}
	}
}
