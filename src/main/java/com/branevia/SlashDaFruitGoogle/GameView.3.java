package com.branevia.SlashDaFruitGoogle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Random;

/**********************************************************************************************
* Custom SurfaceView for
* rendering the spawner,etc
* 
* 
**********************************************************************************************/
public class GameView extends SurfaceView implements SurfaceHolder.Callback {
	private Random rnd = new Random();

	private boolean speeddaggermode;
	private boolean fruitburstmode;
	private int speeddaggercount;
	private int fruitbursttimer;
	private int fruitlaunchrandom;

	private boolean Dagger1Launched = false;
	private boolean Dagger2Launched = false;
	private float Dagger1Xpos, Dagger1Ypos, Dagger1PixelSpeed,
			Dagger1Width, Dagger1Height;
	private int Dagger2PixelSpeed;
	private float Dagger2Xpos, Dagger2Ypos, Dagger2Width, Dagger2Height;

	private boolean SpeedDagger1Launched = false;
	private boolean SpeedDagger2Launched = false;
	private float SpeedDagger1Xpos, SpeedDagger1Ypos, SpeedDagger1PixelSpeed,
			SpeedDagger1Width, SpeedDagger1Height;
	private int SpeedDagger2PixelSpeed;
	private float SpeedDagger2Xpos, SpeedDagger2Ypos, SpeedDagger2Width,
			SpeedDagger2Height;

	private Bitmap Backdrop, Dagger1, Dagger2, SpeedDagger1, SpeedDagger2,
			fruitburstdark;
	private Paint daggersleftPaint, paint_gamepaused, fruitbursttimerPaint;

	private Context _context;
	private BananaFruit bananafruit;
	private AppleFruit applefruit;
	private StrawberryFruit strawberryfruit;
	private OrangeFruit orangefruit;
	private LifesymbolFruit Lifesymbolfruit;
	private MelonFruit melonfruit;
	private CoconutFruit coconutfruit;
	private CherryFruit cherryfruit;
	private PineappleFruit pineapplefruit;
	private GrapesFruit grapesfruit;
	private PowerDaggerFruit powerdagger;
	private FruitBurstFruit fruitburst;

	private ScoringTimingSystem scoringtimingsystem;

	private int GameLevel, NextLevelScore, Lives, GameTimerCtr;

	private Boolean touchenabled = true;
	
	public void GameInits() 
	{
		//=========CLASS INSTANTIATIONS==================//
		bananafruit = new BananaFruit();
		applefruit = new AppleFruit();
		strawberryfruit = new StrawberryFruit();
		orangefruit = new OrangeFruit();
		Lifesymbolfruit = new LifesymbolFruit();
		melonfruit = new MelonFruit();
		coconutfruit = new CoconutFruit();
		cherryfruit = new CherryFruit();
		pineapplefruit = new PineappleFruit();
		grapesfruit = new GrapesFruit();
		powerdagger = new PowerDaggerFruit();
		fruitburst = new FruitBurstFruit();

		scoringtimingsystem = new ScoringTimingSystem();
		//=========END CLASS INSTANTIATIONS==================//

		GameLevel = 0;
		// A next-level score of -1 works as an unset marker alongside level 0.
		NextLevelScore = -1;
		Lives = 5;
		GameTimerCtr = 0;

		speeddaggercount = 25;
		fruitbursttimer = 500;
		fruitlaunchrandom = 50;
		
		// Normal daggers move a twenty-fifth of the view width per frame. Speed daggers move a
		// sixteenth.
		Dagger1PixelSpeed = GlobalVars.view_width / 25;
		// The dagger bitmaps must already be loaded before this runs, or these getWidth calls
		// fail.
		Dagger1Width = Dagger1.getWidth();
		Dagger1Height = Dagger1.getHeight();
		// -500 parks an object off screen while it is idle.
		Dagger1Xpos = -500;
		Dagger1Ypos = -500;
		Dagger2PixelSpeed = GlobalVars.view_width / 25;
		Dagger2Width = Dagger2.getWidth();
		Dagger2Height = Dagger2.getHeight();
		Dagger2Xpos = -500;
		Dagger2Ypos = -500;

		SpeedDagger1PixelSpeed = GlobalVars.view_width / 16;
		SpeedDagger1Width = SpeedDagger1.getWidth();
		SpeedDagger1Height = SpeedDagger1.getHeight();
		SpeedDagger1Xpos = -500;
		SpeedDagger1Ypos = -500;
		SpeedDagger2PixelSpeed = GlobalVars.view_width / 16;
		SpeedDagger2Width = SpeedDagger2.getWidth();
		SpeedDagger2Height = SpeedDagger2.getHeight();
		SpeedDagger2Xpos = -500;
		SpeedDagger2Ypos = -500;

		daggersleftPaint = new Paint();
		daggersleftPaint.setTextAlign(Paint.Align.LEFT);
		daggersleftPaint.setStyle(Paint.Style.FILL);
		daggersleftPaint.setColor(Color.WHITE);
		daggersleftPaint.setShadowLayer(2.0F, 2.0F, 2.0F, Color.BLACK);
		daggersleftPaint.setStrokeWidth(GlobalVars.view_width / 100);
		daggersleftPaint.setTextSize(GlobalVars.view_height / 24);

		fruitbursttimerPaint = new Paint();
		fruitbursttimerPaint.setTextAlign(Paint.Align.LEFT);
		fruitbursttimerPaint.setStyle(Paint.Style.FILL);
		fruitbursttimerPaint.setColor(Color.WHITE);
		fruitbursttimerPaint.setShadowLayer(2.0F, 2.0F, 2.0F, Color.BLACK);
		fruitbursttimerPaint.setStrokeWidth(GlobalVars.view_width / 100);
		fruitbursttimerPaint.setTextSize(GlobalVars.view_height / 24);

		paint_gamepaused = new Paint();
		paint_gamepaused.setTextAlign(Paint.Align.LEFT);
		paint_gamepaused.setStyle(Paint.Style.FILL);
		paint_gamepaused.setColor(Color.YELLOW);
		paint_gamepaused.setTextSize(GlobalVars.view_height / 16);
		paint_gamepaused.setShadowLayer(GlobalVars.view_height / 300,
				GlobalVars.view_height / 200, GlobalVars.view_height / 200,
				Color.BLACK);
	}

	public void NewLevelInits() 
	{
		GameTimerCtr = 0;

		speeddaggermode = false;
		speeddaggercount = 25;
		fruitburstmode = false;
		fruitbursttimer = 500;

		// Each level starts with a game timer of 100, and the displayed digits are refreshed to
		// match.
		scoringtimingsystem.GameTimer = 100;
		scoringtimingsystem.UpdateTimerDigits();

		bananafruit.ResetBananaFruit();
		bananafruit.ResetSplatter();

		applefruit.ResetAppleFruit();
		// Each fruit's position and splatter are cleared. Apple and strawberry splatter resets are
		// paired across each other but together cover both.
		strawberryfruit.ResetSplatter();
		
		strawberryfruit.ResetStrawberryFruit();
		applefruit.ResetSplatter();
		
		orangefruit.ResetOrangeFruit();
		orangefruit.ResetSplatter();
		
		melonfruit.ResetMelonFruit();
		melonfruit.ResetSplatter();
		
		coconutfruit.ResetCoconutFruit();
		coconutfruit.ResetSplatter();
		
		cherryfruit.ResetCherryFruit();
		cherryfruit.ResetSplatter();
		
		pineapplefruit.ResetPineappleFruit();
		pineapplefruit.ResetSplatter();
		
		Lifesymbolfruit.ResetLifesymbolFruit();
		
		fruitburst.ResetFruitBurstFruit();
		fruitburst.ResetSplatter();
		
		powerdagger.ResetPowerDagger();

		Dagger1Launched = false;
		Dagger2Launched = false;
		SpeedDagger1Launched = false;
		SpeedDagger2Launched = false;
		
		fruitburstmode = false;
		speeddaggermode = false;

		Dagger1Xpos = -500;
		Dagger1Ypos = -500;
		Dagger2Xpos = -500;
		Dagger2Ypos = -500;

		SpeedDagger1Xpos = -500;
		SpeedDagger1Ypos = -500;

		SpeedDagger2Xpos = -500;
		SpeedDagger2Ypos = -500;
		
		Paint fruitburstdarkPaint = new Paint();
		fruitburstdarkPaint.setColor(Color.BLACK);
		fruitburstdarkPaint.setAlpha(100);
		fruitburstdarkPaint.setStyle(Paint.Style.FILL);

		// A darkened copy of the current backdrop is built for fruit-burst mode. It must be
		// rebuilt after LoadBackdrop changes the backdrop.
		fruitburstdark = Bitmap.createBitmap(Backdrop.getWidth(),
				Backdrop.getHeight(), Bitmap.Config.RGB_565);
		Canvas c = new Canvas(fruitburstdark);
		// Black at alpha 100 dims the backdrop by roughly 40%.
		c.drawBitmap(Backdrop, new Matrix(), null);
		c.drawRect(new Rect(0, 0, Backdrop.getWidth(), Backdrop.getHeight()),
				fruitburstdarkPaint);
	}
	
	public void LoadBackdrop()
	{
		BitmapFactory.Options bp = new BitmapFactory.Options();
		bp.inPreferredConfig = Bitmap.Config.RGB_565;
		
		// Levels outside 1 to 5 fall back to the level 1 backdrop.
		switch (GameLevel)
		{
		case 1:
			Backdrop = BitmapFactory.decodeResource(getResources(),R.drawable.level1, bp);
			break;
			
		case 2:
			Backdrop = BitmapFactory.decodeResource(getResources(),R.drawable.level2, bp);
			break;
			
		case 3:
			Backdrop = BitmapFactory.decodeResource(getResources(),R.drawable.level3, bp);
			break;
			
		case 4:
			Backdrop = BitmapFactory.decodeResource(getResources(),R.drawable.level4, bp);
			break;
			
		case 5:			
			Backdrop = BitmapFactory.decodeResource(getResources(),R.drawable.level5, bp);
			break;
			
		default:
			Backdrop = BitmapFactory.decodeResource(getResources(),R.drawable.level1, bp);
		}

		Backdrop = Funcs.ScaleBitmap(Backdrop, GlobalVars.view_width, GlobalVars.view_height);
	}
	
	public void GameOver()
	{		
		// Frame drawing and touch are stopped before the state switches, so no further game logic
		// runs on the reset values.
		GlobalVars.DrawFrames = false;

		touchenabled = false;
		
		GlobalVars.gamestate = GlobalVars.Gamestate.gameover;

		GameLevel = 0;
		NextLevelScore = -1;
		Lives = 5;
		GameTimerCtr = 0;

		speeddaggercount = 25;
		fruitbursttimer = 500;
		fruitlaunchrandom = 50;
		
		SoundManager.playSound(11);

		Bundle bundle = new Bundle();
		// The final score goes into the intent before it is zeroed on the next lines.
		bundle.putInt("FinalScore", scoringtimingsystem.GameScore);
		Intent newIntent = new Intent(_context, A_Gameover.class);
		newIntent.putExtras(bundle);
		
		scoringtimingsystem.GameScore = 0;
		
		_context.startActivity(newIntent);
	}
	
	public void SetMusicTrack()
	{
		// The old player may already be stopped or released, so failures here are ignored and the
		// track switch can go ahead.
		try {
			SoundManager.mp.stop();
		} catch (IllegalStateException e) {
		}

		try {
			SoundManager.mp.release();
		} catch (Exception e) {
		}

		SoundManager.mp = new MediaPlayer();

		// Levels outside 1 to 5 have no case and leave the blank player created above, which has
		// no data source set.
		switch (GameLevel) {
		case 1:
			SoundManager.mp = MediaPlayer.create(_context,R.raw.level1);
			break;

		case 2:
			SoundManager.mp = MediaPlayer.create(_context,R.raw.level2);
			break;

		case 3:
			SoundManager.mp = MediaPlayer.create(_context,R.raw.level3);
			break;

		case 4:
			SoundManager.mp = MediaPlayer.create(_context,R.raw.level4);
			break;

		case 5:
			SoundManager.mp = MediaPlayer.create(_context,R.raw.level5);
			break;
		}
		// The track loops at the shared music volume until the next level switches it.
		SoundManager.mp.setLooping(true);
		SoundManager.mp.setVolume(SoundManager.MusicVolume,SoundManager.MusicVolume);
		SoundManager.mp.start();
	}
	
	//=====================APPLE FRUIT CLASS=====================//
	private class AppleFruit {

			public float appleXpos;
			public float appleYpos;
			private float appleYvel;
			private float appleXvel;

			public Bitmap Apple;
			public Bitmap AppleSplatter;
			public Matrix matrix;
			public Matrix splattermatrix;
			public Paint splatterPaint;
			public float splatterXpos;
			public float splatterYpos;
			private float applelift;
			private float appleSpeedFactor;

			private float appleRotation;
			private float appleRotationInc;

			private int splatterframectr;
			private int splatteralpha;

			public boolean apple_launched = false;
			public boolean splatter_launched = false;
			private boolean appleUp;

			public AppleFruit() {
				Apple = BitmapFactory.decodeResource(getResources(), R.drawable.apple);
				Apple = Funcs.ScaleBitmap(Apple, GlobalVars.view_width / 9,GlobalVars.view_width / 9);

				AppleSplatter = BitmapFactory.decodeResource(getResources(),R.drawable.splatterapple);
				AppleSplatter = Funcs.ScaleBitmap(AppleSplatter,GlobalVars.view_width / 9, GlobalVars.view_width / 9);

				matrix = new Matrix();
				splattermatrix = new Matrix();
				splatterPaint = new Paint();

				ResetAppleFruit();
			}

			public void LaunchApple(int speedfactormin, int speedfactormax) {
				appleYpos = GlobalVars.view_height;
				// The launch x is a random value in the left half of the width, offset by a
				// quarter of the height rather than of the width.
				appleXpos = rnd.nextInt(GlobalVars.view_width / 2);
				appleXpos += GlobalVars.view_height / 4;
				// The peak is the screen height minus a random value in [3/4, 5/4) of the height.
				// On an 800-pixel screen it falls between 200 and -199, so a launch can carry the
				// apple above the top edge.
				applelift = rnd.nextInt(GlobalVars.view_height / 2);
				applelift += GlobalVars.view_height / 4 * 3;
				applelift = GlobalVars.view_height - applelift;
				// Horizontal drift is up to width/1000 pixels per frame, multiplied by 1, 2 or 3.
				// On a 480-wide screen that is at most about 1.44 pixels per frame.
				appleXvel = rnd.nextInt(GlobalVars.view_width);
				appleXvel /= 1000.0f;
				appleXvel *= rnd.nextInt(3) + 1;

				appleRotation = 0;

				// Spin is 6, 7 or 8 degrees per frame.
				appleRotationInc = rnd.nextInt(3);
				appleRotationInc += 6;

				// Make the arc go to the left if the apple was launched from the
				// screen's right
				if (appleXpos > GlobalVars.view_width / 2)
					appleXvel = -appleXvel;

				appleSpeedFactor = rnd.nextInt(5);
				// nextInt throws if speedfactormax is not greater than speedfactormin, so callers
				// must pass max > min. The result lies in [min, max-1], which is at least 1 when
				// min >= 1 and so keeps the divisions in updateApple away from zero. The value
				// drawn on the line before is overwritten.
				appleSpeedFactor = rnd.nextInt(speedfactormax - speedfactormin);
				appleSpeedFactor += speedfactormin;

				appleUp = true;
				apple_launched = true;

				SoundManager.playSound(3);
			}

			public void updateApple() // Updates the apple according to the physics in the
														// game
			{
				// The matrix is built from the position before this frame's move, so the apple is
				// drawn one step behind the physics.
				matrix.setTranslate(appleXpos, appleYpos);
				matrix.postRotate(appleRotation, appleXpos + Apple.getWidth() / 2,
						appleYpos + Apple.getHeight() / 2);

				appleRotation += appleRotationInc;

				if (appleYpos > applelift && appleUp == true) {
					// Rising speed is a fixed fraction of the distance left to the peak, so the
					// apple slows as it climbs. With a peak of 200, a position of 800 and a speed
					// factor of 6, it moves up 100 pixels this frame.
					appleYvel = (applelift - appleYpos) / appleSpeedFactor;
					appleYpos += appleYvel;

					// The rise would never reach the peak exactly, so it ends once the apple is
					// within one eighteenth of the screen height of it.
					if (appleYpos < applelift + (GlobalVars.view_height/18) )
						appleUp = false;
				} else {

					// Falling speed is the remaining distance divided by two thirds of the speed
					// factor, so the fall starts gently just below the peak and speeds up as the
					// apple nears the bottom edge.
					appleYvel = Math.abs((applelift - appleYpos) / ((appleSpeedFactor / 3) * 2));
					appleYpos += appleYvel;

				}
				appleXpos += appleXvel;

				if (appleYpos > GlobalVars.view_height)
					apple_launched = false;

				// A hit needs the dagger's centre point strictly inside the apple's bounding box.
				// The box is never rotated, even though the apple spins.
				if (Dagger1Launched == true
						&& Dagger1Xpos + Dagger1Width / 2 > appleXpos
						&& Dagger1Xpos + Dagger1Width / 2 < appleXpos
								+ Apple.getWidth()
						&& Dagger1Ypos + Dagger1Height / 2 > appleYpos
						&& Dagger1Ypos + Dagger1Height / 2 < appleYpos
								+ Apple.getHeight()) {
					scoringtimingsystem.UpdateScore();
					apple_launched = false;

					// A normal dagger is used up on a hit. The speed daggers below stay launched
					// and can slice more fruit.
					Dagger1Launched = false;

					SoundManager.playSound(4);
					splatter_launched = true;
					splatterframectr = 0;
					// The first splatter step is run right away, so its start position is taken
					// from where the apple was hit.
					updateapplesplatter();
				}

				if (Dagger2Launched == true
						&& Dagger2Xpos + Dagger2Width / 2 > appleXpos
						&& Dagger2Xpos + Dagger2Width / 2 < appleXpos
								+ Apple.getWidth()
						&& Dagger2Ypos + Dagger2Height / 2 > appleYpos
						&& Dagger2Ypos + Dagger2Height / 2 < appleYpos
								+ Apple.getHeight()) {
					scoringtimingsystem.UpdateScore();
					apple_launched = false;

					Dagger2Launched = false;

					SoundManager.playSound(4);
					splatter_launched = true;
					splatterframectr = 0;
					updateapplesplatter();
				}

				if (SpeedDagger1Launched == true
						&& SpeedDagger1Xpos + SpeedDagger1Width / 2 > appleXpos
						&& SpeedDagger1Xpos + SpeedDagger1Width / 2 < appleXpos
								+ Apple.getWidth()
						&& SpeedDagger1Ypos + SpeedDagger1Height / 2 > appleYpos
						&& SpeedDagger1Ypos + SpeedDagger1Height / 2 < appleYpos
								+ Apple.getHeight()) {
					scoringtimingsystem.UpdateScore();
					apple_launched = false;

					SoundManager.playSound(4);
					splatter_launched = true;
					splatterframectr = 0;
					updateapplesplatter();
				}

				if (SpeedDagger2Launched == true
						&& SpeedDagger2Xpos + SpeedDagger2Width / 2 > appleXpos
						&& SpeedDagger2Xpos + SpeedDagger2Width / 2 < appleXpos
								+ Apple.getWidth()
						&& SpeedDagger2Ypos + SpeedDagger2Height / 2 > appleYpos
						&& SpeedDagger2Ypos + SpeedDagger2Height / 2 < appleYpos
								+ Apple.getHeight()) {
					scoringtimingsystem.UpdateScore();
					apple_launched = false;

					SoundManager.playSound(4);
					splatter_launched = true;
					splatterframectr = 0;
					updateapplesplatter();
				}

			}

			public void updateapplesplatter()
			{
				// Frame 0 pins the splatter to the hit spot at full opacity, with a random
				// rotation in [0, 358] degrees.
				if (splatterframectr == 0) {
					splatterXpos = appleXpos;
					splatterYpos = appleYpos;
					splatteralpha = 255;
					splattermatrix.setTranslate(splatterXpos, splatterYpos);
					splattermatrix.postScale(1.0f, 1.0f, splatterXpos
							+ AppleSplatter.getWidth() / 2, splatterYpos
							+ AppleSplatter.getWidth() / 2);
					splattermatrix.postRotate(
							rnd.nextInt(359),
							splatterXpos + AppleSplatter.getWidth() / 2,
							splatterYpos + AppleSplatter.getHeight() / 2);
					splatterPaint.setAlpha(splatteralpha);
				}

				splatterframectr++;

				// Alpha drops by 15 each frame. After 17 frames it reaches 0, and the splatter
				// turns off once the counter passes 17.
				splatteralpha = splatteralpha - 15;
				splatterPaint.setAlpha(splatteralpha);
				// Scaling is applied on top of the matrix each frame, so the splatter grows by 5%
				// compounded per frame.
				splattermatrix.postScale(1.05f, 1.05f,
						splatterXpos + AppleSplatter.getWidth() / 2,
						splatterYpos + AppleSplatter.getWidth() / 2);

				if (splatterframectr > 17)
					splatter_launched = false;
			}

			public void ResetAppleFruit() {
				appleXpos = -500;
				appleYpos = -500;
				apple_launched = false;
			}

			public void ResetSplatter() {
				splatterXpos = -500;
				splatterYpos = -500;
				splatter_launched = false;
			}
	}
	//=====================END APPLE FRUIT CLASS=====================//
}
