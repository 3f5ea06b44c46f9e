/*
 * Tests the download list, reached from the drawer's last row, against a local frame server
 * started before each test and stopped after it. The server offers three frames. Ticked frames
 * must be saved as PNGs under GarmeLia/frame, stored in the database, removed from the list and
 * added to the drawer. Other tests cover frames already stored, an unreachable or malformed
 * server, a Wi-Fi-only connection, and the toasts for no selection, no storage and no network.
 */
package com.tellato.garmelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;

import com.garmelia.R;

import com.sun.net.httpserver.HttpServer;

import frameserver.FrameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;

/** Downloading frames from the frame server (its stand-in in stubs/). */
@RunWith(RobolectricTestRunner.class)
public class DownloadDeviceListTest {
	private FrameServer server;
	private Activity deviceList;

	@Before
	public void startServer() throws Exception {
		server = FrameServer.start();
		// Mounted storage and the app folder must exist before DeviceList starts, since downloads
		// are written beneath that folder.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		new File(Environment.getExternalStorageDirectory(), "GarmeLia").mkdirs();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Opens a new DeviceList, stores it for download to use, and picks the drawer's last row to
	 * show the server's frames.
	 */
	private ListView openDownloadMore() throws Exception {
		deviceList = Robolectric.setupActivity(DeviceList.class);
		ListView rows = (ListView) deviceList.findViewById(R.id.slider_list);
		Screens.pick(deviceList, rows.getCount() - 1);
		return (ListView) deviceList.findViewById(R.id.all_device_list);
	}

	/**
	 * Ticks the given child rows, then presses download and settles; with no rows given, download
	 * is pressed with nothing newly ticked.
	 */
	private void download(ListView frames, int... rows) throws Exception {
		for (int row : rows) {
			((CheckBox) frames.getChildAt(row).findViewById(R.id.chbox_dwnld_device)).setChecked(true);
		}
		deviceList.findViewById(R.id.btn_dwnld_device).performClick();
		Screens.settle(deviceList);
	}

	@Test
	public void tickedFramesAreSavedStoredAndListedInTheDrawer() throws Exception {
		ListView frames = openDownloadMore();
		// The list order is Nexus 6, Galaxy S4, Moto G, so positions 0 and 1 become nexus_6.png
		// and galaxy_s4.png.
		assertEquals(3, frames.getCount());
		// Moto G is ticked, drawn again as a row that scrolls back does, and unticked.
		CheckBox moto = (CheckBox) frames.getChildAt(2).findViewById(R.id.chbox_dwnld_device);
		moto.setChecked(true);
		((BaseAdapter) frames.getAdapter()).notifyDataSetChanged();
		// After the redraw, the row's CheckBox is looked up again before it is unticked, so only
		// rows 0 and 1 are downloaded.
		Screens.settle(deviceList);
		((CheckBox) frames.getChildAt(2).findViewById(R.id.chbox_dwnld_device)).setChecked(false);
		download(frames, 0, 1);

		File folder = new File(Environment.getExternalStorageDirectory(), "GarmeLia/frame");
		// As asserted here, the file name is the device name in lower case with spaces as
		// underscores, so "Galaxy S4" becomes galaxy_s4.png.
		assertTrue(new File(folder, "nexus_6.png").isFile());
		assertTrue(new File(folder, "galaxy_s4.png").isFile());
		assertEquals("Frame added to List", ShadowToast.getTextOfLatestToast());
		// Downloaded frames leave the list, so only the unticked Moto G remains, and no file is
		// written for it.
		assertEquals(1, frames.getCount());
		assertEquals("Moto G", frames.getItemAtPosition(0));
		assertFalse(new File(folder, "moto_g.png").exists());

		ListView rows = (ListView) deviceList.findViewById(R.id.slider_list);
		// After the pick, the drawer must begin with the two new devices in sorted order, ahead of
		// the fixed rows.
		Screens.pick(deviceList, 0);
		assertEquals(Arrays.asList("Galaxy S4", "Nexus 6", "Google Nexus", "Download More"),
				Arrays.asList(rows.getItemAtPosition(0), rows.getItemAtPosition(1), rows.getItemAtPosition(2),
						rows.getItemAtPosition(3)));
		// Column 3 must hold the path just written, and columns 5 and 6 are checked against fixed
		// size strings in zero-padded form.
		Cursor row = new DBHelper(deviceList).SelectWithName("Galaxy S4");
		row.moveToFirst();
		assertEquals(new File(folder, "galaxy_s4.png").getPath(), row.getString(3));
		assertEquals("0480x0800", row.getString(5));
		assertEquals("030x090", row.getString(6));
	}

	@Test
	public void storedFramesAreLeftOut() throws Exception {
		// Stored from an older frame image of the same device.
		new DBHelper(RuntimeEnvironment.getApplication()).insertDetails("2", "Galaxy S4", "/galaxy_s4_old.png", "/x", "0480x0800",
				"0540x0980", "030x090", "1080x1920");
		// The stored row shares only the name with the server's Galaxy S4, yet that frame is left
		// out, and the other two move up.
		ListView frames = openDownloadMore();
		assertEquals(2, frames.getCount());
		assertEquals("Nexus 6", frames.getItemAtPosition(0));
		assertEquals("Moto G", frames.getItemAtPosition(1));
		// Row 1 is now Moto G, so only moto_g.png is written.
		download(frames, 1);
		File folder = new File(Environment.getExternalStorageDirectory(), "GarmeLia/frame");
		assertTrue(new File(folder, "moto_g.png").isFile());
		assertFalse(new File(folder, "galaxy_s4.png").exists());
	}

	@Test
	public void unreachableServerLeavesTheListEmpty() throws Exception {
		// With the server stopped before the screen opens, the list must be empty.
		server.stop();
		assertEquals(0, openDownloadMore().getCount());
	}

	@Test
	public void malformedFrameListIsReported() throws Exception {
		server.stop();
		// A bare HTTP server listens on the port named by the http.proxyPort system property.
		// Requests sent through that proxy setting get one byte, an unclosed brace, which is not
		// valid JSON.
		HttpServer broken = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.getInteger("http.proxyPort")), 0);
		broken.createContext("/", exchange -> {
			// A content length of 1 matches the single byte written.
			exchange.sendResponseHeaders(200, 1);
			exchange.getResponseBody().write('{');
			exchange.close();
		});
		broken.start();
		try {
			assertEquals(0, openDownloadMore().getCount());
			assertEquals("Sorry,Something went Wrong.", ShadowToast.getTextOfLatestToast());
		} finally {
			broken.stop(0);
		}
	}

	@Test
	public void wifiOnlyDeviceListsFrames() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// There is no mobile network info, and Wi-Fi is connected, so all three frames must still
		// load.
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
		assertEquals(3, openDownloadMore().getCount());
	}

	@Test
	public void checkedMistakesAreReported() throws Exception {
		ListView frames = openDownloadMore();
		// With nothing ticked, the press must be refused for missing selection.
		download(frames);
		assertEquals("Please choose frame.", ShadowToast.getTextOfLatestToast());

		// With storage removed, a ticked row must be refused before anything is downloaded.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		download(frames, 0);
		assertEquals("sdCard not available or mounted to machine", ShadowToast.getTextOfLatestToast());

		ConnectivityManager connectivity = (ConnectivityManager) deviceList.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Both network types report disconnected, so the next press must be refused for the
		// network.
		for (int type : new int[] { ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI }) {
			shadowOf(connectivity).setNetworkInfo(type,
					ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, false));
		}
		download(frames);
		assertEquals("Please connect to the INTERNATE.", ShadowToast.getTextOfLatestToast());
		// None of the refused presses stored a device.
		assertEquals(0, new DBHelper(deviceList).SelectAllNames().size());
	}
}
