package com.branevia.SlashDaFruitGoogle;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Random;

public class GameView extends SurfaceView implements SurfaceHolder.Callback {	
	
	private int speeddaggercount;
	private boolean speeddaggermode = false;

	private Random rnd = new Random();
	
	private ScoringTimingSystem scoringtimingsystem;
	
	private boolean Dagger1Launched = false;
	private float Dagger1Xpos;
	private float Dagger1Ypos;
	private float Dagger1Width;
	private float Dagger1Height;
	
	private boolean Dagger2Launched = false;
	private float Dagger2Xpos;
	private float Dagger2Ypos;
	private float Dagger2Width;
	private float Dagger2Height;
	
	private boolean SpeedDagger1Launched = false;
	private float SpeedDagger1Xpos;
	private float SpeedDagger1Ypos;
	private float SpeedDagger1Width;
	private float SpeedDagger1Height;
	
	private boolean SpeedDagger2Launched = false;
	private float SpeedDagger2Xpos;
	private float SpeedDagger2Ypos;
	private float SpeedDagger2Width;
	private float SpeedDagger2Height;
	
	private class StrawberryFruit {
		public Bitmap Strawberry;
		public float strawberryXpos;
		public float strawberryYpos;
		private float strawberryXvel;
		private float strawberryYvel;
		private float strawberrylift;
		public boolean strawberry_launched = false;
		public boolean splatter_launched = false;
		private float strawberrySpeedFactor;
		private boolean strawberryUp;
		private float strawberryRotation;
		private float strawberryRotationInc;
		public Matrix matrix;
		
		public Bitmap StrawberrySplatter;
		public float splatterXpos;
		public float splatterYpos;
		public Matrix splattermatrix;
		public Paint splatterPaint;
		private int splatteralpha;
		private int splatterframectr;
		
		
		
		public StrawberryFruit() {
			Strawberry = BitmapFactory.decodeResource(getResources(), R.drawable.strawberry);
			Strawberry = Funcs.ScaleBitmap(Strawberry, (int)(GlobalVars.view_width / 10.0), (int)(GlobalVars.view_width / 8.8));
			
			StrawberrySplatter = BitmapFactory.decodeResource(getResources(), R.drawable.splatterstrawberry);
			StrawberrySplatter = Funcs.ScaleBitmap(StrawberrySplatter, (int)(GlobalVars.view_width / 9), (int)(GlobalVars.view_width / 9));
			
			matrix = new Matrix();
			splattermatrix = new Matrix();
			splatterPaint = new Paint();
			
			ResetStrawberryFruit();
		}
		
		public void LaunchStrawberry(int speedfactormin, int speedfactormax) {
			
			strawberryYpos = GlobalVars.view_height;
			// The horizontal offset uses view_height/4 rather than a width term, so the start
			// range depends on both dimensions.
			strawberryXpos = rnd.nextInt(GlobalVars.view_width/2) + (GlobalVars.view_height/4);
			// The lift is chosen from three quarters to one and a quarter of the view height, then
			// turned into a Y target by the next line. It can come out negative, which sends the
			// fruit above the top edge before it falls.
			strawberrylift = rnd.nextInt(GlobalVars.view_height/2) + ((GlobalVars.view_height/4)*3);
			strawberrylift = GlobalVars.view_height - strawberrylift;
			strawberryXvel = rnd.nextInt(GlobalVars.view_width) / 1000f * (rnd.nextInt(3) + 1);
			strawberryRotation = 0.0f;
			strawberryRotationInc = rnd.nextInt(3);
			strawberryRotationInc += 6;
			// Fruit that starts on the right half drifts left, so it tends to stay on screen.
			if (strawberryXpos > (GlobalVars.view_width/2)) {
				strawberryXvel *= -1;
			}
			
			strawberrySpeedFactor = rnd.nextInt(5);
			// Replaces the value from the line above, so the draw there only advances the shared
			// random sequence. nextInt needs a positive bound, so speedfactormax must be greater
			// than speedfactormin; for example, min 10 and max 20 gives a factor from 10 to 19.
			strawberrySpeedFactor = rnd.nextInt(speedfactormax-speedfactormin) + speedfactormin;
			
			strawberryUp = true;		
			strawberry_launched = true;
						
			SoundManager.playSound(3);
			
		}
		
		public void updateStrawberry() {
			// The matrix takes the position from before this frame's move, so drawing lags one
			// step behind the updated coordinates.
			matrix.setTranslate(strawberryXpos, strawberryYpos);
			matrix.postRotate(strawberryRotation, strawberryXpos + Strawberry.getWidth() / 2, strawberryYpos + Strawberry.getHeight() / 2);
			strawberryRotation += strawberryRotationInc;
			
			if (strawberryYpos > strawberrylift && strawberryUp) {
				// Each frame covers a fixed fraction of the remaining distance to the lift height,
				// so the rise slows as it nears the top. With a factor of 10, each frame closes a
				// tenth of the gap.
				strawberryYvel = (strawberrylift - strawberryYpos) / strawberrySpeedFactor;
				strawberryYpos += strawberryYvel;
				// The rise never quite reaches the lift height, so the fall starts once the fruit
				// is within one eighteenth of the view height of it. Without this margin
				// strawberryUp would stay true.
				if (strawberryYpos < (strawberrylift + (GlobalVars.view_height/18))) {
					strawberryUp = false;
				}
			} else {
				// The fall divides by two thirds of the rise factor, so it is faster than the
				// rise. For example, a factor of 12 divides by 8, and the step grows as the fruit
				// moves away from the lift height.
				strawberryYvel = Math.abs((strawberrylift - strawberryYpos) / (strawberrySpeedFactor / 3 * 2));
				strawberryYpos += strawberryYvel;
			}
			
			strawberryXpos += strawberryXvel;
			
			if (strawberryYpos > GlobalVars.view_height) {
				// Reset strawberry fruit variables
				strawberry_launched = false;
			}
			
			// A hit is counted when the dagger's centre point falls inside the fruit's unrotated
			// bounding box. Rotation is not taken into account.
			if (Dagger1Launched) {
				if (Dagger1Xpos + (Dagger1Width/2) > strawberryXpos && Dagger1Xpos + (Dagger1Width/2) < strawberryXpos + Strawberry.getWidth() && Dagger1Ypos + (Dagger1Height/2) > strawberryYpos && Dagger1Ypos + (Dagger1Height/2) < strawberryYpos + Strawberry.getHeight()) {
					scoringtimingsystem.UpdateScore();
					strawberry_launched = false;
					Dagger1Launched = false;
					SoundManager.playSound(4);
					splatter_launched = true;
					splatterframectr = 0;
					// Calling this with the counter at 0 fixes the splatter at the fruit's
					// position on the hit frame and picks a random angle.
					updatestrawberrysplatter();
				}
			}
			
			if (Dagger2Launched) {
				if (Dagger2Xpos + (Dagger2Width/2) > strawberryXpos && Dagger2Xpos + (Dagger2Width/2) < strawberryXpos + Strawberry.getWidth() && Dagger2Ypos + (Dagger2Height/2) > strawberryYpos && Dagger2Ypos + (Dagger2Height/2) < strawberryYpos + Strawberry.getHeight()) {
					scoringtimingsystem.UpdateScore();
					strawberry_launched = false;
					Dagger2Launched = false;
					SoundManager.playSound(4);
					splatter_launched = true;
					splatterframectr = 0;
					updatestrawberrysplatter();
				}
			}
			
			// Speed daggers are not cleared on a hit, so one speed dagger can slice several fruits
			// as it passes.
			if (SpeedDagger1Launched) {
				if (SpeedDagger1Xpos + (SpeedDagger1Width/2) > strawberryXpos && SpeedDagger1Xpos + (SpeedDagger1Width/2) < strawberryXpos + Strawberry.getWidth() && SpeedDagger1Ypos + (SpeedDagger1Height/2) > strawberryYpos && SpeedDagger1Ypos + (SpeedDagger1Height/2) < strawberryYpos + Strawberry.getHeight()) {
					scoringtimingsystem.UpdateScore();
					strawberry_launched = false;
					SoundManager.playSound(4);
					splatter_launched = true;
					splatterframectr = 0;
					updatestrawberrysplatter();
				}
			}
			
			if (SpeedDagger2Launched) {
				if (SpeedDagger2Xpos + (SpeedDagger2Width/2) > strawberryXpos && SpeedDagger2Xpos + (SpeedDagger2Width/2) < strawberryXpos + Strawberry.getWidth() && SpeedDagger2Ypos + (SpeedDagger2Height/2) > strawberryYpos && SpeedDagger2Ypos + (SpeedDagger2Height/2) < strawberryYpos + Strawberry.getHeight()) {
					scoringtimingsystem.UpdateScore();
					strawberry_launched = false;
					SoundManager.playSound(4);
					splatter_launched = true;
					splatterframectr = 0;
					updatestrawberrysplatter();
				}
			}
			
		}
		
		public void updatestrawberrysplatter() {
			if (splatterframectr == 0) {
				splatterXpos = strawberryXpos;
				splatterYpos = strawberryYpos;
				splatteralpha = 255;
				splattermatrix.setTranslate(splatterXpos, splatterYpos);
				// A scale of 1 leaves the matrix unchanged. The pivot uses the width twice, which
				// only matters for non-square bitmaps.
				splattermatrix.postScale(1,1, splatterXpos + (StrawberrySplatter.getWidth() / 2), splatterYpos + (StrawberrySplatter.getWidth() / 2));
				splattermatrix.postRotate(rnd.nextInt(359), splatterXpos + (StrawberrySplatter.getWidth() / 2), splatterYpos + (StrawberrySplatter.getHeight() / 2));
				splatterPaint.setAlpha(splatteralpha);
			}
			splatterframectr++;
			// The alpha drops 15 per frame over 18 frames, from 255 down to 0, which is when line
			// 196 ends the splatter. Running more frames would push the alpha negative.
			splatteralpha -= 15;
			splatterPaint.setAlpha(splatteralpha);
			// The scale grows 5% per frame around the centre, compounding to about 2.4 times after
			// 18 frames.
			splattermatrix.postScale(1.05f,1.05f, splatterXpos + (StrawberrySplatter.getWidth() / 2), splatterYpos + (StrawberrySplatter.getWidth() / 2));
			
			
			if (splatterframectr > 17) {
				splatter_launched = false;
			}
		}
		
		public void ResetStrawberryFruit() {
			// -500 places the object off screen until it is launched.
			strawberryXpos = -500;
			strawberryYpos = -500;
			strawberry_launched = false;
		}
		
		public void ResetSplatter() {
			splatterXpos = -500;
			splatterYpos = -500;
			splatter_launched = false;
		}
	}
		
	/**
	 * Moves like StrawberryFruit, but a hit by a normal dagger turns on speed dagger mode instead
	 * of scoring. Speed daggers are not tested against it.
	 */
	private class PowerDaggerFruit {
		public Bitmap PowerDagger;
		public float powerdaggerXpos;
		public float powerdaggerYpos;
		private float powerdaggerXvel;
		private float powerdaggerYvel;
		private float powerdaggerlift;
		public boolean powerdagger_launched = false;
		private float powerdaggerSpeedFactor;
		private boolean powerdaggerUp;
		private float powerdaggerRotation;
		private float powerdaggerRotationInc;		
		
		public Matrix matrix;
		
		public PowerDaggerFruit() {
			PowerDagger = BitmapFactory.decodeResource(getResources(), R.drawable.speeddagger);
			PowerDagger = Funcs.ScaleBitmap(PowerDagger, (int)(GlobalVars.view_width / 7), (int)(GlobalVars.view_width / 19.0f));

			matrix = new Matrix();
			
			ResetPowerDagger();
		}
		
		public void LaunchPowerDagger(int speedfactormin, int speedfactormax) {
			
			powerdaggerYpos = GlobalVars.view_height;
			powerdaggerXpos = rnd.nextInt(GlobalVars.view_width/2) + (GlobalVars.view_height/4);
			powerdaggerlift = rnd.nextInt(GlobalVars.view_height/2) + ((GlobalVars.view_height/4)*3);
			powerdaggerlift = GlobalVars.view_height - powerdaggerlift;
			powerdaggerXvel = rnd.nextInt(GlobalVars.view_width) / 1000f * (rnd.nextInt(3) + 1);
			powerdaggerRotation = 0.0f;
			powerdaggerRotationInc = rnd.nextInt(3);
			powerdaggerRotationInc += 6;
			if (powerdaggerXpos > (GlobalVars.view_width/2)) {
				powerdaggerXvel *= -1;
			}
			
			powerdaggerSpeedFactor = rnd.nextInt(5);
			// This overwrites the draw on the previous line. As with the strawberry,
			// speedfactormax must be greater than speedfactormin.
			powerdaggerSpeedFactor = rnd.nextInt(speedfactormax-speedfactormin) + speedfactormin;
			
			powerdaggerUp = true;		
			powerdagger_launched = true;
						
			SoundManager.playSound(3);
			
		}
		
		public void updatePowerDagger() {
			matrix.setTranslate(powerdaggerXpos, powerdaggerYpos);
			matrix.postRotate(powerdaggerRotation, powerdaggerXpos + PowerDagger.getWidth() / 2, powerdaggerYpos + PowerDagger.getHeight() / 2);
			powerdaggerRotation += powerdaggerRotationInc;
			
			if (powerdaggerYpos > powerdaggerlift && powerdaggerUp) {
				powerdaggerYvel = (powerdaggerlift - powerdaggerYpos) / powerdaggerSpeedFactor;
				powerdaggerYpos += powerdaggerYvel;
				if (powerdaggerYpos < (powerdaggerlift + (GlobalVars.view_height/18))) {
					powerdaggerUp = false;
				}
			} else {
				powerdaggerYvel = Math.abs((powerdaggerlift - powerdaggerYpos) / (powerdaggerSpeedFactor / 3 * 2));
				powerdaggerYpos += powerdaggerYvel;
			}
			
			powerdaggerXpos += powerdaggerXvel;
			
			if (powerdaggerYpos > GlobalVars.view_height) {
				// Power dagger has fallen off the screen
				powerdagger_launched = false;
			}
			
			if (Dagger1Launched) {
				if (Dagger1Xpos + (Dagger1Width/2) > powerdaggerXpos && Dagger1Xpos + (Dagger1Width/2) < powerdaggerXpos + PowerDagger.getWidth() && Dagger1Ypos + (Dagger1Height/2) > powerdaggerYpos && Dagger1Ypos + (Dagger1Height/2) < powerdaggerYpos + PowerDagger.getHeight()) {
					Dagger1Launched = false;
					powerdagger_launched = false;
					SoundManager.playSound(6);
					speeddaggermode = true;
					// Each power dagger hit resets the count to 25 rather than adding to it.
					speeddaggercount = 25;
				}
			}
			
			if (Dagger2Launched) {
				if (Dagger2Xpos + (Dagger2Width/2) > powerdaggerXpos && Dagger2Xpos + (Dagger2Width/2) < powerdaggerXpos + PowerDagger.getWidth() && Dagger2Ypos + (Dagger2Height/2) > powerdaggerYpos && Dagger2Ypos + (Dagger2Height/2) < powerdaggerYpos + PowerDagger.getHeight()) {
					Dagger2Launched = false;
					powerdagger_launched = false;
					SoundManager.playSound(6);
					speeddaggermode = true;
					speeddaggercount = 25;
				}
			}
			
		}
		
		public void ResetPowerDagger() {
			powerdaggerXpos = -500;
			powerdaggerYpos = -500;
			powerdagger_launched = false;
		}
	}
	
	private class ScoringTimingSystem {
		private Bitmap Digit0;
		private Bitmap Digit1;
		private Bitmap Digit2;
		private Bitmap Digit3;
		private Bitmap Digit4;
		private Bitmap Digit5;
		private Bitmap Digit6;
		private Bitmap Digit7;
		private Bitmap Digit8;
		private Bitmap Digit9;
		public Bitmap DrawToScreenScore;
		public int DrawToScreenScoreXpos;
		public int DrawToScreenScoreYpos;
		public Bitmap DrawToScreenTimer;
		public int DrawToScreenTimerXpos;
		public int DrawToScreenTimerYpos;
		public Bitmap ScoreLogo;
		public int ScoreLogoXpos;
		public int ScoreLogoYpos;
		public Bitmap TimeLogo;
		public int GameTimerLogoXpos;
		public int GameTimerLogoYpos;
		
		public int GameScore;
		public int GameTimer;
		
		public ScoringTimingSystem() {
			// RGB_565 has no alpha channel, so the transparent areas of these bitmaps are lost.
			BitmapFactory.Options bp = new BitmapFactory.Options();
			bp.inPreferredConfig = Bitmap.Config.RGB_565;
			
			// Load Numbers that we will use for the Score/Timer display
			Digit1 = BitmapFactory.decodeResource(getResources(), R.drawable.digit1, bp);
			Digit1 = Funcs.ScaleBitmap(Digit1, (int)(GlobalVars.view_height / 10), (int)(GlobalVars.view_height / 10));
			Digit2 = BitmapFactory.decodeResource(getResources(), R.drawable.digit2, bp);
			Digit2 = Funcs.ScaleBitmap(Digit2, (int)(GlobalVars.view_height / 10), (int)(GlobalVars.view_height / 10));
			Digit3 = BitmapFactory.decodeResource(getResources(), R.drawable.digit3, bp);
			Digit3 = Funcs.ScaleBitmap(Digit3, (int)(GlobalVars.view_height / 10), (int)(GlobalVars.view_height / 10));
			Digit4 = BitmapFactory.decodeResource(getResources(), R.drawable.digit4, bp);
			Digit4 = Funcs.ScaleBitmap(Digit4, (int)(GlobalVars.view_height / 10), (int)(GlobalVars.view_height / 10));
			Digit5 = BitmapFactory.decodeResource(getResources(), R.drawable.digit5, bp);
			Digit5 = Funcs.ScaleBitmap(Digit5, (int)(GlobalVars.view_height / 10), (int)(GlobalVars.view_height / 10));
			Digit6 = BitmapFactory.decodeResource(getResources(), R.drawable.digit6, bp);
			Digit6 = Funcs.ScaleBitmap(Digit6, (int)(GlobalVars.view_height / 10), (int)(GlobalVars.view_height / 10));
			Digit7 = BitmapFactory.decodeResource(getResources(), R.drawable.digit7, bp);
			Digit7 = Funcs.ScaleBitmap(Digit7, (int)(GlobalVars.view_height / 10), (int)(GlobalVars.view_height / 10));
			Digit8 = BitmapFactory.decodeResource(getResources(), R.drawable.digit8, bp);
			Digit8 = Funcs.ScaleBitmap(Digit8, (int)(GlobalVars.view_height / 10), (int)(GlobalVars.view_height / 10));
			Digit9 = BitmapFactory.decodeResource(getResources(), R.drawable.digit9, bp);
			Digit9 = Funcs.ScaleBitmap(Digit9, (int)(GlobalVars.view_height / 10), (int)(GlobalVars.view_height / 10));
			Digit0 = BitmapFactory.decodeResource(getResources(), R.drawable.digit0, bp);
			Digit0 = Funcs.ScaleBitmap(Digit0, (int)(GlobalVars.view_height / 10), (int)(GlobalVars.view_height / 10));
			
			// Load Scorelogo
			ScoreLogo = BitmapFactory.decodeResource(getResources(), R.drawable.scorelogo, bp);
			ScoreLogo = Funcs.ScaleBitmap(ScoreLogo, (int)(GlobalVars.view_width / 3.5), (int)(GlobalVars.view_height / 7));
			
			// Load Timelogo
			TimeLogo = BitmapFactory.decodeResource(getResources(), R.drawable.timelogo, bp);
			TimeLogo = Funcs.ScaleBitmap(TimeLogo, (int)(GlobalVars.view_width / 4), (int)(GlobalVars.view_height / 8));
			
			// Position Score and Time logos
			ScoreLogoXpos = (int)(GlobalVars.view_width/40);
			ScoreLogoYpos = (int)(GlobalVars.view_height/20);
			GameTimerLogoXpos = ScoreLogoXpos;
			GameTimerLogoYpos = ScoreLogoYpos + ScoreLogo.getHeight() + (int)(GlobalVars.view_height/20);
			
			// Position Numbers to the right of the Score and Time logos
			DrawToScreenScoreXpos = ScoreLogoXpos + ScoreLogo.getWidth() + (int)(GlobalVars.view_width/40);
			// Centres the digit strip vertically against the logo. Integer division can leave it
			// one pixel off.
			DrawToScreenScoreYpos = ScoreLogoYpos + (int)((ScoreLogo.getHeight() - Digit0.getHeight()) / 2);
			DrawToScreenTimerXpos = GameTimerLogoXpos + TimeLogo.getWidth() + (int)(GlobalVars.view_width/40);
			DrawToScreenTimerYpos = GameTimerLogoYpos + (int)((TimeLogo.getHeight() - Digit0.getHeight()) / 2);
			
			// Initialise Score
			GameScore = 0;
			UpdateScoreDigits();
			
			// Initialise Timer
			GameTimer = 100;
			UpdateTimerDigits();
		}
		
		public void UpdateScoreDigits() {
			// Room for five digits. A score of 100000 or more draws digits past the bitmap edge,
			// where they are clipped. A new bitmap is allocated on every score change.
			DrawToScreenScore = Bitmap.createBitmap(Digit0.getWidth() * 5, Digit0.getHeight(), Bitmap.Config.ARGB_8888);
			String temp = String.valueOf(GameScore);
			Canvas c = new Canvas(DrawToScreenScore);
			for (int x = 0; x < temp.length(); x++) {
				// Digits are drawn left-aligned, one digit width apart, so "42" fills the first
				// two slots.
				DrawDigit(c, temp.substring(x, x+1), Digit0.getWidth()*x);
			}
		}
		
		private void DrawDigit(Canvas canvas, String digit, int xpos) {
			int d;
			
			// Each character comes from String.valueOf on an int, so it is a digit, except the '-'
			// of a negative number, which makes parseInt throw.
			d = Integer.parseInt(digit);
			
			switch (d) {
				case 0: canvas.drawBitmap(Digit0, xpos, 0, null); break;
				case 1: canvas.drawBitmap(Digit1, xpos, 0, null); break;
				case 2: canvas.drawBitmap(Digit2, xpos, 0, null); break;
				case 3: canvas.drawBitmap(Digit3, xpos, 0, null); break;
				case 4: canvas.drawBitmap(Digit4, xpos, 0, null); break;
				case 5: canvas.drawBitmap(Digit5, xpos, 0, null); break;
				case 6: canvas.drawBitmap(Digit6, xpos, 0, null); break;
				case 7: canvas.drawBitmap(Digit7, xpos, 0, null); break;
				case 8: canvas.drawBitmap(Digit8, xpos, 0, null); break;
				case 9: canvas.drawBitmap(Digit9, xpos, 0, null); break;
			}
		}
		
		public void UpdateScore() {
			// Adds GlobalVars.fruit_sliced rather than a fixed 1, so the points per hit depend on
			// that value.
			GameScore += GlobalVars.fruit_sliced;
			UpdateScoreDigits();
		}
		
		public void UpdateTimerDigits() {
			// Three slots fit the starting value of 100. Once the timer goes below zero, the minus
			// sign makes DrawDigit throw.
			DrawToScreenTimer = Bitmap.createBitmap(Digit0.getWidth() * 3, Digit0.getHeight(), Bitmap.Config.ARGB_8888);
			String temp = String.valueOf(GameTimer);
			Canvas c = new Canvas(DrawToScreenTimer);
			for (int x = 0; x < temp.length(); x++) {
				DrawDigit(c, temp.substring(x, x+1), Digit0.getWidth()*x);
			}
		}
		
		public void UpdateTimer() {
			// Nothing here stops the timer at zero, so callers must stop calling this at zero.
			GameTimer -= 1;
			
			UpdateTimerDigits();
		}
		
	}

}
