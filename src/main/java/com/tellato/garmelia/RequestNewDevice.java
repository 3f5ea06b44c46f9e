/*
 * A form activity for requesting a new device: it reads name, email, device and brand, validates
 * them in a fixed order, and on success opens an email chooser and finishes. Name and email are
 * only validated; the email body carries just the device and brand.
 */
package com.tellato.garmelia;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.garmelia.R;

public class RequestNewDevice extends Activity {

	EditText et_name, et_device_name, et_brand_name, et_user_email_id;
	Button btn_send_request;
	String name, brand_name, device_name, user_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_request_newdevice);
		getActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.actionbar_background)));
		getActionBar().setDisplayHomeAsUpEnabled(true);
		// Only above API 19 is the title replaced; older versions keep the default label.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
			getActionBar().setTitle("Request A Device");
		}
		initilize();
		btn_send_request.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Values are trimmed at click time, so input made only of spaces counts as empty.
				name = et_name.getText().toString().trim();
				brand_name = et_brand_name.getText().toString().trim();
				device_name = et_device_name.getText().toString().trim();
				user_id = et_user_email_id.getText().toString().trim();
				validation();
			}
		});

	}

	protected void validation() {
		// Checks run in this order, and only the first failure is shown: name, email present,
		// email format, device, brand.
		if (name.equals("")) {
			ShowToast("Please Enter Name");
		} else if (user_id.equals("")) {
			ShowToast("Please Enter Email Id");
		} else if (!isValidEmail()) {
			ShowToast("Please Enter Valid Email Id");
		} else if (device_name.equals("")) {
			ShowToast("Please Enter Device name");
		} else if (brand_name.equals("")) {
			ShowToast("Please Enter brand name");
		} else {
			sendMail();
		}
	}

	private void sendMail() {
		Log.i("Send email", "");
		String[] TO = { "device-requests@mail.example" };
		String[] CC = { "" };
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setData(Uri.parse("mailto:"));
		// The message/rfc822 type narrows the chooser to apps that accept email-style messages.
		emailIntent.setType("message/rfc822");
		emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
		emailIntent.putExtra(Intent.EXTRA_CC, CC);
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Garmelia: Device Request");
		emailIntent.putExtra(Intent.EXTRA_TEXT, "Device Name " + device_name + "\n" + "Brand Name " + brand_name);
		try {
			// The activity finishes right after the chooser starts; if no handler exists, the
			// exception is caught and the form stays open with its input.
			startActivity(Intent.createChooser(emailIntent, "Send mail..."));
			finish();
			Log.i("Finished sending email...", "");
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(RequestNewDevice.this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		case android.R.id.home:
			// Navigates to the parent activity declared for this one in the manifest.
			NavUtils.navigateUpFromSameTask(this);
			break;
		}
		return super.onOptionsItemSelected(item);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	private boolean isValidEmail() {
		return Patterns.EMAIL_ADDRESS.matcher(user_id).matches();
	}

	private void ShowToast(String string) {
		Toast.makeText(RequestNewDevice.this, string, Toast.LENGTH_SHORT).show();
	}

	private void initilize() {
		et_name = (EditText) findViewById(R.id.et_name_rq_dvs);
		et_user_email_id = (EditText) findViewById(R.id.et__email_rq_dvs);
		et_brand_name = (EditText) findViewById(R.id.et_brand_name_rq_dvs);
		et_device_name = (EditText) findViewById(R.id.et_dvs_name_rq_dvs);
		et_user_email_id = (EditText) findViewById(R.id.et__email_rq_dvs);
		btn_send_request = (Button) findViewById(R.id.btn_rq_dvs);
	}

}
