package com.branevia.SlashDaFruitGoogle;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * The level music (mp) and the sound effects, played by number from one SoundPool.
 */
public class SoundManager {

	// A blank player until the first level sets its track, so stop() and release() have a target.
	public static MediaPlayer mp = new MediaPlayer();

	// Volumes from 0 to 1, set on the settings screen.
	public static float MasterVolume = 1.0f, MusicVolume = 1.0f, EffectsVolume = 1.0f;

	static SoundPool soundpool;
	private static SparseIntArray sounds = new SparseIntArray();

	//Loads the sound effects once; each sound's index is the number playSound is called with
	public static void LoadSounds(Context context){

		// Loads only once; later calls keep the first pool.
		if (soundpool != null) return;

		// Up to 8 effects play at the same time, on the music stream the screens' volume keys
		// control.
		soundpool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);

		// The index is the sound number, and 0 marks numbers with no sound, which are skipped; 8
		// is the click every button plays.
		int[] raw = { 0, R.raw.daggerlaunch, R.raw.missedfruit, R.raw.launchfruit, R.raw.slashslice,
				R.raw.gainlife, R.raw.speeddagger, R.raw.fruitburst, R.raw.iconclick, 0,
				R.raw.timewarning, R.raw.gameover, R.raw.levelup };

		for(int x=1;x<raw.length;x++){
			if (raw[x] != 0) sounds.put(x, soundpool.load(context, raw[x], 1));
		}
	}

	//Plays a sound effect at the master volume times the effects volume
	public static void playSound(int sound){

		float volume = MasterVolume * EffectsVolume;
		// LoadSounds must have run first. The volume is a product: 0.4 master times 0.3 effects
		// plays at 0.12.
		soundpool.play(sounds.get(sound), volume, volume, 1, 0, 1.0f);
	}
}
