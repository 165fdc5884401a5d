/*
 * Moves the player character through its states. In BS_Stay it rides the rim of the wheel given to
 * attachWheel; jump launches it into BS_Fly1 and a second jump into BS_Fly2 under gravity;
 * selFireBoy shoots it out of a cannon at twice the jump speed. The owner calls step every frame
 * with the elapsed time, and while isEndDown is false, step keeps the sprite within a margin of
 * the screen edges and reports each overshoot, negated, to the parent PlayLayer's playerOutMove.
 * The static initialize fills the shared animation and must run before startAnimate; each further
 * call appends six more frames.
 */
package com.melvilix.oldpirateship;

import com.melvilix.Common.Macros;
import com.melvilix.Common.MathUtils;

import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class PlayerSprite extends CCSprite {
    /**
     * This animation is shared by every instance, so its frames are added once for all players.
     */
    private static CCAnimation m_anim = CCAnimation.animation("Player");
	public CGPoint			m_ptOrigin, m_ptVelocity;
	public BOY_STATE		m_ksState;
	public ActorSprite		m_currntActor;
	public boolean			isCollidgeBox;
	public boolean			isRealFly;
	public float			m_wheelScaleK;

	public static void initialize() {
		for(int i = 0; i < 6; i++)
			m_anim.addFrame(String.format("boy (%d).png", i + 1));
	}
	
	public static PlayerSprite sprite(PlayLayer parent) { return new PlayerSprite(parent); }
	
	
	/**
	 * This is the gap, in logical units, between the wheel's rim and the boy's centre.
	 */
	public final int m_nRadius = 22;
	/**
	 * Speed and gravity are per-second values that are converted to screen pixels and truncated to
	 * int when the sprite is created, so the Macros scaling must already be initialized by then.
	 */
	public final int VO = (int)Macros.LOGICAL_TO_REAL_X(220.0f);
	public final int G = (int)Macros.LOGICAL_TO_REAL_Y(220.0f);
	public final int OUT_DELTA = (int)Macros.LOGICAL_TO_REAL_X(40.0f);
    int m_nAniFrameNum = 0;
    public float			m_ftStayTimeCounter;
    
	
	private PlayLayer m_parent = null;
	
	public PlayerSprite(PlayLayer parent) {
		super("boy (1).png");
		
		m_nAniFrameNum = 0;
		
		m_parent = parent;
	}
	
	public void startAnimate() {
		runAction(CCAnimate.action(0.5f, m_anim, false));
	}
	
	public void attachWheel(WheelSprite sprtWheel) {
		m_currntActor = sprtWheel;
		m_ksState = BOY_STATE.BS_Stay;
		// This is the wheel's centre at attach time, and step orbits the boy around this point.
		m_ptOrigin = sprtWheel.getPosition();
		m_wheelScaleK = sprtWheel.m_ftScale;
		// Clearing isEndDown turns the edge clamping in step back on for the next flight.
		isEndDown = false;
		
		sprtWheel.isHomeWheel = true;
		setPosition(CGPoint.ccpAdd(sprtWheel.getPosition(), Macros.LOGICAL_TO_REAL(CGPoint.ccp(sprtWheel.getRadius() + m_nRadius, 0.0f))));
	}

	public boolean isEndDown;
	
	public void step(float ftInterval) {
		if(m_ksState == BOY_STATE.BS_Die)
			return;
		else if(m_ksState == BOY_STATE.BS_Cannon)
			setVisible(false);
		else if(m_ksState == BOY_STATE.BS_Stay) {
			// A voice line plays each time more than 4 s pass on the wheel, and jump resets the
			// counter.
			m_ftStayTimeCounter += ftInterval;
			
			if(m_ftStayTimeCounter > 4.0f) {
				SoundManager.sharedSoundManager().playEffect(R.raw.voice_sodizzy);
				m_ftStayTimeCounter = 0;
			}
				
			WheelSprite sprtWheel = (WheelSprite)m_currntActor;
			// The wheel's spin for this frame is added, so the boy turns at the wheel's
			// m_ftRotateSpeed degrees per second.
			setRotation(getRotation() + sprtWheel.m_ftRotateSpeed * ftInterval);
			
			// Keep the boy on the rim of the rotating wheel
			float ftAlpha = -getRotation() / 180.0f * 3.1415927f;
			// ftAlpha negates the rotation and turns degrees into radians. At a rotation of 90,
			// ftAlpha is -π/2, so the boy sits straight below m_ptOrigin at distance rRadius.
			float rRadius = Macros.LOGICAL_TO_REAL_Y(sprtWheel.getRadius() + m_nRadius);
			setTexture(CCTextureCache.sharedTextureCache().addImage("boy (1).png"));
			setPosition(CGPoint.ccpAdd(
						m_ptOrigin, 
						CGPoint.ccp(MathUtils.cos(ftAlpha) * rRadius, 
						MathUtils.sin(ftAlpha) * rRadius)
					));
		}
		else {
			// While isCollidgeBox is set, the sprite stays frozen in place in every flying or
			// fired state.
			if(isCollidgeBox) return;
			
			if(m_ksState == BOY_STATE.BS_Fly1 || m_ksState == BOY_STATE.BS_Fly2) {
				// Gravity lowers the vertical speed only in the two jump states. In other states
				// that reach this point, such as BS_Fire, the velocity stays constant and the
				// sprite moves in a straight line.
				m_ptVelocity = CGPoint.ccp(m_ptVelocity.x, m_ptVelocity.y - G * ftInterval);
				
				m_nAniFrameNum++;
				// Each image is held for 10 steps and the six images cycle: at m_nAniFrameNum 25,
				// 25 / 10 = 2 and 2 % 6 + 1 = 3, which gives "boy (3).png".
				setTexture(CCTextureCache.sharedTextureCache().addImage(
								String.format("boy (%d).png", m_nAniFrameNum / 10 % 6 + 1)));
			}
			
			CGPoint ptOldPos = getPosition();
			CGPoint ptNewPos = CGPoint.ccpAdd(ptOldPos , CGPoint.ccpMult(m_ptVelocity, ftInterval));
			
			// The sprite is turned to face its direction of travel, offset by -90 degrees. Moving
			// straight up, atan2 gives 90 degrees, so the rotation becomes -180.
			setRotation(-MathUtils.atan2(m_ptVelocity.y, m_ptVelocity.x) * 180.0f / 3.1415927f - 90.0f);
			setPosition(ptNewPos);
			
			// Out test
			if(isEndDown == false) {
				CGPoint ptDelta = CGPoint.zero();
				
				// Process Y
				if(ptNewPos.y > Macros.m_szWindow.height - OUT_DELTA) {		
					// Each axis is clamped to [OUT_DELTA, window size - OUT_DELTA] and the
					// overshoot is kept in ptDelta. With a window 480 high and an OUT_DELTA of 40,
					// a new y of 450 gives ptDelta.y 10 and a y of 440, and the parent then
					// receives (0, -10).
					ptDelta.y = ptNewPos.y - (Macros.m_szWindow.height - OUT_DELTA);
					ptNewPos.y = Macros.m_szWindow.height - OUT_DELTA;
				}
				else if(getPosition().y < OUT_DELTA) {			
					ptDelta.y = ptNewPos.y - OUT_DELTA;
					ptNewPos.y = OUT_DELTA;
				}
				
				// Process X
				if(ptNewPos.x < OUT_DELTA) {	
					ptDelta.x = ptNewPos.x - OUT_DELTA;
					ptNewPos.x = OUT_DELTA;				
				}
				else if(ptNewPos.x > Macros.m_szWindow.width - OUT_DELTA){		
					ptDelta.x = ptNewPos.x - (Macros.m_szWindow.width - OUT_DELTA);
					ptNewPos.x = Macros.m_szWindow.width - OUT_DELTA;
				}
				
				setRotation(-MathUtils.atan2(m_ptVelocity.y, m_ptVelocity.x) * 180.0f / 3.1415927f - 90.0f);
				setPosition(ptNewPos);
		
				if(ptDelta.x != 0.0f || ptDelta.y != 0.0f)
					m_parent.playerOutMove(CGPoint.ccpMult(ptDelta, -1.0f));
			}
		}
	}
	
	
	public void jump() {
		
		
		// The counter restarts at 0, so each flight's image cycle begins at "boy (1).png".
		m_nAniFrameNum = 0;
		
		switch(m_ksState) {
		case BS_Stay:
			m_ftStayTimeCounter = 0;
			
			if(!GameDoc.m_bEffectMute)
				SoundManager._sharedSoundManager.playEffect(R.raw.jump3);

			
			m_ksState = BOY_STATE.BS_Fly1;
			// This uses the same angle formula as the rim position in step, so the boy leaves the
			// wheel radially outward at speed VO.
			float alpha = -getRotation() / 180.0f * 3.1415927f;
			m_ptVelocity = CGPoint.ccp(VO * MathUtils.cos(alpha), VO * MathUtils.sin(alpha));
			
			startAnimate();
			break;
		case BS_Fly1:
			
			if(!GameDoc.m_bEffectMute)
				SoundManager._sharedSoundManager.playEffect(R.raw.jump3);

			
			m_ksState = BOY_STATE.BS_Fly2;

			
			{
				// Java's % keeps the sign of the dividend, so a rotation of -460 gives -100 and a
				// rotation of 370 gives 10.
				int realAlpha = (int)(getRotation()) % 360;
				// A rotation between -135 and -45 relaunches the boy at VO along the current
				// angle; -100 gives a heading of 100 degrees, mostly upward. The next two branches
				// clamp (-180, -135] to -135 and [-45, 0) to -45, so this second jump heads
				// between 45 and 135 degrees above horizontal.
				if(realAlpha > -135.0f && realAlpha < -45.0f) {
					setRotation(getRotation());
					float alpha2 = -getRotation() / 180.0f * 3.1415927f;
					m_ptVelocity = CGPoint.make(VO * MathUtils.cos(alpha2) , VO * MathUtils.sin(alpha2));
				}
				else if((realAlpha > -180.0f && realAlpha <= -135.0f)) {
					setRotation(-135.0f);
					float alpha2 = -getRotation() / 180.0f * 3.1415927f;
					m_ptVelocity = CGPoint.make(VO * MathUtils.cos(alpha2) , VO * MathUtils.sin(alpha2));
				}
				else if((realAlpha >= -45.0f && realAlpha < 0.0f)) {
					setRotation(-45.0f);
					float alpha2 = -getRotation() / 180.0f * 3.1415927f;
					m_ptVelocity = CGPoint.make(VO * MathUtils.cos(alpha2) , VO * MathUtils.sin(alpha2));
					
				}
				else {
					// Any other angle, such as 10 or -200, keeps the speed and direction except
					// that the vertical velocity changes sign.
					setRotation(getRotation());
					m_ptVelocity = CGPoint.make(m_ptVelocity.x, -m_ptVelocity.y);
				}
			}
			break;
		default:
			break;
		}
		
	
	}
	
	public void selFireBoy() {
				
		if(!GameDoc.m_bEffectMute)
			SoundManager._sharedSoundManager.playEffect(R.raw.cannon1);

		m_ksState = BOY_STATE.BS_Fire;

		float alpha = -getRotation() / 180.0f * 3.1415927f;

		// A cannon shot travels at twice the jump speed along the current rotation.
		m_ptVelocity = CGPoint.make(VO * 2 * MathUtils.cos(alpha) , VO * 2 * MathUtils.sin(alpha));
		
		// This shows the sprite again after BS_Cannon hid it in step, and marks the actor it was
		// in as active.
		setVisible(true);
		m_currntActor.isActive = true;
	}
	
	public CGRect rect() {
		CGSize size = getContentSize();
		// The box is the scaled content size, axis-aligned and centred on the position, so
		// rotation does not change it.
		return CGRect.make(-size.width * getScaleX()  / 2 + getPosition().x, -size.height * getScaleY() / 2 + getPosition().y, size.width * getScaleX(), size.height * getScaleY());
	}
}
