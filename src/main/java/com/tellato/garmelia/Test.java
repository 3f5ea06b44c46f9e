/*
 * An activity that only shows the activty_test layout.
 */
package com.tellato.garmelia;

import android.app.Activity;
import android.os.Bundle;

import com.garmelia.R;

public class Test extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activty_test);
	}									
}
