/*
 * Robolectric tests of start-up and leaving: the running layer, the ad banner, the rating dialog,
 * the activities that the dialog and the menu start, and how pausing and returning treat the music
 * and the splash.
 */
package com.melvilix.oldpirateship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import com.google.android.gms.ads.AdSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startShowsSplashThenMenuWithBannerHidden() {
		Host host = new Host();
		// Right after start the splash runs and the banner has the phone size, hidden; it stays
		// hidden once the menu shows.
		assertTrue(host.layer() instanceof SplashLayer);
		assertEquals(AdSize.BANNER, host.banner().getAdSize());
		assertEquals(View.INVISIBLE, host.banner().getVisibility());
		host.wait(1500);
		assertTrue(host.layer() instanceof MenuLayer);
		assertEquals(View.INVISIBLE, host.banner().getVisibility());
	}

	@Test
	@Config(qualifiers = "w1024dp-h600dp-land-mdpi")
	public void tabletBannerIsLeaderboard() {
		assertEquals(AdSize.LEADERBOARD, new Host().banner().getAdSize());
	}

	@Test
	public void ratingDialogOnDrawsUnder30() {
		// Random.random is swapped for a fixed draw: a draw of 30 gives no rating dialog, while 29
		// gives one.
		Random.random = new java.util.Random() {
			public int nextInt(int n) { return 30; }
		};
		new Host();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		Random.random = new java.util.Random() {
			public int nextInt(int n) { return 29; }
		};
		Host host = new Host();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button is the rating one and opens the game's market page; the positive one
		// opens the data held in the download_another_app_package_name string.
		assertEquals("Give Rating!", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		host.wait(20);
		assertEquals("market://details?id=com.melvilix.oldpirateship", shadowOf(host.app).getNextStartedActivity().getDataString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		host.wait(20);
		assertEquals(host.app.getString(R.string.download_another_app_package_name),
				shadowOf(host.app).getNextStartedActivity().getDataString());
	}

	@Test
	public void moreGamesOpensMoreApps() {
		Host host = new Host();
		host.wait(1500);
		host.tap("more_nor_v2.png");
		assertEquals(host.app.getString(R.string.more_apps), shadowOf(host.app).getNextStartedActivity().getDataString());
	}

	@Test
	public void leavingPausesAndFreesSoundsAndReturnRestartsAtSplash() {
		Host host = new Host();
		// Stopping frees the music player, and 2000 ms later the splash is still the running
		// layer, so it does not advance while stopped.
		host.controller.pause().stop();
		assertNull(SoundManager._sharedSoundManager.m_player);
		host.wait(2000);
		SplashLayer splash = (SplashLayer) host.layer();

		// Returning builds a new splash instead of reusing the old one, then the menu and its
		// music come back after 1500 ms.
		host.controller.restart().resume();
		assertTrue(host.layer() instanceof SplashLayer && host.layer() != splash);
		host.wait(1500);
		assertTrue(host.layer() instanceof MenuLayer);
		assertTrue(SoundManager._sharedSoundManager.m_player.isPlaying());
	}
}
