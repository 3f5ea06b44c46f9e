/*
 * Tests the two mail forms reached from ActionBarMenu: requesting a device and getting in touch.
 * open clicks a menu button and follows the screen it started. send fills the four fields in
 * order, presses the form's button and unwraps the mail intent from the started chooser, or
 * returns null when nothing started. Other tests check that each field is refused in turn with its
 * own toast, that the contact form goes up to the menu, and that a missing mail app is reported.
 */
package com.tellato.garmelia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.NavUtils;
import android.widget.EditText;

import com.garmelia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The menu's two mail forms. */
@RunWith(RobolectricTestRunner.class)
public class FormsTest {
	/**
	 * Request form fields in the order send fills them: name, email, device name, brand name.
	 */
	private static final int[] REQUEST = { R.id.et_name_rq_dvs, R.id.et__email_rq_dvs, R.id.et_dvs_name_rq_dvs,
			R.id.et_brand_name_rq_dvs };
	/**
	 * Contact form fields in fill order: first name, last name, email, comment.
	 */
	private static final int[] CONTACT = { R.id.et_fname_cntct, R.id.et__lname_cntct, R.id.et_email_cntct,
			R.id.et_lv_cmnt_cntct };

	/** Opens the form as ActionBarMenu does. */
	private Activity open(int button) throws Exception {
		// setupActivity takes the menu through create, start and resume, so its buttons are wired
		// before the click.
		Activity menu = Robolectric.setupActivity(ActionBarMenu.class);
		menu.findViewById(button).performClick();
		return Screens.follow(menu);
	}

	private Intent send(Activity form, int[] fields, int button, String... values) {
		// Only fields.length values are used, so the fifth entry of a step, its expected toast, is
		// skipped here.
		for (int i = 0; i < fields.length; i++) {
			((EditText) form.findViewById(fields[i])).setText(values[i]);
		}
		form.findViewById(button).performClick();
		// The started activity is taken to be a chooser whose EXTRA_INTENT holds the mail; a null
		// chooser means the form sent nothing.
		Intent chooser = shadowOf(form).getNextStartedActivity();
		return chooser == null ? null : (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void requestADeviceHandsAMailToAChooser() throws Exception {
		Activity form = open(R.id.btn_requestdevice);
		// Only device and brand reach the body; the typed name and email do not appear in the
		// text.
		Intent mail = send(form, REQUEST, R.id.btn_rq_dvs, "Ann", "ann@mail.example", "Pixel 9", "Google");
		assertArrayEquals(new String[] { "device-requests@mail.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Garmelia: Device Request", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Device Name Pixel 9\nBrand Name Google", mail.getStringExtra(Intent.EXTRA_TEXT));
		// The form closes once the mail is handed off.
		assertTrue(form.isFinishing());
	}

	@Test
	public void getInTouchHandsAMailToAChooserAndGoesUpToTheMenu() throws Exception {
		Activity form = open(R.id.btn_contact);
		Intent mail = send(form, CONTACT, R.id.btn_cntct, "Ann", "Lee", "ann@mail.example", "Nice app");
		assertArrayEquals(new String[] { "support@company.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("GarmeLia: Get In Touch", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// The body joins first and last name with a space, then puts the email and the comment on
		// their own lines.
		assertEquals("Name Ann Lee\nEmail Id ann@mail.example\nNice app", mail.getStringExtra(Intent.EXTRA_TEXT));

		form = open(R.id.btn_contact);
		// The host records no up navigation; it throws here when the manifest names no parent.
		assertTrue(shadowOf(form).clickMenuItem(android.R.id.home));
		// The parent is read from the form's declared parent activity and must be ActionBarMenu.
		assertEquals(ActionBarMenu.class.getName(), NavUtils.getParentActivityIntent(form).getComponent().getClassName());
	}

	@Test
	public void requestFieldsAreCheckedInOrder() throws Exception {
		Activity form = open(R.id.btn_requestdevice);
		// Each step fills all earlier fields validly, so the toast names the first field still
		// wrong. Text of spaces counts as empty, and "ann@" is refused as an email.
		String[][] steps = { { "  ", "", "", "", "Please Enter Name" }, { "Ann", " ", "", "", "Please Enter Email Id" },
				{ "Ann", "ann@", "", "", "Please Enter Valid Email Id" },
				{ "Ann", "ann@mail.example", " ", "", "Please Enter Device name" },
				{ "Ann", "ann@mail.example", "Pixel", "", "Please Enter brand name" } };
		assertEachStepIsRefused(form, REQUEST, R.id.btn_rq_dvs, steps);
		// A refused request form stays open.
		assertFalse(form.isFinishing());
	}

	@Test
	public void contactFieldsAreCheckedInOrder() throws Exception {
		Activity form = open(R.id.btn_contact);
		// Same order for contact; "ann mail.example", which has no @, is refused as an email.
		String[][] steps = { { "", "", "", "", "Please Enter First Name" }, { "Ann", "  ", "", "", "Please Enter Last Name" },
				{ "Ann", "Lee", "", "", "Please Enter Email Id" }, { "Ann", "Lee", "ann mail.example", "", "Please Enter Valid Email Id" },
				{ "Ann", "Lee", "ann@mail.example", " ", "Please Enter Comment" } };
		assertEachStepIsRefused(form, CONTACT, R.id.btn_cntct, steps);
	}

	/** Each step's four values are refused with the step's fifth value as the toast. */
	private void assertEachStepIsRefused(Activity form, int[] fields, int button, String[][] steps) {
		// Every step must start nothing, and the latest toast is read right after each press.
		for (String[] step : steps) {
			assertNull(send(form, fields, button, step));
			assertEquals(step[4], ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void noMailAppIsReported() throws Exception {
		Activity form = open(R.id.btn_requestdevice);
		// checkActivities(true) makes starting an activity with no matching handler throw, as on a
		// device without a mail app. The form must report this and stay open.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		assertNull(send(form, REQUEST, R.id.btn_rq_dvs, "Ann", "ann@mail.example", "Pixel 9", "Google"));
		assertEquals("There is no email client installed.", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());
	}
}
