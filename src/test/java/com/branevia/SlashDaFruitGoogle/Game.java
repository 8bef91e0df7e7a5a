package com.branevia.SlashDaFruitGoogle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.qihoo.MainMenuActivity;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Drives the game as a player would: the main menu's buttons, touches and swipes, and frames of
 * the game stepped one by one (Robolectric's SurfaceView gives Draw no canvas).
 */
class Game {

	/**
	 * setup() runs the menu through create, start and resume.
	 */
	static MainMenuActivity menu() {
		return Robolectric.buildActivity(MainMenuActivity.class).setup().get();
	}

	static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// The touch begins and happens at the same moment, with no meta keys.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	static void press(Activity activity, int id) {
		// A press is just an ACTION_DOWN inside the view, the only action the buttons act on.
		touch(activity.findViewById(id), MotionEvent.ACTION_DOWN, 1, 1);
	}

	// Presses a button of the screen and starts the screen it opens, as the system would.
	static <T extends Activity> ActivityController<T> open(Activity from, int button, Class<T> screen) {
		press(from, button);
		return started(from, screen);
	}

	static <T extends Activity> ActivityController<T> started(Activity from, Class<T> screen) {
		// Takes the next started intent off the queue, so each intent is checked only once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (!intent.getComponent().getClassName().equals(screen.getName()))
			throw new AssertionError("started " + intent.getComponent());
		return Robolectric.buildActivity(screen, intent).setup();
	}

	static GameView view(Activity play) {
		return (GameView) ((LinearLayout) play.findViewById(R.id.LinearLayout_play_main)).getChildAt(0);
	}

	// The first frame starts level 1; coming back from the next-level screen recreates the surface.
	static void startLevel(Activity play) {
		GameView game = view(play);
		game.UpdateSprites();
		started(play, A_NextLevel.class);
		game.surfaceCreated(game.getHolder());
	}

	static void swipe(GameView game, float sx, float sy, float rx, float ry) {
		touch(game, MotionEvent.ACTION_DOWN, sx, sy);
		touch(game, MotionEvent.ACTION_UP, rx, ry);
	}

	/**
	 * Reads private fields by name; renaming one of them breaks the tests only when they run.
	 */
	static Object field(Object owner, String name) {
		try {
			Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static int score(GameView game) {
		return (Integer) field(field(game, "scoringtimingsystem"), "GameScore");
	}

	// Waits for an apple to peak on screen, throws a level dagger across at its height from the
	// given side and steps the game until something is sliced; returns the points it scored.
	static int sliceApple(GameView game, boolean fromLeft) {
		Object apple = field(game, "applefruit");
		int w = GlobalVars.view_width, before = score(game);
		// Float.MAX_VALUE stands for no earlier height, so the first launched frame never counts
		// as a peak.
		float lastY = Float.MAX_VALUE;
		boolean rising = false;
		// After 3000 frames without a slice, the helper gives up.
		for (int frame = 0; frame < 3000; frame++) {
			game.UpdateSprites();
			if (score(game) > before) return score(game) - before;
			boolean launched = (Boolean) field(apple, "apple_launched");
			float y = (Float) field(apple, "appleYpos");
			// Screen y grows downward, so the first frame whose y no longer drops after rising is
			// the peak.
			if (launched && rising && y >= lastY && y > 0) {
				// The dagger's centre aims a little below the apple's, which is starting to fall.
				int size = ((Bitmap) field(apple, "Apple")).getHeight();
				// With an apple 100 high at y 200 on a screen 800 wide: 200 + 70 - 21.05 gives
				// 248.95.
				float sy = y + size * 0.7f - w / 38f;
				// The swipe starts 5 pixels inside the edge and ends a third of the way across.
				swipe(game, fromLeft ? 5 : w - 5, sy, fromLeft ? w / 3 : w * 2 / 3, sy);
			}
			// Only a launched apple can count as rising.
			rising = launched && y < lastY;
			lastY = launched ? y : Float.MAX_VALUE;
		}
		throw new AssertionError("nothing sliced");
	}
}
