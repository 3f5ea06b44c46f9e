/*
 * Drives the app's start-up screens under Robolectric. It checks which screen the splash opens
 * depending on the stored instruction flag, and that the splash empties the device table when the
 * storage folder is gone. It also covers the four instruction buttons with their slide animations
 * and the test screen's layout. Each test builds activities with Robolectric.setupActivity and
 * reads the started intent from the shadow activity, either directly or through
 * Screens.nextStarted, which idles the main looper and polls for about five seconds.
 */
package com.tellato.garmelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;

import com.garmelia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Launch, the instructions and the test screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	private Context context() {
		return RuntimeEnvironment.getApplication();
	}

	@Test
	public void firstLaunchShowsInstructionsThenDeviceList() throws Exception {
		Activity first = Robolectric.setupActivity(SplashActivity.class);
		assertEquals(FirstInstruction.class.getName(), Screens.nextStarted(first).getComponent().getClassName());

		// Clearing the flag in the same "fav_device" preferences that the last instruction button
		// writes makes the second splash skip the instructions.
		context().getSharedPreferences("fav_device", 0).edit().putBoolean("instrct", false).commit();
		Activity splash = Robolectric.setupActivity(SplashActivity.class);
		assertEquals(DeviceList.class.getName(), Screens.nextStarted(splash).getComponent().getClassName());
		// Back from the next screen must not return to a splash that never moves on.
		assertTrue(first.isFinishing());
	}

	@Test
	public void missingFolderEmptiesDeviceTable() throws Exception {
		DBHelper db = new DBHelper(context());
		db.insertDetails("1", "Moto G", "/moto_g.png", "/x", "0720x1280", "0880x1580", "070x150", "hd");
		// With the GarmeLia folder present the splash keeps the inserted row; File.delete below
		// removes the folder only while it is empty.
		new File(Environment.getExternalStorageDirectory(), "GarmeLia").mkdirs();
		Robolectric.setupActivity(SplashActivity.class);
		assertEquals(1, new DBHelper(context()).SelectAllNames().size());

		new File(Environment.getExternalStorageDirectory(), "GarmeLia").delete();
		Robolectric.setupActivity(SplashActivity.class);
		assertEquals(0, new DBHelper(context()).SelectAllNames().size());
	}

	@Test
	public void instructionButtonsSlideToNextScreenAndFinishStoresTheChoice() {
		step(FirstInstruction.class, R.id.btn_instrct1, SeconsInstruction.class);
		step(SeconsInstruction.class, R.id.btn_instrct2, ThirdInstrction.class);
		step(ThirdInstrction.class, R.id.btn_instrct3, FinishedInStruction.class);
		step(FinishedInStruction.class, R.id.btn_instrct4, DeviceList.class);
		assertFalse(context().getSharedPreferences("fav_device", 0).getBoolean("instrct", true));
	}

	/**
	 * Reads the started intent straight from the shadow without polling, so each button must start
	 * its screen during the click itself.
	 */
	private void step(Class<? extends Activity> screen, int button, Class<?> next) {
		Activity activity = Robolectric.setupActivity(screen);
		activity.findViewById(button).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(next.getName(), started.getComponent().getClassName());
		assertEquals(R.anim.slide_in_right, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.slide_out_left, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
	}

	@Test
	public void testScreenShowsItsLayout() {
		// Fully qualified because org.junit.Test is imported; one child under the content frame
		// means the screen set its own layout.
		Activity test = Robolectric.setupActivity(com.tellato.garmelia.Test.class);
		assertEquals(1, ((ViewGroup) test.findViewById(android.R.id.content)).getChildCount());
	}
}
