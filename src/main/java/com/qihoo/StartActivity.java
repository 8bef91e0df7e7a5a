package com.qihoo;

import android.app.Activity;
import android.os.Bundle;

/**
 * The program's start: the banner and the points gate, which opens the main menu once unlocked.
 */
public class StartActivity extends Activity {

	/**
	 * Kept so onResume can call it again.
	 */
	private AdManager admanager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		admanager = new AdManager(this);
		admanager.banner();
		admanager.wanpuJifen();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Picks up points earned meanwhile, e.g. on the offers wall.
		admanager.res();
	}
}
