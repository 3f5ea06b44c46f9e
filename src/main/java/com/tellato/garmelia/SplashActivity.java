/*
 * Splash screen that clears the database when its folder on external storage is missing, then,
 * after one second on a background thread, opens FirstInstruction or DeviceList depending on the
 * "instrct" preference and finishes.
 */
package com.tellato.garmelia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Environment;
import android.view.Window;

import com.garmelia.R;

import java.io.File;

public class SplashActivity extends Activity {
	SharedPreferences preferences;
	Editor editor;
	DBHelper dbHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_splash);
		preferences = getSharedPreferences("fav_device", Context.MODE_PRIVATE);
		editor = preferences.edit();
		dbHelper = new DBHelper(this);
		// When the GarmeLia folder is absent from external storage, deletAll runs before launching.
		File f = new File(Environment.getExternalStorageDirectory() + "/GarmeLia/");
		if (!f.exists()) {
			dbHelper.deletAll();
		}
		new SplashLuncher().start();
	}

	/**
	 * The wait runs on its own thread, so onCreate returns and the splash layout can draw during
	 * the delay.
	 */
	public class SplashLuncher extends Thread {

		@Override
		public void run() {

			try {
				Thread.sleep(1000);
			} catch (Exception e) {
				e.toString();
			}
			// "instrct" defaults to true, so the instructions are shown until a false value is
			// stored under that key.
			if (preferences.getBoolean("instrct", true)) {
				Intent i = new Intent(SplashActivity.this, FirstInstruction.class);
				startActivity(i);
			} else {
				Intent i = new Intent(SplashActivity.this, DeviceList.class);
				startActivity(i);
			}
			// Back from the next screen leaves the app instead of returning to this splash.
			finish();
		}
	}

}
