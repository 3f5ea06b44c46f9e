/*
 * Drives the app through one full run under Robolectric while a local frame server runs. The run
 * covers the splash screen, four instruction screens each left by its button, the device list and
 * its drawer, a download of two frames, and framing and saving a screenshot on two drawer rows. It
 * ends with the menu and its two forms. Each step calls show, which drains the main looper and
 * draws the window into a numbered PNG under target/screens, so the files sort in the order the
 * screens were reached. The server is stopped in a finally block, whether or not the walk fails.
 */
package com.tellato.garmelia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.garmelia.R;

import frameserver.FrameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/**
 * Starts the app in its host, Robolectric, as the launcher does: `mvn test -Dtest=AppStart`.
 * Follows each screen that it opens, plays the user's part, and writes a PNG of each screen into
 * target/screens/. The frame-server stand-in runs meanwhile.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi")
public class AppStart {
	private final File screens = new File("target/screens");
	/**
	 * Number of screens saved so far; show pre-increments it, so the first file is 01-splash.png.
	 */
	private int shown;

	@Test
	public void start() throws Exception {
		FrameServer server = FrameServer.start();
		try {
			walk();
		} finally {
			server.stop();
		}
	}

	private void walk() throws Exception {
		screens.mkdirs();
		// Storage is marked mounted before the first screen starts, because the app's frames and
		// saved images live on external storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity screen = Robolectric.setupActivity(SplashActivity.class);
		show(screen, "splash");
		// One button per instruction screen. Each pass moves to the screen started by the previous
		// click, saves it and clicks that screen's button, so the last click starts DeviceList.
		int[] buttons = { R.id.btn_instrct1, R.id.btn_instrct2, R.id.btn_instrct3, R.id.btn_instrct4 };
		for (int button : buttons) {
			screen = Screens.follow(screen);
			show(screen, screen.getClass().getSimpleName());
			screen.findViewById(button).performClick();
		}
		DeviceList deviceList = (DeviceList) Screens.follow(screen);
		show(deviceList, "DeviceList");
		DrawerLayout drawer = (DrawerLayout) deviceList.findViewById(R.id.drawer_layout);
		ListView devices = (ListView) deviceList.findViewById(R.id.slider_list);
		// The drawer is opened through its panel view and settled before the shot.
		drawer.openDrawer(deviceList.findViewById(R.id.relative_drawer));
		Screens.settle(deviceList);
		show(deviceList, "drawer");

		// The last drawer row is the fixed download row that DeviceListTest checks, and it shows
		// the download list.
		Screens.pick(deviceList, devices.getCount() - 1);
		show(deviceList, "DownloadDeviceList");
		ListView frames = (ListView) deviceList.findViewById(R.id.all_device_list);
		// The first two frames are ticked and downloaded, then the drawer is reopened to show them
		// as new rows.
		for (int row = 0; row < 2; row++) {
			((CheckBox) frames.getChildAt(row).findViewById(R.id.chbox_dwnld_device)).setChecked(true);
		}
		deviceList.findViewById(R.id.btn_dwnld_device).performClick();
		Screens.settle(deviceList);
		show(deviceList, "downloaded");
		drawer.openDrawer(deviceList.findViewById(R.id.relative_drawer));
		Screens.settle(deviceList);
		show(deviceList, "drawer-after-download");

		// With the downloads listed, count - 2 is the fixed row before the last one, which opens
		// GoogleNexus_5. Row 0 is the first stored device, which opens FrameGenerator.
		Screens.pick(deviceList, devices.getCount() - 2);
		frame(deviceList, "GoogleNexus_5");
		Screens.pick(deviceList, 0);
		frame(deviceList, "FrameGenerator");

		// The ab_menu item starts ActionBarMenu, and both form buttons are then clicked on that
		// same menu screen.
		shadowOf(deviceList).clickMenuItem(R.id.ab_menu);
		Activity menu = Screens.follow(deviceList);
		show(menu, "ActionBarMenu");
		for (int button : new int[] { R.id.btn_requestdevice, R.id.btn_contact }) {
			menu.findViewById(button).performClick();
			screen = Screens.follow(menu);
			show(screen, screen.getClass().getSimpleName());
		}
	}

	/** Adds a screenshot as the gallery would hand it back, then saves the result. */
	private void frame(DeviceList deviceList, String name) throws Exception {
		show(deviceList, name);
		deviceList.findViewById(R.id.btn_add_screenshot).performClick();
		// The add button starts an activity for result, and its intent is kept so the result can
		// be delivered to that same request.
		Intent pick = shadowOf(deviceList).getNextStartedActivityForResult().intent;
		// A 360x640 image in one colour serves as the picked screenshot and is written beside the
		// screen PNGs.
		File shot = Screens.png(new File(screens, "screenshot.png"), 360, 640, Color.rgb(255, 193, 7));
		// The file URI comes back as the result data with RESULT_OK, as a gallery pick would
		// return it.
		shadowOf(deviceList).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
		Screens.settle(deviceList);
		show(deviceList, name + "-framed");
		deviceList.findViewById(R.id.btn_save_screenshot).performClick();
		Screens.settle(deviceList);
		show(deviceList, name + "-saved");
	}

	/**
	 * Idling first lets posted work and layout finish. The decor view must already have a non-zero
	 * size, since Bitmap.createBitmap throws for a zero width or height.
	 */
	private void show(Activity activity, String name) throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// %02d pads the counter: the splash is 1 and the four instruction screens are 2 to 5, so
		// DeviceList is saved as 06-DeviceList.png.
		File file = Screens.write(bitmap, new File(screens, String.format("%02d-%s.png", ++shown, name)));
		System.out.println("screen: " + file);
	}
}
