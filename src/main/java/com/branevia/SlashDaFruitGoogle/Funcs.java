package com.branevia.SlashDaFruitGoogle;

import android.graphics.Bitmap;

/**
 * Helpers shared by the game's graphics.
 */
public class Funcs {

	//Scales a bitmap to the given size in pixels, filtered so it stays smooth
	public static Bitmap ScaleBitmap(Bitmap bitmap, int width, int height){
		// Width and height must be above 0; with filtering on, the scaled edges stay smooth.
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}
}
