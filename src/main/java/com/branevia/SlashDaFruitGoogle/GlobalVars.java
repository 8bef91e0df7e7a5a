package com.branevia.SlashDaFruitGoogle;

/**
 * Values shared by the activities and the game view: the screen size the graphics are scaled
 * to, whether the frame loop runs, the game's state and the points a slice is worth.
 */
public class GlobalVars {

	/**
	 * Set by the game screen from the display metrics before its layout builds the GameView.
	 */
	public static int view_width, view_height;

	/**
	 * Lowered when the game screen pauses and at a game over, which stops the frame loop.
	 */
	public static boolean DrawFrames = false;

	public enum Gamestate { paused, inplay, gameover }

	public static Gamestate gamestate = Gamestate.inplay;

	// A fruit burst raises this to 90 while it lasts; its end and each new level set 30 again.
	public static int fruit_sliced = 30;
}
