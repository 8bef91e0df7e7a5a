package com.branevia.SlashDaFruitGoogle;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Random;

/**
 * Surface-backed game view; the fruit inner classes read and clear the dagger fields declared at
 * the bottom of this class directly.
 */
public class GameView extends SurfaceView implements SurfaceHolder.Callback {
	
	private Random rnd = new Random();
	private ScoringTimingSystem scoringtimingsystem;
	
	/**
	 * One cherry: its flight arc and its splatter animation, each with its own launched flag.
	 */
	private class CherryFruit {
		public Bitmap Cherry;
		public boolean cherry_launched;
		public float cherryXpos, cherryYpos;
		private float cherryXvel, cherryYvel, cherryRotationInc, cherryRotation, cherrySpeedFactor, cherrylift;
		private boolean cherryUp;
		
		// splatter
		public Matrix matrix, splattermatrix;
		public Paint splatterPaint;
		public Bitmap CherrySplatter;
		public float splatterXpos, splatterYpos;
		public boolean splatter_launched;
		private int splatterframectr;
		private int splatteralpha;
				
		public CherryFruit() {
			cherry_launched = false;
			splatter_launched = false;
			
			// fruit			
			Cherry = BitmapFactory.decodeResource(getResources(), R.drawable.cherry);
			// The cherry is slightly taller than wide. E.g. w=890 gives 89 x 100.
			Cherry = Funcs.ScaleBitmap(Cherry, GlobalVars.view_width / 10, (int)(GlobalVars.view_width / 8.9f));
			
			// splatter
			CherrySplatter = BitmapFactory.decodeResource(getResources(), R.drawable.splattercherry);
			CherrySplatter = Funcs.ScaleBitmap(CherrySplatter, (int)(GlobalVars.view_width / 10), (int)(GlobalVars.view_width / 10));
			
			matrix = new Matrix();
			splattermatrix = new Matrix();
			splatterPaint = new Paint();
			ResetCherryFruit();	
		}
		
		// launch cherry
		public void LaunchCherry(int speedfactormin, int speedfactormax) {			
			// start position, peak height and velocities
			cherryYpos = GlobalVars.view_height;
			// Start X lies in [h/4, w/2 + h/4), offset by a quarter of the view height, not the
			// width.
			cherryXpos = rnd.nextInt(GlobalVars.view_width / 2);
			cherryXpos += GlobalVars.view_height / 4;
			// The peak is view_height minus a random value in [3h/4, 5h/4). With h=800 that gives
			// a lift between 200 and -199, so the peak can sit above the top edge.
			cherrylift = rnd.nextInt(GlobalVars.view_height / 2);
			cherrylift += (GlobalVars.view_height / 4) * 3;
			cherrylift = GlobalVars.view_height - cherrylift;
			// Horizontal speed is rand[0,w)/1000 times 1 to 3. With w=1000 that is up to about 3
			// px per update.
			cherryXvel = rnd.nextInt(GlobalVars.view_width);
			cherryXvel /= 1000.0f;
			cherryXvel *= (rnd.nextInt(3) + 1);
			cherryRotation = 0.0f;
			// Spin of 6 to 8 degrees per update.
			cherryRotationInc = rnd.nextInt(3);
			cherryRotationInc += 6.0f;
			// Fruit starting right of centre drifts left, so it heads back across the screen.
			if (cherryXpos > (GlobalVars.view_width / 2)) cherryXvel = -cherryXvel;
			cherrySpeedFactor = rnd.nextInt(5);
			
			// nextInt needs speedfactormax greater than speedfactormin or it throws, so the factor
			// lies in [speedfactormin, speedfactormax - 1]; a factor of 0 would make the
			// vertical-speed divisions produce infinity.
			cherrySpeedFactor = rnd.nextInt(speedfactormax - speedfactormin);
			cherrySpeedFactor += speedfactormin;
						
			// set cherry
			cherryUp = true;
			cherry_launched = true;
			SoundManager.playSound(3);		
		}
		
		// update state of cherry
		public void updateCherry() {
			// update state of cherry
			matrix.setTranslate(cherryXpos, cherryYpos);			
			// Rotation pivots on the bitmap centre. The matrix is built from the position before
			// this update's move, so it trails the hit-test position by one step.
			matrix.postRotate(cherryRotation, cherryXpos + (Cherry.getWidth() / 2), cherryYpos + (Cherry.getHeight() / 2));
			
			cherryRotation += cherryRotationInc;
			
			if (cherryYpos <= cherrylift || !cherryUp) {
				// Falling phase: speed grows with the distance below the peak, divided by
				// factor*2/3. E.g. lift 100, y 120, factor 6 gives a divisor of 4 and a step of 5
				// px; abs keeps it moving downward.
				cherryYvel = Math.abs((cherrylift - cherryYpos) / ((cherrySpeedFactor / 3.0f) * 2.0f));
				cherryYpos += cherryYvel; 
			} else {
				// Rising phase: the step is a fraction of the remaining gap, so it slows near the
				// peak. E.g. lift 100, y 900, factor 8 gives -100 px.
				cherryYvel = (cherrylift - cherryYpos) / cherrySpeedFactor;
				cherryYpos += cherryYvel;
				// The easing step never lands exactly on the peak, so the fruit turns to falling
				// once within view_height/18 of it.
				if (cherryYpos < cherrylift + GlobalVars.view_height / 18) cherryUp = false;
			}
			
			cherryXpos += cherryXvel; 
			
			// Once below the bottom edge the fruit stops being launched and can be launched again.
			if (cherryYpos > GlobalVars.view_height) cherry_launched = false;						
			
			if (Dagger1Launched) {
				// A hit needs the dagger's centre point strictly inside the fruit's unrotated
				// bounding box.
				if (((Dagger1Xpos + (Dagger1Width / 2.0f)) > cherryXpos) && 
					((Dagger1Xpos + (Dagger1Width / 2.0f)) < (cherryXpos + Cherry.getWidth())) &&
					((Dagger1Ypos + (Dagger1Height / 2.0f)) > cherryYpos) &&
					((Dagger1Ypos + (Dagger1Height / 2.0f)) < (cherryYpos + Cherry.getHeight()))) {						
						// cherry is hit
						scoringtimingsystem.UpdateScore(); 
						cherry_launched = false;
						// An ordinary dagger is used up by a hit, so it can split only one fruit.
						Dagger1Launched = false;
						SoundManager.playSound(4);
						// splat cherry
						splatter_launched = true;
						// Frame counter 0 makes the splatter take the fruit's current position and
						// reset its alpha and matrix.
						splatterframectr = 0;
						updatecherrysplatter();
				}
			}
			
			if (Dagger2Launched) {
				if (((Dagger2Xpos + (Dagger2Width / 2.0f)) > cherryXpos) && 
					((Dagger2Xpos + (Dagger2Width / 2.0f)) < (cherryXpos + Cherry.getWidth())) &&
					((Dagger2Ypos + (Dagger2Height / 2.0f)) > cherryYpos) &&
					((Dagger2Ypos + (Dagger2Height / 2.0f)) < (cherryYpos + Cherry.getHeight()))) {						
						// cherry is hit
						scoringtimingsystem.UpdateScore(); 
						cherry_launched = false;
						Dagger2Launched = false;
						SoundManager.playSound(4);
						// splat cherry
						splatter_launched = true;
						splatterframectr = 0;
						updatecherrysplatter();
				}
			}
			
			// Speed daggers are not cleared on a hit, so one can split several fruits.
			if (SpeedDagger1Launched) {
				if (((SpeedDagger1Xpos + (SpeedDagger1Width / 2.0f)) > cherryXpos) && 
					((SpeedDagger1Xpos + (SpeedDagger1Width / 2.0f)) < (cherryXpos + Cherry.getWidth())) &&
					((SpeedDagger1Ypos + (SpeedDagger1Height / 2.0f)) > cherryYpos) &&
					((SpeedDagger1Ypos + (SpeedDagger1Height / 2.0f)) < (cherryYpos + Cherry.getHeight()))) {						
						// cherry is hit
						scoringtimingsystem.UpdateScore(); 
						cherry_launched = false;
						SoundManager.playSound(4);
						// splat cherry
						splatter_launched = true;
						splatterframectr = 0;
						updatecherrysplatter();
				}
			}
			
			if (SpeedDagger2Launched) {
				if (((SpeedDagger2Xpos + (SpeedDagger2Width / 2.0f)) > cherryXpos) && 
					((SpeedDagger2Xpos + (SpeedDagger2Width / 2.0f)) < (cherryXpos + Cherry.getWidth())) &&
					((SpeedDagger2Ypos + (SpeedDagger2Height / 2.0f)) > cherryYpos) &&
					((SpeedDagger2Ypos + (SpeedDagger2Height / 2.0f)) < (cherryYpos + Cherry.getHeight()))) {						
						// cherry is hit
						scoringtimingsystem.UpdateScore();
						cherry_launched = false;
						SoundManager.playSound(4);
						// splat cherry
						splatter_launched = true;
						splatterframectr = 0;
						updatecherrysplatter();
				}
			}
		}
		
		public void updatecherrysplatter() {
			// First frame only: place the splatter at the fruit, start fully opaque and give it a
			// random turn of 0 to 358 degrees.
			if (splatterframectr == 0) {
				splatterXpos = cherryXpos;
				splatterYpos = cherryYpos;
				splatteralpha = 255;
				splattermatrix.setTranslate(splatterXpos, splatterYpos);
				splattermatrix.postScale(1.00f, 1.0f, splatterXpos + (CherrySplatter.getWidth() / 2), splatterYpos + (CherrySplatter.getWidth() / 2));
				splattermatrix.postRotate(rnd.nextInt(359),  splatterXpos + (CherrySplatter.getWidth() / 2), splatterYpos + (CherrySplatter.getHeight() / 2));
				splatterPaint.setAlpha(splatteralpha);				
			}			
			splatterframectr++;
			// After n calls alpha is 255 - 15n.
			splatteralpha -= 15;			
			splatterPaint.setAlpha(splatteralpha);
			// Growth compounds: 1.05^18 is about 2.41 times the size by the last frame.
			splattermatrix.postScale(1.05f, 1.05f, splatterXpos + (CherrySplatter.getWidth() / 2), splatterYpos + (CherrySplatter.getWidth() / 2));
						
			// The splatter lasts 18 calls before it is switched off.
			if (splatterframectr > 17) splatter_launched = false;
		}
		
		public void ResetCherryFruit() {
			// Parks the fruit at -500,-500, well off screen.
			cherryXpos = -500; cherryYpos = -500;
			cherry_launched = false;
		}
		
		public void ResetSplatter() {
			// Parks the splatter off screen.
			splatterXpos = -500; splatterYpos = -500;
			splatter_launched = false;
		}
	}
	
	/**
	 * Banana counterpart of CherryFruit with the same flight, hit and splatter rules and a square
	 * sprite of w/7.
	 */
	private class BananaFruit {
		public Bitmap Banana;
		public boolean banana_launched;		
		public float bananaXpos, bananaYpos;
		private float bananaXvel, bananaYvel, bananaRotationInc, bananaRotation, bananaSpeedFactor, bananalift;
		private boolean bananaUp;
		public Matrix matrix, splattermatrix;
		public Paint splatterPaint;
		public Bitmap BananaSplatter;
		public float splatterXpos, splatterYpos;
		public boolean splatter_launched;
		private int splatterframectr;
		private int splatteralpha;
		
		public BananaFruit() {
			banana_launched = false;
			splatter_launched = false;
			
			// fruit
			Banana = BitmapFactory.decodeResource(getResources(), R.drawable.banana);
			Banana = Funcs.ScaleBitmap(Banana, GlobalVars.view_width / 7, GlobalVars.view_width / 7);
			// splatter
			BananaSplatter = BitmapFactory.decodeResource(getResources(), R.drawable.splatterbanana);
			BananaSplatter = Funcs.ScaleBitmap(BananaSplatter, GlobalVars.view_width / 7, GlobalVars.view_width / 7);
			
			matrix = new Matrix();
			splattermatrix = new Matrix();
			splatterPaint = new Paint();
			
			ResetBananaFruit();		
		}
		
		// launch banana
		public void LaunchBanana(int speedfactormin, int speedfactormax) {
			// start position, peak height and velocities
			bananaYpos = GlobalVars.view_height;
			bananaXpos = rnd.nextInt(GlobalVars.view_width / 2);
			bananaXpos += GlobalVars.view_height / 4;
			bananalift = rnd.nextInt(GlobalVars.view_height / 2);
			bananalift += (GlobalVars.view_height / 4) * 3;
			bananalift = GlobalVars.view_height - bananalift;
			bananaXvel = rnd.nextInt(GlobalVars.view_width);
			bananaXvel /= 1000.0f;
			bananaXvel *= (rnd.nextInt(3) + 1);
			bananaRotation = 0.0f;
			bananaRotationInc = rnd.nextInt(3);
			bananaRotationInc += 6.0f;
			if (bananaXpos > (GlobalVars.view_width / 2)) bananaXvel = -bananaXvel;
			bananaSpeedFactor = rnd.nextInt(5);
			
			// Same range rule as the cherry: speedfactormax must exceed speedfactormin.
			bananaSpeedFactor = rnd.nextInt(speedfactormax - speedfactormin);
			bananaSpeedFactor += speedfactormin;
						
			// set banana
			bananaUp = true;
			banana_launched = true;
			SoundManager.playSound(3);		
		}
		
		public void updateBanana() {
			// update state of banana
			matrix.setTranslate(bananaXpos, bananaYpos);			
			matrix.postRotate(bananaRotation, bananaXpos + (Banana.getWidth() / 2), bananaYpos + (Banana.getHeight() / 2));
			
			bananaRotation += bananaRotationInc;
			
			if (bananaYpos <= bananalift || !bananaUp) {
				// Falling step: the distance below the peak divided by factor*2/3, as for the
				// cherry.
				bananaYvel = Math.abs((bananalift - bananaYpos) / ((bananaSpeedFactor / 3.0f) * 2.0f));
				bananaYpos += bananaYvel; 
			} else {
				bananaYvel = (bananalift - bananaYpos) / bananaSpeedFactor;
				bananaYpos += bananaYvel;
				// Switches to falling once within view_height/18 of the peak.
				if (bananaYpos < bananalift + GlobalVars.view_height / 18) bananaUp = false;
			}			
			bananaXpos += bananaXvel; 
			if (bananaYpos > GlobalVars.view_height) banana_launched = false;
			
			if (Dagger1Launched) {
				if (((Dagger1Xpos + (Dagger1Width / 2.0f)) > bananaXpos) && 
					((Dagger1Xpos + (Dagger1Width / 2.0f)) < (bananaXpos + Banana.getWidth())) &&
					((Dagger1Ypos + (Dagger1Height / 2.0f)) > bananaYpos) &&
					((Dagger1Ypos + (Dagger1Height / 2.0f)) < (bananaYpos + Banana.getHeight()))) {						
						// banana is hit
						scoringtimingsystem.UpdateScore();
						banana_launched = false;
						// An ordinary dagger is used up by the hit.
						Dagger1Launched = false;
						SoundManager.playSound(4);
						// splat banana
						splatter_launched = true;
						splatterframectr = 0;
						updatebananasplatter();
				}
			}
			
			if (Dagger2Launched) {
				if (((Dagger2Xpos + (Dagger2Width / 2.0f)) > bananaXpos) && 
					((Dagger2Xpos + (Dagger2Width / 2.0f)) < (bananaXpos + Banana.getWidth())) &&
					((Dagger2Ypos + (Dagger2Height / 2.0f)) > bananaYpos) &&
					((Dagger2Ypos + (Dagger2Height / 2.0f)) < (bananaYpos + Banana.getHeight()))) {						
						// banana is hit
						scoringtimingsystem.UpdateScore();
						banana_launched = false;
						Dagger2Launched = false;
						SoundManager.playSound(4);
						// splat banana
						splatter_launched = true;
						splatterframectr = 0;
						updatebananasplatter();
				}
			}			
			
			// A speed dagger stays launched after a hit.
			if (SpeedDagger1Launched) {
				if (((SpeedDagger1Xpos + (SpeedDagger1Width / 2.0f)) > bananaXpos) && 
					((SpeedDagger1Xpos + (SpeedDagger1Width / 2.0f)) < (bananaXpos + Banana.getWidth())) &&
					((SpeedDagger1Ypos + (SpeedDagger1Height / 2.0f)) > bananaYpos) &&
					((SpeedDagger1Ypos + (SpeedDagger1Height / 2.0f)) < (bananaYpos + Banana.getHeight()))) {						
						// banana is hit
						scoringtimingsystem.UpdateScore();
						banana_launched = false;
						SoundManager.playSound(4);
						// splat banana
						splatter_launched = true;
						splatterframectr = 0;
						updatebananasplatter();
				}
			}
			
			if (SpeedDagger2Launched) {
				if (((SpeedDagger2Xpos + (SpeedDagger2Width / 2.0f)) > bananaXpos) && 
					((SpeedDagger2Xpos + (SpeedDagger2Width / 2.0f)) < (bananaXpos + Banana.getWidth())) &&
					((SpeedDagger2Ypos + (SpeedDagger2Height / 2.0f)) > bananaYpos) &&
					((SpeedDagger2Ypos + (SpeedDagger2Height / 2.0f)) < (bananaYpos + Banana.getHeight()))) {						
						// banana is hit
						scoringtimingsystem.UpdateScore();
						banana_launched = false;
						SoundManager.playSound(4);
						// splat banana
						splatter_launched = true;
						splatterframectr = 0;
						updatebananasplatter();
				}
			}
		}
		
		public void updatebananasplatter() {
			if (splatterframectr == 0) {
				splatterXpos = bananaXpos;
				splatterYpos = bananaYpos;
				splatteralpha = 255;
				splattermatrix.setTranslate(splatterXpos, splatterYpos);
				splattermatrix.postScale(1.00f, 1.0f, splatterXpos + (BananaSplatter.getWidth() / 2), splatterYpos + (BananaSplatter.getWidth() / 2));
				splattermatrix.postRotate(rnd.nextInt(359),  splatterXpos + (BananaSplatter.getWidth() / 2), splatterYpos + (BananaSplatter.getHeight() / 2));
				splatterPaint.setAlpha(splatteralpha);				
			}			
			splatterframectr++;
			splatteralpha -= 15;			
			splatterPaint.setAlpha(splatteralpha);
			// Grows 5% per call, compounding.
			splattermatrix.postScale(1.05f, 1.05f, splatterXpos + (BananaSplatter.getWidth() / 2), splatterYpos + (BananaSplatter.getWidth() / 2));
						
			// Ends after 18 calls, as for the cherry.
			if (splatterframectr > 17) splatter_launched = false;
		}
		
		public void ResetBananaFruit() {
			bananaXpos = -500; bananaYpos = -500;
			banana_launched = false;
		}
		
		public void ResetSplatter() {
			splatterXpos = -500; splatterYpos = -500;
			splatter_launched = false;
		}
	}
	
	// Gameplay ------------------------------------------------------------------------------------------------
	private float Dagger1Width, Dagger1Height, Dagger1Xpos, Dagger1Ypos, SpeedDagger1Width, SpeedDagger1Height, SpeedDagger1Xpos, SpeedDagger1Ypos;
	private float Dagger2Width, Dagger2Height, Dagger2Xpos, Dagger2Ypos, SpeedDagger2Width, SpeedDagger2Height, SpeedDagger2Xpos, SpeedDagger2Ypos;
	
	/**
	 * These flags are read and cleared by the fruit classes during their updates.
	 */
	private boolean Dagger1Launched = false;
	private boolean Dagger2Launched = false;
	private boolean SpeedDagger1Launched = false;
	private boolean SpeedDagger2Launched = false;
}
