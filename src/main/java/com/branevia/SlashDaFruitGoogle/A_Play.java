package com.branevia.SlashDaFruitGoogle;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

/**
 * The game screen: holds the GameView and runs its frame loop while the screen is in front.
 */
public class A_Play extends Activity{

	private GameView gameview;

	// Set when onPause paused the level's music, so onResume plays it on.
	private boolean musicpaused = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// The GameView scales its graphics by the screen size when the layout creates it, so the
		// size is stored first.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		GlobalVars.view_height = metrics.heightPixels;
		GlobalVars.view_width = metrics.widthPixels;
		// Every new game screen starts in play, even right after a game over.
		GlobalVars.gamestate = GlobalVars.Gamestate.inplay;

		setContentView(R.layout.play);
		// The play layout's LinearLayout must hold the GameView as its first child.
		gameview = (GameView) ((LinearLayout) findViewById(R.id.LinearLayout_play_main)).getChildAt(0);
	}

	@Override
	public void onResume(){
		super.onResume();
		GlobalVars.DrawFrames = true;
		// Each return posts a frame again, since onPause lowered DrawFrames.
		gameview.handler.post(gameview.drawRunner);
		if (musicpaused)
			SoundManager.mp.start();
		musicpaused = false;
	}

	@Override
	public void onPause(){
		super.onPause();
		GlobalVars.DrawFrames = false;
		// Only a running game becomes paused; a game over stays over.
		if (GlobalVars.gamestate == GlobalVars.Gamestate.inplay)
			GlobalVars.gamestate = GlobalVars.Gamestate.paused;
		if (SoundManager.mp.isPlaying())
		{
			SoundManager.mp.pause();
			musicpaused = true;
		}
	}
}
