/*
 * Robolectric tests that play the game from the main menu in an 800 by 480 landscape
 * configuration, stepping frames by hand through the Game helpers. Each test starts the game
 * screen from the menu's play button, and most then start level 1 and check one rule. The rules
 * are the level-change intent and music, dagger zones and lives, slicing points, the timer, the
 * settings screen and pausing. The GlobalVars and SoundManager statics live across tests in one
 * run, so setup resets the sound pool first.
 */
package com.branevia.SlashDaFruitGoogle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class GameTest {

	private ActivityController<A_Play> play;
	private GameView game;

	@Before
	public void playFromTheMainMenu() {
		// Gives every data source an empty MediaInfo so the shadow MediaPlayer accepts the level
		// music.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		// LoadSounds returns early while a pool exists. Clearing it makes the menu build a new
		// pool whose shadow records only this test's sounds.
		SoundManager.soundpool = null;
		play = Game.open(Game.menu(), R.id.imageView_play, A_Play.class);
		game = Game.view(play.get());
	}

	private ShadowSoundPool sounds() {
		return shadowOf(SoundManager.soundpool);
	}

	@Test
	public void firstFrameOpensLevelOneWithItsMusic() {
		GlobalVars.fruit_sliced = 90; // a burst cut short ends with the level change
		game.UpdateSprites();

		Intent next = shadowOf(play.get()).getNextStartedActivity();
		assertEquals(A_NextLevel.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("Level", 0));
		assertEquals(3000, next.getIntExtra("TimeBonus", 0));
		assertEquals(5000, next.getIntExtra("NextLevelScore", 0));
		assertTrue(SoundManager.mp.isPlaying());
		assertEquals(30, GlobalVars.fruit_sliced);
		assertEquals(0, Game.score(game));

		Activity nextLevel = Robolectric.buildActivity(A_NextLevel.class, next).setup().get();
		assertEquals("Level 1", ((TextView) nextLevel.findViewById(R.id.nextlevel_textViewLevelNo)).getText().toString());
		assertTrue(((TextView) nextLevel.findViewById(R.id.nextlevel_TextViewLevelBonus)).getText().toString().endsWith("3000"));
		assertTrue(((TextView) nextLevel.findViewById(R.id.nextlevel_TextViewNextLevel)).getText().toString().endsWith("5000"));
		Game.press(nextLevel, R.id.nextlevel_imageview_play);
		assertTrue(nextLevel.isFinishing());
	}

	@Test
	public void swipesFromTheOuterZonesThrowDaggersAndEachMissCostsALife() {
		Game.startLevel(play.get());
		int w = GlobalVars.view_width;

		// A swipe that starts at mid-width is outside the outer zones and throws no dagger.
		Game.swipe(game, w / 2, 40, w, 0);
		assertFalse(sounds().wasResourcePlayed(R.raw.daggerlaunch));

		for (int life = 5; life > 0; life--) {
			// Daggers alternate sides: odd lives throw from the left edge at x 5, even ones from
			// the right at w minus 5, so both zones are checked.
			boolean left = life % 2 == 1;
			Game.swipe(game, left ? 5 : w - 5, 40, left ? 6 : w - 6, 0);
			assertTrue(sounds().wasResourcePlayed(R.raw.daggerlaunch));
			sounds().clearPlayed();
			// The frame loop stops at a game over.
			for (int frame = 0; frame < 10 && GlobalVars.DrawFrames; frame++) game.UpdateSprites();
			assertTrue(sounds().wasResourcePlayed(R.raw.missedfruit));
			// No screen is started until the fifth miss, which opens the game over screen with a
			// score of 0.
			if (life > 1) assertNull(shadowOf(play.get()).getNextStartedActivity());
		}

		Intent over = shadowOf(play.get()).getNextStartedActivity();
		assertEquals(A_Gameover.class.getName(), over.getComponent().getClassName());
		assertEquals(0, over.getIntExtra("FinalScore", -1));
		assertEquals(GlobalVars.Gamestate.gameover, GlobalVars.gamestate);
	}

	@Test
	public void daggersFromEitherSideSliceFruitForFruitSlicedPoints() {
		Game.startLevel(play.get());

		int points = Game.sliceApple(game, true);
		// A slice is worth fruit_sliced, which is 30 outside a burst.
		assertEquals(GlobalVars.fruit_sliced, points);
		assertTrue(sounds().wasResourcePlayed(R.raw.slashslice));
		points = Game.sliceApple(game, false);
		assertEquals(GlobalVars.fruit_sliced, points);
	}

	@Test
	public void timerRunningOutEndsTheGame() {
		Game.startLevel(play.get());

		Intent over = null;
		int frames = 0;
		// The 6000-frame cap stops the loop if the timer never ends, leaving room past the
		// expected 5000.
		while (over == null && frames < 6000) {
			game.UpdateSprites();
			frames++;
			over = shadowOf(play.get()).getNextStartedActivity();
		}
		// The timer counts down from 100, one every 50 frames.
		assertEquals(5000, frames);
		assertEquals(A_Gameover.class.getName(), over.getComponent().getClassName());
		assertTrue(over.hasExtra("FinalScore"));
		assertTrue(sounds().wasResourcePlayed(R.raw.timewarning));
	}

	@Test
	public void settingsIconOpensVolumesThatApplyAtOnce() {
		Game.startLevel(play.get());
		int w = GlobalVars.view_width, h = GlobalVars.view_height, icon = w / 10;

		// Touches the middle of the settings icon, a square w/10 wide set in from the right by a
		// tenth of its size and resting on the bottom edge. For a width of 800 px that is x 752, y
		// h minus 40.
		Game.touch(game, MotionEvent.ACTION_DOWN, w - icon / 10 - icon / 2, h - icon / 2);
		Intent intent = shadowOf(play.get()).getNextStartedActivity();
		assertEquals(1, intent.getIntExtra("Level", 0));
		Activity settings = Robolectric.buildActivity(A_Settings.class, intent).setup().get();

		((SeekBar) settings.findViewById(R.id.settings_seekBarMasterVol)).setProgress(40);
		((SeekBar) settings.findViewById(R.id.settings_seekBarMusicVol)).setProgress(50);
		((SeekBar) settings.findViewById(R.id.settings_SeekBarGFXVol)).setProgress(30);
		assertEquals(0.4f, SoundManager.MasterVolume, 0.001f);
		assertEquals(0.3f, SoundManager.EffectsVolume, 0.001f);
		// The music player's left volume is MusicVolume as the listener passes it, 0.5.
		assertEquals(0.5f, shadowOf(SoundManager.mp).getLeftVolume(), 0.001f);
		assertEquals("Music Volume 50", ((TextView) settings.findViewById(R.id.settings_textViewMusicVol)).getText().toString());

		Game.press(settings, R.id.settings_imageviewPlay);
		assertTrue(settings.isFinishing());
	}

	@Test
	public void leavingTheScreenPausesTheGameAndATouchResumesIt() {
		Game.startLevel(play.get());

		play.pause();
		assertEquals(GlobalVars.Gamestate.paused, GlobalVars.gamestate);
		assertFalse(GlobalVars.DrawFrames);
		assertFalse(SoundManager.mp.isPlaying());

		// Resuming restarts the music that onPause paused, but the state stays paused until a
		// touch on the game.
		play.resume();
		assertTrue(SoundManager.mp.isPlaying());
		assertEquals(GlobalVars.Gamestate.paused, GlobalVars.gamestate);
		Game.touch(game, MotionEvent.ACTION_DOWN, GlobalVars.view_width / 2, GlobalVars.view_height / 2);
		assertEquals(GlobalVars.Gamestate.inplay, GlobalVars.gamestate);
	}
}
