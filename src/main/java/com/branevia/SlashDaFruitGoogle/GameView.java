package com.branevia.SlashDaFruitGoogle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Random;

/**
 * Game surface for the slicing screen; Draw() re-posts itself through handler, so the frame loop
 * runs on the thread that owns handler and only while GlobalVars.DrawFrames is true.
 */
public class GameView extends SurfaceView implements SurfaceHolder.Callback {
	
	private float sx,sy,rx,ry;
	public final Handler handler = new Handler(); // Handler used for looping and delaying the update to the surface		
	private Random rnd = new Random();
	private Bitmap Dagger1,Dagger2,Backdrop,SpeedDagger1,SpeedDagger2;
	private Bitmap Settings;
	private boolean Dagger1Launched = false;
	private Matrix Dagger1Matrix = new Matrix();	
	private boolean Dagger2Launched = false;
	private Matrix Dagger2Matrix = new Matrix();
	private boolean SpeedDagger1Launched = false;
	private Matrix SpeedDagger1Matrix = new Matrix();
	private boolean SpeedDagger2Launched = false;
	private Matrix SpeedDagger2Matrix = new Matrix();
	private float Dagger1Xpos,Dagger1Ypos,Dagger1Xvel,Dagger1Yvel,Dagger1Rotation;	
	private float Dagger2Xpos,Dagger2Ypos,Dagger2Xvel,Dagger2Yvel,Dagger2Rotation;
	private float SpeedDagger1Xpos,SpeedDagger1Ypos,SpeedDagger1Xvel,SpeedDagger1Yvel,SpeedDagger1Rotation;	
	private float SpeedDagger2Xpos,SpeedDagger2Ypos,SpeedDagger2Xvel,SpeedDagger2Yvel,SpeedDagger2Rotation;
	private float Dagger1Width,Dagger1Height,Dagger2Width,Dagger2Height,Dagger1PixelSpeed;
	private int Dagger2PixelSpeed;
	private float SpeedDagger1Width,SpeedDagger1Height,SpeedDagger2Width,SpeedDagger2Height,SpeedDagger1PixelSpeed;
	private int SpeedDagger2PixelSpeed;
	private boolean speeddaggermode = false;
	private boolean fruitburstmode = false;
	private int Lives,settingsYpos,settingsWidth,settingsHeight,settingsXpos;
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
	private Bitmap fruitburstdark;
	private Bitmap Life;
	private LifesymbolFruit Lifesymbolfruit;
	private int speeddaggercount,fruitbursttimer;
	private Boolean touchenabled = true;
	private Paint paint_gamepaused,fruitbursttimerPaint,daggersleftPaint;
	private int GameLevel;
	private int NextLevelScore;
	private ScoringTimingSystem scoringtimingsystem;
    private int GameTimerCtr;
    private SurfaceHolder _surfaceholder;
    private Context _context;

    // The runnable for Draw
    public final Runnable drawRunner = new Runnable(){
      public void run(){
    	  Draw();
      }
    };
    
    private long beginTime=0,framespersec = 25,timetaken=0;
	
    /**
     * Bitmaps and game state are loaded here before the surface exists, so Draw() must not be
     * posted until these calls finish.
     */
    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        _surfaceholder  = getHolder();
        _surfaceholder.addCallback(this);
        _context = context;        
        setFocusable(true);
        LoadBackdrop();        
        LoadAndScaleGFX();        
        GameInits();
    }

    // Called when the size of the surface changed (for example, when rotating between portrait and landscape)
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {                   	
    }

    // Called when the surface has been created
    public void surfaceCreated(SurfaceHolder holder) {	
    	// Re-enables touch when the surface comes back, which undoes the disable set when settings
    	// was opened.
    	touchenabled = true;
    }

    // Called when the surface is about to be destroyed
    public void surfaceDestroyed(SurfaceHolder holder) {
	    // Stops handling swipes while there is no surface to draw the result on.
	    touchenabled = false;
    }   


	public boolean onTouchEvent(MotionEvent event) {       
		
        // touchenabled flag because I don't want touch to happen any more if 
		// I have loaded a new activity, need to disable touch till I come back into
		// the game loop from the new activity
		if (!touchenabled)
			return false;
		
		// Any touch while paused resumes play, including the same touch that then throws a dagger
		// or opens settings.
		if (GlobalVars.gamestate==GlobalVars.Gamestate.paused) // game is paused
			GlobalVars.gamestate = GlobalVars.Gamestate.inplay;

        // X,Y of where the finger first touched the screen
        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
        	sx = event.getX();
        	sy = event.getY();
     	   	// Hit test on the settings bitmap uses strict bounds, so a touch exactly on its edge
     	   	// does not count.
     	   	if (sx>settingsXpos && sx<settingsXpos+settingsWidth)
     	   	{
     	   		if (sy>settingsYpos && sy<settingsYpos+settingsHeight)
     	   		{
     	   			// Touch stays disabled until surfaceCreated runs again after the settings
     	   			// activity returns, so further swipes are not handled meanwhile.
     	   			touchenabled = false; 			
     	   			SoundManager.playSound(8);			
     	   			Bundle bun = new Bundle();				
     	   			// The current level is passed to the settings activity under the key "Level".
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
            rx = event.getX();
            ry = event.getY();
                    	
            // The normal and speed-dagger blocks are mutually exclusive per touch since both test
            // the same flag, which is not changed in between.
            if (!speeddaggermode)
            {
            	// Normal throws only count when the finger starts in the left two fifths or the
            	// right two fifths of the view, and swipes that start in the middle fifth are
            	// dropped.
            	if (sx < (int)((GlobalVars.view_width/5)*2))        
            	{	
            		if (rx > sx)
                    {
                    	// Because rx > sx here, rx - sx is positive and never zero, so atan gives
                    	// an angle in -90..90 degrees; a negative angle means the finger moved up
                    	// the screen.
                    	angle = (float)Math.atan((ry - sy) / (rx - sx));
                    	angleindeg = (int)Math.toDegrees(angle);

                		// Two daggers can be in flight at once; a throw while both are launched is
                		// ignored, and Dagger1 is always chosen first when it is free.
                		if (!Dagger1Launched)
                		{	                	
                			// Maps the throw angle onto a split of one fixed speed: at 45 degrees
                			// percangle is 50, so with Dagger1PixelSpeed 20 both Yvel and Xvel are
                			// 10; at 0 degrees the throw is purely horizontal, and at 90 degrees
                			// purely vertical.
                			float percangle = (Math.abs(angleindeg)/90.0f)*100;        			
                			Dagger1Yvel = (float) ((percangle/100)*Dagger1PixelSpeed);
                			// Xvel and Yvel always add up to the pixel speed rather than forming a
                			// true vector, so steeper throws travel slower across the screen.
                			Dagger1Xvel =  (float) (Dagger1PixelSpeed - Dagger1Yvel);
                			if (angleindeg<0) // arc up to get Up!
                				Dagger1Yvel = -Dagger1Yvel;
                			Dagger1Xpos = 0.0f;
                			Dagger1Ypos = sy;
                			Dagger1Rotation = 0.0f;	                	        	        	
                			Dagger1Launched = true;                			
                		    Dagger1Matrix.reset();	                		    	                		    
                		    Dagger1Matrix.setTranslate(Dagger1Xpos, Dagger1Ypos);	                		    
                		    SoundManager.playSound(1);
                		}
                		else if (!Dagger2Launched)
                		{	                	
                			float percangle = (Math.abs(angleindeg)/90.0f)*100;        			
                			Dagger2Yvel = (float) ((percangle/100)*Dagger2PixelSpeed);
                			Dagger2Xvel =  (float) (Dagger2PixelSpeed - Dagger2Yvel);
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
            	
            	if (sx > (int)((GlobalVars.view_width/5)*3))        
            	{	
            		if (rx < sx)
                    {
            			// Here rx < sx, so rx - sx is negative; the sign of atan is reversed
            			// compared with the left-hand throw, which is why the upward test below
            			// uses angleindeg > 0.
            			angle = (float)Math.atan((ry - sy) / (rx - sx));
                    	angleindeg = (int)Math.toDegrees(angle);

                		if (!Dagger1Launched)
                		{	                	
                			float percangle = (Math.abs(angleindeg)/90.0f)*100;        			
                			Dagger1Yvel = (float) ((percangle/100)*Dagger1PixelSpeed);
                			Dagger1Xvel =  (float) (Dagger1PixelSpeed - Dagger1Yvel);
                			Dagger1Xvel = - Dagger1Xvel; // -X, backward !!!
                			if (angleindeg>0) // Arc UP to get UP!
                				Dagger1Yvel = -Dagger1Yvel;
                			// Starts the dagger one bitmap width in from the right edge so it
                			// appears fully on screen; the width of Dagger2 is used for Dagger1 as
                			// well.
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
                			float percangle = (Math.abs(angleindeg)/90.0f)*100;        			
                			Dagger2Yvel = (float) ((percangle/100)*Dagger2PixelSpeed);
                			Dagger2Xvel =  (float) (Dagger2PixelSpeed - Dagger2Yvel);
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
            
            
            if (speeddaggermode)
            {
            	// In speed-dagger mode the start zones shrink to the outer quarter on each side,
            	// and only the speed daggers are launched, never the normal ones.
            	if (sx < (int)(GlobalVars.view_width/4))        
            	{	
            		if (rx > sx)
                    {	
            			angle = (float)Math.atan((ry - sy) / (rx - sx));
                    	angleindeg = (int)Math.toDegrees(angle);

                		if (!SpeedDagger1Launched)
                		{	                	
                			float percangle = (Math.abs(angleindeg)/90.0f)*100;        			
                			SpeedDagger1Yvel = (float) ((percangle/100)*SpeedDagger1PixelSpeed);
                			SpeedDagger1Xvel =  (float) (SpeedDagger1PixelSpeed - SpeedDagger1Yvel);
                			if (angleindeg<0) // arc up to get Up!
                				SpeedDagger1Yvel = -SpeedDagger1Yvel;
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
                			SpeedDagger2Yvel = (float) ((percangle/100)*SpeedDagger2PixelSpeed);
                			SpeedDagger2Xvel =  (float) (SpeedDagger2PixelSpeed - SpeedDagger2Yvel);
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
            	
            	if (sx > (int)(GlobalVars.view_width/4*3))        
            	{	
            		if (rx < sx)
                    {
            			angle = (float)Math.atan((ry - sy) / (rx - sx));
                    	angleindeg = (int)Math.toDegrees(angle);

                		if (!SpeedDagger1Launched)
                		{	                	
                			float percangle = (Math.abs(angleindeg)/90.0f)*100;        			
                			SpeedDagger1Yvel = (float) ((percangle/100)*SpeedDagger1PixelSpeed);
                			SpeedDagger1Xvel =  (float) (SpeedDagger1PixelSpeed - SpeedDagger1Yvel);
                			SpeedDagger1Xvel = - SpeedDagger1Xvel; // -X, backward !!!
                			if (angleindeg>0) // Arc UP to get UP!
                				SpeedDagger1Yvel = -SpeedDagger1Yvel;
                			// Speed daggers launched from the right also start one SpeedDagger2
                			// width in from the right edge.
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
                			SpeedDagger2Yvel = (float) ((percangle/100)*SpeedDagger2PixelSpeed);
                			SpeedDagger2Xvel =  (float) (SpeedDagger2PixelSpeed - SpeedDagger2Yvel);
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
                	
        // Returning true keeps this view receiving the rest of the gesture, which is needed to get
        // ACTION_UP after ACTION_DOWN.
        return true;
    }

	public void Draw(){  
		Canvas c = null;
		try {
			c = _surfaceholder.lockCanvas();
			// lockCanvas returns null when the surface is not ready, in which case nothing is
			// drawn or updated but the frame is still rescheduled below.
			if (c!=null)
			{
				beginTime = System.currentTimeMillis();

				// This order is important. Draw in back to front, 
				// Objects only pop out if done in that order
                
				// Draw backdrop, or the dark one in FruitBurst mode
				if (!fruitburstmode)
					c.drawBitmap(Backdrop, 0, 0, null);
				if (fruitburstmode)
					c.drawBitmap(fruitburstdark, 0, 0, null);

				// Draw the scoring and timing bitmaps and settings bitmap
				c.drawBitmap(scoringtimingsystem.ScoreLogo,scoringtimingsystem.ScoreLogoXpos,scoringtimingsystem.ScoreLogoYpos, null);
				c.drawBitmap(scoringtimingsystem.DrawToScreenScore,scoringtimingsystem.DrawToScreenScoreXpos,scoringtimingsystem.DrawToScreenScoreYpos, null);
				c.drawBitmap(scoringtimingsystem.TimeLogo,scoringtimingsystem.GameTimerLogoXpos,scoringtimingsystem.GameTimerLogoYpos, null);
				c.drawBitmap(scoringtimingsystem.DrawToScreenTimer,scoringtimingsystem.DrawToScreenTimerXpos,scoringtimingsystem.DrawToScreenTimerYpos, null);
				c.drawBitmap(Settings, settingsXpos, settingsYpos, null);	
				if (speeddaggermode)
				{
					// The label is a Unicode-escaped string shown in front of the remaining
					// speed-dagger count, drawn only while speeddaggermode is on.
					c.drawText("\u5de6\u529f\u7387\u7684\u5315\u9996 " + String.valueOf(speeddaggercount), GlobalVars.view_width/40, GlobalVars.view_height/7*3, daggersleftPaint);
				}				
				if (fruitburstmode)
				{
					c.drawText("Fruit Burst Timer " + String.valueOf(fruitbursttimer), GlobalVars.view_width/40, GlobalVars.view_height/8*4 , fruitbursttimerPaint);
				}
			
				// Bottom left displays the lives remaining. 
				// Done in back to front so this is beneath the others
				int x;
				// Lives are laid out left to right with a gap of a quarter of a life icon width,
				// so icon x sits at x times 1.25 icon widths along the bottom edge.
				for (x=0;x< Lives;x++)
				{	
					c.drawBitmap(Life, x*(Life.getWidth()+(Life.getWidth()/4.0f)), GlobalVars.view_height-Life.getHeight() , null);
				}

				// Draw any daggers that have been launched by a touch
				if (Dagger1Launched)
					c.drawBitmap(Dagger1, Dagger1Matrix, null);	
				if (Dagger2Launched)
					c.drawBitmap(Dagger2, Dagger2Matrix, null);	
				if (SpeedDagger1Launched)
					c.drawBitmap(SpeedDagger1, SpeedDagger1Matrix, null);	
				if (SpeedDagger2Launched)
					c.drawBitmap(SpeedDagger2, SpeedDagger2Matrix, null);	

				// The following if statement blocks draw any fruit that have been launched.
			    if (bananafruit.banana_launched)
			    	c.drawBitmap(bananafruit.Banana, bananafruit.matrix, null);	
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
			    	c.drawBitmap(pineapplefruit.PineappleSplatter, pineapplefruit.splattermatrix, cherryfruit.splatterPaint);	
			    
			    if (grapesfruit.grapes_launched)
			    	c.drawBitmap(grapesfruit.Grapes, grapesfruit.matrix, null);	
			    if (grapesfruit.splatter_launched)
			    	c.drawBitmap(grapesfruit.GrapesSplatter, grapesfruit.splattermatrix, cherryfruit.splatterPaint);	
			    
			    if (Lifesymbolfruit.lifesymbol_launched)
			    	c.drawBitmap(Lifesymbolfruit.Lifesymbol, Lifesymbolfruit.matrix, null);
			    
			    if (powerdagger.powerdagger_launched)
			    	c.drawBitmap(powerdagger.PowerDagger, powerdagger.matrix, null);
			    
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
			// The canvas must be posted even if drawing throws, otherwise the surface stays locked
			// and later lockCanvas calls fail.
			if (c!=null)
				_surfaceholder.unlockCanvasAndPost(c); // if c is not null unlock the surface and post
			
				// Measured even when lockCanvas returned null; beginTime then still holds the
				// previous frame's start, so timetaken grows and the next delay shrinks.
				timetaken = System.currentTimeMillis()-beginTime;
		}     
	       
        // Remove the drawRunner from the queue in case it is already
		// in there from a previous call. Then place it back in again
		// after the threadSleep delay
		handler.removeCallbacks(drawRunner);
		if (GlobalVars.DrawFrames)
			handler.postDelayed(drawRunner, (framespersec-timetaken));
        
	}  // End of Draw method
}   // End of game view
