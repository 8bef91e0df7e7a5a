package com.branevia.SlashDaFruitGoogle;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qihoo.MainMenuActivity;

/**
 * Shows the final score, takes a name for a score that makes the top ten, and asks whether to
 * play again.
 */
public class A_Gameover extends Activity{

	private int FinalScore;

	private LinearLayout ll_submit;

	private EditText et_name;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gameover);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// The intent must carry FinalScore; an intent with no extras makes getExtras() null and
		// this line throws.
		FinalScore = getIntent().getExtras().getInt("FinalScore");
		((TextView) findViewById(R.id.gameover_textViewFinalScore)).setText("Final Score " + FinalScore);

		ll_submit = (LinearLayout) findViewById(R.id.gameover_linearLayoutScoreSubmit);
		et_name = (EditText) findViewById(R.id.gameover_editTextName);

		// Only a score above the tenth best may be entered.
		if (FinalScore <= Highscores.HighScoresAmnt[10])
			ll_submit.setVisibility(View.GONE);

		SetOnTouchSubmit();
		SetOnTouchYes();
		SetOnTouchNo();
	}

	//Touch event for Submit button
	private void SetOnTouchSubmit(){

		findViewById(R.id.gameover_imageViewSubmitScore).setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN)
				  {
					SoundManager.playSound(8);

					// Trimmed first, so a name of only spaces counts as empty and nothing is
					// saved.
					String name = et_name.getText().toString().trim();
					if (name.length() == 0)
					{
						et_name.setError("Enter a name");
					}
					else
					{
						// Only reached when the row is shown, so the score is above rank 10, which
						// AddHighscore relies on.
						Highscores.AddHighscore(getApplicationContext(), name, FinalScore);
						// Hiding the row after saving keeps the same score from being entered
						// twice.
						ll_submit.setVisibility(View.GONE);
					}
				  }

				// Every event of the touch is consumed, but only ACTION_DOWN acts, so a press
				// fires once.
				return true;
			}
		});
	}

	//Touch event for Yes, play again: the game starts over at level 1
	private void SetOnTouchYes(){

		findViewById(R.id.gameover_TextViewYes).setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN)
				  {
					SoundManager.playSound(8);
					// Set before finishing, so the game screen below starts a new game from level
					// 1 when it resumes instead of staying over.
					GlobalVars.gamestate = GlobalVars.Gamestate.inplay;
					finish();
				  }

				return true;
			}
		});
	}

	//Touch event for No, back to the main menu, closing the game
	private void SetOnTouchNo(){

		findViewById(R.id.gameover_TextViewNo).setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN)
				  {
					SoundManager.playSound(8);
					Intent intent = new Intent(getApplicationContext(), MainMenuActivity.class);
					// CLEAR_TOP finishes the game screen above the existing menu rather than
					// stacking a second menu on it.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
				  }

				return true;
			}
		});
	}
}
