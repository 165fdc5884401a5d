/*
 * Plays real runs through Host and checks the course rules on a live PlayLayer. startGame finds
 * that layer among the game layer's children, startAlone strips the course down to his wheel plus
 * one far wheel, and meet drops a chosen piece on his current position so the next frames treat it
 * as touched. Tests read and set PlayLayer, PlayerSprite and GameDoc fields directly to arrange
 * and observe state, then let time run on the main looper.
 */
package com.melvilix.oldpirateship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.Collections;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {
	private Host host;
	private PlayLayer play;
	private PlayerSprite boy;

	/** From the menu's PLAY; the intro banner is still running. */
	private void startGame() {
		// A later call, as after returning to the menu, reuses the running host.
		if (host == null) {
			host = new Host();
			host.wait(1500);
		}
		host.tap("play_nor.png");
		// The PlayLayer is one child among several, picked by type.
		for (CCNode child : host.layer().children_) {
			if (child instanceof PlayLayer) play = (PlayLayer) child;
		}
		boy = play.m_sprtPlayer;
	}

	/**
	 * Once play has started, only his wheel stays in the course, with a last wheel far away so
	 * that no more is laid out.
	 */
	private void startAlone() {
		// Two seconds let play start; taps before that are ignored.
		host.wait(2000);
		// Only his current wheel stays; the wheel at x 100000 becomes the last piece, which is
		// past addCourse's two-window limit, so nothing new is laid out.
		play.m_actors.retainAll(Collections.singletonList(boy.m_currntActor));
		WheelSprite far = WheelSprite.sprite(0);
		far.setPosition(100000, 0);
		play.m_actors.add(far);
	}

	private void jumpAlone() {
		startAlone();
		host.tap(240, 160);
	}

	/** Puts a piece of the course where he flies. */
	private <T extends ActorSprite> T meet(T actor) {
		// A piece already in the course, such as his old wheel, is only moved.
		if (actor.getParent() == null) {
			play.addChild(actor);
			// At the front of the list, checkFly reaches it before any other piece.
			play.m_actors.add(0, actor);
		}
		// One 20 ms wait runs a step with the piece on his position.
		actor.setPosition(boy.getPosition());
		host.wait(20);
		return actor;
	}

	@Test
	public void tapsJumpThenJumpAgainInTheAirOnceStarted() {
		startGame();
		assertEquals(View.VISIBLE, host.banner().getVisibility());
		assertTrue(host.names().contains("help2.png"));
		// Before play starts he stays on his wheel.
		host.tap(240, 160);
		assertEquals(BOY_STATE.BS_Stay, boy.m_ksState);

		jumpAlone();
		assertEquals(BOY_STATE.BS_Fly1, boy.m_ksState);
		host.tap(240, 160);
		assertEquals(BOY_STATE.BS_Fly2, boy.m_ksState);
		CGPoint velocity = boy.m_ptVelocity;
		// A third tap in the air leaves his velocity as it was.
		host.tap(240, 160);
		assertEquals(velocity.x, boy.m_ptVelocity.x, 0.01f);
	}

	@Test
	public void aNewWheelRaisesComboAndScoreAndAnOldOneEndsTheCombo() {
		startGame();
		jumpAlone();
		ActorSprite home = boy.m_currntActor;
		host.wait(20);
		assertEquals(BOY_STATE.BS_Fly1, boy.m_ksState);

		meet(WheelSprite.sprite(0));
		assertEquals(BOY_STATE.BS_Stay, boy.m_ksState);
		assertEquals(1, play.m_nCombo);
		// First new wheel: combo 1 scores 10 times 1.
		assertEquals(10, play.m_nScore);
		assertEquals(1, GameDoc.m_nTotalCombo);
		assertTrue(host.names().containsAll(java.util.Arrays.asList("10", "1", "1 COMBO", "+10")));

		host.tap(240, 160);
		// His old wheel counts as landed on before, so the combo drops to 0 and the score stays
		// 10.
		meet(home);
		assertEquals(BOY_STATE.BS_Stay, boy.m_ksState);
		assertEquals(0, play.m_nCombo);
		assertEquals(10, play.m_nScore);
	}

	@Test
	public void aCannonTakesHimAndFiresHimAlongItsBarrel() {
		startGame();
		jumpAlone();
		CannonSprite cannon = meet(new CannonSprite());
		assertEquals(BOY_STATE.BS_Cannon, boy.m_ksState);
		host.wait(100);
		assertFalse(boy.getVisible());
		assertEquals(cannon.getRotation(), boy.getRotation(), 0.01f);

		host.tap(240, 160);
		assertEquals(BOY_STATE.BS_Fire, boy.m_ksState);
		assertTrue(boy.getVisible() && cannon.isActive);
		// The shot's speed, the velocity's length, is twice the jump speed VO.
		assertEquals(2 * boy.VO, Math.hypot(boy.m_ptVelocity.x, boy.m_ptVelocity.y), 0.5);
		// The cannon that fired is active, so meeting it again doesn't take him back.
		meet(cannon);
		assertEquals(BOY_STATE.BS_Fire, boy.m_ksState);
		// More than a second without meeting anything turns the shot into a first jump.
		host.wait(1100);
		assertEquals(BOY_STATE.BS_Fly1, boy.m_ksState);
	}

	@Test
	public void fruitIsEatenForPoints() {
		startGame();
		jumpAlone();
		FruitSprite fruit = meet(new FruitSprite());
		assertEquals(20, play.m_nScore);
		assertTrue(host.names().contains("20"));
		assertFalse(play.m_actors.contains(fruit));
		// 400 ms outlasts the 0.3 s eaten frames, after which the fruit leaves its parent.
		host.wait(400);
		assertNull(fruit.getParent());
	}

	@Test
	public void aBoxHoldsHimThenEndsTheRun() {
		startGame();
		jumpAlone();
		meet(new BoxSprite());
		CGPoint pt = boy.getPosition();
		// He holds still while the box breaks; after its 0.5 s frames onBoxBroken drops him off
		// the screen.
		host.wait(300);
		assertEquals(pt.y, boy.getPosition().y, 0.01f);
		host.wait(3000);
		assertEquals(BOY_STATE.BS_Die, boy.m_ksState);
		host.find("complete_panel.png");
	}

	@Test
	public void gameOverShowsTheTotalAndSavesOnlyAHigherBest() {
		startGame();
		jumpAlone();
		play.m_nScore = 500;
		GameDoc.m_nTotalCombo = 12;
		// Moving the course 1000 up leaves him more than a window below every wheel, so he is lost
		// and falls.
		play.playerOutMove(CGPoint.ccp(0, 1000));
		host.wait(4000);
		assertEquals(BOY_STATE.BS_Die, boy.m_ksState);
		// The panel shows 500 and 12, with 120 and 620, which is 500 plus 120.
		assertTrue(host.names().containsAll(java.util.Arrays.asList("complete_panel.png", "500", "12", "120", "620")));
		assertEquals(620, GameSetting.getIntValue("TOTAL_SCORE", 0));
		// Something was logged under the InterstitialAd tag.
		assertFalse(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());

		host.tap("replay_nor.png");
		startGameAgainFromReplay();
		assertEquals(0, play.m_nScore);
		jumpAlone();
		play.m_nScore = 100;
		play.playerOutMove(CGPoint.ccp(0, 1000));
		host.wait(4000);
		host.find("100");
		// A lower total of 100 leaves the saved best at 620.
		assertEquals(620, GameSetting.getIntValue("TOTAL_SCORE", 0));
	}

	private void startGameAgainFromReplay() {
		PlayLayer old = play;
		for (CCNode child : host.layer().children_) {
			if (child instanceof PlayLayer) play = (PlayLayer) child;
		}
		assertNotSame(old, play);
		boy = play.m_sprtPlayer;
	}

	@Test
	public void pauseHelpResumeReplayAndMenu() {
		startGame();
		host.wait(2000);
		// Set just before pausing; the check below reads it back from GameSetting.
		GameDoc.m_nTotalScore = 50;
		host.tap("pause_nor.png");
		assertTrue(host.names().containsAll(java.util.Arrays.asList("blackpaddle.png", "resume_nor.png")));
		assertEquals(50, GameSetting.getIntValue("TOTAL_SCORE", 0));
		CGPoint pt = boy.getPosition();
		host.wait(500);
		// Paused, he doesn't move.
		assertEquals(pt.x, boy.getPosition().x, 0.01f);

		host.tap("help_nor.png");
		host.tap("resume_nor.png");
		assertTrue(host.names().contains("help1.png"));
		host.tap("close.png");
		assertFalse(host.names().contains("help1.png"));
		host.tap("resume_nor.png");
		assertFalse(host.names().contains("blackpaddle.png"));
		host.wait(500);
		// Resumed, his x changes again.
		assertTrue(pt.x != boy.getPosition().x);

		host.tap("pause_nor.png");
		host.tap("replay_nor.png");
		startGameAgainFromReplay();
		host.wait(2000);
		host.tap("pause_nor.png");
		host.tap("menu_nor.png");
		assertTrue(host.layer() instanceof MenuLayer);
		startGame();
		// On a later start from the menu the help2 image no longer shows.
		assertFalse(host.names().contains("help2.png"));
	}
}
