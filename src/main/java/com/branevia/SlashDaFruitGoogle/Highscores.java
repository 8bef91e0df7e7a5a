package com.branevia.SlashDaFruitGoogle;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The local top ten, ranks 1 to 10, kept in the "highscores" preferences under name1..name10 and
 * score1..score10.
 */
public class Highscores {

	/**
	 * Index 0 is unused, so index and rank match.
	 */
	public static String[] HighScoresName = new String[11];
	public static int[] HighScoresAmnt = new int[11];

	//Reads the saved scores, with the reset's defaults for any rank not saved
	public static void LoadHighscores(Context context){

		SharedPreferences settings = context.getSharedPreferences("highscores", Context.MODE_PRIVATE);

		for(int x=1;x<11;x++){
			HighScoresName[x] = settings.getString("name" + String.valueOf(x), "Ace Slicer");
			// Rank x defaults to 1100 - 100x: rank 1 is 1000, rank 10 is 100.
			HighScoresAmnt[x] = settings.getInt("score" + String.valueOf(x), 1100-(x * 100));
		}
	}

	//Puts a score that beats rank 10 in at its rank, below any equal score, moves the lower ranks
	//down and saves the ten
	public static void AddHighscore(Context context, String name, int score){

		// Walks up while the score beats the rank above; an equal score stops it, so 800 goes in
		// below an existing 800. A score not above rank 10 would still overwrite rank 10, so
		// callers check first.
		int rank = 10;
		while (rank > 1 && score > HighScoresAmnt[rank - 1]) rank--;

		// Shifted from the bottom up so each entry is copied before it is overwritten; the old
		// rank 10 drops off.
		for(int x=10;x>rank;x--){
			HighScoresName[x] = HighScoresName[x - 1];
			HighScoresAmnt[x] = HighScoresAmnt[x - 1];
		}
		HighScoresName[rank] = name;
		HighScoresAmnt[rank] = score;

		SharedPreferences.Editor editor = context.getSharedPreferences("highscores", Context.MODE_PRIVATE).edit();
		for(int x=1;x<11;x++){
			editor.putString("name" + String.valueOf(x), HighScoresName[x]);
			editor.putInt("score" + String.valueOf(x), HighScoresAmnt[x]);
		}
		// commit() writes at once, so the next load reads the new list.
		editor.commit();
	}
}
