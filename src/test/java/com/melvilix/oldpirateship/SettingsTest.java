/*
 * Robolectric tests of the menu settings: each builds the game with Host, waits 1500 ms for the
 * menu, taps buttons by image name, then checks saved values, the shared SoundManager's player and
 * sound pool, or on-screen positions.
 */
package com.melvilix.oldpirateship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.cocos2d.types.CGPoint;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	@Test
	public void menuShowsSavedBestScoreAndOnlyAHigherOneIsSaved() {
		Host host = new Host();
		host.wait(1500);
		host.find("0");

		GameDoc.m_nTotalScore = 620;
		GameDoc.m_nTotalCombo = 12;
		GameDoc.saveUserInfo();
		// A lower score with a higher combo: afterwards the stored score stays 620 while the combo
		// becomes 30.
		GameDoc.m_nTotalScore = 500;
		GameDoc.m_nTotalCombo = 30;
		GameDoc.saveUserInfo();
		assertEquals(620, GameSetting.getIntValue("TOTAL_SCORE", 0));
		assertEquals(30, GameSetting.getIntValue("TOTAL_COMBO", 0));
		assertEquals("620", new MenuLayer().m_lblScore1.getString());
	}

	@Test
	public void musicToggleMutesTheLoopOnEveryScreen() {
		Host host = new Host();
		host.wait(1500);
		host.tap("music_nor.png");
		assertFalse(SoundManager._sharedSoundManager.m_player.isPlaying());

		// Entering the play screen keeps the loop muted; its own toggle, now on the selected
		// image, turns the loop back on.
		host.tap("play_nor.png");
		assertFalse(SoundManager._sharedSoundManager.m_player.isPlaying());
		host.tap("music_sel.png");
		assertTrue(SoundManager._sharedSoundManager.m_player.isPlaying());
		assertFalse(GameDoc.m_bSoundMute);
	}

	@Test
	public void soundToggleSilencesEffects() {
		Host host = new Host();
		host.wait(1500);
		host.tap("sound_nor.png");
		ShadowSoundPool pool = shadowOf(SoundManager._sharedSoundManager.m_soundPool);
		// From here on, only clicks from the taps below count.
		pool.clearPlayed();
		host.tap("play_nor.png");
		assertFalse(pool.wasResourcePlayed(R.raw.buttonclick1));

		host.tap("sound_sel.png");
		host.tap("music_nor.png");
		assertTrue(pool.wasResourcePlayed(R.raw.buttonclick1));
	}

	@Test
	@Config(qualifiers = "w800dp-h480dp-land-mdpi")
	public void screensScaleToTheRealScreen() {
		Host host = new Host();
		host.wait(1500);
		CGPoint pt = ((MenuLayer) host.layer()).m_lblScore1.getPosition();
		// The 480x320 design is scaled per axis to 800x480: 262*800/480 = 436.67 and 64*480/320 =
		// 96.
		assertEquals(262 * 800 / 480f, pt.x, 0.01f);
		assertEquals(64 * 480 / 320f, pt.y, 0.01f);
		// Play is placed by screen fraction: 0.87*800 = 696 across and 480-0.11*480 = 427.2.
		CGPoint play = host.screen(host.find("play_nor.png"));
		assertEquals(0.87f * 800, play.x, 0.01f);
		assertEquals(480 - 0.11f * 480, play.y, 0.01f);
	}
}
