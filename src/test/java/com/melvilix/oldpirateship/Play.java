/*
 * Runs a scripted session for reading rather than asserting. Each step is parsed by its first word
 * and applied through Host, the activity controller or the latest dialog. After every step show
 * prints the running layer's class, every shown node with its screen position, the banner, whether
 * music plays, effects played since the last step, any open dialog and any activities started.
 */
package com.melvilix.oldpirateship;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * Starts the game with Robolectric as its host, on a 480x320 landscape screen, and plays the steps
 * in -Dplay, separated by ';': wait MS, tap X Y (screen pixels, origin top left), button
 * positive|negative (of the dialog shown), leave, return. After each step it prints what shows,
 * whether the music plays and which effects played.
 * Not part of the test run; see README.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() throws Exception {
		// Android log output goes to stdout, mixed with the printed state.
		ShadowLog.stream = System.out;
		Host host = new Host();
		show(host, "start");
		// Without -Dplay the run only waits 1.5 seconds; words split on any run of whitespace.
		for (String step : System.getProperty("play", "wait 1500").split(";")) {
			String[] words = step.trim().split("\\s+");
			switch (words[0]) {
			case "wait":
				host.wait(Integer.parseInt(words[1]));
				break;
			case "tap":
				host.tap(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
				break;
			case "button":
				// Takes the most recently built dialog, whether or not it still shows.
				ShadowAlertDialog.getLatestAlertDialog().getButton(
						words[1].equals("positive") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
				// Lets the main looper run what the click posted.
				host.wait(20);
				break;
			case "leave":
				// Simulates leaving the app through the activity lifecycle; return restarts and
				// resumes it.
				host.controller.pause().stop();
				break;
			case "return":
				host.controller.restart().resume();
				break;
			default:
				// Any other first word ends the run with an error.
				throw new IllegalArgumentException("unknown step: " + step);
			}
			show(host, step.trim());
		}
	}

	private static void show(Host host, String step) throws Exception {
		CCNode scene = CCDirector.sharedDirector().getRunningScene();
		// Names the scene's first child, the layer the replace helpers put there, or the scene's
		// own class when it has no children.
		System.out.println("== after " + step + ": "
				+ (scene.children_.isEmpty() ? scene.getClass().getSimpleName() : scene.children_.get(0).getClass().getSimpleName()));
		for (CCNode node : host.shown()) {
			CGPoint pt = host.screen(node);
			System.out.printf("  %s at (%.0f, %.0f)%n", Host.name(node), pt.x, pt.y);
		}
		AdView banner = host.banner();
		System.out.println("  banner " + banner.getAdSize().width + "x" + banner.getAdSize().height + " "
				+ (banner.getVisibility() == View.VISIBLE ? "visible" : "hidden"));
		SoundManager sound = SoundManager._sharedSoundManager;
		System.out.println("  music " + (sound.m_player != null && sound.m_player.isPlaying() ? "playing" : "silent"));
		ShadowSoundPool pool = shadowOf(sound.m_soundPool);
		// Checks every resource in R.raw; clearing the record afterwards makes each step list only
		// effects played since the previous one.
		for (Field effect : R.raw.class.getFields()) {
			if (pool.wasResourcePlayed(effect.getInt(null))) System.out.println("  effect " + effect.getName());
		}
		pool.clearPlayed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("  dialog: " + shadowOf(dialog).getMessage() + " [" + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText()
					+ "] [" + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "]");
		}
		// Drains the queue of started activities, so each intent prints once.
		for (Intent intent; (intent = shadowOf(host.app).getNextStartedActivity()) != null;) {
			System.out.println("  started " + intent.getData());
		}
	}
}
