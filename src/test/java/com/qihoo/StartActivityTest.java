/*
 * Drives the launcher through its points gate: a first launch with no points shows a dialog and
 * starts nothing, and its button opens the offers wall. Once 60 points are awarded, a fresh launch
 * goes straight to the main menu and spends them. The balance lives in the static AppConnect
 * instance, so it carries over from the first activity to the second.
 */
package com.qihoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import com.baiduapp.AppConnect;
import com.baiduapp.UpdatePointsListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	@Test
	public void gateHoldsTheMenuUntilSixtyPointsAreEarnedAndSpent() {
		ActivityController<StartActivity> first = Robolectric.buildActivity(StartActivity.class).setup();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		String message = shadowOf(dialog).getMessage().toString();
		// The message, also used as the failure text, must state the 60-point price and the
		// balance, which is shown as a float.
		assertTrue(message, message.contains("60个积分") && message.contains("有0.0个积分"));
		assertNull(shadowOf(first.get()).getNextStartedActivity());
		assertFalse(first.get().getSharedPreferences("data", Context.MODE_PRIVATE).getBoolean("pu_isAct", false));

		// The dialog's button opens the offers wall.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowToast.getTextOfLatestToast().contains("offers wall"));

		// Points earned meanwhile are picked up when the launcher comes back to the front.
		AppConnect.getInstance(first.get()).awardPoints(60);
		first.pause().resume();

		StartActivity second = Robolectric.buildActivity(StartActivity.class).setup().get();
		assertEquals(MainMenuActivity.class.getName(),
				shadowOf(second).getNextStartedActivity().getComponent().getClassName());

		// A one-slot array lets the listener hand the balance out, and -1 would show the callback
		// never ran. The final 0 is the 60 awarded minus the 60 spent.
		final int[] balance = { -1 };
		AppConnect.getInstance(second).getPoints(new UpdatePointsListener() {
			public void getUpdatePoints(String currencyName, int pointTotal) {
				balance[0] = pointTotal;
			}

			public void getUpdatePointsFailed(String error) {
			}
		});
		assertEquals(0, balance[0]);
	}
}
