package com.branevia.SlashDaFruitGoogle;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Random;

public class GameView extends SurfaceView implements SurfaceHolder.Callback {
	private Random rnd = new Random();
	// dagger variables
	private float Dagger1Xpos, Dagger1Ypos;
	private float Dagger2Xpos, Dagger2Ypos;
	private float SpeedDagger1Xpos, SpeedDagger1Ypos;
	private float SpeedDagger2Xpos, SpeedDagger2Ypos;
	private float Dagger1Width, Dagger1Height;
	private float Dagger2Width, Dagger2Height;
	private float SpeedDagger1Width, SpeedDagger1Height;
	private float SpeedDagger2Width, SpeedDagger2Height;
	private boolean Dagger1Launched = false;
	private boolean Dagger2Launched = false;
	private boolean SpeedDagger1Launched = false;
	private boolean SpeedDagger2Launched = false;
	private ScoringTimingSystem scoringtimingsystem;
	// a class to manage the pear fruit
	private class PearFruit {
		public float pearXpos, pearYpos;
		private float pearYvel, pearXvel;
		private float pearRotation, pearRotationInc;
		private float pearlift, pearSpeedFactor;
		private boolean pearUp;
		public float splatterXpos, splatterYpos;
		public boolean pear_launched = false;
		public boolean splatter_launched = false;
		public Bitmap Pear = BitmapFactory.decodeResource(getResources(), R.drawable.pear);
		public Bitmap PearSplatter;
		public Matrix matrix, splattermatrix;
		private int splatteralpha, splatterframectr;
		public Paint splatterPaint;
		
		/**
		 * Bitmaps are scaled from the view width, so GlobalVars.view_width must be set before a
		 * fruit is constructed.
		 */
		public PearFruit()
		     {
				 // scale the bitmap to a consistent width
				 Pear = Funcs.ScaleBitmap(Pear, GlobalVars.view_width/9, (int)(GlobalVars.view_width/7.37f));
				 PearSplatter   = BitmapFactory.decodeResource(getResources(), R.drawable.pearsplatter);
				 PearSplatter = Funcs.ScaleBitmap(PearSplatter, GlobalVars.view_width/9, GlobalVars.view_width/9);
		         // create matrices
		         matrix = new Matrix();
		         splattermatrix = new Matrix();
		         splatterPaint = new Paint();
		         // reset
		         ResetPearFruit();
		     }
		
		public void LaunchPear(int speedfactormin, int speedfactormax)
		{
			// launch the fruit from the bottom of the screen
			pearYpos = GlobalVars.view_height;
			// nextInt needs a positive bound, so the view width must be at least 2 before any
			// launch.
			pearXpos = rnd.nextInt((int)((float)GlobalVars.view_width/2));
			// The x offset is a quarter of the view height, not the width, so the start range
			// depends on both dimensions.
			pearXpos += (int)((float)GlobalVars.view_height/4);
			// make it go high in the middle area of the screen
			pearlift = rnd.nextInt((int)((float)GlobalVars.view_height/2));
			// Integer division happens before the cast, so with a height of 1000 this adds 750;
			// the lift is then 750 to 1249 before inverting.
			pearlift += (float)(GlobalVars.view_height/4*3);
			// Converted to a screen y target: height 1000 gives pearlift between -249 and 250, so
			// some fruits peak above the top edge.
			pearlift = GlobalVars.view_height - pearlift;
			// set the starting x velocity
			pearXvel = rnd.nextInt(GlobalVars.view_width);
			// A width of 1080 gives a base speed of 0 to 1.079 px per frame, then multiplied by 1
			// to 3.
			pearXvel /=1000.0f;
			pearXvel *= (float)(rnd.nextInt(3)+1);
			// set the starting rotation
			pearRotation = 0;
			pearRotationInc = rnd.nextInt(3);
			pearRotationInc+=6;
			// if we are on right side of screen then change pear direction
			if(pearXpos > GlobalVars.view_width/2)
			{
				pearXvel = -pearXvel; 
			}
			// pick a speed factor between the given min and max
			pearSpeedFactor = rnd.nextInt(5);
			// rnd.nextInt throws IllegalArgumentException unless speedfactormax is greater than
			// speedfactormin, so callers must pass max > min; the result lies in [min, max-1].
			pearSpeedFactor = rnd.nextInt(speedfactormax - speedfactormin);
			pearSpeedFactor += speedfactormin;
			pearUp = true;
			pear_launched = true;
			
			// play sound
			SoundManager.playSound(3);
		}
		
		public void updatePear()
		     {
		         // set the matrix for rotating and translating the bitmap to screen space using the pear position
				 // and pivoting on the centre of the bitmap 
		         this.matrix.setTranslate(pearXpos, pearYpos);
		         // Rotation pivots on the bitmap centre in screen space, so it must follow
		         // setTranslate; the matrix uses the position from before this frame's move.
		         this.matrix.postRotate(pearRotation,pearXpos + Pear.getWidth()/2, pearYpos + Pear.getHeight()/2);
		         // increase the rotation 
		         pearRotation += pearRotationInc;
		         // this controls the up and then the down motion of the fruit
		         if(pearYpos > pearlift && pearUp)
		         {
		        	 // The upward step is a fixed fraction of the remaining distance to pearlift,
		        	 // so the fruit decelerates as it rises; e.g. 600 px left with speed factor 20
		        	 // moves 30 px this frame, then 28.5 px the next.
		        	 pearYvel = ((float) (pearlift - pearYpos)/pearSpeedFactor);
		        	 pearYpos += pearYvel;
		        	 // if the fruit has went right to the top, then it should come back down 
		        	 if(pearYpos < (pearlift+((float)(GlobalVars.view_height/18))))
		        	 {
		        		 pearUp = false;
		        	 }
		         }
		         else
		         {
		        	 // The fall speed grows with distance below pearlift, divided by two thirds of
		        	 // the speed factor, so the fruit falls faster than it rose; e.g. factor 30
		        	 // gives a divisor of 20.
		        	 pearYvel = Math.abs(((float) (pearlift - pearYpos)/((float)(pearSpeedFactor/3.0f)*2.0f)));
		        	 pearYpos+=pearYvel;
		         }
		         // the pear should always be moving left or right as set
		         pearXpos += pearXvel;
		         // when it gets below the screen it is no longer launched
		         if(pearYpos > GlobalVars.view_height)
		         {
		        	 // pear has fallen off
		        	 pear_launched = false;
		         }
		         // check to see if the dagger hit the fruit
		         if(Dagger1Launched)
		         {
		        	 // Only the dagger's centre point is tested against the fruit's unrotated
		        	 // bounding box, with strict inequalities, so a centre exactly on an edge
		        	 // misses.
		        	 if(Dagger1Xpos + (Dagger1Width/2.0f) > pearXpos &&
		        		Dagger1Xpos + (Dagger1Width/2.0f) < (pearXpos + this.Pear.getWidth()))
		        	 {
		        		 if(Dagger1Ypos + (Dagger1Height/2.0f) > pearYpos &&
		 		        	Dagger1Ypos + (Dagger1Height/2.0f) < (pearYpos + this.Pear.getHeight()))
		 		         {
		 		        	// update the score and multiplier system, and set the dagger launched to false
		        			scoringtimingsystem.UpdateScore();
		        		    // Clearing pear_launched stops the fruit being drawn and hit again,
		        		    // but the remaining dagger checks below still run this frame.
		        		    pear_launched = false;
		 		        	// A normal dagger is consumed by its first hit, while speed daggers
		 		        	// stay launched and can pass through several fruits.
		 		        	Dagger1Launched = false;
		 		        	// play sound
		 		    		SoundManager.playSound(4);
		 		    		//create the splatter effect
		 		    		this.splatter_launched = true;
		 		    		// Resetting the counter to zero makes updatepearsplatter capture the
		 		    		// fruit position and restart the fade at full opacity.
		 		    		splatterframectr = 0;
		 		    		updatepearsplatter();
		 		         }
		        	 }
		         }
		       //-------------------------------------------------------------------------------
		         if(Dagger2Launched)
		         {
		        	 if(Dagger2Xpos + (Dagger2Width/2.0f) > pearXpos &&
		        		Dagger2Xpos + (Dagger2Width/2.0f) < (pearXpos + this.Pear.getWidth()))
		        	 {
		        		 if(Dagger2Ypos + (Dagger2Height/2.0f) > pearYpos &&
		        			Dagger2Ypos + (Dagger2Height/2.0f) < (pearYpos + this.Pear.getHeight()))
		 		         {
		        			// update the score and multiplier system, and set the dagger launched to false
		        			scoringtimingsystem.UpdateScore();
		        			pear_launched = false;
		 		        	Dagger2Launched = false;
		 		        	// play sound
		 		    		SoundManager.playSound(4);
		 		    		//create the splatter effect
		 		    		this.splatter_launched = true;
		 		    		splatterframectr = 0;
		 		    		updatepearsplatter();
		 		         }
		        	 }
		         }
		       //-------------------------------------------------------------------------------
		         if(SpeedDagger1Launched)
		         {
		        	 if(SpeedDagger1Xpos + (SpeedDagger1Width/2.0f) > pearXpos &&
		        		SpeedDagger1Xpos + (SpeedDagger1Width/2.0f) < (pearXpos + this.Pear.getWidth()))
		        	 {
		        		 if(SpeedDagger1Ypos + (SpeedDagger1Height/2.0f) > pearYpos &&
		        			SpeedDagger1Ypos + (SpeedDagger1Height/2.0f) < (pearYpos + this.Pear.getHeight()))
		 		         {
		 		        	// update the score and multiplier system, the speed dagger stays launched
		        			scoringtimingsystem.UpdateScore();
		        		    pear_launched = false;
		 		        	// play sound
		 		    		SoundManager.playSound(4);
		 		    		//create the splatter effect
		 		    		this.splatter_launched = true;
		 		    		splatterframectr = 0;
		 		    		updatepearsplatter();
		 		         }
		        	 }
		         }
		       //-------------------------------------------------------------------------------
		         if(SpeedDagger2Launched)
		         {
		        	 if(SpeedDagger2Xpos + (SpeedDagger2Width/2.0f) > pearXpos &&
		        		SpeedDagger2Xpos + (SpeedDagger2Width/2.0f) < (pearXpos + this.Pear.getWidth()))
		        	 {
		        		 if(SpeedDagger2Ypos + (SpeedDagger2Height/2.0f) > pearYpos &&
		        				 SpeedDagger2Ypos + (SpeedDagger2Height/2.0f) < (pearYpos + this.Pear.getHeight()))
		 		         {
		 		        	// update the score and multiplier system, the speed dagger stays launched
		        			scoringtimingsystem.UpdateScore();
		        		    pear_launched = false;
		 		        	// play sound
		 		    		SoundManager.playSound(4);
		 		    		//create the splatter effect
		 		    		this.splatter_launched = true;
		 		    		splatterframectr = 0;
		 		    		updatepearsplatter();
		 		         }
		        	 }
		         }
		     }
		
		public void updatepearsplatter()
		{
			// Only on the first frame does the splatter anchor to the fruit and pick a fresh
			// random angle of 0 to 358 degrees.
			if(splatterframectr == 0)
			{
				splatterXpos = pearXpos;
				splatterYpos = pearYpos;
				splatteralpha = 255;
			    this.splattermatrix.setTranslate(splatterXpos, splatterYpos);
			    // A 1.0 scale leaves the matrix unchanged; the pivot uses the width for y, which
			    // matters only for non-square bitmaps.
			    this.splattermatrix.postScale(1.0f, 1.0f,splatterXpos + (PearSplatter.getWidth()/2),splatterYpos + (PearSplatter.getWidth()/2));
			    this.splattermatrix.postRotate(rnd.nextInt(359),splatterXpos + (PearSplatter.getWidth()/2),splatterYpos + (PearSplatter.getHeight()/2));
			    this.splatterPaint.setAlpha(splatteralpha);
			}
			splatterframectr++;
			// Alpha drops 15 per frame from 255, reaching 0 at frame 17; the effect ends once the
			// counter passes 17, so alpha never goes negative.
			splatteralpha -= 15;
			this.splatterPaint.setAlpha(splatteralpha);
			// grow the splatter a little each frame
		    this.splattermatrix.postScale(1.05f, 1.05f,splatterXpos + (PearSplatter.getWidth()/2),splatterYpos + (PearSplatter.getWidth()/2));
		    if(splatterframectr > 17)
		    {
		    	splatter_launched = false;
		    }
		}
		
		public void ResetPearFruit()
		{
			// Parking the fruit at -500 keeps it off screen and away from dagger hit tests until
			// the next launch.
			pearXpos = -500.0f;
			pearYpos = -500.0f;
			pear_launched = false;
		}
		
		public void ResetSplatter()
		{
			// The splatter is parked off screen the same way as the fruit so nothing stray is
			// drawn.
			splatterXpos = -500.0f;
			splatterYpos = -500.0f;
			splatter_launched = false;
		}
	}
	// a class to manage the pineapple fruit
		private class PineappleFruit {
			public float pineappleXpos, pineappleYpos;
			private float pineappleYvel, pineappleXvel;
			private float pineappleRotation, pineappleRotationInc;
			private float pineapplelift, pineappleSpeedFactor;
			private boolean pineappleUp;
			public float splatterXpos, splatterYpos;
			public boolean pineapple_launched = false;
			public boolean splatter_launched = false;
			public Bitmap Pineapple = BitmapFactory.decodeResource(getResources(), R.drawable.pineapple);
			public Bitmap PineappleSplatter;
			public Matrix matrix, splattermatrix;
			public Paint splatterPaint;
			private int splatteralpha, splatterframectr;
			
			public PineappleFruit()
			     {
					 // scale the bitmap to a consistent width
					 Pineapple = Funcs.ScaleBitmap(Pineapple, (int)((float)GlobalVars.view_width/6.5), (int)(GlobalVars.view_width/3.9f));
					 PineappleSplatter   = BitmapFactory.decodeResource(getResources(), R.drawable.splatterpineapple);
					 PineappleSplatter = Funcs.ScaleBitmap(PineappleSplatter, GlobalVars.view_width/9, GlobalVars.view_width/9);
			         // create matrices
			         matrix = new Matrix();
			         splattermatrix = new Matrix();
			         splatterPaint = new Paint();
			         // reset
			         ResetPineappleFruit();
			     }
			
			public void LaunchPineapple(int speedfactormin, int speedfactormax)
			{
				// launch the fruit from the bottom of the screen
				pineappleYpos = GlobalVars.view_height;
				pineappleXpos = rnd.nextInt((int)((float)GlobalVars.view_width/2));
				pineappleXpos += (int)((float)GlobalVars.view_height/4);
				// make it go high in the middle area of the screen
				pineapplelift = rnd.nextInt((int)((float)GlobalVars.view_height/2));
				pineapplelift += (float)(GlobalVars.view_height/4*3);
				pineapplelift = GlobalVars.view_height - pineapplelift;
				// set the starting x velocity
				pineappleXvel = rnd.nextInt(GlobalVars.view_width);
				pineappleXvel /=1000.0f;
				pineappleXvel *= (float)(rnd.nextInt(3)+1);
				// set the starting rotation
				pineappleRotation = 0;
				pineappleRotationInc = rnd.nextInt(3);
				pineappleRotationInc+=6;
				// if we are on right side of screen then change pineapple direction
				if(pineappleXpos > GlobalVars.view_width/2)
				{
					pineappleXvel = -pineappleXvel; 
				}
				// pick a speed factor between the given min and max
				pineappleSpeedFactor = rnd.nextInt(5);
				// As with the pear, speedfactormax must exceed speedfactormin or nextInt throws.
				pineappleSpeedFactor = rnd.nextInt(speedfactormax - speedfactormin);
				pineappleSpeedFactor += speedfactormin;
				pineappleUp = true;
				pineapple_launched = true;
				// play the effect
				SoundManager.playSound(3);
			}
			
			public void updatePineapple()
			     {
			         // set the matrix for rotating and translating the bitmap to screen space using the pineapple position
					 // and pivoting on the centre of the bitmap 
			         this.matrix.setTranslate(pineappleXpos, pineappleYpos);
			         this.matrix.postRotate(pineappleRotation,pineappleXpos + Pineapple.getWidth()/2, pineappleYpos + Pineapple.getHeight()/2);
			         // increase the rotation 
			         pineappleRotation += pineappleRotationInc;
			         // this controls the up and then the down motion of the fruit
			         if(pineappleYpos > pineapplelift && pineappleUp)
			         {
			        	 // Each frame covers a fixed fraction of the remaining rise, so the ascent
			        	 // slows near the apex.
			        	 pineappleYvel = ((float) (pineapplelift - pineappleYpos)/pineappleSpeedFactor);
			        	 pineappleYpos += pineappleYvel;
			        	 // if the fruit has went right to the top, then it should come back down 
			        	 if(pineappleYpos < (pineapplelift+((float)(GlobalVars.view_height/18))))
			        	 {
			        		 pineappleUp = false;
			        	 }
			         }
			         else
			         {
			        	 // The fall speed scales with the distance below the apex over two thirds
			        	 // of the speed factor.
			        	 pineappleYvel = Math.abs(((float) (pineapplelift - pineappleYpos)/((float)(pineappleSpeedFactor/3.0f)*2.0f)));
			        	 pineappleYpos+=pineappleYvel;
			         }
			         // the pineapple should always be moving left or right as set
			         pineappleXpos += pineappleXvel;
			         // when it gets below the screen it is no longer launched
			         if(pineappleYpos > GlobalVars.view_height)
			         {
			        	 // pineapple has fallen off
			        	 pineapple_launched = false;
			         }
			         // check to see if the dagger hit the fruit
			         if(Dagger1Launched)
			         {
			        	 // Only the dagger's centre point is tested against the unrotated bitmap
			        	 // box.
			        	 if(Dagger1Xpos + (Dagger1Width/2.0f) > pineappleXpos &&
			        		Dagger1Xpos + (Dagger1Width/2.0f) < (pineappleXpos + this.Pineapple.getWidth()))
			        	 {
			        		 if(Dagger1Ypos + (Dagger1Height/2.0f) > pineappleYpos &&
			 		        	Dagger1Ypos + (Dagger1Height/2.0f) < (pineappleYpos + this.Pineapple.getHeight()))
			 		         {
			 		        	// update the score and multiplier system, and set the dagger launched to false
			        			scoringtimingsystem.UpdateScore();
			        		    pineapple_launched = false;
			 		        	// A normal dagger is spent on a hit; speed daggers stay launched.
			 		        	Dagger1Launched = false;
			 		        	// play sound
			 		    		SoundManager.playSound(4);
			 		    		//create the splatter effect
			 		    		this.splatter_launched = true;
			 		    		splatterframectr = 0;
			 		    		updatepineapplesplatter();
			 		         }
			        	 }
			         }
			       //-------------------------------------------------------------------------------
			         if(Dagger2Launched)
			         {
			        	 if(Dagger2Xpos + (Dagger2Width/2.0f) > pineappleXpos &&
			        		Dagger2Xpos + (Dagger2Width/2.0f) < (pineappleXpos + this.Pineapple.getWidth()))
			        	 {
			        		 if(Dagger2Ypos + (Dagger2Height/2.0f) > pineappleYpos &&
			        			Dagger2Ypos + (Dagger2Height/2.0f) < (pineappleYpos + this.Pineapple.getHeight()))
			 		         {
			        			// update the score and multiplier system, and set the dagger launched to false
			        			scoringtimingsystem.UpdateScore();
			        			pineapple_launched = false;
			 		        	Dagger2Launched = false;
			 		        	// play sound
			 		    		SoundManager.playSound(4);
			 		    		//create the splatter effect
			 		    		this.splatter_launched = true;
			 		    		splatterframectr = 0;
			 		    		updatepineapplesplatter();
			 		         }
			        	 }
			         }
			       //-------------------------------------------------------------------------------
			         if(SpeedDagger1Launched)
			         {
			        	 if(SpeedDagger1Xpos + (SpeedDagger1Width/2.0f) > pineappleXpos &&
			        		SpeedDagger1Xpos + (SpeedDagger1Width/2.0f) < (pineappleXpos + this.Pineapple.getWidth()))
			        	 {
			        		 if(SpeedDagger1Ypos + (SpeedDagger1Height/2.0f) > pineappleYpos &&
			        			SpeedDagger1Ypos + (SpeedDagger1Height/2.0f) < (pineappleYpos + this.Pineapple.getHeight()))
			 		         {
			 		        	// update the score and multiplier system, the speed dagger stays launched
			        			scoringtimingsystem.UpdateScore();
			        		    pineapple_launched = false;
			 		        	// play sound
			 		    		SoundManager.playSound(4);
			 		    		//create the splatter effect
			 		    		this.splatter_launched = true;
			 		    		splatterframectr = 0;
			 		    		updatepineapplesplatter();
			 		         }
			        	 }
			         }
			       //-------------------------------------------------------------------------------
			         if(SpeedDagger2Launched)
			         {
			        	 if(SpeedDagger2Xpos + (SpeedDagger2Width/2.0f) > pineappleXpos &&
			        		SpeedDagger2Xpos + (SpeedDagger2Width/2.0f) < (pineappleXpos + this.Pineapple.getWidth()))
			        	 {
			        		 if(SpeedDagger2Ypos + (SpeedDagger2Height/2.0f) > pineappleYpos &&
			        				 SpeedDagger2Ypos + (SpeedDagger2Height/2.0f) < (pineappleYpos + this.Pineapple.getHeight()))
			 		         {
			 		        	// update the score and multiplier system, the speed dagger stays launched
			        			scoringtimingsystem.UpdateScore();
			        		    pineapple_launched = false;
			 		        	// play sound
			 		    		SoundManager.playSound(4);
			 		    		//create the splatter effect
			 		    		this.splatter_launched = true;
			 		    		splatterframectr = 0;
			 		    		updatepineapplesplatter();
			 		         }
			        	 }
			         }
			     }
			
			public void updatepineapplesplatter()
			{
				if(splatterframectr == 0)
				{
					splatterXpos = pineappleXpos;
					splatterYpos = pineappleYpos;
					splatteralpha = 255;
				    this.splattermatrix.setTranslate(splatterXpos, splatterYpos);
				    // The pivot y uses the width; this matters only for a non-square splatter
				    // bitmap.
				    this.splattermatrix.postScale(1.0f, 1.0f,splatterXpos + (PineappleSplatter.getWidth()/2),splatterYpos + (PineappleSplatter.getWidth()/2));
				    this.splattermatrix.postRotate(rnd.nextInt(359),splatterXpos + (PineappleSplatter.getWidth()/2),splatterYpos + (PineappleSplatter.getHeight()/2));
				    this.splatterPaint.setAlpha(splatteralpha);
				}
				splatterframectr++;
				// The fade lasts 18 frames, ending as alpha reaches 0.
				splatteralpha -= 15;
				this.splatterPaint.setAlpha(splatteralpha);
				// grow the splatter a little each frame
			    this.splattermatrix.postScale(1.05f, 1.05f,splatterXpos + (PineappleSplatter.getWidth()/2),splatterYpos + (PineappleSplatter.getWidth()/2));
			    if(splatterframectr > 17)
			    {
			    	splatter_launched = false;
			    }
			}
			
			public void ResetPineappleFruit()
			{
				// Off screen at -500 so the fruit cannot be hit until it is launched again.
				pineappleXpos = -500.0f;
				pineappleYpos = -500.0f;
				pineapple_launched = false;
			}
			
			public void ResetSplatter()
			{
				splatterXpos = -500.0f;
				splatterYpos = -500.0f;
				splatter_launched = false;
			}
		}
		
}
