/*
 * Stand-in for the Scoreloop online leaderboard screen (not the real service): a plain screen
 * saying that the online leaderboard is not here.
 */
package com.scoreloop.client.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class LeaderboardsScreenActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView message = new TextView(this);
		message.setText("The online leaderboard is not available here.");
		setContentView(message);
	}
}
