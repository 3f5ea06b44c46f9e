/*
 * Second onboarding screen: its button opens ThirdInstrction with a slide-from-right transition,
 * and because this screen is not finished, Back returns to it.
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

public class SeconsInstruction extends Activity {

	Button next_2;
	ImageView img_scnd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_second_instruction);
		initiliaze();
		next_2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(SeconsInstruction.this, ThirdInstrction.class);
				startActivity(i);
				// Must be called right after startActivity to replace the default animation for
				// that launch.
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});
	}

	private void initiliaze() {
		next_2 = (Button) findViewById(R.id.btn_instrct2);
		img_scnd = (ImageView) findViewById(R.id.img_instrction2);
	}

}
