package com.melvilix.oldpirateship;

import com.melvilix.Common.Macros;
import com.melvilix.Common.MathUtils;

import java.util.ArrayList;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

/**
 * The course and its rules: wheels, cannons, fruit and boxes laid out to the right, moved as the
 * player nears a screen edge, and what happens when he meets them.
 */
public class PlayLayer extends CCLayer {
	public int m_nScore = 0;
	public int m_nCombo = 0;

	private GameLayer m_parent = null;
	PlayerSprite m_sprtPlayer = null;
	// Every piece of the course, left to right as laid out; the last one is the rightmost.
	ArrayList<ActorSprite> m_actors = new ArrayList<ActorSprite>();
	private boolean m_bPlaying = false;
	private float m_ftFireTime = 0;

	public PlayLayer(GameLayer parent) {
		m_parent = parent;

		WheelSprite sprtWheel = WheelSprite.sprite(MathUtils.random(3));
		// The first piece. addCourse extends the course right of the last piece, so this list must
		// never be empty.
		addActor(sprtWheel, Macros.LOGICAL_TO_REAL(CGPoint.ccp(80, 100)));

		m_sprtPlayer = PlayerSprite.sprite(this);
		Macros.CORRECT_SCALE(m_sprtPlayer);
		// Z order 1 keeps the player drawn above the course.
		addChild(m_sprtPlayer, 1);
		m_sprtPlayer.attachWheel(sprtWheel);

		addCourse();
	}

	private void addActor(ActorSprite actor, CGPoint pt) {
		Macros.POSITION_NODE(actor, pt);
		addChild(actor);
		m_actors.add(actor);
	}

	/**
	 * Lays out the course until it reaches two windows to the right: a wheel, now and then a
	 * cannon, each a little higher or lower than the last and far enough that the reaches of two
	 * of the largest wheels don't meet, and fruit or now and then a box between them.
	 */
	private void addCourse() {
		ActorSprite last = m_actors.get(m_actors.size() - 1);
		while (last.getPosition().x < Macros.m_szWindow.width * 2) {
			CGPoint ptLast = last.getPosition();
			// Steps are 200 to 249 logical in x and -50 to 49 in y. From x 80 on a 480-wide
			// screen, the loop stops at x 960 or beyond, after four or five steps.
			CGPoint ptNext = CGPoint.ccpAdd(ptLast,
					Macros.LOGICAL_TO_REAL(CGPoint.ccp(200 + MathUtils.random(50), MathUtils.random(100) - 50)));

			// One in four is a box, placed 60 logical above the midpoint between the two pieces.
			ActorSprite between = (MathUtils.random(4) == 0) ? new BoxSprite() : new FruitSprite();
			addActor(between, CGPoint.ccpAdd(CGPoint.ccpMult(CGPoint.ccpAdd(ptLast, ptNext), 0.5f),
					Macros.LOGICAL_TO_REAL(CGPoint.ccp(0, 60))));

			// One in five is a cannon.
			last = (MathUtils.random(5) == 0) ? new CannonSprite() : WheelSprite.sprite(MathUtils.random(3));
			addActor(last, ptNext);
		}
	}

	public void startPlay() {
		m_bPlaying = true;
	}

	/**
	 * A tap fires the player from a cannon, else makes him jump.
	 */
	public void onTouch() {
		if (!m_bPlaying)
			return;

		// In BS_Cannon his current actor is the cannon that checkFly set, so the cast holds.
		if (m_sprtPlayer.m_ksState == BOY_STATE.BS_Cannon) {
			m_sprtPlayer.selFireBoy();
			((CannonSprite) m_sprtPlayer.m_currntActor).fire();
			// The one-second count for a shot starts here.
			m_ftFireTime = 0;
		} else {
			m_sprtPlayer.jump();
		}
	}

	/**
	 * The view follows the player: the course moves by the delta instead of him; what has gone
	 * far off the left is dropped and more is laid out ahead.
	 */
	public void playerOutMove(CGPoint ptDelta) {
		// Loops over a copy, since pieces are removed inside the loop.
		for (ActorSprite actor : new ArrayList<ActorSprite>(m_actors)) {
			actor.setPosition(CGPoint.ccpAdd(actor.getPosition(), ptDelta));
			if (actor.getPosition().x < -Macros.m_szWindow.width) {
				m_actors.remove(actor);
				actor.removeFromParentAndCleanup(true);
			}
		}
		addCourse();
	}

	public void onStep(float ftInterval) {
		if (!m_bPlaying)
			return;

		for (ActorSprite actor : m_actors) {
			if (actor instanceof WheelSprite)
				actor.setRotation(actor.getRotation() + ((WheelSprite) actor).m_ftRotateSpeed * ftInterval);
			else if (actor instanceof CannonSprite)
				((CannonSprite) actor).swing(ftInterval);
		}

		m_sprtPlayer.step(ftInterval);

		switch (m_sprtPlayer.m_ksState) {
		case BS_Cannon:
			// His rotation follows the barrel, so the shot leaves along it.
			m_sprtPlayer.setPosition(m_sprtPlayer.m_currntActor.getPosition());
			m_sprtPlayer.setRotation(m_sprtPlayer.m_currntActor.getRotation());
			break;
		case BS_Fly1:
		case BS_Fly2:
		case BS_Fire:
			if (m_sprtPlayer.isEndDown)
				checkFallOff();
			else
				checkFly(ftInterval);
			break;
		default:
			break;
		}
	}

	private float reach(ActorSprite actor) {
		// Only for wheels and cannons; anything else fails the cast. The radii are summed in
		// logical pixels and scaled by Y alone.
		float ftRadius = (actor instanceof WheelSprite) ? ((WheelSprite) actor).getRadius() : ((CannonSprite) actor).m_nRadius;
		return Macros.LOGICAL_TO_REAL_Y(ftRadius + m_sprtPlayer.m_nRadius);
	}

	private boolean isNear(ActorSprite actor) {
		return CGPoint.ccpDistance(m_sprtPlayer.getPosition(), actor.getPosition()) <= reach(actor);
	}

	private boolean meets(ActorSprite actor) {
		return CGRect.intersects(m_sprtPlayer.rect(), actor.getBoundingBox());
	}

	private void checkFly(float ftInterval) {
		// The wheel or cannon he left doesn't take him back until he has been out of its reach.
		if (!m_sprtPlayer.isRealFly)
			m_sprtPlayer.isRealFly = !isNear(m_sprtPlayer.m_currntActor);

		// Loops over a copy, since fruit is removed inside the loop. Landing, a cannon or a box
		// ends the step; fruit doesn't, so several can be eaten in one step.
		for (ActorSprite actor : new ArrayList<ActorSprite>(m_actors)) {
			if (actor == m_sprtPlayer.m_currntActor && !m_sprtPlayer.isRealFly)
				continue;

			if (actor instanceof WheelSprite && isNear(actor)) {
				landOnWheel((WheelSprite) actor);
				return;
			} else if (actor instanceof CannonSprite && !actor.isActive && isNear(actor)) {
				m_sprtPlayer.m_ksState = BOY_STATE.BS_Cannon;
				m_sprtPlayer.m_currntActor = actor;
				m_sprtPlayer.isRealFly = false;
				return;
			} else if (actor instanceof FruitSprite && meets(actor)) {
				m_actors.remove(actor);
				((FruitSprite) actor).eat();
				m_nScore += 20;
				m_parent.updateScore();
			} else if (actor instanceof BoxSprite && !actor.isActive && meets(actor)) {
				actor.isActive = true;
				m_sprtPlayer.isCollidgeBox = true;
				((BoxSprite) actor).crash(this);
				return;
			}
		}

		// A shot that meets nothing for a second flies on as a first jump.
		if (m_sprtPlayer.m_ksState == BOY_STATE.BS_Fire) {
			m_ftFireTime += ftInterval;
			if (m_ftFireTime > 1.0f)
				m_sprtPlayer.m_ksState = BOY_STATE.BS_Fly1;
		}

		// Lost once he has fallen a window's height below every wheel and cannon.
		for (ActorSprite actor : m_actors) {
			// Being within a window's height of any wheel or cannon means he is not lost yet.
			if ((actor instanceof WheelSprite || actor instanceof CannonSprite)
					&& actor.getPosition().y - m_sprtPlayer.getPosition().y <= Macros.m_szWindow.height)
				return;
		}
		m_sprtPlayer.isEndDown = true;
	}

	/**
	 * A wheel not landed on before adds to the combo and scores 10 points per combo; one landed
	 * on before ends the combo.
	 */
	private void landOnWheel(WheelSprite sprtWheel) {
		if (!sprtWheel.isHomeWheel) {
			m_nCombo++;
			GameDoc.m_nTotalCombo++;
			// Points grow with the combo: three new wheels in a row give 10, 20 and 30, 60 in all.
			m_nScore += 10 * m_nCombo;
			m_parent.showEarnScore(10 * m_nCombo);
		} else {
			m_nCombo = 0;
		}
		m_parent.updateScore();

		// He stays where he met the rim.
		CGPoint ptDelta = CGPoint.ccpSub(m_sprtPlayer.getPosition(), sprtWheel.getPosition());
		m_sprtPlayer.attachWheel(sprtWheel);
		// atan2 gives counterclockwise radians and cocos rotation is clockwise degrees, hence the
		// sign. Meeting the rim straight above gives pi/2, so rotation -90.
		m_sprtPlayer.setRotation(-MathUtils.atan2(ptDelta.y, ptDelta.x) * 180.0f / 3.1415927f);
		m_sprtPlayer.isRealFly = false;
	}

	/**
	 * After a box has broken he drops off the screen.
	 */
	public void onBoxBroken() {
		// Called by name from BoxSprite.crash, so it must stay public.
		m_sprtPlayer.isCollidgeBox = false;
		m_sprtPlayer.isEndDown = true;
		// He is left in BS_Fly2 with no velocity, and from now on only checkFallOff runs.
		m_sprtPlayer.m_ksState = BOY_STATE.BS_Fly2;
		m_sprtPlayer.m_ptVelocity = CGPoint.zero();
	}

	private void checkFallOff() {
		// Lost once he is wholly below the bottom edge, one radius under y 0.
		if (m_sprtPlayer.getPosition().y < -Macros.LOGICAL_TO_REAL_Y(m_sprtPlayer.m_nRadius)) {
			m_sprtPlayer.m_ksState = BOY_STATE.BS_Die;
			m_parent.onGameOver();
		}
	}
}
