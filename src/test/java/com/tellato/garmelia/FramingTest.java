/*
 * Tests framing under Robolectric with native graphics. A one-colour screenshot comes back as the
 * gallery result, is drawn into a device frame, saved under GarmeLia/aw and shared through a
 * content URI. Before each test, a one-colour 1000x1600 frame is written under GarmeLia/frame and
 * stored as device Pixel. Row 0 therefore opens that frame, and row 1 opens GoogleNexus_5. Other
 * tests cover refusals, the favourite heart, the rate prompt on the third save, and the menu item.
 */
package com.tellato.garmelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.ImageView;
import android.widget.ListView;

import com.garmelia.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Map;

/** Framing a screenshot, save, share, favourite, rate prompt and menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FramingTest {
	/**
	 * The shot and the frame each use one known colour, so a pixel read tells which one was drawn
	 * at that point.
	 */
	private static final int SHOT = Color.RED;
	private static final int FRAME = Color.BLUE;
	private final File storage = Environment.getExternalStorageDirectory();
	/**
	 * The stored frame's file; checkedMistakesAreReported deletes it to test a frame that has
	 * gone.
	 */
	private File frameFile;
	/**
	 * Set by open and used by every helper, so each test must call open first.
	 */
	private Activity deviceList;

	@Before
	public void storeDownloadedFrame() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Each test gets new storage, which a device never does: the provider forgets the last root.
		Field roots = FileProvider.class.getDeclaredField("sCache");
		roots.setAccessible(true);
		((Map<?, ?>) roots.get(null)).clear();
		// A frame as large as a real one: too large for the image cache, so the first pick decodes it.
		frameFile = Screens.png(new File(storage, "GarmeLia/frame/pixel.png"), 1000, 1600, FRAME);
		// The stored row points at frameFile. The later pixel checks show that 0200x0300 is the
		// shot's area and 050x100 is its offset within the frame.
		new DBHelper(RuntimeEnvironment.getApplication()).insertDetails("9", "Pixel", "/pixel.png", frameFile.getPath(),
				"0200x0300", "1000x1600", "050x100", "hd");
	}

	/** Opens the app on the drawer row and lets the screen settle. */
	private void open(int row) throws Exception {
		// A new DeviceList shows row 0 on start unless a favourite is stored, so no pick is made
		// for row 0.
		deviceList = Robolectric.setupActivity(DeviceList.class);
		Screens.settle(deviceList);
		if (row != 0) {
			Screens.pick(deviceList, row);
		}
	}

	/** Adds a screenshot as the gallery hands it back and returns what the screen shows. */
	private Bitmap addScreenshot(int width, int height) throws Exception {
		// Add must start a pick from the media store's external images.
		deviceList.findViewById(R.id.btn_add_screenshot).performClick();
		Intent pick = shadowOf(deviceList).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
		File shot = Screens.png(new File(storage, "Pictures/shot.png"), width, height, SHOT);
		// The file URI comes back as data with RESULT_OK, and the screen is settled before the
		// composite is read.
		shadowOf(deviceList).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
		Screens.settle(deviceList);
		ImageView shown = (ImageView) deviceList.findViewById(R.id.google_nexus_5);
		// Both fragments are read through the google_nexus_5 image view, whose drawable must be a
		// bitmap.
		return ((android.graphics.drawable.BitmapDrawable) shown.getDrawable()).getBitmap();
	}

	private Bitmap save() throws Exception {
		deviceList.findViewById(R.id.btn_save_screenshot).performClick();
		Screens.settle(deviceList);
		// A save must write GarmeLia/aw/shot.png, which keeps the picked file's name here, and
		// show this toast.
		assertEquals("File saved to sdcard/garmelia", ShadowToast.getTextOfLatestToast());
		File saved = new File(storage, "GarmeLia/aw/shot.png");
		assertTrue(saved.isFile());
		try (FileInputStream in = new FileInputStream(saved)) {
			return BitmapFactory.decodeStream(in);
		}
	}

	private void assertShared(int shareButton) throws Exception {
		deviceList.findViewById(shareButton).performClick();
		Intent chooser = shadowOf(deviceList).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("content", stream.getScheme());
		try (InputStream in = deviceList.getContentResolver().openInputStream(stream)) {
			// The resolver must give exactly as many bytes as the saved file has, so the URI leads
			// to that file.
			assertEquals(new File(storage, "GarmeLia/aw/shot.png").length(), in.readAllBytes().length);
		}
	}

	@Test
	public void nexus5FramesSavesAndSharesAScreenshot() throws Exception {
		open(1);
		Bitmap composite = addScreenshot(108, 192);
		assertEquals(SHOT, composite.getPixel(115 + 500, 237 + 900));
		Bitmap saved = save();
		// Saving keeps the composite's width.
		assertEquals(composite.getWidth(), saved.getWidth());
		assertEquals(SHOT, saved.getPixel(115 + 1000, 237 + 1900));
		// A point well outside the shot must hold this fixed dark colour, so the saved image
		// includes more than the shot.
		assertEquals(Color.rgb(0x26, 0x32, 0x38), saved.getPixel(60, 1200));
		assertShared(R.id.btn_share_screenshot);

		// A 192x108 landscape shot swaps the composite's width and height, so the frame turns with
		// the shot.
		Bitmap landscape = addScreenshot(192, 108);
		assertEquals(composite.getHeight(), landscape.getWidth());
		assertEquals(composite.getWidth(), landscape.getHeight());
	}

	@Test
	public void downloadedFrameFramesSavesAndSharesAScreenshot() throws Exception {
		open(0);
		// A 60x90 shot has the same 2:3 ratio as the 200x300 area in the stored row.
		addScreenshot(60, 90);
		Bitmap saved = save();
		// The saved image has the frame's width of 1000, not the shot's width.
		assertEquals(1000, saved.getWidth());
		// Traced from the stored row: offset 050x100 puts the shot's top-left at (50, 100), and
		// size 0200x0300 puts its last pixel at (249, 399). One step outside either corner is
		// frame colour.
		assertEquals(SHOT, saved.getPixel(50, 100));
		assertEquals(SHOT, saved.getPixel(249, 399));
		assertEquals(FRAME, saved.getPixel(49, 100));
		assertEquals(FRAME, saved.getPixel(250, 400));
		assertShared(R.id.btn_shre_screenshot);
	}

	@Test
	public void checkedMistakesAreReported() throws Exception {
		open(1);
		deviceList.findViewById(R.id.btn_save_screenshot).performClick();
		// Save and share both need a picked screenshot first.
		assertEquals("Please choose screenshot", ShadowToast.getTextOfLatestToast());
		deviceList.findViewById(R.id.btn_share_screenshot).performClick();
		assertEquals("Please choose screenshot", ShadowToast.getTextOfLatestToast());
		addScreenshot(108, 192);
		deviceList.findViewById(R.id.btn_share_screenshot).performClick();
		// Once a shot is picked, share still needs a saved image.
		assertEquals("Please Save image", ShadowToast.getTextOfLatestToast());
		assertSaveRefused(R.id.btn_share_screenshot);

		// The same failures are then checked on the stored frame's screen, whose share button has
		// a different id.
		Screens.pick(deviceList, 0);
		addScreenshot(60, 90);
		assertSaveRefused(R.id.btn_shre_screenshot);
		// With the frame file gone, add must toast and start no picker.
		assertTrue(frameFile.delete());
		deviceList.findViewById(R.id.btn_add_screenshot).performClick();
		assertTrue(ShadowToast.showedToast("Device Frame has been removed from sd card"));
		assertNull(shadowOf(deviceList).getNextStartedActivity());
	}

	/** No storage is reported before the save; a save that fails says so and leaves nothing to share. */
	private void assertSaveRefused(int shareButton) throws Exception {
		// Unmounted storage is refused before any save is tried.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		deviceList.findViewById(R.id.btn_save_screenshot).performClick();
		assertEquals("Sdcard not available or mounted to machine", ShadowToast.getTextOfLatestToast());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// A plain file named aw is created where the save folder belongs, so shot.png cannot be
		// written below it.
		new File(storage, "GarmeLia/aw").createNewFile();
		deviceList.findViewById(R.id.btn_save_screenshot).performClick();
		Screens.settle(deviceList);
		assertEquals("Error occurred while saving image.", ShadowToast.getTextOfLatestToast());
		// After a failed save, share still asks for a save.
		deviceList.findViewById(shareButton).performClick();
		assertEquals("Please Save image", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void heartStoresAndClearsTheFavourite() throws Exception {
		open(1);
		ImageView heart = (ImageView) deviceList.findViewById(R.id.image_fav);
		// Row 1 starts with the outline heart, heart_, since no favourite is stored.
		assertEquals(R.drawable.heart_, shadowOf(heart.getDrawable()).getCreatedFromResId());
		heart.performClick();
		// A tap stores position 1 under fav_device/position_fav and swaps in heart__, which the
		// drawer row then also shows.
		assertEquals(1, deviceList.getSharedPreferences("fav_device", 0).getInt("position_fav", -1));
		assertEquals(R.drawable.heart__, shadowOf(heart.getDrawable()).getCreatedFromResId());
		ListView rows = (ListView) deviceList.findViewById(R.id.slider_list);
		Screens.pick(deviceList, 1);
		ImageView rowHeart = (ImageView) rows.getChildAt(1).findViewById(R.id.img_fav_frame);
		assertNotNull(rowHeart.getDrawable());

		// On restart the favourite, GoogleNexus_5, is shown even though open(0) makes no pick. A
		// second tap clears it, which stores 0.
		open(0);
		assertTrue(deviceList.getFragmentManager().findFragmentById(R.id.frame_container) instanceof GoogleNexus_5);
		deviceList.findViewById(R.id.image_fav).performClick();
		assertEquals(0, deviceList.getSharedPreferences("fav_device", 0).getInt("position_fav", -1));
	}

	@Test
	public void thirdSaveAsksForARatingAndRateOpensTheStore() throws Exception {
		open(0);
		addScreenshot(60, 90);
		save();
		save();
		// After two saves the latest dialog is still the save's progress dialog, so no prompt has
		// appeared; the third save brings the count to three.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
		save();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Rate GarmeLia", shadowOf(dialog).getTitle());
		// Rate must open the store page for the package com.garmelia. After that a fourth save
		// shows no prompt.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Screens.settle(deviceList);
		Intent store = shadowOf(deviceList).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(Uri.parse("market://details?id=com.garmelia"), store.getData());
		save();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
	}

	@Test
	public void menuItemOpensTheMenuScreen() throws Exception {
		open(1);
		// The ab_menu item must start ActionBarMenu. The menu is then built from that same intent
		// so both of its buttons can be checked.
		assertTrue(shadowOf(deviceList).clickMenuItem(R.id.ab_menu));
		Intent menu = shadowOf(deviceList).getNextStartedActivity();
		assertEquals(ActionBarMenu.class.getName(), menu.getComponent().getClassName());

		Activity actionBarMenu = Robolectric.buildActivity(ActionBarMenu.class, menu).setup().get();
		actionBarMenu.findViewById(R.id.btn_requestdevice).performClick();
		assertEquals(RequestNewDevice.class.getName(), shadowOf(actionBarMenu).getNextStartedActivity().getComponent().getClassName());
		actionBarMenu.findViewById(R.id.btn_contact).performClick();
		assertEquals(Contactus.class.getName(), shadowOf(actionBarMenu).getNextStartedActivity().getComponent().getClassName());
	}
}
