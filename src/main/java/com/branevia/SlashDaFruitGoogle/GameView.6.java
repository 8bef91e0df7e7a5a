package com.branevia.SlashDaFruitGoogle;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Random;

/**
 * Game surface that owns the daggers, the lives count and the flying fruit; the inner fruit
 * classes read and clear the dagger fields directly.
 */
public class GameView extends SurfaceView implements SurfaceHolder.Callback  {
    
    private float Dagger1Height, Dagger1Width, Dagger2Height, Dagger2Width;
    private float Dagger1Xpos, Dagger1Ypos, Dagger2Xpos, Dagger2Ypos;
    private int Lives;
    private boolean Dagger1Launched = false;
    private boolean Dagger2Launched = false;
    private float SpeedDagger1Height, SpeedDagger1Width, SpeedDagger2Height, SpeedDagger2Width;
    private float SpeedDagger1Xpos, SpeedDagger1Ypos, SpeedDagger2Xpos, SpeedDagger2Ypos;
    private boolean SpeedDagger1Launched = false;
    private boolean SpeedDagger2Launched = false;
    private Random rnd = new Random();
    private ScoringTimingSystem scoringtimingsystem;

    // A flying grapes fruit with its splatter effect
    private class GrapesFruit
    {
        public Bitmap Grapes;
        public float grapesXpos, grapesYpos;
        private float grapesXvel, grapesYvel, grapesRotation, grapesRotationInc, grapesSpeedFactor, grapeslift;
        private boolean grapesUp;
        public Matrix matrix;
        
        public boolean grapes_launched = false;

        // Splatter vars
        public boolean splatter_launched = false;
        public Bitmap GrapesSplatter;
        public float splatterXpos, splatterYpos;
        public Paint splatterPaint;
        private int splatterframectr;
        private int splatteralpha;
        public Matrix splattermatrix;
        
        public GrapesFruit()
        {
        	Grapes = BitmapFactory.decodeResource(GameView.this.getResources(), R.drawable.grapes);
        	Grapes = Funcs.ScaleBitmap(Grapes, GlobalVars.view_width / 8, (int) (GlobalVars.view_width / 5.92F));
        	
        	GrapesSplatter = BitmapFactory.decodeResource(GameView.this.getResources(), R.drawable.grapessplatter);
        	GrapesSplatter = Funcs.ScaleBitmap(GrapesSplatter, GlobalVars.view_width / 8, GlobalVars.view_width / 8);
        	matrix = new Matrix();
        	splattermatrix = new Matrix();
        	splatterPaint = new Paint();
        	
        	ResetGrapesFruit();
        }
        
        public void LaunchGrapes(int speedfactormin, int speedfactormax)
        {
    		// ypos is easy. Just always start at the bottom of the screen, which is the height of the screen
        	grapesYpos = GlobalVars.view_height;
    		
    		// Pick a random horizontal start position
        	grapesXpos = rnd.nextInt(GlobalVars.view_width / 2);
    		
        	grapesXpos += GlobalVars.view_height / 4;
    		
    		// The fruit is thrown upwards so we need to determine how high up it will go
        	grapeslift = rnd.nextInt(GlobalVars.view_height / 2);
    		
        	grapeslift += (GlobalVars.view_height / 4) * 3;
    		
        	grapeslift = GlobalVars.view_height - grapeslift;
        	
    		// Get a random x velocity between 0 and the view width
        	grapesXvel = rnd.nextInt(GlobalVars.view_width);
        	
        	// scale the result down
        	grapesXvel /= 1000.0F;
    		
    		// multiply by a random factor between 1 and 3
        	grapesXvel *= (rnd.nextInt(3) + 1);
    		
    		// set this initially to 0
        	grapesRotation = 0.0f;
    		
    		// angle increment per frame is an integer between 6 and 8
        	grapesRotationInc = rnd.nextInt(3);
        	grapesRotationInc += 6.0f;
    		
    		// Fruit that starts in the right half drifts left, so both halves drift toward the
    		// middle.
    		if (grapesXpos > GlobalVars.view_width / 2)
    		{
    			// then we have to reverse the Xvel
        		grapesXvel = -grapesXvel;
    		}
    		
    		// speed factor is between min and max range values
        	grapesSpeedFactor = rnd.nextInt(5);
        	// nextInt needs a positive bound, so speedfactormax must be greater than
        	// speedfactormin; the result falls in [speedfactormin, speedfactormax - 1].
        	grapesSpeedFactor = rnd.nextInt(speedfactormax - speedfactormin);
        	grapesSpeedFactor = grapesSpeedFactor + speedfactormin;
    		
    		grapesUp = true;
    		
        	grapes_launched = true;
        	
        	SoundManager.playSound(3);
        }
        
        public void updateGrapes()
        {
        	// The matrix is built from the position before this frame's move, so the bitmap is
        	// drawn one step behind the stored position.
        	matrix.setTranslate(grapesXpos, grapesYpos);
        	matrix.postRotate(grapesRotation, grapesXpos + Grapes.getWidth() / 2, grapesYpos + Grapes.getHeight() / 2);
        	grapesRotation += grapesRotationInc;
    		
    		// First of all move upwards
        	if (grapesYpos > grapeslift && grapesUp)
    		{
        		// Y velocity is determined by the distance between grapeslift and ypos, and the speed divisor
        		// closer they are, the slower they move
            	grapesYvel = ((grapeslift - grapesYpos) / (float) grapesSpeedFactor);
            	grapesYpos += grapesYvel;
    			
    			// Once ypos is less than grapeslift + a small threshold, then we switch to falling mode
        		// this threshold value depends on the screen height
        		if (grapesYpos < grapeslift + (GlobalVars.view_height / 18))
        		{
        			grapesUp = false;
        		}
    		}
        	else
    		{
    			// Now we are falling, with a downwards speed based on the distance from the lift point
        		grapesYvel = Math.abs(((float) (grapeslift - grapesYpos) / ((float) (grapesSpeedFactor / 3.0f * 2.0f))));
        		
        		grapesYpos += grapesYvel;
    		}
        	
    		// Then move sideways
        	grapesXpos += grapesXvel;
    		
        	if (grapesYpos > GlobalVars.view_height)
    		{
    			// Then the grapes has fallen off the bottom of the screen
        		grapes_launched = false;
    		}

    		// Finally check for collision with the daggers
        	if (Dagger1Launched && Dagger1Xpos + (Dagger1Width / 2.0f) > grapesXpos && Dagger1Xpos + (Dagger1Width / 2.0f) <  grapesXpos + Grapes.getWidth())
        	{
        		if (Dagger1Ypos + (Dagger1Height / 2.0f) > grapesYpos && Dagger1Ypos + (Dagger1Height / 2.0f) <  grapesYpos + Grapes.getHeight())
            	{
            		// Then we hit a grapes
            		scoringtimingsystem.UpdateScore();
            		// Clearing grapes_launched stops further hits on this fruit in the same frame
            		// from scoring again.
            		grapes_launched = false;
            		// The dagger is used up by the hit.
            		Dagger1Launched = false;
            		
            		// Play a fruit splat sound
            		SoundManager.playSound(4);
            		
            		// start the splatter animation
            		splatter_launched = true;
            		splatterframectr = 0;
            		// The first call with frame counter 0 places the splatter at the fruit's last
            		// position.
            		updategrapessplatter();
            	}
        	}

        	if (Dagger2Launched && Dagger2Xpos + (Dagger2Width / 2.0f) > grapesXpos && Dagger2Xpos + (Dagger2Width / 2.0f) <  grapesXpos + Grapes.getWidth())
        	{
        		if (Dagger2Ypos + (Dagger2Height / 2.0f) > grapesYpos && Dagger2Ypos + (Dagger2Height / 2.0f) <  grapesYpos + Grapes.getHeight())
            	{
            		// Then we hit a grapes
            		scoringtimingsystem.UpdateScore();
            		grapes_launched = false;
            		Dagger2Launched = false;
            		
            		// Play a fruit splat sound
            		SoundManager.playSound(4);
            		
            		// start the splatter animation
            		splatter_launched = true;
            		splatterframectr = 0;
            		updategrapessplatter();
            	}
        	}
        	
        	if (SpeedDagger1Launched && SpeedDagger1Xpos + (SpeedDagger1Width / 2.0f) > grapesXpos && SpeedDagger1Xpos + (SpeedDagger1Width / 2.0f) <  grapesXpos + Grapes.getWidth())
        	{
        		if (SpeedDagger1Ypos + (SpeedDagger1Height / 2.0f) > grapesYpos && SpeedDagger1Ypos + (SpeedDagger1Height / 2.0f) <  grapesYpos + Grapes.getHeight())
            	{
            		// Then we hit a grapes
            		scoringtimingsystem.UpdateScore();
            		grapes_launched = false;
            		
            		// Play a fruit splat sound
            		SoundManager.playSound(4);
            		
            		// start the splatter animation
            		splatter_launched = true;
            		splatterframectr = 0;
            		updategrapessplatter();
            	}
        	}

        	if (SpeedDagger2Launched && SpeedDagger2Xpos + (SpeedDagger2Width / 2.0f) > grapesXpos && SpeedDagger2Xpos + (SpeedDagger2Width / 2.0f) <  grapesXpos + Grapes.getWidth())
        	{
        		if (SpeedDagger2Ypos + (SpeedDagger2Height / 2.0f) > grapesYpos && SpeedDagger2Ypos + (SpeedDagger2Height / 2.0f) <  grapesYpos + Grapes.getHeight())
            	{
            		// Then we hit a grapes
            		scoringtimingsystem.UpdateScore();
            		grapes_launched = false;
            		
            		// Play a fruit splat sound
            		SoundManager.playSound(4);
            		
            		// start the splatter animation
            		splatter_launched = true;
            		splatterframectr = 0;
            		updategrapessplatter();
            	}
        	}
        }

        public void updategrapessplatter()
        {
        	// Frame 0 sets up position, full alpha and a random rotation of 0 to 358 degrees.
        	if (splatterframectr == 0)
        	{
        		splatterXpos = grapesXpos;  
        		splatterYpos = grapesYpos;
        		splatteralpha = 255;
        		
            	splattermatrix.setTranslate(splatterXpos, splatterYpos);
            	splattermatrix.postScale(1.0f, 1.0f, splatterXpos + GrapesSplatter.getWidth() / 2, splatterYpos + GrapesSplatter.getWidth() / 2);
            	splattermatrix.postRotate(rnd.nextInt(359), splatterXpos + GrapesSplatter.getWidth() / 2, splatterYpos + GrapesSplatter.getHeight() / 2);
            	splatterPaint.setAlpha(splatteralpha);
        	}
        	
        	splatterframectr++;
        	
        	// Alpha drops by 15 per call: 240 after the first call, 255 - 15n after call n.
        	splatteralpha -= 15;
        	splatterPaint.setAlpha(splatteralpha);
        	
        	// The scale is applied cumulatively, so after 18 calls the splatter is about 1.05^18,
        	// or 2.4 times, its starting size.
        	splattermatrix.postScale(1.05f, 1.05f, splatterXpos + GrapesSplatter.getWidth() / 2, splatterYpos + GrapesSplatter.getWidth() / 2);
        	
        	// The counter reaches 18 on the eighteenth call, which ends the animation.
        	if (splatterframectr > 17)
        	{
        		splatter_launched = false;
        	}
        }
        
        public void ResetGrapesFruit()
        {
    		// -500 parks the fruit off screen so it cannot collide or show before launch.
    		grapesXpos = -500;
    		grapesYpos = -500;
    		grapes_launched = false;
        }
        
        public void ResetSplatter()
        {
        	// Move the splatter off screen
    		splatterXpos = -500;
    		splatterYpos = -500;
    		splatter_launched = false;
        }
    }

    // A flying life symbol that gives an extra life when hit
    private class LifesymbolFruit
    {
    	public Bitmap Lifesymbol;
    	public float lifesymbolXpos, lifesymbolYpos;
    	private float lifesymbolXvel, lifesymbolYvel, lifesymbolRotation, lifesymbolRotationInc, lifesymbolSpeedFactor, lifesymbollift;
    	private boolean lifesymbolUp;
    	public Matrix matrix;
        
        // To keep track on its status
        public boolean lifesymbol_launched = false;
    	
        public LifesymbolFruit()
        {
        	Lifesymbol = BitmapFactory.decodeResource(GameView.this.getResources(), R.drawable.lifesymbol);
        	Lifesymbol = Funcs.ScaleBitmap(Lifesymbol, GlobalVars.view_width / 10, (int) (GlobalVars.view_width / 10.0F));
        	
        	matrix = new Matrix();
        	
        	ResetLifesymbolFruit();
        }
        
        public void LaunchLifesymbol(int speedfactormin, int speedfactormax)
        {
    		// ypos is easy. Just always start at the bottom of the screen, which is the height of the screen
        	lifesymbolYpos = GlobalVars.view_height;
    		
    		// Pick a random horizontal start position
        	lifesymbolXpos = rnd.nextInt(GlobalVars.view_width / 2);
    		
        	lifesymbolXpos += GlobalVars.view_height / 4;
    		
    		// The symbol is thrown upwards so we need to determine how high up it will go
        	lifesymbollift = rnd.nextInt(GlobalVars.view_height / 2);
    		
        	lifesymbollift += (GlobalVars.view_height / 4) * 3;
    		
        	lifesymbollift = GlobalVars.view_height - lifesymbollift;
        	
    		// Get a random x velocity between 0 and the view width
        	lifesymbolXvel = rnd.nextInt(GlobalVars.view_width);
        	
        	// scale the result down
        	lifesymbolXvel /= 1000.0F;
    		
    		// multiply by a random factor between 1 and 3
        	lifesymbolXvel *= (rnd.nextInt(3) + 1);
    		
    		// set this initially to 0
        	lifesymbolRotation = 0.0f;
    		
    		// angle increment per frame is an integer between 6 and 8
        	lifesymbolRotationInc = rnd.nextInt(3);
        	lifesymbolRotationInc += 6.0f;
    		
    		if (lifesymbolXpos > GlobalVars.view_width / 2)
    		{
    			// then we have to reverse the Xvel
        		lifesymbolXvel = -lifesymbolXvel;
    		}
    		
    		// speed factor is between min and max range values
        	lifesymbolSpeedFactor = rnd.nextInt(5);
        	// Requires speedfactormax greater than speedfactormin; the result lies in
        	// [speedfactormin, speedfactormax - 1].
        	lifesymbolSpeedFactor = rnd.nextInt(speedfactormax - speedfactormin);
        	lifesymbolSpeedFactor = lifesymbolSpeedFactor + speedfactormin;
    		
    		lifesymbolUp = true;
    		
        	lifesymbol_launched = true;
        	
        	SoundManager.playSound(3);
        }
        
        public void updateLifesymbol()
        {
        	matrix.setTranslate(lifesymbolXpos, lifesymbolYpos);
        	matrix.postRotate(lifesymbolRotation, lifesymbolXpos + Lifesymbol.getWidth() / 2, lifesymbolYpos + Lifesymbol.getHeight() / 2);
        	lifesymbolRotation += lifesymbolRotationInc;
    		
    		// First of all move upwards
        	if (lifesymbolYpos > lifesymbollift && lifesymbolUp)
    		{
        		// Y velocity is determined by the distance between lifesymbollift and ypos, and the speed divisor
        		// closer they are, the slower they move
            	lifesymbolYvel = ((lifesymbollift - lifesymbolYpos) / (float) lifesymbolSpeedFactor);
            	lifesymbolYpos += lifesymbolYvel;
    			
    			// Once ypos is less than lifesymbollift + a small threshold, then we switch to falling mode
        		// this threshold value depends on the screen height
        		if (lifesymbolYpos < lifesymbollift + (GlobalVars.view_height / 18))
        		{
        			lifesymbolUp = false;
        		}
    		}
        	else
    		{
    			// Now we are falling, with a downwards speed based on the distance from the lift point
        		lifesymbolYvel = Math.abs(((float) (lifesymbollift - lifesymbolYpos) / ((float) (lifesymbolSpeedFactor / 3.0f * 2.0f))));
        		
        		lifesymbolYpos += lifesymbolYvel;
    		}
        	
    		// Then move horizontally
    		lifesymbolXpos += lifesymbolXvel;
    		
        	// Going below the bottom edge ends the flight without any effect on lives.
        	if (lifesymbolYpos > GlobalVars.view_height)
    		{
    			// Then the lifesymbol has fallen off the bottom of the screen
        		lifesymbol_launched = false;
    		}

    		// Finally check for collision with the daggers
        	if (Dagger1Launched && Dagger1Xpos + (Dagger1Width / 2.0f) > lifesymbolXpos && Dagger1Xpos + (Dagger1Width / 2.0f) <  lifesymbolXpos + Lifesymbol.getWidth())
        	{
        		if (Dagger1Ypos + (Dagger1Height / 2.0f) > lifesymbolYpos && Dagger1Ypos + (Dagger1Height / 2.0f) <  lifesymbolYpos + Lifesymbol.getHeight())
            	{
            		// Then we hit a lifesymbol
        			// only increase if less than 5
            		if (Lives < 5) Lives++;
            		lifesymbol_launched = false;
            		Dagger1Launched = false;
            		
            		// Play a good sound
            		SoundManager.playSound(5);
            	}
        	}

        	if (Dagger2Launched && Dagger2Xpos + (Dagger2Width / 2.0f) > lifesymbolXpos && Dagger2Xpos + (Dagger2Width / 2.0f) <  lifesymbolXpos + Lifesymbol.getWidth())
        	{
        		if (Dagger2Ypos + (Dagger2Height / 2.0f) > lifesymbolYpos && Dagger2Ypos + (Dagger2Height / 2.0f) <  lifesymbolYpos + Lifesymbol.getHeight())
            	{
            		// Then we hit a lifesymbol
        			// only increase if less than 5
            		if (Lives < 5) Lives++;
            		lifesymbol_launched = false;
            		Dagger2Launched = false;
            		
            		// Play a good sound
            		SoundManager.playSound(5);
            	}
        	}
        	
        	if (SpeedDagger1Launched && SpeedDagger1Xpos + (SpeedDagger1Width / 2.0f) > lifesymbolXpos && SpeedDagger1Xpos + (SpeedDagger1Width / 2.0f) <  lifesymbolXpos + Lifesymbol.getWidth())
        	{
        		if (SpeedDagger1Ypos + (SpeedDagger1Height / 2.0f) > lifesymbolYpos && SpeedDagger1Ypos + (SpeedDagger1Height / 2.0f) <  lifesymbolYpos + Lifesymbol.getHeight())
            	{
            		// Then we hit a lifesymbol
        			// only increase if less than 5
            		if (Lives < 5) Lives++;
            		lifesymbol_launched = false;
            		// Unlike the grapes checks, the speed dagger is used up when it hits a life
            		// symbol.
            		SpeedDagger1Launched = false;
            		
            		// Play a good sound
            		SoundManager.playSound(5);
            	}
        	}

        	if (SpeedDagger2Launched && SpeedDagger2Xpos + (SpeedDagger2Width / 2.0f) > lifesymbolXpos && SpeedDagger2Xpos + (SpeedDagger2Width / 2.0f) <  lifesymbolXpos + Lifesymbol.getWidth())
        	{
        		if (SpeedDagger2Ypos + (SpeedDagger2Height / 2.0f) > lifesymbolYpos && SpeedDagger2Ypos + (SpeedDagger2Height / 2.0f) <  lifesymbolYpos + Lifesymbol.getHeight())
            	{
            		// Then we hit a lifesymbol
        			// only increase if less than 5
            		if (Lives < 5) Lives++;
            		lifesymbol_launched = false;
            		SpeedDagger2Launched = false;
            		
            		// Play a good sound
            		SoundManager.playSound(5);
            	}
        	}
        }
        
        public void ResetLifesymbolFruit()
        {
    		lifesymbolXpos = -500;
    		lifesymbolYpos = -500;
    		lifesymbol_launched = false;
        }
    }
}
