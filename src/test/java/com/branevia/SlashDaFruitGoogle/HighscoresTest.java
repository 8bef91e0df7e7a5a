/*
 * Robolectric tests of the local top ten, run through the real screens and through Highscores
 * directly. Tests write the "highscores" preferences before opening the main menu, because the
 * menu's onCreate loads them into the static arrays that A_Gameover and A_Highscores read. Unsaved
 * ranks fall back to the defaults, 1000 down to 100 in steps of 100. playUntilGameOver plays from
 * the menu through level 1, optionally slices one apple, and lets the timer end the game.
 */
package com.branevia.SlashDaFruitGoogle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qihoo.MainMenuActivity;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class HighscoresTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final SharedPreferences saved = context.getSharedPreferences("highscores", Context.MODE_PRIVATE);

	@Before
	public void freshSounds() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		// Clears the shared pool so the menu's LoadSounds builds a new one for this test.
		SoundManager.soundpool = null;
	}

	private ActivityController<A_Play> play;
	private GameView game;

	// Plays from the main menu until the game is over and returns the game over screen's intent.
	private Intent playUntilGameOver(boolean slice) {
		play = Game.open(Game.menu(), R.id.imageView_play, A_Play.class);
		game = Game.view(play.get());
		Game.startLevel(play.get());
		// One sliced apple makes the final score above zero.
		if (slice) Game.sliceApple(game, true);
		// The frame loop runs until the timer ends the game.
		while (GlobalVars.DrawFrames) game.UpdateSprites();
		Intent over = shadowOf(play.get()).getNextStartedActivity();
		assertEquals(A_Gameover.class.getName(), over.getComponent().getClassName());
		return over;
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void aTopTenScoreIsEnteredUnderANameAndShownOnTheHighScores() {
		// Rank 10 drops from 100 to 20 so one apple's points beat it. A_Gameover hides the entry
		// row when FinalScore is at most HighScoresAmnt[10].
		saved.edit().putInt("score10", 20).commit();
		Intent over = playUntilGameOver(true);
		int finalScore = over.getIntExtra("FinalScore", 0);
		Activity gameover = Robolectric.buildActivity(A_Gameover.class, over).setup().get();
		assertTrue(text(gameover, R.id.gameover_textViewFinalScore).endsWith(" " + finalScore));
		View row = gameover.findViewById(R.id.gameover_linearLayoutScoreSubmit);
		EditText name = (EditText) gameover.findViewById(R.id.gameover_editTextName);
		assertEquals(View.VISIBLE, row.getVisibility());

		// With the name empty, submitting sets an error and saves nothing, so score10 stays 20.
		Game.press(gameover, R.id.gameover_imageViewSubmitScore);
		assertNotNull(name.getError());
		assertEquals(20, saved.getInt("score10", 0));

		name.setText("Tester");
		// A nonblank name is added and the row hides. The score does not beat the default 200 at
		// rank 9, so it lands at rank 10.
		Game.press(gameover, R.id.gameover_imageViewSubmitScore);
		assertEquals(View.GONE, row.getVisibility());

		Game.press(gameover, R.id.gameover_TextViewNo);
		Intent menu = shadowOf(gameover).getNextStartedActivity();
		assertEquals(MainMenuActivity.class.getName(), menu.getComponent().getClassName());
		assertTrue((menu.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(gameover.isFinishing());

		// A fresh menu reloads the saved preferences, so the high scores screen shows what
		// AddHighscore committed.
		Activity highscores = Game.open(Game.menu(), R.id.imageView_highscores, A_Highscores.class).get();
		assertEquals("10. Tester", text(highscores, R.id.TextViewName10));
		assertEquals(String.valueOf(finalScore), text(highscores, R.id.TextViewScore10));
		assertEquals("1.   Ace Slicer", text(highscores, R.id.textViewName1));
		assertEquals("1000", text(highscores, R.id.textViewScore1));
	}

	@Test
	public void yesPlaysAgainFromLevelOneWithNoScore() {
		Intent over = playUntilGameOver(true);
		assertTrue(over.getIntExtra("FinalScore", 0) > 0);
		Activity gameover = Robolectric.buildActivity(A_Gameover.class, over).setup().get();
		// Pauses the game screen as the game over screen covers it. Yes then sets inplay before
		// the resume restarts the frames.
		play.pause();
		// Not above the tenth best score: no entry.
		assertEquals(View.GONE, gameover.findViewById(R.id.gameover_linearLayoutScoreSubmit).getVisibility());

		Game.press(gameover, R.id.gameover_TextViewYes);
		assertTrue(gameover.isFinishing());
		assertEquals(GlobalVars.Gamestate.inplay, GlobalVars.gamestate);

		play.resume();
		// The first frame after the restart starts level 1 again with the score at 0.
		game.UpdateSprites();
		assertEquals(1, shadowOf(play.get()).getNextStartedActivity().getIntExtra("Level", 0));
		assertEquals(0, Game.score(game));
	}

	@Test
	public void aNewScoreGoesInAtItsRankBelowAnEqualOne() {
		// Starting from the defaults 1000 to 100: 1500 beats rank 1 and pushes 100 out. 650 climbs
		// past 300, 400, 500 and 600 to rank 6, pushing out 200. 800 climbs to rank 5 but stops
		// under the equal 800 at rank 4, pushing out 300.
		Highscores.LoadHighscores(context);
		Highscores.AddHighscore(context, "First", 1500);
		Highscores.AddHighscore(context, "Middle", 650);
		Highscores.AddHighscore(context, "Tie", 800);

		assertArrayEquals(new int[] { 1500, 1000, 900, 800, 800, 700, 650, 600, 500, 400 },
				java.util.Arrays.copyOfRange(Highscores.HighScoresAmnt, 1, 11));
		assertEquals("First", Highscores.HighScoresName[1]);
		assertEquals("Ace Slicer", Highscores.HighScoresName[4]);
		assertEquals("Tie", Highscores.HighScoresName[5]);
		assertEquals("Middle", saved.getString("name7", null));
		assertEquals(400, saved.getInt("score10", 0));
	}

	@Test
	public void resetAsksFirstAndYesRestoresTheDefaults() {
		// Saved before the menu opens, so LoadHighscores reads Champion at rank 1.
		saved.edit().putString("name1", "Champion").putInt("score1", 5000).commit();
		Activity highscores = Game.open(Game.menu(), R.id.imageView_highscores, A_Highscores.class).get();
		assertEquals("1.   Champion", text(highscores, R.id.textViewName1));

		Game.press(highscores, R.id.highscores_imageViewReset);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure?", shadowOf(dialog).getMessage().toString());
		// The negative button keeps the scores; idling the main looper runs what the click posted
		// before the check.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("5000", text(highscores, R.id.textViewScore1));

		Game.press(highscores, R.id.highscores_imageViewReset);
		// Yes restores and saves the defaults, 1100 minus rank times 100: 1000 at rank 1, 100 at
		// rank 10.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1.   Ace Slicer", text(highscores, R.id.textViewName1));
		assertEquals("1000", text(highscores, R.id.textViewScore1));
		assertEquals(1000, saved.getInt("score1", 0));
		assertEquals(100, saved.getInt("score10", 0));
	}

	@Test
	public void globalOpensTheLeaderboardAndBackCloses() {
		Activity highscores = Game.open(Game.menu(), R.id.imageView_highscores, A_Highscores.class).get();

		// The global button opens the leaderboard screen, and back finishes the high scores
		// screen.
		Game.press(highscores, R.id.highscores_ImageViewGlobal);
		assertEquals(LeaderboardsScreenActivity.class.getName(),
				shadowOf(highscores).getNextStartedActivity().getComponent().getClassName());

		Game.press(highscores, R.id.highscores_imageViewBack);
		assertTrue(highscores.isFinishing());
	}
}
