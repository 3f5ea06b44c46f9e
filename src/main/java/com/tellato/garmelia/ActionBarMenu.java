/*
 * Shows a menu screen whose two buttons each start another screen: the device request form and the
 * contact form. Its action-bar up arrow closes the menu.
 */
package com.tellato.garmelia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.garmelia.R;

/**
 * Menu screen opened from the ab_menu action-bar item: request a device or get in touch.
 */
public class ActionBarMenu extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actiivity_actionbar_menu);
		// getActionBar() must return an action bar here, or these calls throw, so the screen's
		// theme must provide one.
		getActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.actionbar_background)));
		// Turning on the up arrow makes taps on it arrive as android.R.id.home, which
		// onOptionsItemSelected handles below.
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setTitle("Menu");
		findViewById(R.id.btn_requestdevice).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ActionBarMenu.this, RequestNewDevice.class));
			}
		});
		findViewById(R.id.btn_contact).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ActionBarMenu.this, Contactus.class));
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// Up finishes this screen instead of starting a parent, so the screen that opened the
			// menu reappears as it was left.
			finish();
			return true;
		}
		// Any other item goes to the default handling.
		return super.onOptionsItemSelected(item);
	}
}
