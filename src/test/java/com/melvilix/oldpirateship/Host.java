package com.melvilix.oldpirateship;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Runs Pirateking under Robolectric and plays it as a player would: taps on its view, time on its
 * main looper, and what the running scene shows.
 */
class Host {
	final ActivityController<Pirateking> controller;
	final Pirateking app;

	Host() {
		// Both unmuted, so music and effects play and can be checked.
		GameDoc.m_bSoundMute = false;
		GameDoc.m_bEffectMute = false;
		// Gives every sound source default media info, so MediaPlayer.create works under
		// Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		controller = Robolectric.buildActivity(Pirateking.class).setup();
		app = controller.get();
	}

	void wait(int ms) {
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	/** Screen pixels, origin top left. */
	void tap(float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down and up share one time; then 20 ms of looper lets the tap be handled before the next
		// step.
		app.m_glSurfaceView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		app.m_glSurfaceView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		wait(20);
	}

	/** Taps the middle of the shown sprite with that image, or label with that text. */
	void tap(String name) {
		CGPoint pt = screen(find(name));
		tap(pt.x, pt.y);
	}

	AdView banner() {
		// The ad banner is the second child beside the game view.
		return (AdView) ((ViewGroup) app.m_glSurfaceView.getParent()).getChildAt(1);
	}

	CCNode layer() {
		// The layer is the scene's first child, since Macros puts it there.
		return CCDirector.sharedDirector().getRunningScene().children_.get(0);
	}

	static String name(CCNode node) {
		// Labels are sprites too: they are named by their text, other sprites by their texture's
		// name.
		return node instanceof CCLabel ? ((CCLabel) node).getString() : ((CCSprite) node).getTexture().name;
	}

	/** Every sprite and label of the running scene that shows, bottom first. */
	List<CCNode> shown() {
		List<CCNode> nodes = new ArrayList<CCNode>();
		collect(CCDirector.sharedDirector().getRunningScene(), nodes);
		return nodes;
	}

	private static void collect(CCNode node, List<CCNode> nodes) {
		// A hidden node hides its whole subtree, so none of that subtree is listed.
		if (!node.getVisible()) return;
		if (node instanceof CCSprite) nodes.add(node);
		for (CCNode child : node.children_) collect(child, nodes);
	}

	List<String> names() {
		List<String> names = new ArrayList<String>();
		for (CCNode node : shown()) names.add(name(node));
		return names;
	}

	CCNode find(String name) {
		for (CCNode node : shown()) if (name(node).equals(name)) return node;
		throw new AssertionError(name + " is not shown; shown: " + names());
	}

	/** The middle of the node in screen pixels, origin top left. */
	CGPoint screen(CCNode node) {
		CGPoint pt = node.convertToWorldSpace(node.getContentSize().width / 2, node.getContentSize().height / 2);
		// Cocos y grows upward and screen y downward, hence the flip.
		return CGPoint.ccp(pt.x, app.m_glSurfaceView.getHeight() - pt.y);
	}
}
