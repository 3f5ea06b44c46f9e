/*
 * Third onboarding screen: its button opens FinishedInStruction with a slide-from-right
 * transition, and because this screen is not finished, Back returns to it.
 */
package com.tellato.garmelia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.garmelia.R;

public class ThirdInstrction extends Activity {

	Button Done;
	ImageView img_third;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_third_instruction);
		initiliaze();
		Done.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(ThirdInstrction.this, FinishedInStruction.class);
				startActivity(i);
				// Must follow startActivity directly so that launch uses the slide animations
				// instead of the default.
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});
	}

	private void initiliaze() {
		Done = (Button) findViewById(R.id.btn_instrct3);
		img_third = (ImageView) findViewById(R.id.img_instrction3);
	}

}
