/*
 * Keeps SoundManager's three static volumes, fractions from 0 to 1, in step with three seek bars
 * that run from 0 to 100. The bars are set from the current volumes first, and only after that
 * does one shared listener go onto all three. From then on, a change to any bar rereads every bar,
 * writes all three volumes back and relabels them. Pressing play sounds a click and finishes the
 * screen.
 */
package com.branevia.SlashDaFruitGoogle;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

/**
 * Volume bars for the master, music and effects volumes over the current level's backdrop.
 */
public class A_Settings extends Activity{

	private SeekBar sb_master, sb_music, sb_effects;
	private TextView tv_master, tv_music, tv_effects;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// Levels outside 1 to 5 show the level 1 backdrop, as in the game.
		int[] backdrops = { R.drawable.level1, R.drawable.level1, R.drawable.level2, R.drawable.level3,
				R.drawable.level4, R.drawable.level5 };
		// A missing Level extra reads as 0. Entry 0 repeats level1 so that level n uses index n: 3
		// picks level3, while 0 or 7 fall back to entry 0.
		int level = getIntent().getExtras().getInt("Level");
		findViewById(R.id.RelativeLayout_Settings).setBackgroundResource(backdrops[level > 0 && level < 6 ? level : 0]);

		sb_master = (SeekBar) findViewById(R.id.settings_seekBarMasterVol);
		sb_music = (SeekBar) findViewById(R.id.settings_seekBarMusicVol);
		sb_effects = (SeekBar) findViewById(R.id.settings_SeekBarGFXVol);
		tv_master = (TextView) findViewById(R.id.settings_textViewMasterVol);
		tv_music = (TextView) findViewById(R.id.settings_textViewMusicVol);
		tv_effects = (TextView) findViewById(R.id.settings_TextViewSFXVol);

		// The cast truncates, so a volume of 0.5f shows as 50. These calls run before the listener
		// is attached, so they change neither the volumes nor the player.
		sb_master.setProgress((int) (SoundManager.MasterVolume * 100));
		sb_music.setProgress((int) (SoundManager.MusicVolume * 100));
		sb_effects.setProgress((int) (SoundManager.EffectsVolume * 100));
		SetLabels();

		OnSeekBarChangeListener volumeListener = new OnSeekBarChangeListener() {

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Every bar is reread, not just the one that moved: a master bar at 40 stores
				// 0.4f, and the other two volumes are rewritten with their current values.
				SoundManager.MasterVolume = sb_master.getProgress() / 100.0f;
				SoundManager.MusicVolume = sb_music.getProgress() / 100.0f;
				SoundManager.EffectsVolume = sb_effects.getProgress() / 100.0f;
				// The music playing now changes at once.
				SoundManager.mp.setVolume(SoundManager.MusicVolume, SoundManager.MusicVolume);
				SetLabels();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		};
		sb_master.setOnSeekBarChangeListener(volumeListener);
		sb_music.setOnSeekBarChangeListener(volumeListener);
		sb_effects.setOnSeekBarChangeListener(volumeListener);

		//Touch event for Play button, back to the game
		findViewById(R.id.settings_imageviewPlay).setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN)
				  {
					SoundManager.playSound(8);
					finish();
				  }

				return true;
			}
		});
	}

	//Shows each volume beside its bar
	private void SetLabels(){
		// Labels show the raw progress, e.g. "Music Volume 50" for a music bar at 50.
		tv_master.setText("Master Volume " + sb_master.getProgress());
		tv_music.setText("Music Volume " + sb_music.getProgress());
		tv_effects.setText("Effects Volume " + sb_effects.getProgress());
	}
}
