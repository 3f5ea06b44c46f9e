/*
 * The last instruction screen. Its button opens DeviceList with a slide animation and stores false
 * under "instrct" in the "fav_device" preferences.
 */
package com.tellato.garmelia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.garmelia.R;

public class FinishedInStruction extends Activity {
	Button finish;
	ImageView img_finish;
	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	// In Instruction manual
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, which is why this order is kept.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_finished_instructon);
		initiliaze();
		finish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(FinishedInStruction.this, DeviceList.class);
				startActivity(i);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				editor.putBoolean("instrct", false);
				// commit writes the preference at once, on the main thread.
				editor.commit();
				
			}
		});
	}
	private void initiliaze()
	{
		finish=(Button)findViewById(R.id.btn_instrct4);
		img_finish=(ImageView)findViewById(R.id.img_instrction4);
		// The editor is made once here and reused by the click listener, so initiliaze must run
		// before the listener is set.
		preferences = getSharedPreferences("fav_device", Context.MODE_PRIVATE);
		editor = preferences.edit();
	}

}
