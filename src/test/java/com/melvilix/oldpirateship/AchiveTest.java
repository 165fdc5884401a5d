/*
 * Drives the achievements panel through Host as a player would, once from the menu and once from
 * the game over panel, checking pages, reached marks, arrows and where closing leads.
 */
package com.melvilix.oldpirateship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AchiveTest {
	private static int reached(Host host) {
		return Collections.frequency(host.names(), "achive_on.png");
	}

	@Test
	public void fromTheMenuGoalsShowReachedAfterTheSavedBestsAndPage() {
		Host host = new Host();
		host.wait(1500);
		// Saved before opening, since the panel reads the bests when a page is set: score 600
		// reaches 100 and 500, combo 10 reaches 10.
		GameSetting.putValue("TOTAL_SCORE", 600);
		GameSetting.putValue("TOTAL_COMBO", 10);
		host.tap("achivement_def.png");
		List<String> names = host.names();
		assertTrue(names.containsAll(List.of("Best score 100", "Best score 500", "Best score 2000", "next_nor.png")));
		assertFalse(names.contains("prev_nor.png"));
		// Page 0: 100 and 500 reached, 2000 not.
		assertEquals(2, reached(host));

		host.tap("next_nor.png");
		assertTrue(host.names().containsAll(List.of("Best combo 10", "Best combo 100", "prev_nor.png")));
		assertFalse(host.names().contains("next_nor.png"));
		// Page 1: only combo 10 of 10, 30 and 100.
		assertEquals(1, reached(host));
		host.tap("prev_nor.png");
		assertEquals(2, reached(host));

		host.tap("close.png");
		assertTrue(host.layer() instanceof MenuLayer);
	}

	@Test
	public void fromTheGameOverPanelItClosesBackToThePanel() {
		Host host = new Host();
		host.wait(1500);
		host.tap("play_nor.png");
		host.wait(2000);
		GameLayer game = (GameLayer) host.layer();
		// Ends the run directly instead of playing it out.
		game.onGameOver();
		host.tap("achivement_def.png");
		assertTrue(host.names().contains("achive_panel.png"));
		assertFalse(host.names().contains("complete_panel.png"));

		host.tap("close.png");
		assertTrue(host.names().contains("complete_panel.png"));
		assertFalse(host.names().contains("achive_panel.png"));
	}
}
