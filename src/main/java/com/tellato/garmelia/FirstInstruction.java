/*
 * The first instruction screen. Its button opens SeconsInstruction with a slide and leaves this
 * activity on the back stack, since finish is never called.
 */
package com.tellato.garmelia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garmelia.R;

public class FirstInstruction extends Activity {
	Button next_1;
	ImageView img_first;
	LinearLayout li1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the window feature request throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// hide the title bar
		setContentView(R.layout.activity_first_instruction);
		initiliaze();
		
		next_1.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				Intent i = new Intent(FirstInstruction.this,SeconsInstruction.class);
				startActivity(i);	
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});
	}
	private void initiliaze()
	{
		next_1=(Button)findViewById(R.id.btn_instrct1);
		img_first=(ImageView)findViewById(R.id.img_instrction1);
		li1 = (LinearLayout)findViewById(R.id.liner_ly_in1);
	}

}
