/*
 * Stand-in for the Scoreloop leaderboard service's manager (not the real service): there is no
 * online service here, so its settings change nothing.
 */
package com.scoreloop.client.android.ui;

public class ScoreloopManagerSingleton {

	private static final ScoreloopManagerSingleton instance = new ScoreloopManagerSingleton();

	public static ScoreloopManagerSingleton get() {
		return instance;
	}

	public void setShowSocialMarke(boolean show) {
	}
}
