package com.tellato.garmelia;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

/**
 * Test helper: waits for the activity that a screen starts, as the app's own threads start them.
 */
final class Screens {
	private Screens() {
	}

	/**
	 * Lets the app's background work finish and draws frames meanwhile, as a screen does: the
	 * drawer moves and reports its state only while it is drawn.
	 */
	static void settle(Activity activity) throws InterruptedException {
		View decor = activity.getWindow().getDecorView();
		Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 40; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
			decor.draw(canvas);
		}
	}

	static Intent nextStarted(Activity activity) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent intent = shadowOf(activity).getNextStartedActivity();
			if (intent != null) {
				return intent;
			}
			Thread.sleep(50);
		}
		assertNotNull("no activity started", null);
		return null;
	}
}
