/*
 * Shows a top-ten highscore table read from the static arrays in Highscores, sized in proportion
 * to the screen, with touch buttons to reset the table, open the Scoreloop leaderboards screen, or
 * close. onCreate looks up the views, scales them, fills in the text and then attaches the touch
 * listeners. Resetting goes through a confirmation dialog whose Yes branch overwrites both the
 * static arrays and the "highscores" SharedPreferences and then redraws the table. Scaling also
 * writes the screen size into the shared GlobalVars fields.
 */
package com.branevia.SlashDaFruitGoogle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

public class A_Highscores extends Activity{

	private ImageView iv_title, iv_reset, iv_global, iv_back;
	
	private ScrollView sc_highscores;

	private RelativeLayout rl_main;

	/**
	 * Name labels; nK shows rank K, read from Highscores.HighScoresName[K], so indices run from 1
	 * to 10.
	 */
	private TextView n1, n2, n3, n4, n5, n6, n7, n8, n9, n10;
	/**
	 * Score labels; sK shows Highscores.HighScoresAmnt[K] for the same rank K as nK.
	 */
	private TextView s1, s2, s3, s4, s5, s6, s7, s8, s9, s10;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.highscores);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// GetViews must run first, because ScaleGFX, SetTextScores and the listener setters all
		// dereference the fields it assigns.
		GetViews();
		ScaleGFX();
		SetTextScores();
		SetOnTouchReset();
		SetOnTouchGlobal();
		SetOnTouchBack();
	
		ScoreloopManagerSingleton.get().setShowSocialMarke(false);	
		
	}


	@Override
	public void onResume(){
		super.onResume();
	}
	
	@Override
	public void onPause(){
		super.onPause();
	}
	
	
	
	//Get the views from layout
	private void GetViews(){

		iv_title = (ImageView) findViewById(R.id.highscores_imageView_title);
		iv_reset = (ImageView) findViewById(R.id.highscores_imageViewReset);
		iv_global = (ImageView) findViewById(R.id.highscores_ImageViewGlobal);

		rl_main = (RelativeLayout) findViewById(R.id.RelativeLayout_HighScores);

		sc_highscores = (ScrollView) findViewById(R.id.highscores_scrollView1); 

		iv_back = (ImageView) findViewById(R.id.highscores_imageViewBack);

		n1 = (TextView) findViewById(R.id.textViewName1);
		n2 = (TextView) findViewById(R.id.textViewName2);
		n3 = (TextView) findViewById(R.id.textViewName3);
		n4 = (TextView) findViewById(R.id.textViewName4);
		n5 = (TextView) findViewById(R.id.TextViewName5);
		n6 = (TextView) findViewById(R.id.TextViewName6);
		n7 = (TextView) findViewById(R.id.TextViewName7);
		n8 = (TextView) findViewById(R.id.TextViewName8);
		n9 = (TextView) findViewById(R.id.TextViewName9);
		n10 = (TextView) findViewById(R.id.TextViewName10);

		s1 = (TextView) findViewById(R.id.textViewScore1);
		s2 = (TextView) findViewById(R.id.textViewScore2);
		s3 = (TextView) findViewById(R.id.textViewScore3);
		s4 = (TextView) findViewById(R.id.textViewScore4);
		s5 = (TextView) findViewById(R.id.TextViewScore5);
		s6 = (TextView) findViewById(R.id.TextViewScore6);
		s7 = (TextView) findViewById(R.id.TextViewScore7);
		s8 = (TextView) findViewById(R.id.TextViewScore8);
		s9 = (TextView) findViewById(R.id.TextViewScore9);
		s10 = (TextView) findViewById(R.id.TextViewScore10);

	}

	
	//Sets the highscores to textviews for displaying
	public void SetTextScores(){

		// Only indices 1 through 10 are read, so both arrays need at least 11 entries.
		n1.setText("1.   " + Highscores.HighScoresName[1]);
		n2.setText("2.   " + Highscores.HighScoresName[2]);
		n3.setText("3.   " + Highscores.HighScoresName[3]);
		n4.setText("4.   " + Highscores.HighScoresName[4]);
		n5.setText("5.   " + Highscores.HighScoresName[5]);
		n6.setText("6.   " + Highscores.HighScoresName[6]);
		n7.setText("7.   " + Highscores.HighScoresName[7]);
		n8.setText("8.   " + Highscores.HighScoresName[8]);
		n9.setText("9.   " + Highscores.HighScoresName[9]);
		n10.setText("10. " + Highscores.HighScoresName[10]);

		// Scores go through String.valueOf because TextView.setText(int) would treat the number as
		// a string resource id.
		s1.setText(String.valueOf(Highscores.HighScoresAmnt[1]));
		s2.setText(String.valueOf(Highscores.HighScoresAmnt[2]));
		s3.setText(String.valueOf(Highscores.HighScoresAmnt[3]));
		s4.setText(String.valueOf(Highscores.HighScoresAmnt[4]));
		s5.setText(String.valueOf(Highscores.HighScoresAmnt[5]));
		s6.setText(String.valueOf(Highscores.HighScoresAmnt[6]));
		s7.setText(String.valueOf(Highscores.HighScoresAmnt[7]));
		s8.setText(String.valueOf(Highscores.HighScoresAmnt[8]));
		s9.setText(String.valueOf(Highscores.HighScoresAmnt[9]));
		s10.setText(String.valueOf(Highscores.HighScoresAmnt[10]));

	}

	
	
	//Scale all the gfx based of device screen size
	private void ScaleGFX(){

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);  
		// Overwrites the shared GlobalVars screen size with this display's pixel dimensions.
		GlobalVars.view_height= metrics.heightPixels;
		GlobalVars.view_width = metrics.widthPixels;

		Drawable d = getResources().getDrawable(R.drawable.level2);
		// Alpha runs from 0 to 255, so 150 leaves the background partly transparent.
		d.setAlpha(150);
		
		rl_main.setBackgroundDrawable(d);

		iv_title = (ImageView) findViewById(R.id.highscores_imageView_title);
		// Integer pixel sizes taken from the screen; on a 720x1280 portrait screen the title
		// becomes 320 high and 480 wide.
		iv_title.getLayoutParams().height = (GlobalVars.view_height)/4;
		iv_title.getLayoutParams().width = (int) (GlobalVars.view_width/1.5);
		
		iv_reset = (ImageView) findViewById(R.id.highscores_imageViewReset);
		iv_reset.getLayoutParams().height = (GlobalVars.view_height)/9;
		iv_reset.getLayoutParams().width = GlobalVars.view_width/2;

		iv_global = (ImageView) findViewById(R.id.highscores_ImageViewGlobal);
		iv_global.getLayoutParams().height = (GlobalVars.view_height)/8;
		iv_global.getLayoutParams().width = GlobalVars.view_width/2;
		
		// Division happens before multiplication, so the remainder is dropped first; a width of
		// 1001 gives 333*2 = 666 rather than 667.
		sc_highscores.getLayoutParams().width = (GlobalVars.view_width / 3) * 2;
		sc_highscores.getLayoutParams().height = (GlobalVars.view_height / 5) * 2;
		
		// Both sides come from the height, so the back button stays square, for example 128x128 on
		// a 1280-pixel-high screen.
		iv_back.getLayoutParams().width = (GlobalVars.view_height / 10);
		iv_back.getLayoutParams().height = (GlobalVars.view_height / 10);

		LinearLayout ll_main = (LinearLayout)findViewById(R.id.highscores_linearLayoutScoresTable);

		for(int i=0;i<ll_main.getChildCount();i++){

			View v = ll_main.getChildAt(i);

			// The exact class is compared, so only plain LinearLayout rows are resized; each such
			// row must hold its name and score TextViews as children 0 and 1.
			if(v.getClass()==LinearLayout.class){

				LinearLayout ll = (LinearLayout)v;
				TextView tv1 = (TextView)ll.getChildAt(0);
				TextView tv2 = (TextView)ll.getChildAt(1);
				
				// Sizes are in raw pixels, making the text one twentieth of the screen height, for
				// example 64px at 1280.
				tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (GlobalVars.view_height / 20));
				tv1.getLayoutParams().width = (GlobalVars.view_width/2);
				tv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (GlobalVars.view_height / 20));
			
			}

		}
		

	}
	
	//Touch event for Scoreloop button
	private void SetOnTouchGlobal(){
			
		iv_global.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				// Only ACTION_DOWN triggers the action, so each press fires once; returning true
				// consumes the whole gesture.
				if (event.getAction() == MotionEvent.ACTION_DOWN)
				  {
				   
					SoundManager.playSound(8);
					
					startActivity(new Intent(getApplicationContext(), LeaderboardsScreenActivity.class));
					
				  }
				
				return true;
			}
				
		});
		
	}
	
	//Touch event for Reset button
	private void SetOnTouchReset(){
		
		iv_reset.setOnTouchListener(new OnTouchListener() {		
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				if (event.getAction() == MotionEvent.ACTION_DOWN)
				  {
					 	SoundManager.playSound(8);
			
					 	// The scores are not cleared here; ResetScores only asks for confirmation.
					 	ResetScores();
					 	
				  }
				
				return true;
			}	
		});
	}
	
	//Touch event for Back button
	private void SetOnTouchBack(){
		

		iv_back.setOnTouchListener(new OnTouchListener() {		
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				if (event.getAction() == MotionEvent.ACTION_DOWN)
				  {
				   

					SoundManager.playSound(8);
					// Closing this activity returns to whichever screen started it.
					finish();
						
				  }
				
				return true;
			}	
		});
	}


	/**
	 * A single listener serves both dialog buttons and tells them apart by the which argument.
	 */
	DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {

			switch (which){
			case DialogInterface.BUTTON_POSITIVE:

				//When Yes clicked
				
				SharedPreferences settings = getSharedPreferences("highscores", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();

				// Ranks 1 to 10 get the same name and scores of 1100 - x*100, so rank 1 gets 1000
				// and rank 10 gets 100.
				for(int x=1;x<11;x++){

					Highscores.HighScoresName[x]="Ace Slicer";
					Highscores.HighScoresAmnt[x]=1100-(x * 100);	

					// Keys are "name1".."name10" and "score1".."score10", matching the 1-based
					// array indices.
					editor.putString("name" + String.valueOf(x), Highscores.HighScoresName[x]);
					editor.putInt("score" + String.valueOf(x), Highscores.HighScoresAmnt[x]);

				}

				// commit writes synchronously before the table is redrawn from the updated static
				// arrays.
				editor.commit();
				SetTextScores();

				break;

			// No leaves the scores untouched; the dialog button itself dismisses the dialog.
			case DialogInterface.BUTTON_NEGATIVE:
				//When No Clicked
				break;
			}

		}
	};	

	//Shows a dialog verifying you want to reset scores
	public void ResetScores(){

		// show() does not block, so the reset happens later inside dialogClickListener, and only
		// if Yes is chosen.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Are you sure?")
			.setPositiveButton("Yes", dialogClickListener)
			.setNegativeButton("No", dialogClickListener).show();

	}

}
