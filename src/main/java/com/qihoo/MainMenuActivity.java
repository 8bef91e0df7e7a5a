/*
 * Loads the shared sound effects and the saved top ten when the menu is created. Then it gives the
 * play and high-scores buttons listeners that click and open their screens.
 */
package com.qihoo;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.branevia.SlashDaFruitGoogle.A_Highscores;
import com.branevia.SlashDaFruitGoogle.A_Play;
import com.branevia.SlashDaFruitGoogle.Highscores;
import com.branevia.SlashDaFruitGoogle.R;
import com.branevia.SlashDaFruitGoogle.SoundManager;

/**
 * The main menu behind the points gate: play, or see the high scores.
 */
public class MainMenuActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// Loaded before any button is wired, because every button press here calls playSound.
		// LoadSounds returns early once a pool exists, so coming back to the menu does not reload
		// the sounds.
		SoundManager.LoadSounds(getApplicationContext());
		Highscores.LoadHighscores(this);

		SetOnTouchStart(R.id.imageView_play, A_Play.class);
		SetOnTouchStart(R.id.imageView_highscores, A_Highscores.class);
	}

	//Touch event for a button that opens a screen
	private void SetOnTouchStart(int id, final Class<?> screen){

		findViewById(id).setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN)
				  {
					SoundManager.playSound(8);
					startActivity(new Intent(getApplicationContext(), screen));
				  }

				// Returning true for every action marks each event of the gesture as handled; only
				// ACTION_DOWN opens a screen.
				return true;
			}
		});
	}
}
