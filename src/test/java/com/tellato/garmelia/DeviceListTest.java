/*
 * Checks the device drawer of DeviceList under Robolectric. Three devices are stored before each
 * test and must be listed sorted by name, followed by two fixed rows. Each row must put its own
 * fragment into frame_container. A stored favourite must be marked with a heart and shown on
 * start. Without the app folder, only the fixed rows are left.
 */
package com.tellato.garmelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.ListView;

import com.garmelia.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The device drawer of DeviceList. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListTest {

	/**
	 * The folder and three device rows are recreated before each test. The rows differ only in
	 * name, so the drawer order depends on names alone.
	 */
	@Before
	public void storeDevices() {
		new File(Environment.getExternalStorageDirectory(), "GarmeLia").mkdirs();
		DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
		for (String name : new String[] { "moto G", "Galaxy S4", "nexus 6" }) {
			db.insertDetails("1", name, "/f.png", "/missing/f.png", "0300x0500", "0200x0300", "050x100", "hd");
		}
	}

	@Test
	public void drawerListsDevicesThenFixedRowsAndOpensTheirFragments() throws Exception {
		Activity deviceList = Robolectric.setupActivity(DeviceList.class);
		ListView rows = (ListView) deviceList.findViewById(R.id.slider_list);
		// Stored names come back sorted, not in the order they were inserted, and the two fixed
		// rows follow them.
		String[] expected = { "Galaxy S4", "moto G", "nexus 6", "Google Nexus", "Download More" };
		assertEquals(expected.length, rows.getCount());
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i], rows.getItemAtPosition(i));
		}
		// After three devices, position 3 is the first fixed row. Position 1 is moto G, the second
		// name in sorted order, and it must reach FrameGenerator as the "name" argument.
		Screens.pick(deviceList, 3);
		assertTrue(shown(deviceList) instanceof GoogleNexus_5);
		Screens.pick(deviceList, 4);
		assertTrue(shown(deviceList) instanceof DownloadDeviceList);
		Screens.pick(deviceList, 1);
		assertTrue(shown(deviceList) instanceof FrameGenerator);
		assertEquals("moto G", shown(deviceList).getArguments().getString("name"));
	}

	@Test
	public void favouriteRowHasTheHeartAndOpensOnStart() throws Exception {
		// Favourite position 2 is stored before launch, so the third row, nexus 6, gets the filled
		// heart and is the device shown first.
		RuntimeEnvironment.getApplication().getSharedPreferences("fav_device", 0).edit().putInt("position_fav", 2).commit();
		Activity deviceList = Robolectric.setupActivity(DeviceList.class);
		Screens.settle(deviceList);
		ListView rows = (ListView) deviceList.findViewById(R.id.slider_list);
		// Only laid-out rows are checked: the favourite row must show heart__, and every other row
		// must have no drawable at all.
		for (int i = 0; i < rows.getChildCount(); i++) {
			ImageView heart = (ImageView) rows.getChildAt(i).findViewById(R.id.img_fav_frame);
			if (i == 2) {
				assertEquals(R.drawable.heart__, shadowOf(heart.getDrawable()).getCreatedFromResId());
			} else {
				assertNull(heart.getDrawable());
			}
		}
		assertEquals("nexus 6", shown(deviceList).getArguments().getString("name"));
	}

	@Test
	public void missingFolderEmptiesTheDrawer() {
		// The folder made in storeDevices is removed. The three database rows remain, yet the
		// drawer must drop them and keep only the two fixed rows.
		new File(Environment.getExternalStorageDirectory(), "GarmeLia").delete();
		Activity deviceList = Robolectric.setupActivity(DeviceList.class);
		ListView rows = (ListView) deviceList.findViewById(R.id.slider_list);
		assertEquals(2, rows.getCount());
		assertEquals("Google Nexus", rows.getItemAtPosition(0));
	}

	/**
	 * The fragment that the last drawer pick put in frame_container.
	 */
	private Fragment shown(Activity deviceList) {
		return deviceList.getFragmentManager().findFragmentById(R.id.frame_container);
	}
}
