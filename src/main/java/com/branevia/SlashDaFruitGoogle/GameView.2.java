package com.branevia.SlashDaFruitGoogle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Random;

public class GameView extends SurfaceView implements SurfaceHolder.Callback 
{
	private Context _context;
	private int GameTimerCtr;
	private int fruitlaunchrandom;
	private int fruitspeedmin;
	private int fruitspeedmax;
	private int Lives;
	private int GameLevel;
	private int NextLevelScore;
	private Random rnd = new Random();
	
	private AppleFruit applefruit;
	private BananaFruit bananafruit;
	private CherryFruit cherryfruit;
	private CoconutFruit coconutfruit;
	private FruitBurstFruit fruitburst;
	private GrapesFruit grapesfruit;
	private LifesymbolFruit Lifesymbolfruit;
	private MelonFruit melonfruit;
	private OrangeFruit orangefruit;
	private PineappleFruit pineapplefruit;
	private PowerDaggerFruit powerdagger;
	private ScoringTimingSystem scoringtimingsystem;
	private StrawberryFruit strawberryfruit;
	
	private Bitmap Dagger1,Dagger2,SpeedDagger1,SpeedDagger2,Life,Settings;
	private boolean Dagger1Launched=false;
	private float Dagger1Xpos,Dagger1Ypos,Dagger1Xvel,Dagger1Yvel,Dagger1Rotation;
	private Matrix Dagger1Matrix=new Matrix();
	private float Dagger1Width,Dagger1Height;
	private boolean Dagger2Launched=false;
	private float Dagger2Xpos,Dagger2Ypos,Dagger2Xvel,Dagger2Yvel,Dagger2Rotation;
	private Matrix Dagger2Matrix=new Matrix();
	private boolean SpeedDagger1Launched=false;
	private float SpeedDagger1Xpos,SpeedDagger1Ypos,SpeedDagger1Xvel,SpeedDagger1Yvel,SpeedDagger1Rotation;
	private Matrix SpeedDagger1Matrix=new Matrix();
	private float SpeedDagger1Width,SpeedDagger1Height;
	private boolean SpeedDagger2Launched=false;
	private float SpeedDagger2Xpos,SpeedDagger2Ypos,SpeedDagger2Xvel,SpeedDagger2Yvel,SpeedDagger2Rotation;
	private Matrix SpeedDagger2Matrix=new Matrix();
	private int speeddaggercount;
	private boolean speeddaggermode=false;
	private boolean fruitburstmode=false;
	private int fruitbursttimer;
	
	private Boolean touchenabled = true;
	private int settingsWidth, settingsHeight, settingsXpos, settingsYpos;
	
	public void UpdateSprites()
	{
		// Touch is turned off as soon as the score passes the threshold, so nothing new is sliced
		// while the screen drains before the level change.
		if (scoringtimingsystem.GameScore>NextLevelScore) touchenabled = false;
		
		// The level advances only once the score is strictly above NextLevelScore and every
		// splatter and thrown dagger has finished, so no leftover sprite carries into the new
		// level.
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
			// After the last life is lost, the level never advances, even if the score qualifies.
			if (Lives<1) return;
			
			GameLevel++;
			
			// Each level sets the launch odds (1 in fruitlaunchrandom per fruit per frame), the
			// speed range passed to every Launch call, and the score needed for the next level.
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
			    	// This threshold is far above the others, so level 5 is in practice the last
			    	// one reached.
			    	NextLevelScore=1000000;
					break;
			}
			
			// Entering level 1 is the game start, not a completed level, so it gets no level-up
			// sound.
			if (GameLevel!=1) SoundManager.playSound(12);
			
			// The bonus is 30 points per remaining timer unit, e.g. 20 left gives 600. It is read
			// here, before LoadBackdrop and NewLevelInits run, so the bundle and the score use the
			// value from the level just finished.
			int timebonus=scoringtimingsystem.GameTimer*30;
			Bundle bundle=new Bundle();
			bundle.putInt("Level", GameLevel);
			bundle.putInt("TimeBonus", timebonus);
			bundle.putInt("NextLevelScore", NextLevelScore);	    	
	    	Intent newIntent=new Intent(_context,A_NextLevel.class);
			newIntent.putExtras(bundle);
			LoadBackdrop();
			NewLevelInits();
        	// Level 1 has no finished level before it, so its bonus is shown but never added to
        	// the score.
        	if (GameLevel!=1) scoringtimingsystem.GameScore+=timebonus;
        	scoringtimingsystem.UpdateScoreDigits();
			// The next-level screen starts only after the score digits are updated, so the new
			// total is already in place when play resumes.
			_context.startActivity(newIntent);
			SetMusicTrack();
		}
		else
		{
		
			// UpdateTimer runs once every 50 calls to UpdateSprites, and the counter restarts at
			// 0.
			GameTimerCtr++;
			if (GameTimerCtr==50)
			{
				scoringtimingsystem.UpdateTimer();
				GameTimerCtr=0;
				// The warning sound plays only while the timer is between 2 and 9 inclusive.
				if (scoringtimingsystem.GameTimer<10 && scoringtimingsystem.GameTimer>1)
				{
					SoundManager.playSound(10);
				}
				// Running out of time ends the game, just as running out of lives does.
				if (scoringtimingsystem.GameTimer<1)
				{
					GameOver();
				}
			}
			
			if (fruitburstmode==true)
			{
				fruitbursttimer--;
				// The burst ends on the frame the countdown reaches exactly 0, and fruit_sliced is
				// then reset to 30.
				if (fruitbursttimer==0)
				{
					fruitburstmode=false;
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
		        // Banana also waits for its own splatter to finish before relaunching. The other
		        // fruits check only their launched flag.
		        if (bananafruit.banana_launched==false && bananafruit.splatter_launched==false && rnd.nextInt(fruitlaunchrandom)==1) bananafruit.LaunchBanana(fruitspeedmin, fruitspeedmax);
		        if (applefruit.apple_launched==false && rnd.nextInt(fruitlaunchrandom)==1) applefruit.LaunchApple(fruitspeedmin, fruitspeedmax);
		        if (orangefruit.orange_launched==false && rnd.nextInt(fruitlaunchrandom)==1) orangefruit.LaunchOrange(fruitspeedmin, fruitspeedmax);
		        // A life symbol is offered only while fewer than 5 lives remain, at a fixed 1 in
		        // 50 chance per frame on every level.
		        if (Lifesymbolfruit.lifesymbol_launched==false && rnd.nextInt(50)==1 && Lives<5) Lifesymbolfruit.LaunchLifesymbol(15, 20);
			}
	
			//level 2
			if (GameLevel==2)
			{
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
			// Daggers move before the fruit updates, in the same frame.
			if (Dagger2Launched==true) updateDagger2();
			if (SpeedDagger1Launched==true) updateSpeedDagger1();
			if (SpeedDagger2Launched==true) updateSpeedDagger2();
	
			//move any launched fruit pieces
			if (bananafruit.banana_launched==true) bananafruit.updateBanana();
			// Whole fruit and its splatter are updated separately, because a splatter can still be
			// moving after its fruit was sliced.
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
			if (powerdagger.powerdagger_launched==true) powerdagger.updatePowerDagger();
			if (fruitburst.fruitburst_launched==true) fruitburst.updateFruitBurst();
			if (fruitburst.splatter_launched==true) fruitburst.updatefruitburstsplatter();
			
		} //else
	
	} //update sprites
	
	
	//-------------------------------
	
	
	public void updateDagger1() //update the first throwing dagger position
	{
		// The matrix is built from the position before this frame's move, so the drawn dagger
		// trails the stored position by one step.
		Dagger1Matrix.setTranslate(Dagger1Xpos, Dagger1Ypos);  //current position
		// postRotate after setTranslate spins the bitmap about its own centre at that position
		// rather than about the screen origin.
		Dagger1Matrix.postRotate(Dagger1Rotation, Dagger1Xpos+Dagger1Width/2f, Dagger1Ypos+Dagger1Height/2f); //rotation around center
		
		Dagger1Xpos+=Dagger1Xvel;
		Dagger1Ypos+=Dagger1Yvel;
		// Each frame adds 25 degrees to the spin, regardless of the dagger's speed.
		Dagger1Rotation+=25f;
		
		// The dagger counts as gone once it leaves any edge. The top edge is tested against the
		// bitmap's width, not its height.
		if (Dagger1Xpos>GlobalVars.view_width ||
			Dagger1Xpos<-Dagger1Width ||
			Dagger1Ypos<-Dagger1Width ||
			Dagger1Ypos>GlobalVars.view_height)
		{
			Dagger1Launched=false;
			// A dagger that leaves the screen costs a life, except during fruit burst mode.
			if (fruitburstmode==false)
			{
				Lives--;
				SoundManager.playSound(2);
				if (Lives<1) GameOver();
			}
		}
	}
	
	//----------------------------

	public void updateDagger2() //update the second throwing dagger position
	{
		Dagger2Matrix.setTranslate(Dagger2Xpos, Dagger2Ypos);  //current position
		// getWidth()/2 is integer division, so the pivot can be half a pixel off the centre for
		// odd sizes.
		Dagger2Matrix.postRotate(Dagger2Rotation, Dagger2Xpos+Dagger2.getWidth()/2, Dagger2Ypos+Dagger2.getHeight()/2); //rotation around center
		
		Dagger2Xpos+=Dagger2Xvel;
		Dagger2Ypos+=Dagger2Yvel;
		Dagger2Rotation+=25f;
		
		if (Dagger2Xpos>GlobalVars.view_width ||
			Dagger2Xpos<-Dagger2.getWidth() ||
			Dagger2Ypos<-Dagger2.getWidth() ||
			Dagger2Ypos>GlobalVars.view_height)
		{
			// Dagger2 follows the same rules as Dagger1: leaving the screen costs a life outside
			// fruit burst mode.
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
			SpeedDagger1Launched=false;
			// Speed daggers never cost a life. The mode ends when the last one in flight leaves
			// the screen.
			speeddaggercount--;
			// The test is == 0, so each speed dagger must be counted exactly once, or the mode
			// never ends.
			if (speeddaggercount==0) speeddaggermode=false;
		}
	}
	
	//----------------------------

	public void updateSpeedDagger2() //update the second speed dagger position
	{
		SpeedDagger2Matrix.setTranslate(SpeedDagger2Xpos, SpeedDagger2Ypos);  //current position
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
		// Daggers are sized from the view width, e.g. a width of 1000 gives 142 x 52.
		Dagger1=Funcs.ScaleBitmap(Dagger1, GlobalVars.view_width/7, GlobalVars.view_width/19);
		// Dagger2 is scaled from the already scaled Dagger1, so both end up the same size.
		Dagger2=Funcs.ScaleBitmap(Dagger1, GlobalVars.view_width/7, GlobalVars.view_width/19);
	
		//speed daggers
		SpeedDagger1=BitmapFactory.decodeResource(getResources(),R.drawable.speeddagger);
		SpeedDagger2=BitmapFactory.decodeResource(getResources(),R.drawable.speeddagger);
		SpeedDagger1=Funcs.ScaleBitmap(SpeedDagger1, GlobalVars.view_width/7, GlobalVars.view_width/19);
		// SpeedDagger2 is likewise scaled from SpeedDagger1 and matches its size.
		SpeedDagger2=Funcs.ScaleBitmap(SpeedDagger1, GlobalVars.view_width/7, GlobalVars.view_width/19);
		
		//lifesymbol
		Life=BitmapFactory.decodeResource(getResources(),R.drawable.lifesymbol);
		// The life symbol is a square a fifteenth of the view width on each side.
		Life=Funcs.ScaleBitmap(Life, GlobalVars.view_width/15, GlobalVars.view_width/15);
		
		//settings button
		Settings=BitmapFactory.decodeResource(getResources(),R.drawable.settings);
		// The settings button is a square a tenth of the view width on each side.
		Settings=Funcs.ScaleBitmap(Settings, GlobalVars.view_width/10, GlobalVars.view_width/10);
		settingsWidth=Settings.getWidth();
		settingsHeight=Settings.getHeight();
		// The button sits at the bottom right with a gap of a tenth of its own width, e.g. a view
		// width of 1000 gives a 100 px button at x = 890.
		settingsXpos=GlobalVars.view_width-settingsWidth-(settingsWidth/10);
		settingsYpos=GlobalVars.view_height-settingsHeight;

	
	}

	//----------------------------
	
	
}
