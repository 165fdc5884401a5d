package com.melvilix.oldpirateship;

import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * Background loop on a MediaPlayer and short effects on a SoundPool, each with its own mute.
 */
public class SoundManager {
	public static SoundManager _sharedSoundManager = null;

	// Every effect that is played; the last four are the start voices GameLayer plays by number.
	private static final int[] EFFECTS = { R.raw.buttonclick1, R.raw.jump3, R.raw.cannon1, R.raw.voice_sodizzy,
			R.raw.voice_start1, R.raw.voice_start2, R.raw.voice_start3, R.raw.voice_start4 };

	MediaPlayer m_player = null;
	/**
	 * At most four effects sound at once.
	 */
	SoundPool m_soundPool = new SoundPool.Builder().setMaxStreams(4).build();
	/**
	 * Maps raw id to SoundPool id. get gives 0 for an id not in EFFECTS, which is no loaded sound.
	 */
	private SparseIntArray m_soundIds = new SparseIntArray();
	private boolean m_bMute;
	private boolean m_bEffectMute;

	public static SoundManager sharedSoundManager() {
		return _sharedSoundManager;
	}

	public static void initialize() {
		_sharedSoundManager = new SoundManager();
		_sharedSoundManager.m_bMute = GameDoc.m_bSoundMute;
		_sharedSoundManager.m_bEffectMute = GameDoc.m_bEffectMute;
		for (int rawId : EFFECTS) {
			_sharedSoundManager.m_soundIds.put(rawId, _sharedSoundManager.m_soundPool.load(Pirateking.app, rawId, 1));
		}
	}

	/**
	 * The pool can't be used after this; initialize makes a new manager.
	 */
	public static void release() {
		if (_sharedSoundManager.m_player != null) {
			_sharedSoundManager.m_player.release();
			_sharedSoundManager.m_player = null;
		}
		_sharedSoundManager.m_soundPool.release();
	}

	/** Loops the given sound in place of the one playing; it stays silent while music is muted. */
	public void playSound(int rawId) {
		// Only one player exists at a time; the old one is freed first.
		if (m_player != null) {
			m_player.release();
		}
		m_player = MediaPlayer.create(Pirateking.app, rawId);
		m_player.setLooping(true);
		// Created and set looping even while muted, so setMute(false) can start it.
		if (!m_bMute) {
			m_player.start();
		}
	}

	public void playEffect(int rawId) {
		if (!m_bEffectMute) {
			m_soundPool.play(m_soundIds.get(rawId), 1.0f, 1.0f, 0, 0, 1.0f);
		}
	}

	public void setMute(boolean bMute) {
		m_bMute = bMute;
		if (m_player == null) {
			return;
		}
		if (bMute) {
			// pause keeps the place, so unmuting carries on from there.
			m_player.pause();
		} else {
			m_player.start();
		}
	}

	public void setEffectMute(boolean bEffectMute) {
		m_bEffectMute = bEffectMute;
	}
}
