package com.branevia.SlashDaFruitGoogle;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.TextView;

/**
 * Shown between levels: the level reached, the time bonus and the score the next level needs.
 */
public class A_NextLevel extends Activity{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nextlevel);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// Level, TimeBonus and NextLevelScore come from the game screen; a missing one shows as 0,
		// and missing extras throw.
		Bundle extras = getIntent().getExtras();
		((TextView) findViewById(R.id.nextlevel_textViewLevelNo)).setText("Level " + extras.getInt("Level"));
		((TextView) findViewById(R.id.nextlevel_TextViewLevelBonus)).setText("Time Bonus " + extras.getInt("TimeBonus"));
		((TextView) findViewById(R.id.nextlevel_TextViewNextLevel)).setText("Next Level at " + extras.getInt("NextLevelScore"));

		//Touch event for Play button, back to the game
		findViewById(R.id.nextlevel_imageview_play).setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN)
				  {
					SoundManager.playSound(8);
					// Finishing uncovers the game screen that opened this one, which goes on with
					// the level.
					finish();
				  }

				return true;
			}
		});
	}
}
