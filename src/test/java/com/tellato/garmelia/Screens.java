package com.tellato.garmelia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;

import com.garmelia.R;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Test helpers that play the user's and the host's part: picking drawer rows, waiting for the
 * app's background work and for the activities that its screens start, writing gallery images.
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
		ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		for (int i = 0; i < 40 || (i < 800 && tasks.getActiveCount() + tasks.getQueue().size() > 0); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
			decor.draw(canvas);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the drawer and picks a row, as a person does. */
	static void pick(Activity deviceList, int row) throws InterruptedException {
		((DrawerLayout) deviceList.findViewById(R.id.drawer_layout)).openDrawer(deviceList.findViewById(R.id.relative_drawer));
		settle(deviceList);
		ListView devices = (ListView) deviceList.findViewById(R.id.slider_list);
		devices.performItemClick(devices.getChildAt(row), row, row);
		settle(deviceList);
	}

	/** Writes a PNG of one colour, as a gallery image or a frame file. */
	static File png(File file, int width, int height, int color) throws IOException {
		file.getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		return write(bitmap, file);
	}

	/** Writes a bitmap as a PNG file. */
	static File write(Bitmap bitmap, File file) throws IOException {
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/** Builds and shows the activity that a screen starts. */
	static Activity follow(Activity from) throws Exception {
		Intent next = nextStarted(from);
		Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, next).setup().get();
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
		throw new AssertionError("no activity started");
	}
}
