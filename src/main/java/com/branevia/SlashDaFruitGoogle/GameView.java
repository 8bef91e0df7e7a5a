/*
 * Runs a fruit-slicing game on a SurfaceView. A Handler keeps posting drawRunner, and each Draw
 * paints one frame and, unless the game is paused, calls UpdateSprites to advance the countdown,
 * launch fruit at random, move daggers and fruit, test hits and switch levels. Touch events aim
 * the daggers: a press records a start point or opens the settings screen, and a release turns the
 * swipe angle into a dagger velocity. Inner classes each own one flying object (fruits, a life
 * symbol, a power dagger that enables speed daggers, and a fruit burst that enables a bonus mode),
 * and they read and write the outer view's dagger, lives, mode and score fields directly.
 * ScoringTimingSystem keeps the score and countdown as digit bitmaps. Level changes, settings and
 * game over hand control to other activities through Intents, and GlobalVars.gamestate, DrawFrames
 * and fruit_sliced are static values this view both reads and writes.
 */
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
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Random;

/**
 * Implements SurfaceHolder.Callback only to switch touch handling on and off as the surface comes
 * and goes; drawing does not wait on these callbacks but checks lockCanvas for null on every
 * frame.
 */
public class GameView extends SurfaceView implements SurfaceHolder.Callback {
	
	/**
	 * Start point (sx, sy) of the current touch is saved on ACTION_DOWN and the release point (rx,
	 * ry) on ACTION_UP; the line between them sets a dagger's direction, and sy also sets its
	 * starting height.
	 */
	private float sx,sy,rx,ry;
	/**
	 * A Handler built with no arguments binds to the Looper of the thread that runs the
	 * constructor, so every Draw, and with it every game update, runs on that thread.
	 */
	public final Handler handler = new Handler(); // Handler used for looping and delaying the update to the surface		
	private Random rnd = new Random();
	/**
	 * Dagger1 and Dagger2 are the regular throwing daggers and SpeedDagger1/2 are the ones used in
	 * speed dagger mode; LoadAndScaleGFX gives each pair the same requested size.
	 */
	private Bitmap Dagger1,Dagger2,Backdrop,SpeedDagger1,SpeedDagger2;
	private Bitmap Settings;
	/**
	 * Each dagger has a launched flag and a Matrix. Draw paints a dagger only while its flag is
	 * true, and a swipe fills only a slot whose flag is false, so at most two regular and two
	 * speed daggers are in flight at once.
	 */
	private boolean Dagger1Launched = false;
	private Matrix Dagger1Matrix = new Matrix();	
	private boolean Dagger2Launched = false;
	private Matrix Dagger2Matrix = new Matrix();
	private boolean SpeedDagger1Launched = false;
	private Matrix SpeedDagger1Matrix = new Matrix();
	private boolean SpeedDagger2Launched = false;
	private Matrix SpeedDagger2Matrix = new Matrix();
	/**
	 * Per-dagger position of the unrotated top-left corner, velocity in pixels per frame and
	 * rotation in degrees; velocities are set when a swipe ends and positions are advanced by
	 * updateDagger1 and its siblings.
	 */
	private float Dagger1Xpos,Dagger1Ypos,Dagger1Xvel,Dagger1Yvel,Dagger1Rotation;	
	private float Dagger2Xpos,Dagger2Ypos,Dagger2Xvel,Dagger2Yvel,Dagger2Rotation;
	private float SpeedDagger1Xpos,SpeedDagger1Ypos,SpeedDagger1Xvel,SpeedDagger1Yvel,SpeedDagger1Rotation;	
	private float SpeedDagger2Xpos,SpeedDagger2Ypos,SpeedDagger2Xvel,SpeedDagger2Yvel,SpeedDagger2Rotation;
	/**
	 * PixelSpeed is the sum of |Xvel| and |Yvel| that a swipe gives a dagger; width and height are
	 * cached from the bitmaps in GameInits for the hit tests in the fruit classes.
	 */
	private float Dagger1Width,Dagger1Height,Dagger2Width,Dagger2Height,Dagger1PixelSpeed;
	private int Dagger2PixelSpeed;
	private float SpeedDagger1Width,SpeedDagger1Height,SpeedDagger2Width,SpeedDagger2Height,SpeedDagger1PixelSpeed;
	private int SpeedDagger2PixelSpeed;
	/**
	 * speeddaggermode routes swipes to the speed daggers until speeddaggercount reaches zero.
	 * fruitburstmode shows the dark backdrop, stops missed daggers from costing lives and raises
	 * points per fruit until fruitbursttimer runs out.
	 */
	private boolean speeddaggermode = false;
	private boolean fruitburstmode = false;
	/**
	 * The shown code keeps Lives between 0 and 5. The four settings values hold the button's box,
	 * used both for drawing it and for testing presses.
	 */
	private int Lives,settingsYpos,settingsWidth,settingsHeight,settingsXpos;
	/**
	 * Per-level tuning: fruitlaunchrandom is the N in a 1-in-N chance per frame that an idle fruit
	 * launches, and fruitspeedmin/max bound the divisor that paces each fruit's flight, where
	 * larger means slower.
	 */
	private int fruitspeedmin,fruitspeedmax,fruitlaunchrandom;
	private BananaFruit bananafruit;
	private AppleFruit applefruit;
	private StrawberryFruit strawberryfruit;
	private OrangeFruit orangefruit;	
	private MelonFruit melonfruit;
	private CoconutFruit coconutfruit;
	private CherryFruit cherryfruit;
	private PineappleFruit pineapplefruit;
	private GrapesFruit grapesfruit;
	private PowerDaggerFruit powerdagger;
	private FruitBurstFruit fruitburst;
	/**
	 * A copy of Backdrop with a translucent black layer over it, rebuilt in NewLevelInits; Draw
	 * shows it in place of Backdrop while fruit burst mode is on.
	 */
	private Bitmap fruitburstdark;
	private Bitmap Life;
	private LifesymbolFruit Lifesymbolfruit;
	/**
	 * speeddaggercount counts the speed daggers left (25 when awarded), and fruitbursttimer counts
	 * the updated frames left in fruit burst mode (500 when awarded).
	 */
	private int speeddaggercount,fruitbursttimer;
	/**
	 * A boxed Boolean that is unboxed on each test. False blocks all touch input while another
	 * activity is in front or a level change is pending.
	 */
	private Boolean touchenabled = true;
	private Paint paint_gamepaused,fruitbursttimerPaint,daggersleftPaint;
	/**
	 * 0 before the first level; the first UpdateSprites call raises it to 1 because NextLevelScore
	 * starts at -1.
	 */
	private int GameLevel;
	private int NextLevelScore;
	private ScoringTimingSystem scoringtimingsystem;
    /**
     * Counts updated frames since the countdown last ticked; at 50 the timer drops one unit and
     * this goes back to 0.
     */
    private int GameTimerCtr;
    private SurfaceHolder _surfaceholder;
    private Context _context;

    // The runnable for Draw
    public final Runnable drawRunner = new Runnable(){
      // Draw posts this runnable again at the end of each frame while GlobalVars.DrawFrames is
      // true, so a single post keeps the loop running until game over clears that flag.
      public void run(){
    	  Draw();
      }
    };
    
    /**
     * The target frame time is 25 ms, about 40 frames per second. beginTime and timetaken measure
     * the work of each drawn frame so the next post waits only for what is left of the 25 ms.
     */
    private long beginTime=0,millisperframe = 25,timetaken=0;
	
    /**
     * Order matters: LoadBackdrop and LoadAndScaleGFX create the bitmaps that GameInits reads for
     * dagger sizes. Every size in the game comes from GlobalVars.view_width and view_height as
     * they stand when the view is constructed.
     */
    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        _surfaceholder  = getHolder();
        // Registers this view for the surface callbacks below, which switch touch handling with
        // the surface's life.
        _surfaceholder.addCallback(this);
        _context = context;        
        setFocusable(true);
        // GameLevel is still 0 here, so the default case loads the level 1 backdrop.
        LoadBackdrop();        
        LoadAndScaleGFX();        
        GameInits();
    }

    // Called when the size of the surface changed (for example, when rotating between portrait and landscape)
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {                   	
    }

    // Called when the surface has been created
    public void surfaceCreated(SurfaceHolder holder) {	
    	// Turns touch back on when the surface returns, for example after the settings, next level
    	// or game over activity. Each of those paths disables touch before it starts the other
    	// activity.
    	touchenabled = true;
    }

    // Called when the surface is about to be destroyed
    public void surfaceDestroyed(SurfaceHolder holder) {
	    // No surface means no frames are shown, so touches are ignored until surfaceCreated runs
	    // again.
	    touchenabled = false;
    }   


	/**
	 * A press inside the settings button opens settings; any other press only records the start
	 * point. On release, a swipe that starts in an edge zone and moves toward the centre launches
	 * the first free dagger of the current kind. Swipes that start in the middle band or move
	 * toward the edge launch nothing.
	 */
	public boolean onTouchEvent(MotionEvent event) {       
		
        // touchenabled flag because I don't want touch to happen any more if 
		// I have loaded a new activity, need to disable touch till I come back into
		// the game loop from the new activity
		if (!touchenabled)
			return false;
		
		// Any touch while paused resumes play, and the same event is still handled below as a
		// normal press or release.
		if (GlobalVars.gamestate==GlobalVars.Gamestate.paused) // game is paused
			GlobalVars.gamestate = GlobalVars.Gamestate.inplay;

        // X,Y of where the finger first touched the screen
        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
        	// Kept in fields because the later ACTION_UP event needs this start point to work out
        	// the swipe.
        	sx = event.getX();
        	sy = event.getY();
     	   	// The bounds are strict, so a press exactly on the button's edge does not count as a
     	   	// press on the button.
     	   	if (sx>settingsXpos && sx<settingsXpos+settingsWidth)
     	   	{
     	   		if (sy>settingsYpos && sy<settingsYpos+settingsHeight)
     	   		{
     	   			// Disabled before the settings activity starts, so touches during the switch
     	   			// do nothing; surfaceCreated turns touch back on when the game surface
     	   			// returns.
     	   			touchenabled = false; 			
     	   			SoundManager.playSound(8);			
     	   			Bundle bun = new Bundle();				
     	   			// The settings activity receives the current level under the key "Level".
     	   			bun.putInt("Level", GameLevel);	
     	   			Intent launchNewIntent = new Intent(_context,A_Settings.class);
     			    launchNewIntent.putExtras(bun);
     			    _context.startActivity(launchNewIntent);          		
     	   		}
     	   	}	            	
        }
        
        
        // X,Y of where the finger lifts off the screen
        if(event.getAction() == MotionEvent.ACTION_UP)
        {            	
        	float angle;
        	int angleindeg;        	
            // Both dagger slots are tried in order, so a swipe fills Dagger1 first and Dagger2
            // only while Dagger1 is still flying; if both are in flight the swipe is dropped.
            rx = event.getX();
            ry = event.getY();
                    	
            // Regular mode uses wide launch zones, the left two fifths and the right two fifths of
            // the width; a swipe that starts in the middle fifth launches nothing.
            if (!speeddaggermode)
            {
            	// Integer division: with view_width 1000, (1000/5)*2 is 400, so the left zone is
            	// sx below 400.
            	if (sx < (GlobalVars.view_width/5)*2)        
            	{	
            		// Requiring rx > sx keeps the swipe moving right, away from the left edge, and
            		// keeps rx - sx above zero for the division below.
            		if (rx > sx)
                    {
                    	// atan of the slope gives -90 to 90 degrees. A negative angle means the
                    	// release was above the start, since screen Y grows downward, and the int
                    	// cast truncates toward zero.
                    	angle = (float)Math.atan((ry - sy) / (rx - sx));
                    	angleindeg = (int)Math.toDegrees(angle);

                		if (!Dagger1Launched)
                		{	                	
                			// Splits the fixed speed between the axes by the angle's share of 90
                			// degrees, not by sine and cosine. With Dagger1PixelSpeed 40 and a
                			// release 200 right and 100 up from the start, atan(-0.5) is -26.57
                			// and truncates to -26, so percangle is 28.89, Yvel is 11.56 and Xvel
                			// is 28.44; Yvel then becomes -11.56 because the angle is negative.
                			float percangle = (Math.abs(angleindeg)/90.0f)*100;        			
                			Dagger1Yvel = (percangle/100)*Dagger1PixelSpeed;
                			Dagger1Xvel =  Dagger1PixelSpeed - Dagger1Yvel;
                			if (angleindeg<0) // arc up to get Up!
                				Dagger1Yvel = -Dagger1Yvel;
                			// A left-zone dagger always starts at the left edge at the press
                			// height, not at the press point itself.
                			Dagger1Xpos = 0.0f;
                			Dagger1Ypos = sy;
                			Dagger1Rotation = 0.0f;	                	        	        	
                			Dagger1Launched = true;                			
                		    // Reset and translate so the first Draw shows the dagger at its start
                		    // position before updateDagger1 adds any rotation.
                		    Dagger1Matrix.reset();	                		    	                		    
                		    Dagger1Matrix.setTranslate(Dagger1Xpos, Dagger1Ypos);	                		    
                		    SoundManager.playSound(1);
                		}
                		else if (!Dagger2Launched)
                		{	                	
                			// Same split as for Dagger1; Dagger2 has the same speed, so an
                			// identical swipe gives identical velocities.
                			float percangle = (Math.abs(angleindeg)/90.0f)*100;        			
                			Dagger2Yvel = (percangle/100)*Dagger2PixelSpeed;
                			Dagger2Xvel =  Dagger2PixelSpeed - Dagger2Yvel;
                			if (angleindeg<0) // arc up to get Up!
                				Dagger2Yvel = -Dagger2Yvel;
                			Dagger2Xpos = 0.0f;
                			Dagger2Ypos = sy;
                			Dagger2Rotation = 0.0f;	                	
                			Dagger2Launched = true;                			
                		    Dagger2Matrix.reset();	                		    	                		    
                		    Dagger2Matrix.setTranslate(Dagger2Xpos, Dagger2Ypos);	                		    
                		    SoundManager.playSound(1);
                		}
                    }  
            	}  // sx < 2/5 of screen width 
            	
            	// Mirror of the left zone: with view_width 1000, (1000/5)*3 is 600, so the right
            	// zone is sx above 600 and the release must be to the left.
            	if (sx > (GlobalVars.view_width/5)*3)        
            	{	
            		if (rx < sx)
                    {
            			// Here rx - sx is negative, so a swipe upward gives a positive slope and
            			// angle. For example, a press at (800, 500) and release at (600, 400)
            			// gives atan(0.5), about 26 degrees, which is why the sign test below is
            			// reversed compared with the left zone.
            			angle = (float)Math.atan((ry - sy) / (rx - sx));
                    	angleindeg = (int)Math.toDegrees(angle);

                		if (!Dagger1Launched)
                		{	                	
                			float percangle = (Math.abs(angleindeg)/90.0f)*100;        			
                			Dagger1Yvel = (percangle/100)*Dagger1PixelSpeed;
                			Dagger1Xvel =  Dagger1PixelSpeed - Dagger1Yvel;
                			// Negated so a right-zone dagger flies from the right edge toward the
                			// left.
                			Dagger1Xvel = - Dagger1Xvel; // -X, backward !!!
                			if (angleindeg>0) // Arc UP to get UP!
                				Dagger1Yvel = -Dagger1Yvel;
                			// Starts flush with the right edge. Dagger2's width is used for both
                			// slots; the two bitmaps are scaled to the same requested size.
                			Dagger1Xpos = GlobalVars.view_width - Dagger2.getWidth();
                			Dagger1Ypos = sy;
                			Dagger1Rotation = 0.0f;	                	                	
                			Dagger1Launched = true;                			                			
                		    Dagger1Matrix.reset();	                		    	                		    
                		    Dagger1Matrix.setTranslate(Dagger1Xpos, Dagger1Ypos);                		    
                		    
                		    SoundManager.playSound(1);
                		}
                		else if (!Dagger2Launched)
                		{	                	
                			// Same arithmetic as the Dagger1 branch just above, applied to the
                			// second slot.
                			float percangle = (Math.abs(angleindeg)/90.0f)*100;        			
                			Dagger2Yvel = (percangle/100)*Dagger2PixelSpeed;
                			Dagger2Xvel =  Dagger2PixelSpeed - Dagger2Yvel;
                			Dagger2Xvel = - Dagger2Xvel;
                			if (angleindeg>0) // Arc UP to get UP!
                				Dagger2Yvel = -Dagger2Yvel;
                			Dagger2Xpos = GlobalVars.view_width - Dagger2.getWidth();
                			Dagger2Ypos = sy;
                			Dagger2Rotation = 0.0f;	                	                	
                			Dagger2Launched = true;                			                			
                		    Dagger2Matrix.reset();	                		    	                		    
                		    Dagger2Matrix.setTranslate(Dagger2Xpos, Dagger2Ypos);                		    
                		    
                		    SoundManager.playSound(1);
                		} 
                    }  
            	}  // sx > 3/5 of screen width 	
            }  // if (!speeddaggermode)   
            
            
            // Speed mode narrows the launch zones to the outer quarters and uses the faster speed
            // daggers. No regular dagger can be thrown until the mode ends.
            if (speeddaggermode)
            {
            	// view_width/4 is 250 at width 1000; the right-hand zone below uses
            	// view_width/4*3, which is 750.
            	if (sx < GlobalVars.view_width/4)        
            	{	
            		if (rx > sx)
                    {	
            			angle = (float)Math.atan((ry - sy) / (rx - sx));
                    	angleindeg = (int)Math.toDegrees(angle);

                		if (!SpeedDagger1Launched)
                		{	                	
                			// Same split as the regular daggers with the larger speed. With
                			// SpeedDagger1PixelSpeed 62, a flat swipe (angle 0) gives Xvel 62 and
                			// Yvel 0, and a 45-degree swipe gives 31 on each axis.
                			float percangle = (Math.abs(angleindeg)/90.0f)*100;        			
                			SpeedDagger1Yvel = (percangle/100)*SpeedDagger1PixelSpeed;
                			SpeedDagger1Xvel =  SpeedDagger1PixelSpeed - SpeedDagger1Yvel;
                			if (angleindeg<0) // arc up to get Up!
                				SpeedDagger1Yvel = -SpeedDagger1Yvel;
                			// Speed daggers also start at the left edge at the press height.
                			SpeedDagger1Xpos = 0.0f;
                			SpeedDagger1Ypos = sy;
                			SpeedDagger1Rotation = 0.0f;	                	        	        	
                			SpeedDagger1Launched = true;                			
                		    SpeedDagger1Matrix.reset();	                		    	                		    
                		    SpeedDagger1Matrix.setTranslate(SpeedDagger1Xpos, SpeedDagger1Ypos);	                		    
                		    SoundManager.playSound(1);
                		}
                		else if (!SpeedDagger2Launched)
                		{	                	
                			float percangle = (Math.abs(angleindeg)/90.0f)*100;        			
                			SpeedDagger2Yvel = (percangle/100)*SpeedDagger2PixelSpeed;
                			SpeedDagger2Xvel =  SpeedDagger2PixelSpeed - SpeedDagger2Yvel;
                			if (angleindeg<0) // arc up to get Up!
                				SpeedDagger2Yvel = -SpeedDagger2Yvel;
                			SpeedDagger2Xpos = 0.0f;
                			SpeedDagger2Ypos = sy;
                			SpeedDagger2Rotation = 0.0f;	                	
                			SpeedDagger2Launched = true;                			
                		    SpeedDagger2Matrix.reset();	                		    	                		    
                		    SpeedDagger2Matrix.setTranslate(SpeedDagger2Xpos, SpeedDagger2Ypos);	                		    
                		    SoundManager.playSound(1);
                		}
                    }  
            	}  // sx < 1/4 of screen width
            	
            	// Right quarter zone: with view_width 1000 this is sx above 750, and the release
            	// must be to the left of the press.
            	if (sx > GlobalVars.view_width/4*3)        
            	{	
            		if (rx < sx)
                    {
            			angle = (float)Math.atan((ry - sy) / (rx - sx));
                    	angleindeg = (int)Math.toDegrees(angle);

                		if (!SpeedDagger1Launched)
                		{	                	
                			// Same split, with the X velocity negated after it so the dagger flies
                			// leftward.
                			float percangle = (Math.abs(angleindeg)/90.0f)*100;        			
                			SpeedDagger1Yvel = (percangle/100)*SpeedDagger1PixelSpeed;
                			SpeedDagger1Xvel =  SpeedDagger1PixelSpeed - SpeedDagger1Yvel;
                			SpeedDagger1Xvel = - SpeedDagger1Xvel; // -X, backward !!!
                			if (angleindeg>0) // Arc UP to get UP!
                				SpeedDagger1Yvel = -SpeedDagger1Yvel;
                			// SpeedDagger2's width places both speed daggers, which share one
                			// requested size.
                			SpeedDagger1Xpos = GlobalVars.view_width - SpeedDagger2.getWidth();
                			SpeedDagger1Ypos = sy;
                			SpeedDagger1Rotation = 0.0f;	                	                	
                			SpeedDagger1Launched = true;                			                			
                		    SpeedDagger1Matrix.reset();	                		    	                		    
                		    SpeedDagger1Matrix.setTranslate(SpeedDagger1Xpos, SpeedDagger1Ypos);                		    
                		    
                		    SoundManager.playSound(1);
                		}
                		else if (!SpeedDagger2Launched)
                		{	                	
                			float percangle = (Math.abs(angleindeg)/90.0f)*100;        			
                			SpeedDagger2Yvel = (percangle/100)*SpeedDagger2PixelSpeed;
                			SpeedDagger2Xvel =  SpeedDagger2PixelSpeed - SpeedDagger2Yvel;
                			SpeedDagger2Xvel = - SpeedDagger2Xvel;
                			if (angleindeg>0) // Arc UP to get UP!
                				SpeedDagger2Yvel = -SpeedDagger2Yvel;
                			SpeedDagger2Xpos = GlobalVars.view_width - SpeedDagger2.getWidth();
                			SpeedDagger2Ypos = sy;
                			SpeedDagger2Rotation = 0.0f;	                	                	
                			SpeedDagger2Launched = true;                			                			
                		    SpeedDagger2Matrix.reset();	                		    	                		    
                		    SpeedDagger2Matrix.setTranslate(SpeedDagger2Xpos, SpeedDagger2Ypos);                		    
                		    
                		    SoundManager.playSound(1);
                		} 
                    }  
            	}  // sx > 3/4 of screen width 
            }   // if (speeddaggermode)	            	
        }
                	
        // Returned for every event while touch is enabled, including moves and cancels that do
        // nothing here, so the later events of the same gesture keep arriving.
        return true;
    }

	/**
	 * One frame of the game loop: lock the surface, paint back to front, run UpdateSprites unless
	 * paused, post the canvas, then reschedule. Updates run after painting, so each frame shows
	 * the state left by the previous update.
	 */
	public void Draw(){  
		Canvas c = null;
		try {
			// lockCanvas returns null when the surface is not ready. The frame then draws and
			// updates nothing but is still rescheduled below.
			c = _surfaceholder.lockCanvas();
			if (c!=null)
			{
				beginTime = System.currentTimeMillis();

				// This order is important. Draw in back to front, 
				// Objects only pop out if done in that order
                
				// Draw backdrop, or the dark one in FruitBurst mode
				if (!fruitburstmode)
					c.drawBitmap(Backdrop, 0, 0, null);
				// Two tests on the same flag pick exactly one backdrop; the darkened copy is
				// prepared in NewLevelInits.
				if (fruitburstmode)
					c.drawBitmap(fruitburstdark, 0, 0, null);

				// Draw the scoring and timing bitmaps and settings bitmap
				c.drawBitmap(scoringtimingsystem.ScoreLogo,scoringtimingsystem.ScoreLogoXpos,scoringtimingsystem.ScoreLogoYpos, null);
				// The score and timer bitmaps are rebuilt by ScoringTimingSystem only when their
				// values change, so drawing them here is a plain copy.
				c.drawBitmap(scoringtimingsystem.DrawToScreenScore,scoringtimingsystem.DrawToScreenScoreXpos,scoringtimingsystem.DrawToScreenScoreYpos, null);
				c.drawBitmap(scoringtimingsystem.TimeLogo,scoringtimingsystem.GameTimerLogoXpos,scoringtimingsystem.GameTimerLogoYpos, null);
				c.drawBitmap(scoringtimingsystem.DrawToScreenTimer,scoringtimingsystem.DrawToScreenTimerXpos,scoringtimingsystem.DrawToScreenTimerYpos, null);
				// The settings button is drawn at the same box that onTouchEvent tests for
				// presses.
				c.drawBitmap(Settings, settingsXpos, settingsYpos, null);	
				if (speeddaggermode)
				{
					// Shows the number of speed daggers left in the left margin at three sevenths
					// of the height; the label is a fixed escaped string followed by the count.
					c.drawText("\u5de6\u529f\u7387\u7684\u5315\u9996 " + String.valueOf(speeddaggercount), GlobalVars.view_width/40, GlobalVars.view_height/7*3, daggersleftPaint);
				}				
				if (fruitburstmode)
				{
					// Shows how many updated frames remain in fruit burst mode; it counts down by
					// one per unpaused frame from 500.
					c.drawText("Fruit Burst Timer " + String.valueOf(fruitbursttimer), GlobalVars.view_width/40, GlobalVars.view_height/8*4 , fruitbursttimerPaint);
				}
			
				// Bottom left displays the lives remaining. 
				// Done in back to front so this is beneath the others
				int x;
				// Each life icon is spaced by its width plus a quarter of it: a 66-pixel icon
				// steps 82.5 pixels, so five lives span about 396 pixels along the bottom edge.
				for (x=0;x< Lives;x++)
				{	
					// The Y value puts each icon flush with the bottom of the view.
					c.drawBitmap(Life, x*(Life.getWidth()+(Life.getWidth()/4.0f)), GlobalVars.view_height-Life.getHeight() , null);
				}

				// Draw any daggers that have been launched by a touch
				if (Dagger1Launched)
					c.drawBitmap(Dagger1, Dagger1Matrix, null);	
				// Each dagger is drawn through its own Matrix, which already holds its position
				// and spin.
				if (Dagger2Launched)
					c.drawBitmap(Dagger2, Dagger2Matrix, null);	
				if (SpeedDagger1Launched)
					c.drawBitmap(SpeedDagger1, SpeedDagger1Matrix, null);	
				if (SpeedDagger2Launched)
					c.drawBitmap(SpeedDagger2, SpeedDagger2Matrix, null);	

				// The following if statement blocks draw any fruit that have been launched.
			    if (bananafruit.banana_launched)
			    	c.drawBitmap(bananafruit.Banana, bananafruit.matrix, null);	
			    // Splatters are drawn with their own Paint so the alpha set by each splatter
			    // update fades them; whole fruits are drawn with no Paint.
			    if (bananafruit.splatter_launched)
			    	c.drawBitmap(bananafruit.BananaSplatter, bananafruit.splattermatrix, bananafruit.splatterPaint);	
	
			    if (applefruit.apple_launched)
			    	c.drawBitmap(applefruit.Apple, applefruit.matrix, null);	
			    if (applefruit.splatter_launched)
			    	c.drawBitmap(applefruit.AppleSplatter, applefruit.splattermatrix, applefruit.splatterPaint);	
	
			    if (strawberryfruit.strawberry_launched)
			    	c.drawBitmap(strawberryfruit.Strawberry, strawberryfruit.matrix, null);	
			    if (strawberryfruit.splatter_launched)
			    	c.drawBitmap(strawberryfruit.StrawberrySplatter, strawberryfruit.splattermatrix, strawberryfruit.splatterPaint);	
			    
			    if (orangefruit.orange_launched)
			    	c.drawBitmap(orangefruit.Orange, orangefruit.matrix, null);	
			    if (orangefruit.splatter_launched)
			    	c.drawBitmap(orangefruit.OrangeSplatter, orangefruit.splattermatrix, orangefruit.splatterPaint);	
			    
			    if (melonfruit.melon_launched)
			    	c.drawBitmap(melonfruit.Melon, melonfruit.matrix, null);	
			    if (melonfruit.splatter_launched)
			    	c.drawBitmap(melonfruit.MelonSplatter, melonfruit.splattermatrix, melonfruit.splatterPaint);	
			    
			    if (coconutfruit.coconut_launched)
			    	c.drawBitmap(coconutfruit.Coconut, coconutfruit.matrix, null);	
			    if (coconutfruit.splatter_launched)
			    	c.drawBitmap(coconutfruit.CoconutSplatter, coconutfruit.splattermatrix, coconutfruit.splatterPaint);	
			    
			    if (cherryfruit.cherry_launched)
			    	c.drawBitmap(cherryfruit.Cherry, cherryfruit.matrix, null);	
			    if (cherryfruit.splatter_launched)
			    	c.drawBitmap(cherryfruit.CherrySplatter, cherryfruit.splattermatrix, cherryfruit.splatterPaint);	
			    
			    if (pineapplefruit.pineapple_launched)
			    	c.drawBitmap(pineapplefruit.Pineapple, pineapplefruit.matrix, null);	
			    if (pineapplefruit.splatter_launched)
			    	c.drawBitmap(pineapplefruit.PineappleSplatter, pineapplefruit.splattermatrix, pineapplefruit.splatterPaint);	
			    
			    if (grapesfruit.grapes_launched)
			    	c.drawBitmap(grapesfruit.Grapes, grapesfruit.matrix, null);	
			    if (grapesfruit.splatter_launched)
			    	c.drawBitmap(grapesfruit.GrapesSplatter, grapesfruit.splattermatrix, grapesfruit.splatterPaint);	
			    
			    // The life symbol, power dagger and fruit burst have no splatter; a hit on them
			    // changes game state instead.
			    if (Lifesymbolfruit.lifesymbol_launched)
			    	c.drawBitmap(Lifesymbolfruit.Lifesymbol, Lifesymbolfruit.matrix, null);
			    
			    if (powerdagger.powerdagger_launched)
			    	c.drawBitmap(powerdagger.PowerDagger, powerdagger.matrix, null);
			    
			    // Drawn last, so the fruit burst appears over every fruit and dagger.
			    if (fruitburst.fruitburst_launched)
			    	c.drawBitmap(fruitburst.FruitBurst, fruitburst.matrix, null);
			    
			    // Paused Text, updatesprites not called
				if (GlobalVars.gamestate==GlobalVars.Gamestate.paused) 
					c.drawText("游戏暂停触摸屏继续", 
							(GlobalVars.view_width - paint_gamepaused.measureText("游戏暂停触摸屏继续"))/2, 
							GlobalVars.view_height/2,     
							paint_gamepaused);
				else 
					UpdateSprites(); // The fruit and daggers movement methods are called here					
			}
		}
		finally
		{
			// Runs even if a drawing call throws, so a locked canvas is always posted and
			// released.
			if (c!=null)
			{
				_surfaceholder.unlockCanvasAndPost(c); // if c is not null unlock the surface and post
			
				// Measured only for a frame that was drawn; without a surface the next try waits
				// a whole frame.
				timetaken = System.currentTimeMillis()-beginTime;
			}
		}     
	       
        // Remove the drawRunner from the queue in case it is already
		// in there from a previous call. Then place it back in again
		// after what is left of the frame's time
		handler.removeCallbacks(drawRunner);
		// With DrawFrames false, as GameOver sets it, the loop stops after this frame. A frame
		// that took 25 ms or more gives a zero or negative delay, which Handler treats as no
		// delay.
		if (GlobalVars.DrawFrames)
			handler.postDelayed(drawRunner, (millisperframe-timetaken));
        
	}  // End of Draw method

	/**
	 * Called once per unpaused frame from Draw. It either performs a level change, when the score
	 * has passed NextLevelScore and nothing is still animating, or runs the normal step:
	 * countdown, fruit burst timer, random launches for the current level, then movement and hit
	 * tests for everything in flight.
	 */
	public void UpdateSprites()
	{
		// Once the threshold is passed, touch is blocked so no new daggers start while the level
		// waits for daggers and splatters in flight to finish. Those frames still run the normal
		// step in the else branch, so launches and movement continue.
		if (scoringtimingsystem.GameScore>NextLevelScore) touchenabled = false;
		
		// Waits until no splatter animation or dagger remains, so the level change does not cut
		// them off midway. The life symbol and power dagger are not in this list; NewLevelInits
		// parks them.
		if (scoringtimingsystem.GameScore>NextLevelScore &&
			bananafruit.splatter_launched==false &&
			applefruit.splatter_launched==false &&
			orangefruit.splatter_launched==false &&
			strawberryfruit.splatter_launched==false &&
			melonfruit.splatter_launched==false &&
			coconutfruit.splatter_launched==false &&
			cherryfruit.splatter_launched==false &&
			pineapplefruit.splatter_launched==false &&
			grapesfruit.splatter_launched==false &&
			fruitburst.splatter_launched==false &&
			Dagger1Launched==false &&
			Dagger2Launched==false &&
			SpeedDagger1Launched==false &&
			SpeedDagger2Launched==false)
		{
			// A frame with fewer than one life skips both the level change and all updates.
			if (Lives<1) return;
			
			// The first call moves from 0 to 1, because GameInits and GameOver leave GameLevel at
			// 0 and NextLevelScore at -1, and any score, even 0, is above -1.
			GameLevel++;
			
			// Each level launches fruit less often, from 1 in 50 per frame at level 1 to 1 in 160
			// at level 5, but flies it faster, with a divisor of 30 to 35 at level 1 and 9 to 14
			// at level 5 since the upper bound is exclusive. NextLevelScore is a running total, so
			// at 30 points per fruit level 1 ends after 167 fruit (5010 > 5000). A level above 5
			// matches no case and keeps the previous values.
			switch(GameLevel)
			{
				case 1:
					fruitlaunchrandom=50;
					fruitspeedmin=30;
					fruitspeedmax=36;
			    	NextLevelScore=5000;
					break;
				case 2:
					fruitlaunchrandom=80;
					fruitspeedmin=24;
					fruitspeedmax=30;
			    	NextLevelScore=12000;
					break;
				case 3:
					fruitlaunchrandom=120;
					fruitspeedmin=18;
					fruitspeedmax=24;
			    	NextLevelScore=20000;			
					break;
				case 4:
					fruitlaunchrandom=140;
					fruitspeedmin=12;
					fruitspeedmax=18;
			    	NextLevelScore=28000;					
					break;
				case 5:
					fruitlaunchrandom=160;
					fruitspeedmin=9;
					fruitspeedmax=15;					
			    	NextLevelScore=1000000;
					break;
			}
			
			// No level-up sound and no time bonus on entering level 1, which is the start of a
			// game.
			if (GameLevel!=1) SoundManager.playSound(12);
			
			// The bonus is 30 per remaining timer unit, so 40 units left gives 1200. It is read
			// before NewLevelInits resets the timer to 100.
			int timebonus=scoringtimingsystem.GameTimer*30;
			Bundle bundle=new Bundle();
			bundle.putInt("Level", GameLevel);
			bundle.putInt("TimeBonus", timebonus);
			bundle.putInt("NextLevelScore", NextLevelScore);	    	
	    	Intent newIntent=new Intent(_context,A_NextLevel.class);
			newIntent.putExtras(bundle);
			// The backdrop for the new GameLevel must be loaded before NewLevelInits, which builds
			// the darkened copy from it.
			LoadBackdrop();
			NewLevelInits();
        	// The bonus reaches the score only after NewLevelInits; the next-level screen gets it
        	// separately as TimeBonus along with the new level and threshold.
        	if (GameLevel!=1) scoringtimingsystem.GameScore+=timebonus;
        	scoringtimingsystem.UpdateScoreDigits();
			// Starts the next-level activity first, then switches the music to the new level's
			// track.
			_context.startActivity(newIntent);
			// Called after GameLevel has been raised, so the track chosen matches the new level.
			SetMusicTrack();
		}
		else
		{
		
			// One countdown unit per 50 updated frames, about 1.25 seconds at the 25 ms target.
			// Paused frames do not count, because Draw skips UpdateSprites while paused.
			GameTimerCtr++;
			if (GameTimerCtr==50)
			{
				scoringtimingsystem.UpdateTimer();
				GameTimerCtr=0;
				// The warning sound plays on each tick while the timer is between 2 and 9; once it
				// falls below 1 the game ends.
				if (scoringtimingsystem.GameTimer<10 && scoringtimingsystem.GameTimer>1)
				{
					SoundManager.playSound(10);
				}
				if (scoringtimingsystem.GameTimer<1)
				{
					// GameOver stops the loop after this frame; the rest of this update still
					// runs.
					GameOver();
				}
			}
			
			if (fruitburstmode==true)
			{
				// Counts updated frames; after 500 the mode ends and points per fruit return to
				// 30.
				fruitbursttimer--;
				if (fruitbursttimer==0)
				{
					fruitburstmode=false;
					// 30 is also the value NewLevelInits sets, so normal scoring is the same
					// everywhere outside burst mode.
					GlobalVars.fruit_sliced=30;
				}
			}
			
	        //power daggers
	        if (powerdagger.powerdagger_launched==false && rnd.nextInt(400)==1 && speeddaggermode==false) powerdagger.LaunchPowerDagger(15, 20);
	        
	        //fruit burst
	        if (fruitburst.fruitburst_launched==false && rnd.nextInt(500)==1 && fruitburstmode==false) fruitburst.LaunchFruitBurst(10, 15);
	
			//level 1
			if (GameLevel==1)
			{
		        // Each idle fruit has a 1 in fruitlaunchrandom chance per frame, since nextInt(n)
		        // returns 0 to n-1 and only 1 matches. The power dagger (1 in 400, not in speed
		        // mode) and the fruit burst (1 in 500, not in burst mode) are tried just above.
		        // Only the banana also waits for its previous splatter to end before it can
		        // relaunch.
		        if (bananafruit.banana_launched==false && bananafruit.splatter_launched==false && rnd.nextInt(fruitlaunchrandom)==1) bananafruit.LaunchBanana(fruitspeedmin, fruitspeedmax);
		        if (applefruit.apple_launched==false && rnd.nextInt(fruitlaunchrandom)==1) applefruit.LaunchApple(fruitspeedmin, fruitspeedmax);
		        if (orangefruit.orange_launched==false && rnd.nextInt(fruitlaunchrandom)==1) orangefruit.LaunchOrange(fruitspeedmin, fruitspeedmax);
		        // The life symbol launches at 1 in 50 per frame, only while below five lives, with
		        // a divisor of 15 to 19 at every level.
		        if (Lifesymbolfruit.lifesymbol_launched==false && rnd.nextInt(50)==1 && Lives<5) Lifesymbolfruit.LaunchLifesymbol(15, 20);
			}
	
			//level 2
			if (GameLevel==2)
			{
				// Level 2 adds melon and coconut to the level 1 set.
				if (bananafruit.banana_launched==false && bananafruit.splatter_launched==false && rnd.nextInt(fruitlaunchrandom)==1) bananafruit.LaunchBanana(fruitspeedmin, fruitspeedmax);
				if (applefruit.apple_launched==false && rnd.nextInt(fruitlaunchrandom)==1) applefruit.LaunchApple(fruitspeedmin, fruitspeedmax);
				if (orangefruit.orange_launched==false && rnd.nextInt(fruitlaunchrandom)==1) orangefruit.LaunchOrange(fruitspeedmin, fruitspeedmax);
				if (melonfruit.melon_launched==false && rnd.nextInt(fruitlaunchrandom)==1) melonfruit.LaunchMelon(fruitspeedmin, fruitspeedmax);
				if (coconutfruit.coconut_launched==false && rnd.nextInt(fruitlaunchrandom)==1) coconutfruit.LaunchCoconut(fruitspeedmin, fruitspeedmax);
				if (Lifesymbolfruit.lifesymbol_launched==false && rnd.nextInt(50)==1 && Lives<5) Lifesymbolfruit.LaunchLifesymbol(15, 20);
	
			}
			
			//level 3
			if (GameLevel==3)
			{
				// Level 3 adds cherry and pineapple.
				if (bananafruit.banana_launched==false && bananafruit.splatter_launched==false && rnd.nextInt(fruitlaunchrandom)==1) bananafruit.LaunchBanana(fruitspeedmin, fruitspeedmax);
				if (applefruit.apple_launched==false && rnd.nextInt(fruitlaunchrandom)==1) applefruit.LaunchApple(fruitspeedmin, fruitspeedmax);
				if (orangefruit.orange_launched==false && rnd.nextInt(fruitlaunchrandom)==1) orangefruit.LaunchOrange(fruitspeedmin, fruitspeedmax);
				if (melonfruit.melon_launched==false && rnd.nextInt(fruitlaunchrandom)==1) melonfruit.LaunchMelon(fruitspeedmin, fruitspeedmax);
				if (coconutfruit.coconut_launched==false && rnd.nextInt(fruitlaunchrandom)==1) coconutfruit.LaunchCoconut(fruitspeedmin, fruitspeedmax);
				if (cherryfruit.cherry_launched==false && rnd.nextInt(fruitlaunchrandom)==1) cherryfruit.LaunchCherry(fruitspeedmin, fruitspeedmax);
				if (pineapplefruit.pineapple_launched==false && rnd.nextInt(fruitlaunchrandom)==1) pineapplefruit.LaunchPineapple(fruitspeedmin, fruitspeedmax);			
				if (Lifesymbolfruit.lifesymbol_launched==false && rnd.nextInt(50)==1 && Lives<5) Lifesymbolfruit.LaunchLifesymbol(15, 20);
			}
			
			//level 4
			if (GameLevel==4)
			{
				// Level 4 adds strawberry.
				if (bananafruit.banana_launched==false && bananafruit.splatter_launched==false && rnd.nextInt(fruitlaunchrandom)==1) bananafruit.LaunchBanana(fruitspeedmin, fruitspeedmax);
				if (applefruit.apple_launched==false && rnd.nextInt(fruitlaunchrandom)==1) applefruit.LaunchApple(fruitspeedmin, fruitspeedmax);
				if (strawberryfruit.strawberry_launched==false && rnd.nextInt(fruitlaunchrandom)==1) strawberryfruit.LaunchStrawberry(fruitspeedmin, fruitspeedmax);
				if (orangefruit.orange_launched==false && rnd.nextInt(fruitlaunchrandom)==1) orangefruit.LaunchOrange(fruitspeedmin, fruitspeedmax);
				if (melonfruit.melon_launched==false && rnd.nextInt(fruitlaunchrandom)==1) melonfruit.LaunchMelon(fruitspeedmin, fruitspeedmax);
				if (coconutfruit.coconut_launched==false && rnd.nextInt(fruitlaunchrandom)==1) coconutfruit.LaunchCoconut(fruitspeedmin, fruitspeedmax);
				if (cherryfruit.cherry_launched==false && rnd.nextInt(fruitlaunchrandom)==1) cherryfruit.LaunchCherry(fruitspeedmin, fruitspeedmax);
				if (pineapplefruit.pineapple_launched==false && rnd.nextInt(fruitlaunchrandom)==1) pineapplefruit.LaunchPineapple(fruitspeedmin, fruitspeedmax);			
				if (Lifesymbolfruit.lifesymbol_launched==false && rnd.nextInt(50)==1 && Lives<5) Lifesymbolfruit.LaunchLifesymbol(15, 20);
			}
			
			//level 5
			if (GameLevel==5)
			{
				// Level 5 adds grapes, giving nine fruit types in play.
				if (bananafruit.banana_launched==false && bananafruit.splatter_launched==false && rnd.nextInt(fruitlaunchrandom)==1) bananafruit.LaunchBanana(fruitspeedmin, fruitspeedmax);
				if (applefruit.apple_launched==false && rnd.nextInt(fruitlaunchrandom)==1) applefruit.LaunchApple(fruitspeedmin, fruitspeedmax);
				if (strawberryfruit.strawberry_launched==false && rnd.nextInt(fruitlaunchrandom)==1) strawberryfruit.LaunchStrawberry(fruitspeedmin, fruitspeedmax);
				if (orangefruit.orange_launched==false && rnd.nextInt(fruitlaunchrandom)==1) orangefruit.LaunchOrange(fruitspeedmin, fruitspeedmax);
				if (melonfruit.melon_launched==false && rnd.nextInt(fruitlaunchrandom)==1) melonfruit.LaunchMelon(fruitspeedmin, fruitspeedmax);
				if (coconutfruit.coconut_launched==false && rnd.nextInt(fruitlaunchrandom)==1) coconutfruit.LaunchCoconut(fruitspeedmin, fruitspeedmax);
				if (cherryfruit.cherry_launched==false && rnd.nextInt(fruitlaunchrandom)==1) cherryfruit.LaunchCherry(fruitspeedmin, fruitspeedmax);
				if (pineapplefruit.pineapple_launched==false && rnd.nextInt(fruitlaunchrandom)==1) pineapplefruit.LaunchPineapple(fruitspeedmin, fruitspeedmax);
				if (grapesfruit.grapes_launched==false && rnd.nextInt(fruitlaunchrandom)==1) grapesfruit.LaunchGrapes(fruitspeedmin, fruitspeedmax);
				if (Lifesymbolfruit.lifesymbol_launched==false && rnd.nextInt(50)==1 && Lives<5) Lifesymbolfruit.LaunchLifesymbol(15, 20);
			}
		
			//move the tossed daggers if launched
			if (Dagger1Launched==true) updateDagger1();
			// Daggers move before the fruit, so the fruit hit tests below use this frame's dagger
			// positions; a dagger that left the screen this frame is already unlaunched and cannot
			// score.
			if (Dagger2Launched==true) updateDagger2();
			if (SpeedDagger1Launched==true) updateSpeedDagger1();
			if (SpeedDagger2Launched==true) updateSpeedDagger2();
	
			//move any launched fruit pieces
			if (bananafruit.banana_launched==true) bananafruit.updateBanana();
			// Each fruit update moves the fruit and tests all four daggers. A hit starts the
			// splatter, and this line then advances it again in the same frame.
			if (bananafruit.splatter_launched==true) bananafruit.updatebananasplatter();	
			if (applefruit.apple_launched==true) applefruit.updateApple();
			if (applefruit.splatter_launched==true) applefruit.updateapplesplatter();	
			if (strawberryfruit.strawberry_launched==true) strawberryfruit.updateStrawberry();
			if (strawberryfruit.splatter_launched==true) strawberryfruit.updatestrawberrysplatter();
			if (orangefruit.orange_launched==true) orangefruit.updateOrange();
			if (orangefruit.splatter_launched==true) orangefruit.updateorangesplatter();	
			if (melonfruit.melon_launched==true) melonfruit.updateMelon();
			if (melonfruit.splatter_launched==true) melonfruit.updatemelonsplatter();
			if (coconutfruit.coconut_launched==true) coconutfruit.updateCoconut();
			if (coconutfruit.splatter_launched==true) coconutfruit.updatecoconutsplatter();
			if (cherryfruit.cherry_launched==true) cherryfruit.updateCherry();
			if (cherryfruit.splatter_launched==true) cherryfruit.updatecherrysplatter();	
			if (pineapplefruit.pineapple_launched==true) pineapplefruit.updatePineapple();
			if (pineapplefruit.splatter_launched==true) pineapplefruit.updatepineapplesplatter();		
			if (grapesfruit.grapes_launched==true) grapesfruit.updateGrapes();
			if (grapesfruit.splatter_launched==true) grapesfruit.updategrapessplatter();
			if (Lifesymbolfruit.lifesymbol_launched==true) Lifesymbolfruit.updateLifesymbol();
			// The power dagger and fruit burst updates can switch a mode mid-frame; the change
			// affects touches and the next frame's launches.
			if (powerdagger.powerdagger_launched==true) powerdagger.updatePowerDagger();
			if (fruitburst.fruitburst_launched==true) fruitburst.updateFruitBurst();
			if (fruitburst.splatter_launched==true) fruitburst.updatefruitburstsplatter();
			
		} //else
	
	} //update sprites
	
	
	//-------------------------------
	
	
	public void updateDagger1() //update the first throwing dagger position
	{
		// The matrix is built from the position before this frame's step, so the drawn dagger
		// trails its hit-test position by one step of velocity. Rotation is about the bitmap's
		// centre.
		Dagger1Matrix.setTranslate(Dagger1Xpos, Dagger1Ypos);  //current position
		Dagger1Matrix.postRotate(Dagger1Rotation, Dagger1Xpos+Dagger1Width/2f, Dagger1Ypos+Dagger1Height/2f); //rotation around center
		
		Dagger1Xpos+=Dagger1Xvel;
		Dagger1Ypos+=Dagger1Yvel;
		// Spins 25 degrees per frame whatever its direction, a full turn about every 14 frames.
		Dagger1Rotation+=25f;
		
		// Off-screen once fully past the right or bottom edge, or past the left or top edge by the
		// dagger's width; the top test uses the width as its margin too.
		if (Dagger1Xpos>GlobalVars.view_width ||
			Dagger1Xpos<-Dagger1Width ||
			Dagger1Ypos<-Dagger1Width ||
			Dagger1Ypos>GlobalVars.view_height)
		{
			Dagger1Launched=false;
			// A regular dagger that leaves the screen without a hit costs a life, except in fruit
			// burst mode. A hit clears the launched flag in the fruit code, so a dagger that hit
			// something never reaches this test.
			if (fruitburstmode==false)
			{
				Lives--;
				SoundManager.playSound(2);
				// GameOver resets Lives to 5 and stops the loop after the current frame.
				if (Lives<1) GameOver();
			}
		}
	}
	
	//----------------------------

	public void updateDagger2() //update the second throwing dagger position
	{
		// Same logic as updateDagger1, reading the size from the bitmap instead of the cached
		// fields.
		Dagger2Matrix.setTranslate(Dagger2Xpos, Dagger2Ypos);  //current position
		Dagger2Matrix.postRotate(Dagger2Rotation, Dagger2Xpos+Dagger2.getWidth()/2, Dagger2Ypos+Dagger2.getHeight()/2); //rotation around center
		
		Dagger2Xpos+=Dagger2Xvel;
		Dagger2Ypos+=Dagger2Yvel;
		Dagger2Rotation+=25f;
		
		if (Dagger2Xpos>GlobalVars.view_width ||
			Dagger2Xpos<-Dagger2.getWidth() ||
			Dagger2Ypos<-Dagger2.getWidth() ||
			Dagger2Ypos>GlobalVars.view_height)
		{
			Dagger2Launched=false;
			if (fruitburstmode==false)
			{
				Lives--;
				SoundManager.playSound(2);
				if (Lives<1) GameOver();
			}
		}
	}
	
	//----------------------------

	public void updateSpeedDagger1() //update the first speed dagger position
	{
		// Speed daggers move and spin exactly like the regular ones, only faster.
		SpeedDagger1Matrix.setTranslate(SpeedDagger1Xpos, SpeedDagger1Ypos);  //current position
		SpeedDagger1Matrix.postRotate(SpeedDagger1Rotation, SpeedDagger1Xpos+SpeedDagger1Width/2f, SpeedDagger1Ypos+SpeedDagger1Height/2f); //rotation around center
		
		SpeedDagger1Xpos+=SpeedDagger1Xvel;
		SpeedDagger1Ypos+=SpeedDagger1Yvel;
		SpeedDagger1Rotation+=25f;
		
		if (SpeedDagger1Xpos>GlobalVars.view_width ||
			SpeedDagger1Xpos<-SpeedDagger1Width ||
			SpeedDagger1Ypos<-SpeedDagger1Width ||
			SpeedDagger1Ypos>GlobalVars.view_height)
		{
			// Speed daggers never cost a life. Each one that leaves the screen uses one of the 25,
			// and hitting fruit does not stop them.
			SpeedDagger1Launched=false;
			speeddaggercount--;
			// When the last one is gone, speed mode ends and swipes return to the regular daggers
			// and the wider launch zones.
			if (speeddaggercount==0) speeddaggermode=false;
		}
	}
	
	//----------------------------

	public void updateSpeedDagger2() //update the second speed dagger position
	{
		SpeedDagger2Matrix.setTranslate(SpeedDagger2Xpos, SpeedDagger2Ypos);  //current position
		// Same as updateSpeedDagger1, reading the size from the bitmap.
		SpeedDagger2Matrix.postRotate(SpeedDagger2Rotation, SpeedDagger2Xpos+SpeedDagger2.getWidth()/2, SpeedDagger2Ypos+SpeedDagger2.getHeight()/2); //rotation around center
		
		SpeedDagger2Xpos+=SpeedDagger2Xvel;
		SpeedDagger2Ypos+=SpeedDagger2Yvel;
		SpeedDagger2Rotation+=25f;
		
		if (SpeedDagger2Xpos>GlobalVars.view_width ||
			SpeedDagger2Xpos<-SpeedDagger2.getWidth() ||
			SpeedDagger2Ypos<-SpeedDagger2.getWidth() ||
			SpeedDagger2Ypos>GlobalVars.view_height)
		{
			SpeedDagger2Launched=false;
			speeddaggercount--;
			if (speeddaggercount==0) speeddaggermode=false;
		}
	}
	
	//----------------------------
	
	public void LoadAndScaleGFX()
	{
		//throwing daggers
		Dagger1=BitmapFactory.decodeResource(getResources(),R.drawable.dagger);
		Dagger2=BitmapFactory.decodeResource(getResources(),R.drawable.dagger);
		// Requested at a seventh by a nineteenth of the width, 142 by 52 at width 1000. Dagger2 is
		// scaled from the already scaled Dagger1 to the same requested size.
		Dagger1=Funcs.ScaleBitmap(Dagger1, GlobalVars.view_width/7, GlobalVars.view_width/19);
		Dagger2=Funcs.ScaleBitmap(Dagger1, GlobalVars.view_width/7, GlobalVars.view_width/19);
	
		//speed daggers
		SpeedDagger1=BitmapFactory.decodeResource(getResources(),R.drawable.speeddagger);
		// Speed daggers get the same requested size as the regular ones, so hit tests and launch
		// positions work the same way.
		SpeedDagger2=BitmapFactory.decodeResource(getResources(),R.drawable.speeddagger);
		SpeedDagger1=Funcs.ScaleBitmap(SpeedDagger1, GlobalVars.view_width/7, GlobalVars.view_width/19);
		SpeedDagger2=Funcs.ScaleBitmap(SpeedDagger1, GlobalVars.view_width/7, GlobalVars.view_width/19);
		
		//lifesymbol
		Life=BitmapFactory.decodeResource(getResources(),R.drawable.lifesymbol);
		// A square icon of a fifteenth of the width, 66 pixels at width 1000.
		Life=Funcs.ScaleBitmap(Life, GlobalVars.view_width/15, GlobalVars.view_width/15);
		
		//settings button
		Settings=BitmapFactory.decodeResource(getResources(),R.drawable.settings);
		// A tenth of the width square, 100 pixels at width 1000.
		Settings=Funcs.ScaleBitmap(Settings, GlobalVars.view_width/10, GlobalVars.view_width/10);
		settingsWidth=Settings.getWidth();
		settingsHeight=Settings.getHeight();
		// Placed at the bottom right with a gap of a tenth of its width: at width 1000 the
		// 100-pixel button spans x 890 to 990 and sits flush with the bottom edge.
		settingsXpos=GlobalVars.view_width-settingsWidth-(settingsWidth/10);
		settingsYpos=GlobalVars.view_height-settingsHeight;

	
	}

	//----------------------------

	public void GameInits() 
	{
		//=========CLASS INSTANTIATIONS==================//
		bananafruit = new BananaFruit();
		// Each fruit constructor decodes and scales its own bitmaps, so this needs the view size
		// set. The objects last for the whole game and are only parked between levels.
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

		// Starts with score 0 and timer 100, both already drawn into digit bitmaps.
		scoringtimingsystem = new ScoringTimingSystem();
		//=========END CLASS INSTANTIATIONS==================//

		GameLevel = 0;
		// -1 so the first UpdateSprites call, at score 0, moves to level 1 and runs its full
		// setup.
		NextLevelScore = -1;
		Lives = 5;
		GameTimerCtr = 0;

		// The speed dagger and fruit burst counters are set again whenever those modes are
		// awarded.
		speeddaggercount = 25;
		fruitbursttimer = 500;
		fruitlaunchrandom = 50;
		
		// About a twenty-fifth of the width per frame, 40 pixels at width 1000, so a flat swipe
		// crosses 1000 pixels in 25 frames.
		Dagger1PixelSpeed = GlobalVars.view_width / 25;
		Dagger1Width = Dagger1.getWidth();
		Dagger1Height = Dagger1.getHeight();
		// -500 parks the dagger far off screen, so hit tests against it fail until it is launched.
		Dagger1Xpos = -500;
		Dagger1Ypos = -500;
		Dagger2PixelSpeed = GlobalVars.view_width / 25;
		Dagger2Width = Dagger2.getWidth();
		Dagger2Height = Dagger2.getHeight();
		Dagger2Xpos = -500;
		Dagger2Ypos = -500;

		// Speed daggers move a sixteenth of the width per frame, 62 pixels at width 1000, about
		// 1.6 times the regular speed.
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

		// Text size is a twenty-fourth of the view height, 25 pixels at height 600, with a black
		// shadow offset 2 pixels down and right.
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
		// The pause text is larger, a sixteenth of the height, and its shadow offset also scales
		// with the height.
		paint_gamepaused.setTextSize(GlobalVars.view_height / 16);
		paint_gamepaused.setShadowLayer(GlobalVars.view_height / 300,
				GlobalVars.view_height / 200, GlobalVars.view_height / 200,
				Color.BLACK);
	}

	/**
	 * Clears per-level state: countdown back to 100, both modes off with their counters refilled,
	 * every flying object and splatter parked off screen, all daggers grounded, and the darkened
	 * backdrop rebuilt. Lives, score and GameLevel carry over. Must run after LoadBackdrop for the
	 * new level.
	 */
	public void NewLevelInits() 
	{
		GameTimerCtr = 0;

		speeddaggermode = false;
		speeddaggercount = 25;
		fruitburstmode = false;
		fruitbursttimer = 500;
		// A burst cut short by the level change or a game over ends here too.
		GlobalVars.fruit_sliced = 30;

		// The timer and its digits are reset together; without the redraw the display would still
		// show the old value.
		scoringtimingsystem.GameTimer = 100;
		scoringtimingsystem.UpdateTimerDigits();

		// A fruit and its splatter are separate states, since a fruit can be parked while its
		// splatter still animates, so both are reset.
		bananafruit.ResetBananaFruit();
		bananafruit.ResetSplatter();

		applefruit.ResetAppleFruit();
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
		
		grapesfruit.ResetGrapesFruit();
		grapesfruit.ResetSplatter();
		
		// The life symbol and power dagger have no splatter to reset.
		Lifesymbolfruit.ResetLifesymbolFruit();
		
		fruitburst.ResetFruitBurstFruit();
		fruitburst.ResetSplatter();
		
		powerdagger.ResetPowerDagger();

		// Daggers in flight are dropped here without costing lives.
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
		
		// Black at alpha 100 out of 255 over the backdrop darkens it by about 39 percent.
		Paint fruitburstdarkPaint = new Paint();
		fruitburstdarkPaint.setColor(Color.BLACK);
		fruitburstdarkPaint.setAlpha(100);
		fruitburstdarkPaint.setStyle(Paint.Style.FILL);

		// Same size as the backdrop, in RGB_565 with no alpha channel, since the result is an
		// opaque full-screen image.
		fruitburstdark = Bitmap.createBitmap(Backdrop.getWidth(),
				Backdrop.getHeight(), Bitmap.Config.RGB_565);
		Canvas c = new Canvas(fruitburstdark);
		c.drawBitmap(Backdrop, new Matrix(), null);
		c.drawRect(new Rect(0, 0, Backdrop.getWidth(), Backdrop.getHeight()),
				fruitburstdarkPaint);
	}
	
	/**
	 * Picks the backdrop for GameLevel, using level 1's for 0 and for any level outside 1 to 5. It
	 * requests RGB_565, two bytes per pixel, and then scales the result to the view size.
	 */
	public void LoadBackdrop()
	{
		BitmapFactory.Options bp = new BitmapFactory.Options();
		bp.inPreferredConfig = Bitmap.Config.RGB_565;
		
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

		// Requested at the full view width and height, so drawing it at (0, 0) covers the view.
		Backdrop = Funcs.ScaleBitmap(Backdrop, GlobalVars.view_width, GlobalVars.view_height);
	}
	
	/**
	 * Ends the run: stops the draw loop after the current frame, blocks touch, marks the game
	 * over, resets level, lives and counters to their start values, and opens the game over
	 * activity with the final score. Flying objects are not reset here; with GameLevel 0 and
	 * NextLevelScore -1, the next UpdateSprites moves to level 1 and resets them through
	 * NewLevelInits.
	 */
	public void GameOver()
	{		
		// Draw reads this flag after its current frame and then stops posting itself.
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
		// The score is put in the bundle before it is zeroed below.
		bundle.putInt("FinalScore", scoringtimingsystem.GameScore);
		Intent newIntent = new Intent(_context, A_Gameover.class);
		newIntent.putExtras(bundle);
		
		// Zeroed so a new game starts from 0; the score digits are redrawn during the level 1
		// setup in UpdateSprites.
		scoringtimingsystem.GameScore = 0;
		
		// The activity starts last, after all state has been reset.
		_context.startActivity(newIntent);
	}
	
	/**
	 * Replaces the looping background track with the one for GameLevel. stop and release are each
	 * wrapped separately, so a failure in either does not stop the new player from being created
	 * and started.
	 */
	public void SetMusicTrack()
	{
		try {
			// stop throws IllegalStateException when the player is in a state that does not allow
			// it; that case is caught and ignored.
			SoundManager.mp.stop();
		} catch (IllegalStateException e) {
		}

		try {
			SoundManager.mp.release();
		} catch (Exception e) {
		}

		// Levels outside 1 to 5 get a blank player, which has no data source set.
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

		default:
			SoundManager.mp = new MediaPlayer();
		}
		// The new player loops and uses SoundManager.MusicVolume on both channels.
		SoundManager.mp.setLooping(true);
		SoundManager.mp.setVolume(SoundManager.MusicVolume,SoundManager.MusicVolume);
		SoundManager.mp.start();
	}
	
	//=====================APPLE FRUIT CLASS=====================//
	private class AppleFruit {

			/**
			 * One apple and its splatter. LaunchApple starts a flight, updateApple moves it and
			 * tests the outer view's daggers, and updateapplesplatter runs the hit animation.
			 * Positions are the unrotated top-left corner, which is also the corner of the hit
			 * box.
			 */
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
			/**
			 * applelift is the target Y of the peak; appleSpeedFactor divides the remaining
			 * distance each frame, so larger values move more slowly.
			 */
			private float applelift;
			private float appleSpeedFactor;

			private float appleRotation;
			private float appleRotationInc;

			/**
			 * splatterframectr counts splatter frames, 0 meaning the splatter has just started;
			 * splatteralpha fades from 255 by 15 per frame.
			 */
			private int splatterframectr;
			private int splatteralpha;

			public boolean apple_launched = false;
			public boolean splatter_launched = false;
			/**
			 * True while rising; set false near the peak and only set true again by the next
			 * launch.
			 */
			private boolean appleUp;

			/**
			 * The splatter is requested at the same size as the fruit, a ninth of the width
			 * square.
			 */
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

			/**
			 * Picks a random start along the bottom edge, a random peak height, sideways drift and
			 * spin, and a divisor from the level's range, then marks the apple launched. At 1000
			 * by 600 the start X is 150 to 649, the peak target runs from 150 down to -149, drift
			 * is up to about 3 pixels per frame and spin is 6 to 8 degrees per frame.
			 */
			public void LaunchApple(int speedfactormin, int speedfactormax) {
				appleYpos = GlobalVars.view_height;
				// Start X is a random value below half the width plus a quarter of the height: 0
				// to 499 plus 150 at 1000 by 600.
				appleXpos = rnd.nextInt(GlobalVars.view_width / 2);
				appleXpos += GlobalVars.view_height / 4;
				// The peak is the height minus (a random value below half the height plus three
				// quarters of it). At height 600 that is 600 minus 450 to 749, giving 150 down to
				// -149; negative values aim the rise past the top edge.
				applelift = rnd.nextInt(GlobalVars.view_height / 2);
				applelift += GlobalVars.view_height / 4 * 3;
				applelift = GlobalVars.view_height - applelift;
				// Drift is a random value below the width, divided by 1000 and multiplied by 1, 2
				// or 3: at width 1000 that is up to 0.999 times 3, about 3 pixels per frame.
				appleXvel = rnd.nextInt(GlobalVars.view_width);
				appleXvel /= 1000.0f;
				appleXvel *= rnd.nextInt(3) + 1;

				appleRotation = 0;

				// Spin per frame is 6, 7 or 8 degrees.
				appleRotationInc = rnd.nextInt(3);
				appleRotationInc += 6;

				// Make the arc go to the left if the apple was launched from the
				// screen's right
				if (appleXpos > GlobalVars.view_width / 2)
					appleXvel = -appleXvel;

				// Only the second draw sets the divisor: nextInt(max - min) + min gives min to
				// max-1, for example 30 to 35 at level 1. A max equal to min would make nextInt(0)
				// throw IllegalArgumentException.
				appleSpeedFactor = rnd.nextInt(5);
				appleSpeedFactor = rnd.nextInt(speedfactormax - speedfactormin);
				appleSpeedFactor += speedfactormin;

				appleUp = true;
				apple_launched = true;

				SoundManager.playSound(3);
			}

			/**
			 * Moves one step along an easing rise and an accelerating fall, spins, drops the apple
			 * once it passes the bottom, then tests the centre point of each launched dagger
			 * against the apple's box.
			 */
			public void updateApple() // Updates the apple according to the physics in the
														// game
			{
				// The matrix is set before the move, so the drawn apple lags its tested position
				// by one step.
				matrix.setTranslate(appleXpos, appleYpos);
				matrix.postRotate(appleRotation, appleXpos + Apple.getWidth() / 2,
						appleYpos + Apple.getHeight() / 2);

				appleRotation += appleRotationInc;

				// Rising covers 1/appleSpeedFactor of the remaining gap each frame: from Y 600
				// toward a lift of 0 with factor 30 it moves 20, then about 19.3, slowing near the
				// top.
				if (appleYpos > applelift && appleUp == true) {
					appleYvel = (applelift - appleYpos) / appleSpeedFactor;
					appleYpos += appleYvel;

					// Switches to falling within an eighteenth of the height of the peak, 33
					// pixels at height 600, since the shrinking steps would never quite reach it.
					if (appleYpos < applelift + (GlobalVars.view_height/18) )
						appleUp = false;
				} else {

					// Falling speed is the distance from the peak divided by two thirds of the
					// factor, so it grows as the apple drops: with factor 30 the divisor is 20,
					// giving 1.65 pixels per frame at 33 below the peak and 30 at 600 below.
					appleYvel = Math.abs((applelift - appleYpos) / ((appleSpeedFactor / 3) * 2));
					appleYpos += appleYvel;

				}
				appleXpos += appleXvel;

				// A fruit that falls off the bottom simply disappears; a missed fruit costs no
				// life.
				if (appleYpos > GlobalVars.view_height)
					apple_launched = false;

				// A hit is when the dagger's centre point lies strictly inside the apple's box at
				// its new position; rotation and the dagger's own size are ignored.
				if (Dagger1Launched == true
						&& Dagger1Xpos + Dagger1Width / 2 > appleXpos
						&& Dagger1Xpos + Dagger1Width / 2 < appleXpos
								+ Apple.getWidth()
						&& Dagger1Ypos + Dagger1Height / 2 > appleYpos
						&& Dagger1Ypos + Dagger1Height / 2 < appleYpos
								+ Apple.getHeight()) {
					// Adds GlobalVars.fruit_sliced points, 30 normally and 90 in fruit burst mode.
					scoringtimingsystem.UpdateScore();
					apple_launched = false;

					// A regular dagger is used up by the hit, which frees its slot for the next
					// swipe without costing a life.
					Dagger1Launched = false;

					SoundManager.playSound(4);
					splatter_launched = true;
					splatterframectr = 0;
					// Runs the splatter's first frame at once, placing it where the apple was hit.
					updateapplesplatter();
				}

				// Each later test also needs apple_launched, so one apple scores at most once even
				// if several daggers overlap it in the same frame.
				if (Dagger2Launched == true && apple_launched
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

				// Speed daggers are not cleared, so one can slice several fruit in a single
				// flight.
				if (SpeedDagger1Launched == true && apple_launched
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

				if (SpeedDagger2Launched == true && apple_launched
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

			/**
			 * Animates the splatter over 18 calls. The first call places it at the apple and picks
			 * a random rotation of 0 to 358 degrees; every call then fades it by 15 alpha and
			 * grows it 5 percent about its centre.
			 */
			public void updateapplesplatter()
			{
				if (splatterframectr == 0) {
					splatterXpos = appleXpos;
					splatterYpos = appleYpos;
					splatteralpha = 255;
					splattermatrix.setTranslate(splatterXpos, splatterYpos);
					// Scale 1.0 leaves the matrix unchanged; the growth comes from the per-frame
					// postScale below.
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

				// After 17 calls the alpha reaches 0 (255 - 17 × 15), and the 18th call ends the
				// animation.
				splatteralpha = splatteralpha - 15;
				splatterPaint.setAlpha(splatteralpha);
				// postScale composes onto the existing matrix, so the growth compounds: 1.05 to
				// the 18th power is about 2.41.
				splattermatrix.postScale(1.05f, 1.05f,
						splatterXpos + AppleSplatter.getWidth() / 2,
						splatterYpos + AppleSplatter.getWidth() / 2);

				if (splatterframectr > 17)
					splatter_launched = false;
			}

			/**
			 * -500 parks the apple off screen; the position stays there until the next launch
			 * overwrites it.
			 */
			public void ResetAppleFruit() {
				appleXpos = -500;
				appleYpos = -500;
				apple_launched = false;
			}

			/**
			 * Parks the splatter and stops Draw and UpdateSprites from touching it.
			 */
			public void ResetSplatter() {
				splatterXpos = -500;
				splatterYpos = -500;
				splatter_launched = false;
			}
	}
	//=====================END APPLE FRUIT CLASS=====================//

	private class CherryFruit {
		/**
		 * One cherry and its splatter, with the same life cycle as AppleFruit: launch at the
		 * bottom, rise and fall, hit test, splatter.
		 */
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
			// Requested at a tenth of the width by width/8.9, slightly taller than wide; the
			// splatter is a tenth of the width square.
			Cherry = Funcs.ScaleBitmap(Cherry, GlobalVars.view_width / 10, (int)(GlobalVars.view_width / 8.9f));
			
			// splatter
			CherrySplatter = BitmapFactory.decodeResource(getResources(), R.drawable.splattercherry);
			CherrySplatter = Funcs.ScaleBitmap(CherrySplatter, GlobalVars.view_width / 10, GlobalVars.view_width / 10);
			
			matrix = new Matrix();
			splattermatrix = new Matrix();
			splatterPaint = new Paint();
			ResetCherryFruit();	
		}
		
		// launch cherry
		public void LaunchCherry(int speedfactormin, int speedfactormax) {			
			// start position, peak height and velocities
			cherryYpos = GlobalVars.view_height;
			// Same start X rule as the other fruit: a random value below half the width plus a
			// quarter of the height.
			cherryXpos = rnd.nextInt(GlobalVars.view_width / 2);
			cherryXpos += GlobalVars.view_height / 4;
			cherrylift = rnd.nextInt(GlobalVars.view_height / 2);
			cherrylift += (GlobalVars.view_height / 4) * 3;
			cherrylift = GlobalVars.view_height - cherrylift;
			cherryXvel = rnd.nextInt(GlobalVars.view_width);
			cherryXvel /= 1000.0f;
			cherryXvel *= (rnd.nextInt(3) + 1);
			cherryRotation = 0.0f;
			cherryRotationInc = rnd.nextInt(3);
			cherryRotationInc += 6.0f;
			if (cherryXpos > (GlobalVars.view_width / 2)) cherryXvel = -cherryXvel;
			cherrySpeedFactor = rnd.nextInt(5);
			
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
			matrix.postRotate(cherryRotation, cherryXpos + (Cherry.getWidth() / 2), cherryYpos + (Cherry.getHeight() / 2));
			
			cherryRotation += cherryRotationInc;
			
			// The negation of "above the peak and rising", so it matches the other fruit's
			// branches with the two cases swapped.
			if (cherryYpos <= cherrylift || !cherryUp) {
				cherryYvel = Math.abs((cherrylift - cherryYpos) / ((cherrySpeedFactor / 3.0f) * 2.0f));
				cherryYpos += cherryYvel; 
			} else {
				cherryYvel = (cherrylift - cherryYpos) / cherrySpeedFactor;
				cherryYpos += cherryYvel;
				if (cherryYpos < cherrylift + GlobalVars.view_height / 18) cherryUp = false;
			}
			
			cherryXpos += cherryXvel; 
			
			// Leaving through the bottom clears the flag, so the later hit tests that need
			// cherry_launched are skipped.
			if (cherryYpos > GlobalVars.view_height) cherry_launched = false;						
			
			// Hit rules match AppleFruit: centre point inside the box, regular daggers used up,
			// speed daggers pass through, later tests guarded by cherry_launched.
			if (Dagger1Launched) {
				if (((Dagger1Xpos + (Dagger1Width / 2.0f)) > cherryXpos) && 
					((Dagger1Xpos + (Dagger1Width / 2.0f)) < (cherryXpos + Cherry.getWidth())) &&
					((Dagger1Ypos + (Dagger1Height / 2.0f)) > cherryYpos) &&
					((Dagger1Ypos + (Dagger1Height / 2.0f)) < (cherryYpos + Cherry.getHeight()))) {						
						// cherry is hit
						scoringtimingsystem.UpdateScore(); 
						cherry_launched = false;
						Dagger1Launched = false;
						SoundManager.playSound(4);
						// splat cherry
						splatter_launched = true;
						splatterframectr = 0;
						updatecherrysplatter();
				}
			}
			
			if (Dagger2Launched && cherry_launched) {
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
			
			// Speed dagger hits leave SpeedDagger1Launched set, so the same dagger keeps flying
			// and can hit other fruit this frame.
			if (SpeedDagger1Launched && cherry_launched) {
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
			
			if (SpeedDagger2Launched && cherry_launched) {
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
		
		/**
		 * The same 18-call fade and growth as the apple splatter.
		 */
		public void updatecherrysplatter() {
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
			splatteralpha -= 15;			
			splatterPaint.setAlpha(splatteralpha);
			splattermatrix.postScale(1.05f, 1.05f, splatterXpos + (CherrySplatter.getWidth() / 2), splatterYpos + (CherrySplatter.getWidth() / 2));
						
			if (splatterframectr > 17) splatter_launched = false;
		}
		
		/**
		 * Parks the cherry off screen and marks it idle so UpdateSprites may launch it again.
		 */
		public void ResetCherryFruit() {
			cherryXpos = -500; cherryYpos = -500;
			cherry_launched = false;
		}
		
		public void ResetSplatter() {
			splatterXpos = -500; splatterYpos = -500;
			splatter_launched = false;
		}
	}
	
	/**
	 * One banana and its splatter, with the same launch, flight and hit rules as the other fruit;
	 * UpdateSprites also waits for its splatter to end before relaunching it.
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
			// A seventh of the width square, the largest of the square fruit, so its hit box is
			// large too.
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
			
			// Divisor min to max-1; with level 1's (30, 36) that is 30 to 35.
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
			
			// Same test as the cherry, written as the negation of "above the peak and rising".
			if (bananaYpos <= bananalift || !bananaUp) {
				bananaYvel = Math.abs((bananalift - bananaYpos) / ((bananaSpeedFactor / 3.0f) * 2.0f));
				bananaYpos += bananaYvel; 
			} else {
				bananaYvel = (bananalift - bananaYpos) / bananaSpeedFactor;
				bananaYpos += bananaYvel;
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
						Dagger1Launched = false;
						SoundManager.playSound(4);
						// splat banana
						splatter_launched = true;
						splatterframectr = 0;
						updatebananasplatter();
				}
			}
			
			// Guarded by banana_launched so one banana scores at most once per frame.
			if (Dagger2Launched && banana_launched) {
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
			
			// Speed daggers slice the banana and stay in flight.
			if (SpeedDagger1Launched && banana_launched) {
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
			
			if (SpeedDagger2Launched && banana_launched) {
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
		
		/**
		 * The frame-0 branch fixes the position and random rotation; each call then fades by 15
		 * and grows 5 percent.
		 */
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
			splattermatrix.postScale(1.05f, 1.05f, splatterXpos + (BananaSplatter.getWidth() / 2), splatterYpos + (BananaSplatter.getWidth() / 2));
						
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

    /**
     * One coconut and its splatter; the flight and hit logic matches the other fruit, written with
     * nested ifs in place of && chains.
     */
    private class CoconutFruit{
        public boolean coconut_launched = false;
        public boolean splatter_launched = false;
        public float coconutXpos;
        public float coconutYpos;
        public float splatterXpos;
        public float splatterYpos;
        private int splatterframectr;
        private int splatteralpha;
        private float coconutXvel;
        private float coconutYvel;
        private boolean coconutUp;
        private float coconutRotation;
        private float coconutRotationInc;
        private float coconutlift;
        private float coconutSpeedFactor;
        public Bitmap Coconut;
        public Bitmap CoconutSplatter;
        public Matrix matrix;
        public Matrix splattermatrix;
        public Paint splatterPaint;
        public CoconutFruit(){
            Coconut = BitmapFactory.decodeResource(getResources(),
                    R.drawable.coconut);
            // Requested a little taller than wide: a ninth of the width by width/8.6.
            Coconut = Funcs.ScaleBitmap(Coconut,GlobalVars.view_width/9,(int)(GlobalVars.view_width/8.6f));
            CoconutSplatter = BitmapFactory.decodeResource(getResources(),
                    R.drawable.coconutsplatter);
            CoconutSplatter = Funcs.ScaleBitmap(CoconutSplatter,GlobalVars.view_width/9,GlobalVars.view_width/9);
            matrix = new Matrix();
            splattermatrix = new Matrix();
            splatterPaint = new Paint();
            ResetCoconutFruit();
        }
        public void LaunchCoconut(int speedfactormin,int speedfactormax){
            coconutYpos = GlobalVars.view_height;
            // Start X as for the apple: a random value below half the width plus a quarter of the
            // height.
            coconutXpos =  rnd.nextInt(GlobalVars.view_width/2)+(GlobalVars.view_height/4);
            coconutlift = rnd.nextInt(GlobalVars.view_height/2)+((GlobalVars.view_height/4)*3);
            coconutlift = GlobalVars.view_height - coconutlift;
            coconutXvel = rnd.nextInt(GlobalVars.view_width);
            // A float divided by the int 1000 stays floating point, so drifts below 1 pixel per
            // frame are kept.
            coconutXvel = coconutXvel/1000;
            coconutXvel = coconutXvel*(rnd.nextInt(3) + 1);
            coconutRotation = 0;
            coconutRotationInc = rnd.nextInt(3) + 6;
            if (coconutXpos > GlobalVars.view_width/2){
                coconutXvel = -coconutXvel;
            }
            coconutSpeedFactor = rnd.nextInt(5);
            coconutSpeedFactor = rnd.nextInt(speedfactormax- speedfactormin)+speedfactormin;
            coconutUp = true;
            coconut_launched = true;
            SoundManager.playSound(3);
        }

        public void updateCoconut(){
            matrix.setTranslate(this.coconutXpos, this.coconutYpos);
            matrix.postRotate(coconutRotation,coconutXpos + Coconut.getWidth()/2,coconutYpos + Coconut.getHeight()/2);
            coconutRotation+=coconutRotationInc;

            // Rising: each frame covers 1/coconutSpeedFactor of the distance to the peak.
            if (coconutYpos > coconutlift && coconutUp){
                coconutYvel = (((coconutlift - coconutYpos)))/(coconutSpeedFactor);
                this.coconutYpos += coconutYvel;
                if (coconutYpos < coconutlift+(GlobalVars.view_height/18)){
                    coconutUp = false;
                }
            }else{
                // Falling: the distance from the peak divided by two thirds of the factor, growing
                // as the coconut drops.
                coconutYvel = Math.abs(((coconutlift - coconutYpos))/((coconutSpeedFactor/3)*2));
                this.coconutYpos += coconutYvel;
            }

            this.coconutXpos += coconutXvel;

            if (coconutYpos > GlobalVars.view_height){
                coconut_launched = false;
            }

            //check if the dagger1 collides with the coconut
            if (Dagger1Launched){
                // Four nested tests form the same centre-in-box check as the other fruit; all four
                // must pass for a hit.
                if (Dagger1Xpos+(Dagger1Width/2) > coconutXpos){
                    if (Dagger1Xpos+(Dagger1Width/2) < coconutXpos + Coconut.getWidth()){
                        if (Dagger1Ypos+(Dagger1Height/2) > coconutYpos){
                            if (Dagger1Ypos+(Dagger1Height/2) < coconutYpos + Coconut.getHeight()){
                                //score
                                scoringtimingsystem.UpdateScore();
                                coconut_launched = false;
                                Dagger1Launched = false;

                                SoundManager.playSound(4);

                                splatter_launched = true;
                                splatterframectr = 0;
                                updatecoconutsplatter();
                            }
                        }
                    }
                }
            }

            //check if the dagger2 collides with the coconut
            if (Dagger2Launched && coconut_launched){
                if (Dagger2Xpos+(Dagger2Width/2) > coconutXpos){
                    if (Dagger2Xpos+(Dagger2Width/2) < coconutXpos + Coconut.getWidth()){
                        if (Dagger2Ypos+(Dagger2Height/2) > coconutYpos){
                            if (Dagger2Ypos+(Dagger2Height/2) < coconutYpos + Coconut.getHeight()){
                                //score
                                scoringtimingsystem.UpdateScore();
                                coconut_launched = false;
                                Dagger2Launched = false;

                                SoundManager.playSound(4);

                                splatter_launched = true;
                                splatterframectr = 0;
                                updatecoconutsplatter();
                            }
                        }
                    }
                }
            }
            //check for hitting coconut with the speeddagger1
            if (SpeedDagger1Launched && coconut_launched){
                // Speed daggers score without being cleared.
                if (SpeedDagger1Xpos+(SpeedDagger1Width/2) > coconutXpos){
                    if (SpeedDagger1Xpos+(SpeedDagger1Width/2) < coconutXpos + Coconut.getWidth()){
                        if (SpeedDagger1Ypos+(SpeedDagger1Height/2) > coconutYpos){
                            if (SpeedDagger1Ypos+(SpeedDagger1Height/2) < coconutYpos + Coconut.getHeight()){
                                //score
                                scoringtimingsystem.UpdateScore();
                                coconut_launched = false;
                                SoundManager.playSound(4);
                                splatter_launched = true;
                                splatterframectr = 0;
                                updatecoconutsplatter();
                            }
                        }
                    }
                }
            }
            //check for hitting coconut with the speeddagger2
            if (SpeedDagger2Launched && coconut_launched){
                if (SpeedDagger2Xpos+(SpeedDagger2Width/2) > coconutXpos){
                    if (SpeedDagger2Xpos+(SpeedDagger2Width/2) < coconutXpos + Coconut.getWidth()){
                        if (SpeedDagger2Ypos+(SpeedDagger2Height/2) > coconutYpos){
                            if (SpeedDagger2Ypos+(SpeedDagger2Height/2) < coconutYpos + Coconut.getHeight()){
                                //score
                                scoringtimingsystem.UpdateScore();
                                coconut_launched = false;
                                SoundManager.playSound(4);
                                splatter_launched = true;
                                splatterframectr = 0;
                                updatecoconutsplatter();
                            }
                        }
                    }
                }
            }
        }
        /**
         * The same 18-call fade and growth as the other splatters.
         */
        public void updatecoconutsplatter(){
            if (splatterframectr == 0){
                splatterXpos = coconutXpos;
                splatterYpos = coconutYpos;
                splatteralpha = 255;
                splattermatrix.setTranslate(this.splatterXpos, this.splatterYpos);
                splattermatrix.postScale(1.0f, 1.0f, splatterXpos + (CoconutSplatter.getWidth()/2),splatterYpos + (CoconutSplatter.getWidth()/2));
                splattermatrix.postRotate(rnd.nextInt(359), splatterXpos + (CoconutSplatter.getWidth()/2),splatterYpos + (CoconutSplatter.getHeight()/2));
                splatterPaint.setAlpha(splatteralpha);
            }
            splatterframectr++;
            splatteralpha-=15;
            splatterPaint.setAlpha(splatteralpha);
            splattermatrix.postScale(1.05f, 1.05f, splatterXpos + (CoconutSplatter.getWidth()/2),splatterYpos + (CoconutSplatter.getWidth()/2));
            if (splatterframectr > 17){
                splatter_launched = false;
            }
        }
        public void ResetCoconutFruit(){
            coconutXpos = -500;
            coconutYpos = -500;
            coconut_launched = false;
        }
        public void ResetSplatter(){
            splatterXpos = -500;
            splatterYpos = -500;
            splatter_launched = false;
        }
    }
    /**
     * A bonus object that flies like a fruit; a hit from any dagger starts fruit burst mode
     * instead of scoring.
     */
    private class FruitBurstFruit{
        public boolean fruitburst_launched = false;
        public boolean splatter_launched = false;
        public float fruitburstXpos;
        public float fruitburstYpos;
        public float splatterXpos;
        public float splatterYpos;
        private int splatterframectr;
        private int splatteralpha;
        private float fruitburstXvel;
        private float fruitburstYvel;
        private boolean fruitburstUp;
        private float fruitburstRotation;
        private float fruitburstRotationInc;
        private float fruitburstlift;
        private float fruitburstSpeedFactor;
        public Bitmap FruitBurst;
        public Bitmap FruitBurstSplatter;
        public Matrix matrix;
        public Matrix splattermatrix;
        public Paint splatterPaint;
        public FruitBurstFruit(){
            FruitBurst = BitmapFactory.decodeResource(getResources(),
                    R.drawable.fruitburst);
            // An eighth of the width square for the object and its splatter.
            FruitBurst = Funcs.ScaleBitmap(FruitBurst,GlobalVars.view_width/8,GlobalVars.view_width/8);
            FruitBurstSplatter = BitmapFactory.decodeResource(getResources(),
                    R.drawable.splatterfruitburst);
            FruitBurstSplatter = Funcs.ScaleBitmap(FruitBurstSplatter,GlobalVars.view_width/8,GlobalVars.view_width/8);
            matrix = new Matrix();
            splattermatrix = new Matrix();
            splatterPaint = new Paint();
            ResetFruitBurstFruit();
        }
        /**
         * Launched from UpdateSprites with (10, 15), giving a divisor of 10 to 14, faster than
         * level 1 fruit.
         */
        public void LaunchFruitBurst(int speedfactormin,int speedfactormax){
            fruitburstYpos = GlobalVars.view_height;
            fruitburstXpos =  rnd.nextInt(GlobalVars.view_width/2)+(GlobalVars.view_height/4);
            fruitburstlift = rnd.nextInt(GlobalVars.view_height/2)+((GlobalVars.view_height/4)*3);
            fruitburstlift = GlobalVars.view_height - fruitburstlift;
            fruitburstXvel = rnd.nextInt(GlobalVars.view_width);
            fruitburstXvel = fruitburstXvel/1000;
            fruitburstXvel = fruitburstXvel*(rnd.nextInt(3) + 1);
            fruitburstRotation = 0;
            fruitburstRotationInc = rnd.nextInt(3) + 6;
            if (fruitburstXpos > GlobalVars.view_width/2){
                fruitburstXvel = -fruitburstXvel;
            }
            fruitburstSpeedFactor = rnd.nextInt(5);
            fruitburstSpeedFactor = rnd.nextInt(speedfactormax- speedfactormin)+speedfactormin;
            fruitburstUp = true;
            fruitburst_launched = true;
            SoundManager.playSound(3);
        }
        public void updateFruitBurst(){
            matrix.setTranslate(this.fruitburstXpos, this.fruitburstYpos);
            matrix.postRotate(fruitburstRotation,fruitburstXpos + FruitBurst.getWidth()/2,fruitburstYpos + FruitBurst.getHeight()/2);
            fruitburstRotation+=fruitburstRotationInc;

            if (fruitburstYpos > fruitburstlift && fruitburstUp){
                fruitburstYvel = (((fruitburstlift - fruitburstYpos)))/(fruitburstSpeedFactor);
                this.fruitburstYpos += fruitburstYvel;
                if (fruitburstYpos < fruitburstlift+(GlobalVars.view_height/18)){
                    fruitburstUp = false;
                }
            }else{
                fruitburstYvel = Math.abs(((fruitburstlift - fruitburstYpos))/((fruitburstSpeedFactor/3)*2));
                this.fruitburstYpos += fruitburstYvel;
            }

            this.fruitburstXpos += fruitburstXvel;

            if (fruitburstYpos > GlobalVars.view_height){
                fruitburst_launched = false;
            }

            //check if the dagger1 collides with the fruit burst
            if (Dagger1Launched){
                // Unlike the fruit, these tests have no fruitburst_launched guard, so several
                // daggers overlapping it in one frame each apply the same settings.
                if (Dagger1Xpos+(Dagger1Width/2) > fruitburstXpos){
                    if (Dagger1Xpos+(Dagger1Width/2) < fruitburstXpos + FruitBurst.getWidth()){
                        if (Dagger1Ypos+(Dagger1Height/2) > fruitburstYpos){
                            if (Dagger1Ypos+(Dagger1Height/2) < fruitburstYpos + FruitBurst.getHeight()){
                                // A hit uses up the regular dagger, then sets 500 frames of burst
                                // mode, 90 points per fruit and full lives; no splatter starts
                                // here.
                                Dagger1Launched = false;
                                fruitburst_launched = false;
                                SoundManager.playSound(7);
                                // In this mode missed regular daggers cost no life, and Draw shows
                                // the dark backdrop and the burst timer.
                                fruitburstmode = true;
                                fruitbursttimer = 500;
                                GlobalVars.fruit_sliced = 90;
                                Lives = 5;
                            }
                        }
                    }
                }
            }

            //check if the dagger2 collides with the fruit burst
            if (Dagger2Launched){
                if (Dagger2Xpos+(Dagger2Width/2) > fruitburstXpos){
                    if (Dagger2Xpos+(Dagger2Width/2) < fruitburstXpos + FruitBurst.getWidth()){
                        if (Dagger2Ypos+(Dagger2Height/2) > fruitburstYpos){
                            if (Dagger2Ypos+(Dagger2Height/2) < fruitburstYpos + FruitBurst.getHeight()){
                                Dagger2Launched = false;
                                fruitburst_launched = false;
                                SoundManager.playSound(7);
                                fruitburstmode = true;
                                fruitbursttimer = 500;
                                GlobalVars.fruit_sliced = 90;
                                Lives = 5;
                            }
                        }
                    }
                }
            }
            //check for hitting the fruit burst with the speeddagger1
            if (SpeedDagger1Launched){
                if (SpeedDagger1Xpos+(SpeedDagger1Width/2) > fruitburstXpos){
                    if (SpeedDagger1Xpos+(SpeedDagger1Width/2) < fruitburstXpos + FruitBurst.getWidth()){
                        if (SpeedDagger1Ypos+(SpeedDagger1Height/2) > fruitburstYpos){
                            if (SpeedDagger1Ypos+(SpeedDagger1Height/2) < fruitburstYpos + FruitBurst.getHeight()){
                                // Speed daggers also trigger the burst and keep flying.
                                fruitburst_launched = false;
                                SoundManager.playSound(7);
                                fruitburstmode = true;
                                fruitbursttimer = 500;
                                GlobalVars.fruit_sliced = 90;
                                Lives = 5;
                            }
                        }
                    }
                }
            }
            //check for hitting the fruit burst with the speeddagger2
            if (SpeedDagger2Launched){
                if (SpeedDagger2Xpos+(SpeedDagger2Width/2) > fruitburstXpos){
                    if (SpeedDagger2Xpos+(SpeedDagger2Width/2) < fruitburstXpos + FruitBurst.getWidth()){
                        if (SpeedDagger2Ypos+(SpeedDagger2Height/2) > fruitburstYpos){
                            if (SpeedDagger2Ypos+(SpeedDagger2Height/2) < fruitburstYpos + FruitBurst.getHeight()){
                                fruitburst_launched = false;
                                SoundManager.playSound(7);
                                fruitburstmode = true;
                                fruitbursttimer = 500;
                                GlobalVars.fruit_sliced = 90;
                                Lives = 5;
                            }
                        }
                    }
                }
            }
        }
        /**
         * The same 18-call splatter as the fruit; UpdateSprites calls it only while
         * splatter_launched is true.
         */
        public void updatefruitburstsplatter(){
            if (splatterframectr == 0){
                splatterXpos = fruitburstXpos;
                splatterYpos = fruitburstYpos;
                splatteralpha = 255;
                splattermatrix.setTranslate(this.splatterXpos, this.splatterYpos);
                splattermatrix.postScale(1.0f, 1.0f, splatterXpos + (FruitBurstSplatter.getWidth()/2),splatterYpos + (FruitBurstSplatter.getWidth()/2));
                splattermatrix.postRotate(rnd.nextInt(359), splatterXpos + (FruitBurstSplatter.getWidth()/2),splatterYpos + (FruitBurstSplatter.getHeight()/2));
                splatterPaint.setAlpha(splatteralpha);
            }
            splatterframectr++;
            splatteralpha-=15;
            splatterPaint.setAlpha(splatteralpha);
            splattermatrix.postScale(1.05f, 1.05f, splatterXpos + (FruitBurstSplatter.getWidth()/2),splatterYpos + (FruitBurstSplatter.getWidth()/2));
            if (splatterframectr > 17){
                splatter_launched = false;
            }
        }
        public void ResetFruitBurstFruit(){
            fruitburstXpos = -500;
            fruitburstYpos = -500;
            fruitburst_launched = false;
        }
        public void ResetSplatter(){
            splatterXpos = -500;
            splatterYpos = -500;
            splatter_launched = false;
        }
    }

    // A flying grapes fruit with its splatter effect
    private class GrapesFruit
    {
        /**
         * Flies and scores like the other fruit and is launched only at level 5.
         */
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
        	// Requested at width/8 by width/5.92, clearly taller than wide; the splatter is an
        	// eighth of the width square.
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
    		
        	// Adds a quarter of the height, so at 800 by 480 the start X is 0 to 399 plus 120,
        	// giving 120 to 519.
        	grapesXpos += GlobalVars.view_height / 4;
    		
    		// The fruit is thrown upwards so we need to determine how high up it will go
        	grapeslift = rnd.nextInt(GlobalVars.view_height / 2);
    		
        	// At height 480 this adds 360, giving 360 to 599, so the lift after the next line is
        	// 120 down to -119.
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
    		
    		if (grapesXpos > GlobalVars.view_width / 2)
    		{
    			// then we have to reverse the Xvel
        		grapesXvel = -grapesXvel;
    		}
    		
    		// speed factor is between min and max range values
        	grapesSpeedFactor = rnd.nextInt(5);
        	// Divisor min to max-1; with level 5's (9, 15) that is 9 to 14.
        	grapesSpeedFactor = rnd.nextInt(speedfactormax - speedfactormin);
        	grapesSpeedFactor = grapesSpeedFactor + speedfactormin;
    		
    		grapesUp = true;
    		
        	grapes_launched = true;
        	
        	SoundManager.playSound(3);
        }
        
        public void updateGrapes()
        {
        	matrix.setTranslate(grapesXpos, grapesYpos);
        	matrix.postRotate(grapesRotation, grapesXpos + Grapes.getWidth() / 2, grapesYpos + Grapes.getHeight() / 2);
        	grapesRotation += grapesRotationInc;
    		
    		// First of all move upwards
        	if (grapesYpos > grapeslift && grapesUp)
    		{
        		// Y velocity is determined by the distance between grapeslift and ypos, and the speed divisor
        		// closer they are, the slower they move
            	grapesYvel = ((grapeslift - grapesYpos) / grapesSpeedFactor);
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
        		grapesYvel = Math.abs((grapeslift - grapesYpos) / (grapesSpeedFactor / 3.0f * 2.0f));
        		
        		// With factor 9 the fall divisor is 6, so at 300 pixels below the peak the grapes
        		// fall 50 pixels per frame.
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
        		// The vertical half of the centre-in-box test, reached only when the horizontal
        		// half has matched.
        		if (Dagger1Ypos + (Dagger1Height / 2.0f) > grapesYpos && Dagger1Ypos + (Dagger1Height / 2.0f) <  grapesYpos + Grapes.getHeight())
            	{
            		// Then we hit a grapes
            		scoringtimingsystem.UpdateScore();
            		grapes_launched = false;
            		Dagger1Launched = false;
            		
            		// Play a fruit splat sound
            		SoundManager.playSound(4);
            		
            		// start the splatter animation
            		splatter_launched = true;
            		splatterframectr = 0;
            		updategrapessplatter();
            	}
        	}

        	if (Dagger2Launched && grapes_launched && Dagger2Xpos + (Dagger2Width / 2.0f) > grapesXpos && Dagger2Xpos + (Dagger2Width / 2.0f) <  grapesXpos + Grapes.getWidth())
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
        	
        	// Speed dagger hits leave the dagger in flight.
        	if (SpeedDagger1Launched && grapes_launched && SpeedDagger1Xpos + (SpeedDagger1Width / 2.0f) > grapesXpos && SpeedDagger1Xpos + (SpeedDagger1Width / 2.0f) <  grapesXpos + Grapes.getWidth())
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

        	if (SpeedDagger2Launched && grapes_launched && SpeedDagger2Xpos + (SpeedDagger2Width / 2.0f) > grapesXpos && SpeedDagger2Xpos + (SpeedDagger2Width / 2.0f) <  grapesXpos + Grapes.getWidth())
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

        /**
         * The frame-0 branch fixes position, alpha and random rotation; every call then fades by
         * 15 and grows 5 percent.
         */
        public void updategrapessplatter()
        {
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
        	
        	splatteralpha -= 15;
        	splatterPaint.setAlpha(splatteralpha);
        	
        	splattermatrix.postScale(1.05f, 1.05f, splatterXpos + GrapesSplatter.getWidth() / 2, splatterYpos + GrapesSplatter.getWidth() / 2);
        	
        	// Ends after the 18th call, matching the other splatters.
        	if (splatterframectr > 17)
        	{
        		splatter_launched = false;
        	}
        }
        
        public void ResetGrapesFruit()
        {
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
    	/**
    	 * Flies like a fruit but has no splatter and never scores; a hit restores one life up to
    	 * five. Unlike the fruit, speed daggers are cleared when they hit it.
    	 */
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
        	// A tenth of the width square.
        	Lifesymbol = Funcs.ScaleBitmap(Lifesymbol, GlobalVars.view_width / 10, (int) (GlobalVars.view_width / 10.0F));
        	
        	matrix = new Matrix();
        	
        	ResetLifesymbolFruit();
        }
        
        /**
         * Called from UpdateSprites with (15, 20), giving a divisor of 15 to 19 at every level.
         */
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
        	// Divisor min to max-1, 15 to 19 for the shown caller.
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
            	lifesymbolYvel = ((lifesymbollift - lifesymbolYpos) / lifesymbolSpeedFactor);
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
        		lifesymbolYvel = Math.abs((lifesymbollift - lifesymbolYpos) / (lifesymbolSpeedFactor / 3.0f * 2.0f));
        		
        		lifesymbolYpos += lifesymbolYvel;
    		}
        	
    		// Then move horizontally
    		lifesymbolXpos += lifesymbolXvel;
    		
        	if (lifesymbolYpos > GlobalVars.view_height)
    		{
    			// Then the lifesymbol has fallen off the bottom of the screen
        		lifesymbol_launched = false;
    		}

    		// Finally check for collision with the daggers
        	if (Dagger1Launched && Dagger1Xpos + (Dagger1Width / 2.0f) > lifesymbolXpos && Dagger1Xpos + (Dagger1Width / 2.0f) <  lifesymbolXpos + Lifesymbol.getWidth())
        	{
        		// The cap of 5 matches the starting lives and the launch rule Lives < 5.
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

        	if (Dagger2Launched && lifesymbol_launched && Dagger2Xpos + (Dagger2Width / 2.0f) > lifesymbolXpos && Dagger2Xpos + (Dagger2Width / 2.0f) <  lifesymbolXpos + Lifesymbol.getWidth())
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
        	
        	if (SpeedDagger1Launched && lifesymbol_launched && SpeedDagger1Xpos + (SpeedDagger1Width / 2.0f) > lifesymbolXpos && SpeedDagger1Xpos + (SpeedDagger1Width / 2.0f) <  lifesymbolXpos + Lifesymbol.getWidth())
        	{
        		if (SpeedDagger1Ypos + (SpeedDagger1Height / 2.0f) > lifesymbolYpos && SpeedDagger1Ypos + (SpeedDagger1Height / 2.0f) <  lifesymbolYpos + Lifesymbol.getHeight())
            	{
            		// Then we hit a lifesymbol
        			// only increase if less than 5
            		if (Lives < 5) Lives++;
            		lifesymbol_launched = false;
            		// A speed dagger that hits it is cleared without lowering speeddaggercount,
            		// which only counts speed daggers leaving the screen.
            		SpeedDagger1Launched = false;
            		
            		// Play a good sound
            		SoundManager.playSound(5);
            	}
        	}

        	if (SpeedDagger2Launched && lifesymbol_launched && SpeedDagger2Xpos + (SpeedDagger2Width / 2.0f) > lifesymbolXpos && SpeedDagger2Xpos + (SpeedDagger2Width / 2.0f) <  lifesymbolXpos + Lifesymbol.getWidth())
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

    /**
     * One melon and its splatter with the same flight and hit rules as the other fruit.
     */
    private class MelonFruit {

        public float melonXpos, melonYpos;
        private float melonXvel, melonYvel, melonlift;
        private float melonRotation, melonRotationInc;
        public boolean melon_launched = false;
        public boolean splatter_launched = false;
        private float melonSpeedFactor;
        public float splatterXpos, splatterYpos;
        private boolean melonUp;
        /**
         * Field initialisers run before the constructor body, so Melon is already decoded when the
         * constructor scales it.
         */
        public Bitmap Melon = BitmapFactory.decodeResource(getResources(), R.drawable.watermelon);
        public Bitmap MelonSplatter;
        public Matrix matrix;
        public Matrix splattermatrix;
        public Paint splatterPaint;
        private int splatterframectr, splatteralpha;

        public void LaunchMelon(int speedfactormin, int speedfactormax) {

            melonYpos = GlobalVars.view_height;
            melonXpos = rnd.nextInt(GlobalVars.view_width / 2);
            melonXpos = melonXpos + (GlobalVars.view_height / 4);

            melonlift = rnd.nextInt(GlobalVars.view_height / 2);
            melonlift = melonlift + ((GlobalVars.view_height / 4) * 3);
            melonlift = GlobalVars.view_height - melonlift;

            melonXvel = rnd.nextInt(GlobalVars.view_width);
            // A float divided by the int 1000 keeps the fraction.
            melonXvel = melonXvel / 1000;
            melonXvel = melonXvel * (rnd.nextInt(3) + 1);

            melonRotation = 0;
            melonRotationInc = rnd.nextInt(3);
            melonRotationInc += 6;

            if (melonXpos > (GlobalVars.view_width / 2)) {
                melonXvel = -melonXvel;
            }

            melonSpeedFactor = rnd.nextInt(5);
            melonSpeedFactor = rnd.nextInt(speedfactormax - speedfactormin);
            melonSpeedFactor += speedfactormin;

            melonUp = true;
            melon_launched = true;
            SoundManager.playSound(3);

        }

        public void updateMelon() {

            matrix.setTranslate(melonXpos, melonYpos);
            matrix.postRotate(melonRotation, (melonXpos + (Melon.getWidth() / 2)), (melonYpos + (Melon.getHeight() / 2)));
            melonRotation = melonRotation + melonRotationInc;

            if ((melonYpos > melonlift) && (melonUp == true)) {
                melonYvel = ((melonlift - melonYpos) / melonSpeedFactor);
                melonYpos = melonYpos + melonYvel;

                if (melonYpos < melonlift + (GlobalVars.view_height / 18)) {
                    melonUp = false;
                }
            } else {
                // Two thirds of the factor: with factor 24, the low end at level 2, the divisor is
                // 16.
                melonYvel = Math.abs((melonlift - melonYpos) / ((melonSpeedFactor / 3) * 2)); // abs so negative number becomes a positive;
                melonYpos = melonYpos + melonYvel;
            }
            melonXpos = melonXpos + melonXvel;

            if (melonYpos > GlobalVars.view_height) {
                melon_launched = false;
            }

            // Centre-in-box test as for the other fruit, split into horizontal and vertical
            // halves.
            if (Dagger1Launched) {
                if (((Dagger1Xpos + (Dagger1Width / 2)) > melonXpos) && ((Dagger1Xpos + (Dagger1Width / 2)) < melonXpos + Melon.getWidth())) {
                    if (((Dagger1Ypos + (Dagger1Height / 2)) > melonYpos) && ((Dagger1Ypos + (Dagger1Height / 2)) < melonYpos + Melon.getHeight())) {
                        // Clearing melon_launched stops a second dagger in the same frame from
                        // scoring again.
                        scoringtimingsystem.UpdateScore();
                        melon_launched = false;
                        Dagger1Launched = false;
                        SoundManager.playSound(4);
                        splatter_launched = true;
                        splatterframectr = 0;
                        updatemelonsplatter();
                    }
                }
            }

            if (Dagger2Launched && melon_launched) {
                if (((Dagger2Xpos + (Dagger2Width / 2)) > melonXpos) && ((Dagger2Xpos + (Dagger2Width / 2)) < melonXpos + Melon.getWidth())) {
                    if (((Dagger2Ypos + (Dagger2Height / 2)) > melonYpos) && ((Dagger2Ypos + (Dagger2Height / 2)) < melonYpos + Melon.getHeight())) {
                        scoringtimingsystem.UpdateScore();
                        melon_launched = false;
                        Dagger2Launched = false;
                        SoundManager.playSound(4);
                        splatter_launched = true;
                        splatterframectr = 0;
                        updatemelonsplatter();
                    }
                }
            }

            // speed daggers keep flying after a hit
            if (SpeedDagger1Launched && melon_launched) {
                // The speed dagger is not cleared on a hit.
                if (((SpeedDagger1Xpos + (SpeedDagger1Width / 2)) > melonXpos) && ((SpeedDagger1Xpos + (SpeedDagger1Width / 2)) < melonXpos + Melon.getWidth())) {
                    if (((SpeedDagger1Ypos + (SpeedDagger1Height / 2)) > melonYpos) && ((SpeedDagger1Ypos + (SpeedDagger1Height / 2)) < melonYpos + Melon.getHeight())) {
                        scoringtimingsystem.UpdateScore();
                        melon_launched = false;
                        SoundManager.playSound(4);
                        splatter_launched = true;
                        splatterframectr = 0;
                        updatemelonsplatter();
                    }
                }
            }

            if (SpeedDagger2Launched && melon_launched) {
                if (((SpeedDagger2Xpos + (SpeedDagger2Width / 2)) > melonXpos) && ((SpeedDagger2Xpos + (SpeedDagger2Width / 2)) < melonXpos + Melon.getWidth())) {
                    if (((SpeedDagger2Ypos + (SpeedDagger2Height / 2)) > melonYpos) && ((SpeedDagger2Ypos + (SpeedDagger2Height / 2)) < melonYpos + Melon.getHeight())) {
                        scoringtimingsystem.UpdateScore();
                        melon_launched = false;
                        SoundManager.playSound(4);
                        splatter_launched = true;
                        splatterframectr = 0;
                        updatemelonsplatter();
                    }
                }
            }
        }


        /**
         * The same 18-call fade and growth as the other splatters.
         */
        public void updatemelonsplatter() {

            if (splatterframectr == 0) {
                splatterXpos = melonXpos;
                splatterYpos = melonYpos;
                splatteralpha = 255;
                splattermatrix.setTranslate(splatterXpos, splatterYpos);
                splattermatrix.postScale(1.0f, 1.0f, (splatterXpos + (MelonSplatter.getWidth() / 2)), (splatterYpos + (MelonSplatter.getWidth() / 2)));
                splattermatrix.postRotate(rnd.nextInt(359), (splatterXpos + (MelonSplatter.getWidth() / 2)), (splatterYpos + (MelonSplatter.getHeight() / 2)));
                splatterPaint.setAlpha(splatteralpha);
            }

            splatterframectr++;
            splatteralpha = splatteralpha - 15;
            splatterPaint.setAlpha(splatteralpha);
            splattermatrix.postScale(1.05f, 1.05f, (splatterXpos + (MelonSplatter.getWidth() / 2)), (splatterYpos + (MelonSplatter.getWidth() / 2)));

            if (splatterframectr > 17) {
                splatter_launched = false;
            }

        }

        public void ResetMelonFruit() {
            melonXpos = -500;
            melonYpos = -500;
            melon_launched = false;
        }

        public void ResetSplatter() {
            splatterXpos = -500;
            splatterYpos = -500;
            splatter_launched = false;
        }

        public MelonFruit() {
            // Requested at width/8 by width/5.88; the splatter is a seventh of the width square,
            // larger than the fruit.
            Melon = Funcs.ScaleBitmap(Melon, GlobalVars.view_width / 8, (int) (GlobalVars.view_width / 5.88F));
            MelonSplatter = BitmapFactory.decodeResource(getResources(), R.drawable.splattermelon);
            MelonSplatter = Funcs.ScaleBitmap(MelonSplatter, GlobalVars.view_width / 7, GlobalVars.view_width / 7);
            matrix = new Matrix();
            splattermatrix = new Matrix();
            splatterPaint = new Paint();
            ResetMelonFruit();
        }
    }

    /**
     * One orange and its splatter, structured like MelonFruit: the bitmap is decoded in a field
     * initialiser and scaled in the constructor.
     */
    private class OrangeFruit {
        public boolean orange_launched = false;
        public boolean splatter_launched = false;
        public float orangeXpos, orangeYpos;
        private float orangeXvel, orangeYvel, orangelift;
        private float orangeRotation, orangeRotationInc;
        private float orangeSpeedFactor;
        public float splatterXpos, splatterYpos;
        private boolean orangeUp;
        private int splatterframectr, splatteralpha;
        /**
         * Decoded before the constructor body runs, which then replaces it with the scaled copy.
         */
        public Bitmap Orange = BitmapFactory.decodeResource(getResources(), R.drawable.orange);
        public Bitmap OrangeSplatter;
        public Matrix matrix;
        public Matrix splattermatrix;
        public Paint splatterPaint;

        public void LaunchOrange(int speedfactormin, int speedfactormax) {
            orangeYpos = GlobalVars.view_height;
            orangeXpos = rnd.nextInt(GlobalVars.view_width / 2);
            orangeXpos = orangeXpos + (GlobalVars.view_height / 4);

            orangelift = rnd.nextInt(GlobalVars.view_height / 2);
            orangelift = orangelift + ((GlobalVars.view_height / 4) * 3);
            orangelift = GlobalVars.view_height - orangelift;

            orangeXvel = rnd.nextInt(GlobalVars.view_width);
            orangeXvel = orangeXvel / 1000;
            orangeXvel = orangeXvel * (rnd.nextInt(3) + 1);

            orangeRotation = 0;
            orangeRotationInc = rnd.nextInt(3);
            orangeRotationInc += 6;

            if (orangeXpos > (GlobalVars.view_width / 2)) {
                orangeXvel = -orangeXvel;
            }

            orangeSpeedFactor = rnd.nextInt(5);
            orangeSpeedFactor = rnd.nextInt(speedfactormax - speedfactormin);
            orangeSpeedFactor += speedfactormin;

            orangeUp = true;
            orange_launched = true;
            SoundManager.playSound(3);

        }

        public void updateOrange() {
            matrix.setTranslate(orangeXpos, orangeYpos);
            matrix.postRotate(orangeRotation, (orangeXpos + (Orange.getWidth() / 2)), (orangeYpos + (Orange.getHeight() / 2)));
            orangeRotation = orangeRotation + orangeRotationInc;

            if ((orangeYpos > orangelift) && (orangeUp == true)) {
                // Rising step: a fraction 1/orangeSpeedFactor of the remaining gap to the peak.
                orangeYvel = ((orangelift - orangeYpos) / orangeSpeedFactor);
                orangeYpos = orangeYpos + orangeYvel;

                if (orangeYpos < orangelift + (GlobalVars.view_height / 18)) {
                    orangeUp = false;
                }
            } else {
                orangeYvel = Math.abs((orangelift - orangeYpos) / ((orangeSpeedFactor / 3) * 2)); // abs so negative number becomes a positive;
                orangeYpos = orangeYpos + orangeYvel;
            }
            orangeXpos = orangeXpos + orangeXvel;

            if (orangeYpos > GlobalVars.view_height) {
                orange_launched = false;
            }

            if (Dagger1Launched) {
                if (((Dagger1Xpos + (Dagger1Width / 2)) > orangeXpos) && ((Dagger1Xpos + (Dagger1Width / 2)) < orangeXpos + Orange.getWidth())) {
                    if (((Dagger1Ypos + (Dagger1Height / 2)) > orangeYpos) && ((Dagger1Ypos + (Dagger1Height / 2)) < orangeYpos + Orange.getHeight())) {
                        scoringtimingsystem.UpdateScore();
                        orange_launched = false;
                        Dagger1Launched = false;
                        SoundManager.playSound(4);
                        splatter_launched = true;
                        splatterframectr = 0;
                        updateorangesplatter();
                    }
                }
            }

            if (Dagger2Launched && orange_launched) {
                if (((Dagger2Xpos + (Dagger2Width / 2)) > orangeXpos) && ((Dagger2Xpos + (Dagger2Width / 2)) < orangeXpos + Orange.getWidth())) {
                    if (((Dagger2Ypos + (Dagger2Height / 2)) > orangeYpos) && ((Dagger2Ypos + (Dagger2Height / 2)) < orangeYpos + Orange.getHeight())) {
                        scoringtimingsystem.UpdateScore();
                        orange_launched = false;
                        Dagger2Launched = false;
                        SoundManager.playSound(4);
                        splatter_launched = true;
                        splatterframectr = 0;
                        updateorangesplatter();
                    }
                }
            }

            // speed daggers keep flying after a hit
            if (SpeedDagger1Launched && orange_launched) {
                // Speed dagger hits leave the dagger flying.
                if (((SpeedDagger1Xpos + (SpeedDagger1Width / 2)) > orangeXpos) && ((SpeedDagger1Xpos + (SpeedDagger1Width / 2)) < orangeXpos + Orange.getWidth())) {
                    if (((SpeedDagger1Ypos + (SpeedDagger1Height / 2)) > orangeYpos) && ((SpeedDagger1Ypos + (SpeedDagger1Height / 2)) < orangeYpos + Orange.getHeight())) {
                        scoringtimingsystem.UpdateScore();
                        orange_launched = false;
                        SoundManager.playSound(4);
                        splatter_launched = true;
                        splatterframectr = 0;
                        updateorangesplatter();
                    }
                }
            }

            if (SpeedDagger2Launched && orange_launched) {
                if (((SpeedDagger2Xpos + (SpeedDagger2Width / 2)) > orangeXpos) && ((SpeedDagger2Xpos + (SpeedDagger2Width / 2)) < orangeXpos + Orange.getWidth())) {
                    if (((SpeedDagger2Ypos + (SpeedDagger2Height / 2)) > orangeYpos) && ((SpeedDagger2Ypos + (SpeedDagger2Height / 2)) < orangeYpos + Orange.getHeight())) {
                        scoringtimingsystem.UpdateScore();
                        orange_launched = false;
                        SoundManager.playSound(4);
                        splatter_launched = true;
                        splatterframectr = 0;
                        updateorangesplatter();
                    }
                }
            }
        }

        /**
         * The same 18-call fade and growth as the other splatters.
         */
        public void updateorangesplatter() {

            if (splatterframectr == 0) {
                splatterXpos = orangeXpos;
                splatterYpos = orangeYpos;
                splatteralpha = 255;
                splattermatrix.setTranslate(splatterXpos, splatterYpos);
                splattermatrix.postScale(1.0f, 1.0f, (splatterXpos + (OrangeSplatter.getWidth() / 2)), (splatterYpos + (OrangeSplatter.getWidth() / 2)));
                splattermatrix.postRotate(rnd.nextInt(359), (splatterXpos + (OrangeSplatter.getWidth() / 2)), (splatterYpos + (OrangeSplatter.getHeight() / 2)));
                splatterPaint.setAlpha(splatteralpha);
            }

            splatterframectr++;
            splatteralpha = splatteralpha - 15;
            splatterPaint.setAlpha(splatteralpha);
            splattermatrix.postScale(1.05f, 1.05f, (splatterXpos + (OrangeSplatter.getWidth() / 2)), (splatterYpos + (OrangeSplatter.getWidth() / 2)));

            if (splatterframectr > 17) {
                splatter_launched = false;
            }
        }

        public void ResetOrangeFruit() {
            orangeXpos = -500;
            orangeYpos = -500;
            orange_launched = false;
        }

        public void ResetSplatter() {
            splatterXpos = -500;
            splatterYpos = -500;
            splatter_launched = false;
        }

        public OrangeFruit() {
            // A ninth of the width square for both the fruit and its splatter.
            Orange = Funcs.ScaleBitmap(Orange, GlobalVars.view_width / 9, GlobalVars.view_width / 9);
            OrangeSplatter = BitmapFactory.decodeResource(getResources(), R.drawable.splatterorange);
            OrangeSplatter = Funcs.ScaleBitmap(OrangeSplatter, GlobalVars.view_width / 9, GlobalVars.view_width / 9);
            matrix = new Matrix();
            splattermatrix = new Matrix();
            splatterPaint = new Paint();
            ResetOrangeFruit();
        }
    }

	// a class to manage the pear fruit
	private class PearFruit {
		/**
		 * One pear and its splatter, with the same launch, flight, hit and splatter rules as the
		 * other fruit; its fields and methods mirror PineappleFruit's.
		 */
		public float pearXpos, pearYpos;
		private float pearYvel, pearXvel;
		private float pearRotation, pearRotationInc;
		private float pearlift, pearSpeedFactor;
		private boolean pearUp;
		public float splatterXpos, splatterYpos;
		public boolean pear_launched = false;
		public boolean splatter_launched = false;
		/**
		 * Decoded in the field initialiser, then scaled by the constructor.
		 */
		public Bitmap Pear = BitmapFactory.decodeResource(getResources(), R.drawable.pear);
		public Bitmap PearSplatter;
		public Matrix matrix, splattermatrix;
		private int splatteralpha, splatterframectr;
		public Paint splatterPaint;
		
		/**
		 * Requested at a ninth of the width by width/7.37; the splatter is a ninth of the width
		 * square.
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
		
		/**
		 * Same launch rules as the other fruit: bottom edge, random start, peak, drift, spin and
		 * divisor.
		 */
		public void LaunchPear(int speedfactormin, int speedfactormax)
		{
			// launch the fruit from the bottom of the screen
			pearYpos = GlobalVars.view_height;
			pearXpos = rnd.nextInt(GlobalVars.view_width/2);
			pearXpos += GlobalVars.view_height/4;
			// make it go high in the middle area of the screen
			pearlift = rnd.nextInt(GlobalVars.view_height/2);
			// The integer division drops any fraction, so with a height of 1000 this adds 750;
			// the lift is then 750 to 1249 before inverting.
			pearlift += GlobalVars.view_height/4*3;
			pearlift = GlobalVars.view_height - pearlift;
			// set the starting x velocity
			pearXvel = rnd.nextInt(GlobalVars.view_width);
			pearXvel /=1000.0f;
			pearXvel *= (rnd.nextInt(3)+1);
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
			// Divisor min to max-1.
			pearSpeedFactor = rnd.nextInt(speedfactormax - speedfactormin);
			pearSpeedFactor += speedfactormin;
			pearUp = true;
			pear_launched = true;
			
			// play sound
			SoundManager.playSound(3);
		}
		
		/**
		 * Moves one step, drops the pear once it passes the bottom, and tests each launched
		 * dagger's centre against the pear's box.
		 */
		public void updatePear()
		     {
		         // set the matrix for rotating and translating the bitmap to screen space using the pear position
				 // and pivoting on the centre of the bitmap 
		         this.matrix.setTranslate(pearXpos, pearYpos);
		         this.matrix.postRotate(pearRotation,pearXpos + Pear.getWidth()/2, pearYpos + Pear.getHeight()/2);
		         // increase the rotation 
		         pearRotation += pearRotationInc;
		         // this controls the up and then the down motion of the fruit
		         if(pearYpos > pearlift && pearUp)
		         {
		        	 // Rising step: 1/pearSpeedFactor of the remaining gap to the peak.
		        	 pearYvel = ((pearlift - pearYpos)/pearSpeedFactor);
		        	 pearYpos += pearYvel;
		        	 // if the fruit has went right to the top, then it should come back down 
		        	 if(pearYpos < (pearlift+(GlobalVars.view_height/18)))
		        	 {
		        		 pearUp = false;
		        	 }
		         }
		         else
		         {
		        	 // Falling speed grows with the distance below the peak.
		        	 pearYvel = Math.abs(((pearlift - pearYpos)/((pearSpeedFactor/3.0f)*2.0f)));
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
		        	 // A hit is the dagger's centre strictly inside the pear's unrotated box.
		        	 if(Dagger1Xpos + (Dagger1Width/2.0f) > pearXpos &&
		        		Dagger1Xpos + (Dagger1Width/2.0f) < (pearXpos + this.Pear.getWidth()))
		        	 {
		        		 if(Dagger1Ypos + (Dagger1Height/2.0f) > pearYpos &&
		 		        	Dagger1Ypos + (Dagger1Height/2.0f) < (pearYpos + this.Pear.getHeight()))
		 		         {
		 		        	// update the score and multiplier system, and set the dagger launched to false
		        			scoringtimingsystem.UpdateScore();
		        		    pear_launched = false;
		 		        	Dagger1Launched = false;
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
		         if(Dagger2Launched && pear_launched)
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
		         if(SpeedDagger1Launched && pear_launched)
		         {
		        	 // Guarded by pear_launched so the pear scores at most once per frame.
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
		         if(SpeedDagger2Launched && pear_launched)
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
		
		/**
		 * Same 18-call fade and growth as the other splatters, anchored where the pear was hit.
		 */
		public void updatepearsplatter()
		{
			if(splatterframectr == 0)
			{
				splatterXpos = pearXpos;
				splatterYpos = pearYpos;
				splatteralpha = 255;
			    this.splattermatrix.setTranslate(splatterXpos, splatterYpos);
			    this.splattermatrix.postScale(1.0f, 1.0f,splatterXpos + (PearSplatter.getWidth()/2),splatterYpos + (PearSplatter.getWidth()/2));
			    this.splattermatrix.postRotate(rnd.nextInt(359),splatterXpos + (PearSplatter.getWidth()/2),splatterYpos + (PearSplatter.getHeight()/2));
			    this.splatterPaint.setAlpha(splatteralpha);
			}
			splatterframectr++;
			splatteralpha -= 15;
			this.splatterPaint.setAlpha(splatteralpha);
			// grow the splatter a little each frame
		    this.splattermatrix.postScale(1.05f, 1.05f,splatterXpos + (PearSplatter.getWidth()/2),splatterYpos + (PearSplatter.getWidth()/2));
		    if(splatterframectr > 17)
		    {
		    	splatter_launched = false;
		    }
		}
		
		/**
		 * Parks the pear off screen and marks it idle.
		 */
		public void ResetPearFruit()
		{
			pearXpos = -500.0f;
			pearYpos = -500.0f;
			pear_launched = false;
		}
		
		public void ResetSplatter()
		{
			splatterXpos = -500.0f;
			splatterYpos = -500.0f;
			splatter_launched = false;
		}
	}
	// a class to manage the pineapple fruit
		private class PineappleFruit {
			/**
			 * One pineapple and its splatter. It is the tallest fruit, requested at width/6.5 by
			 * width/3.9, so its hit box is much taller than wide.
			 */
			public float pineappleXpos, pineappleYpos;
			private float pineappleYvel, pineappleXvel;
			private float pineappleRotation, pineappleRotationInc;
			private float pineapplelift, pineappleSpeedFactor;
			private boolean pineappleUp;
			public float splatterXpos, splatterYpos;
			public boolean pineapple_launched = false;
			public boolean splatter_launched = false;
			/**
			 * Decoded in the field initialiser, then scaled by the constructor.
			 */
			public Bitmap Pineapple = BitmapFactory.decodeResource(getResources(), R.drawable.pineapple);
			public Bitmap PineappleSplatter;
			public Matrix matrix, splattermatrix;
			public Paint splatterPaint;
			private int splatteralpha, splatterframectr;
			
			/**
			 * Builds the scaled fruit and splatter, the matrices and the splatter Paint, then
			 * parks the pineapple.
			 */
			public PineappleFruit()
			     {
					 // scale the bitmap to a consistent width
					 Pineapple = Funcs.ScaleBitmap(Pineapple, (int)(GlobalVars.view_width/6.5), (int)(GlobalVars.view_width/3.9f));
					 // The splatter is requested at a ninth of the width square, smaller than the
					 // pineapple.
					 PineappleSplatter   = BitmapFactory.decodeResource(getResources(), R.drawable.splatterpineapple);
					 PineappleSplatter = Funcs.ScaleBitmap(PineappleSplatter, GlobalVars.view_width/9, GlobalVars.view_width/9);
			         // create matrices
			         matrix = new Matrix();
			         splattermatrix = new Matrix();
			         splatterPaint = new Paint();
			         // reset
			         ResetPineappleFruit();
			     }
			
			/**
			 * Launched at levels 3 to 5 with the level's divisor range.
			 */
			public void LaunchPineapple(int speedfactormin, int speedfactormax)
			{
				// launch the fruit from the bottom of the screen
				pineappleYpos = GlobalVars.view_height;
				pineappleXpos = rnd.nextInt(GlobalVars.view_width/2);
				pineappleXpos += GlobalVars.view_height/4;
				// make it go high in the middle area of the screen
				pineapplelift = rnd.nextInt(GlobalVars.view_height/2);
				pineapplelift += GlobalVars.view_height/4*3;
				pineapplelift = GlobalVars.view_height - pineapplelift;
				// set the starting x velocity
				pineappleXvel = rnd.nextInt(GlobalVars.view_width);
				pineappleXvel /=1000.0f;
				pineappleXvel *= (rnd.nextInt(3)+1);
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
				// Divisor min to max-1; with level 3's (18, 24) that is 18 to 23.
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
			        	 // Rising step: 1/pineappleSpeedFactor of the remaining gap.
			        	 pineappleYvel = ((pineapplelift - pineappleYpos)/pineappleSpeedFactor);
			        	 pineappleYpos += pineappleYvel;
			        	 // if the fruit has went right to the top, then it should come back down 
			        	 if(pineappleYpos < (pineapplelift+(GlobalVars.view_height/18)))
			        	 {
			        		 pineappleUp = false;
			        	 }
			         }
			         else
			         {
			        	 // With factor 18 the fall divisor is 12.
			        	 pineappleYvel = Math.abs(((pineapplelift - pineappleYpos)/((pineappleSpeedFactor/3.0f)*2.0f)));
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
			        	 // Centre-in-box test; a hit uses up the regular dagger.
			        	 if(Dagger1Xpos + (Dagger1Width/2.0f) > pineappleXpos &&
			        		Dagger1Xpos + (Dagger1Width/2.0f) < (pineappleXpos + this.Pineapple.getWidth()))
			        	 {
			        		 if(Dagger1Ypos + (Dagger1Height/2.0f) > pineappleYpos &&
			 		        	Dagger1Ypos + (Dagger1Height/2.0f) < (pineappleYpos + this.Pineapple.getHeight()))
			 		         {
			 		        	// update the score and multiplier system, and set the dagger launched to false
			        			scoringtimingsystem.UpdateScore();
			        		    pineapple_launched = false;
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
			         if(Dagger2Launched && pineapple_launched)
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
			         if(SpeedDagger1Launched && pineapple_launched)
			         {
			        	 // Speed dagger hits leave the dagger in flight.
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
			         if(SpeedDagger2Launched && pineapple_launched)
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
			
			/**
			 * The same 18-call fade and growth as the other splatters.
			 */
			public void updatepineapplesplatter()
			{
				if(splatterframectr == 0)
				{
					splatterXpos = pineappleXpos;
					splatterYpos = pineappleYpos;
					splatteralpha = 255;
				    this.splattermatrix.setTranslate(splatterXpos, splatterYpos);
				    this.splattermatrix.postScale(1.0f, 1.0f,splatterXpos + (PineappleSplatter.getWidth()/2),splatterYpos + (PineappleSplatter.getWidth()/2));
				    this.splattermatrix.postRotate(rnd.nextInt(359),splatterXpos + (PineappleSplatter.getWidth()/2),splatterYpos + (PineappleSplatter.getHeight()/2));
				    this.splatterPaint.setAlpha(splatteralpha);
				}
				splatterframectr++;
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

	/**
	 * One strawberry and its splatter, with the same flight and hit rules as the other fruit;
	 * launched at levels 4 and 5.
	 */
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
		
		
		
		/**
		 * Builds the scaled fruit and splatter, matrices and Paint, then parks the strawberry.
		 */
		public StrawberryFruit() {
			Strawberry = BitmapFactory.decodeResource(getResources(), R.drawable.strawberry);
			// Requested at a tenth of the width by width/8.8, slightly taller than wide.
			Strawberry = Funcs.ScaleBitmap(Strawberry, (int)(GlobalVars.view_width / 10.0), (int)(GlobalVars.view_width / 8.8));
			
			StrawberrySplatter = BitmapFactory.decodeResource(getResources(), R.drawable.splatterstrawberry);
			StrawberrySplatter = Funcs.ScaleBitmap(StrawberrySplatter, GlobalVars.view_width / 9, GlobalVars.view_width / 9);
			
			matrix = new Matrix();
			splattermatrix = new Matrix();
			splatterPaint = new Paint();
			
			ResetStrawberryFruit();
		}
		
		public void LaunchStrawberry(int speedfactormin, int speedfactormax) {
			
			strawberryYpos = GlobalVars.view_height;
			// Same start X rule: a random value below half the width plus a quarter of the height.
			strawberryXpos = rnd.nextInt(GlobalVars.view_width/2) + (GlobalVars.view_height/4);
			strawberrylift = rnd.nextInt(GlobalVars.view_height/2) + ((GlobalVars.view_height/4)*3);
			strawberrylift = GlobalVars.view_height - strawberrylift;
			// The whole chain in one expression: the int from nextInt is divided by the float
			// 1000f, so the fraction is kept before the 1 to 3 multiplier.
			strawberryXvel = rnd.nextInt(GlobalVars.view_width) / 1000f * (rnd.nextInt(3) + 1);
			strawberryRotation = 0.0f;
			strawberryRotationInc = rnd.nextInt(3);
			strawberryRotationInc += 6;
			if (strawberryXpos > (GlobalVars.view_width/2)) {
				strawberryXvel *= -1;
			}
			
			strawberrySpeedFactor = rnd.nextInt(5);
			// Divisor min to max-1; with level 4's (12, 18) that is 12 to 17.
			strawberrySpeedFactor = rnd.nextInt(speedfactormax-speedfactormin) + speedfactormin;
			
			strawberryUp = true;		
			strawberry_launched = true;
						
			SoundManager.playSound(3);
			
		}
		
		public void updateStrawberry() {
			matrix.setTranslate(strawberryXpos, strawberryYpos);
			matrix.postRotate(strawberryRotation, strawberryXpos + Strawberry.getWidth() / 2, strawberryYpos + Strawberry.getHeight() / 2);
			strawberryRotation += strawberryRotationInc;
			
			// Rising while above the peak and not yet switched to falling.
			if (strawberryYpos > strawberrylift && strawberryUp) {
				strawberryYvel = (strawberrylift - strawberryYpos) / strawberrySpeedFactor;
				strawberryYpos += strawberryYvel;
				if (strawberryYpos < (strawberrylift + (GlobalVars.view_height/18))) {
					strawberryUp = false;
				}
			} else {
				// strawberrySpeedFactor is a float, so / 3 keeps the fraction: factor 12 gives a
				// fall divisor of 8.
				strawberryYvel = Math.abs((strawberrylift - strawberryYpos) / (strawberrySpeedFactor / 3 * 2));
				strawberryYpos += strawberryYvel;
			}
			
			strawberryXpos += strawberryXvel;
			
			if (strawberryYpos > GlobalVars.view_height) {
				// Reset strawberry fruit variables
				strawberry_launched = false;
			}
			
			if (Dagger1Launched) {
				// All four conditions form the centre-in-box test; a hit uses up the regular
				// dagger.
				if (Dagger1Xpos + (Dagger1Width/2) > strawberryXpos && Dagger1Xpos + (Dagger1Width/2) < strawberryXpos + Strawberry.getWidth() && Dagger1Ypos + (Dagger1Height/2) > strawberryYpos && Dagger1Ypos + (Dagger1Height/2) < strawberryYpos + Strawberry.getHeight()) {
					scoringtimingsystem.UpdateScore();
					strawberry_launched = false;
					Dagger1Launched = false;
					SoundManager.playSound(4);
					splatter_launched = true;
					splatterframectr = 0;
					updatestrawberrysplatter();
				}
			}
			
			if (Dagger2Launched && strawberry_launched) {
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
			
			if (SpeedDagger1Launched && strawberry_launched) {
				// Speed dagger hits score without clearing the dagger.
				if (SpeedDagger1Xpos + (SpeedDagger1Width/2) > strawberryXpos && SpeedDagger1Xpos + (SpeedDagger1Width/2) < strawberryXpos + Strawberry.getWidth() && SpeedDagger1Ypos + (SpeedDagger1Height/2) > strawberryYpos && SpeedDagger1Ypos + (SpeedDagger1Height/2) < strawberryYpos + Strawberry.getHeight()) {
					scoringtimingsystem.UpdateScore();
					strawberry_launched = false;
					SoundManager.playSound(4);
					splatter_launched = true;
					splatterframectr = 0;
					updatestrawberrysplatter();
				}
			}
			
			if (SpeedDagger2Launched && strawberry_launched) {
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
		
		/**
		 * The frame-0 branch fixes position, alpha and random rotation; every call fades and grows
		 * the splatter.
		 */
		public void updatestrawberrysplatter() {
			if (splatterframectr == 0) {
				splatterXpos = strawberryXpos;
				splatterYpos = strawberryYpos;
				splatteralpha = 255;
				splattermatrix.setTranslate(splatterXpos, splatterYpos);
				splattermatrix.postScale(1,1, splatterXpos + (StrawberrySplatter.getWidth() / 2), splatterYpos + (StrawberrySplatter.getWidth() / 2));
				splattermatrix.postRotate(rnd.nextInt(359), splatterXpos + (StrawberrySplatter.getWidth() / 2), splatterYpos + (StrawberrySplatter.getHeight() / 2));
				splatterPaint.setAlpha(splatteralpha);
			}
			splatterframectr++;
			// The alpha drops 15 per frame over 18 frames, from 255 down to 0, which is when the
			// check below ends the splatter. Running more frames would push the alpha negative.
			splatteralpha -= 15;
			splatterPaint.setAlpha(splatteralpha);
			splattermatrix.postScale(1.05f,1.05f, splatterXpos + (StrawberrySplatter.getWidth() / 2), splatterYpos + (StrawberrySplatter.getWidth() / 2));
			
			
			if (splatterframectr > 17) {
				splatter_launched = false;
			}
		}
		
		public void ResetStrawberryFruit() {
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
	 * A pickup that flies like a fruit; a hit from a regular dagger turns on speed dagger mode
	 * with 25 speed daggers. Only the regular daggers are tested, and UpdateSprites never launches
	 * it during speed mode.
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
			// Uses the speed dagger image at the regular dagger's requested size.
			PowerDagger = BitmapFactory.decodeResource(getResources(), R.drawable.speeddagger);
			PowerDagger = Funcs.ScaleBitmap(PowerDagger, GlobalVars.view_width / 7, (int)(GlobalVars.view_width / 19.0f));

			matrix = new Matrix();
			
			ResetPowerDagger();
		}
		
		/**
		 * Launched from UpdateSprites with (15, 20), giving a divisor of 15 to 19.
		 */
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
			// Divisor min to max-1.
			powerdaggerSpeedFactor = rnd.nextInt(speedfactormax-speedfactormin) + speedfactormin;
			
			powerdaggerUp = true;		
			powerdagger_launched = true;
						
			SoundManager.playSound(3);
			
		}
		
		public void updatePowerDagger() {
			matrix.setTranslate(powerdaggerXpos, powerdaggerYpos);
			matrix.postRotate(powerdaggerRotation, powerdaggerXpos + PowerDagger.getWidth() / 2, powerdaggerYpos + PowerDagger.getHeight() / 2);
			powerdaggerRotation += powerdaggerRotationInc;
			
			// Rising step: 1/powerdaggerSpeedFactor of the remaining gap to the peak.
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
			
			// A hit uses up the regular dagger and scores nothing.
			if (Dagger1Launched) {
				if (Dagger1Xpos + (Dagger1Width/2) > powerdaggerXpos && Dagger1Xpos + (Dagger1Width/2) < powerdaggerXpos + PowerDagger.getWidth() && Dagger1Ypos + (Dagger1Height/2) > powerdaggerYpos && Dagger1Ypos + (Dagger1Height/2) < powerdaggerYpos + PowerDagger.getHeight()) {
					Dagger1Launched = false;
					powerdagger_launched = false;
					SoundManager.playSound(6);
					// From the next swipe on, touches use the outer quarters and the speed
					// daggers; a regular dagger already in flight keeps flying.
					speeddaggermode = true;
					speeddaggercount = 25;
				}
			}
			
			// No powerdagger_launched guard here, so two regular daggers hitting in the same frame
			// are both cleared and the count is set to 25 twice.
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
	
	/**
	 * Holds the score and countdown and keeps a bitmap of each, drawn from digit images and
	 * rebuilt whenever the value changes; Draw copies them beside their logos.
	 */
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
		
		/**
		 * GameScore is changed by UpdateScore, by the level bonus and by GameOver; GameTimer
		 * counts down from 100 each level.
		 */
		public int GameScore;
		public int GameTimer;
		
		public ScoringTimingSystem() {
			BitmapFactory.Options bp = new BitmapFactory.Options();
			bp.inPreferredConfig = Bitmap.Config.RGB_565;
			
			// Load Numbers that we will use for the Score/Timer display
			Digit1 = BitmapFactory.decodeResource(getResources(), R.drawable.digit1, bp);
			// Each digit is requested as a square a tenth of the view height, 60 pixels at height
			// 600.
			Digit1 = Funcs.ScaleBitmap(Digit1, GlobalVars.view_height / 10, GlobalVars.view_height / 10);
			Digit2 = BitmapFactory.decodeResource(getResources(), R.drawable.digit2, bp);
			Digit2 = Funcs.ScaleBitmap(Digit2, GlobalVars.view_height / 10, GlobalVars.view_height / 10);
			Digit3 = BitmapFactory.decodeResource(getResources(), R.drawable.digit3, bp);
			Digit3 = Funcs.ScaleBitmap(Digit3, GlobalVars.view_height / 10, GlobalVars.view_height / 10);
			Digit4 = BitmapFactory.decodeResource(getResources(), R.drawable.digit4, bp);
			Digit4 = Funcs.ScaleBitmap(Digit4, GlobalVars.view_height / 10, GlobalVars.view_height / 10);
			Digit5 = BitmapFactory.decodeResource(getResources(), R.drawable.digit5, bp);
			Digit5 = Funcs.ScaleBitmap(Digit5, GlobalVars.view_height / 10, GlobalVars.view_height / 10);
			Digit6 = BitmapFactory.decodeResource(getResources(), R.drawable.digit6, bp);
			Digit6 = Funcs.ScaleBitmap(Digit6, GlobalVars.view_height / 10, GlobalVars.view_height / 10);
			Digit7 = BitmapFactory.decodeResource(getResources(), R.drawable.digit7, bp);
			Digit7 = Funcs.ScaleBitmap(Digit7, GlobalVars.view_height / 10, GlobalVars.view_height / 10);
			Digit8 = BitmapFactory.decodeResource(getResources(), R.drawable.digit8, bp);
			Digit8 = Funcs.ScaleBitmap(Digit8, GlobalVars.view_height / 10, GlobalVars.view_height / 10);
			Digit9 = BitmapFactory.decodeResource(getResources(), R.drawable.digit9, bp);
			Digit9 = Funcs.ScaleBitmap(Digit9, GlobalVars.view_height / 10, GlobalVars.view_height / 10);
			Digit0 = BitmapFactory.decodeResource(getResources(), R.drawable.digit0, bp);
			Digit0 = Funcs.ScaleBitmap(Digit0, GlobalVars.view_height / 10, GlobalVars.view_height / 10);
			
			// Load Scorelogo
			ScoreLogo = BitmapFactory.decodeResource(getResources(), R.drawable.scorelogo, bp);
			// The score logo is requested at width/3.5 by a seventh of the height, the time logo
			// at a quarter of the width by an eighth of the height.
			ScoreLogo = Funcs.ScaleBitmap(ScoreLogo, (int)(GlobalVars.view_width / 3.5), GlobalVars.view_height / 7);
			
			// Load Timelogo
			TimeLogo = BitmapFactory.decodeResource(getResources(), R.drawable.timelogo, bp);
			TimeLogo = Funcs.ScaleBitmap(TimeLogo, GlobalVars.view_width / 4, GlobalVars.view_height / 8);
			
			// Position Score and Time logos
			ScoreLogoXpos = GlobalVars.view_width/40;
			// The logos stack in the top-left corner: at 1000 by 600 the score logo sits at (25,
			// 30), and the time logo starts 30 pixels below its bottom.
			ScoreLogoYpos = GlobalVars.view_height/20;
			GameTimerLogoXpos = ScoreLogoXpos;
			GameTimerLogoYpos = ScoreLogoYpos + ScoreLogo.getHeight() + GlobalVars.view_height/20;
			
			// Position Numbers to the right of the Score and Time logos
			DrawToScreenScoreXpos = ScoreLogoXpos + ScoreLogo.getWidth() + GlobalVars.view_width/40;
			// Digits are centred vertically on their logo: with an 85-pixel logo and 60-pixel
			// digits the offset is 12.
			DrawToScreenScoreYpos = ScoreLogoYpos + (ScoreLogo.getHeight() - Digit0.getHeight()) / 2;
			DrawToScreenTimerXpos = GameTimerLogoXpos + TimeLogo.getWidth() + GlobalVars.view_width/40;
			DrawToScreenTimerYpos = GameTimerLogoYpos + (TimeLogo.getHeight() - Digit0.getHeight()) / 2;
			
			// Initialise Score
			GameScore = 0;
			// Both bitmaps are built in the constructor, so Draw never finds them null.
			UpdateScoreDigits();
			
			// Initialise Timer
			GameTimer = 100;
			UpdateTimerDigits();
		}
		
		/**
		 * Allocates a new bitmap five digits wide in ARGB_8888 on each call, so unused positions
		 * stay transparent. Digits are left-aligned: score 1230 places 1, 2, 3 and 0 at x 0, 60,
		 * 120 and 180 with 60-pixel digits.
		 */
		public void UpdateScoreDigits() {
			DrawToScreenScore = Bitmap.createBitmap(Digit0.getWidth() * 5, Digit0.getHeight(), Bitmap.Config.ARGB_8888);
			String temp = String.valueOf(GameScore);
			Canvas c = new Canvas(DrawToScreenScore);
			for (int x = 0; x < temp.length(); x++) {
				// substring(x, x+1) takes one character of the decimal string.
				DrawDigit(c, temp.substring(x, x+1), Digit0.getWidth()*x);
			}
		}
		
		/**
		 * Draws one digit image at xpos on the given canvas, at the top edge.
		 */
		private void DrawDigit(Canvas canvas, String digit, int xpos) {
			// parseInt on a single character picks the matching bitmap; a value outside 0 to 9
			// matches no case and draws nothing.
			switch (Integer.parseInt(digit)) {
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
			// Adds GlobalVars.fruit_sliced per fruit, 30 or 90 in burst mode, and redraws the
			// digits at once.
			GameScore += GlobalVars.fruit_sliced;
			UpdateScoreDigits();
		}
		
		public void UpdateTimerDigits() {
			// Three digit widths fit every value from 100 down, since the timer starts at 100 and
			// only counts down.
			DrawToScreenTimer = Bitmap.createBitmap(Digit0.getWidth() * 3, Digit0.getHeight(), Bitmap.Config.ARGB_8888);
			String temp = String.valueOf(GameTimer);
			Canvas c = new Canvas(DrawToScreenTimer);
			for (int x = 0; x < temp.length(); x++) {
				DrawDigit(c, temp.substring(x, x+1), Digit0.getWidth()*x);
			}
		}
		
		public void UpdateTimer() {
			// Called every 50 updated frames; UpdateSprites ends the game once this falls below 1.
			GameTimer -= 1;
			
			UpdateTimerDigits();
		}
		
	}

}   // End of game view
