/*
 * Stand-in for the ad and points SDK (not the real SDK; no ads are fetched and no offers can be
 * completed here). The ads are plain placeholders. The points balance starts at 0, unpaid, and
 * only a test's own call to awardPoints adds to it.
 */
package com.baiduapp;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class AppConnect {

	private static AppConnect instance;

	private int points = 0;

	public static AppConnect getInstance(String appKey, String channel, Context context) {
		if (instance == null) instance = new AppConnect();
		return instance;
	}

	public static AppConnect getInstance(Context context) {
		return instance;
	}

	public void initPopAd(Context context) {
	}

	public void showPopAd(Context context) {
	}

	public void showBannerAd(Context context, LinearLayout layout) {
		TextView banner = new TextView(context);
		banner.setText("Ad banner");
		banner.setTextColor(Color.BLACK);
		banner.setBackgroundColor(Color.LTGRAY);
		layout.addView(banner);
	}

	public void showAppOffers(Context context) {
		Toast.makeText(context, "The offers wall is not available here", Toast.LENGTH_SHORT).show();
	}

	public void getPoints(UpdatePointsListener listener) {
		listener.getUpdatePoints("points", points);
	}

	public void spendPoints(int amount, UpdatePointsListener listener) {
		if (amount > points) {
			listener.getUpdatePointsFailed("not enough points");
			return;
		}
		points -= amount;
		listener.getUpdatePoints("points", points);
	}

	public void awardPoints(int amount) {
		points += amount;
	}
}
