/*
 * Counts calls in a private preferences file. Once the count reaches LAUNCHES_UNTIL_PROMPT, it
 * shows a rate dialog on every later call. Choosing Rate or No thanks sets a flag that ends both
 * the counting and the prompts. Later only closes the dialog, so the next call prompts again.
 */
package com.tellato.garmelia;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.garmelia.R;

/**
 * Counts its calls and, from LAUNCHES_UNTIL_PROMPT on, asks the user to rate the app until the
 * user rates it or declines for good.
 */
public class AppRater {
	/**
	 * With 3, the first two calls only count, and the third call and each one after it shows the
	 * dialog.
	 */
	final static int LAUNCHES_UNTIL_PROMPT = 3;

	public static void app_launched(final Context context) {
		SharedPreferences preferences = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = preferences.edit();
		// The flag is checked before counting, so after a final answer the count is no longer
		// written.
		if (preferences.getBoolean("dontshowagain", false)) {
			return;
		}
		int launch_count = preferences.getInt("launch_count", 0) + 1;
		editor.putInt("launch_count", launch_count);
		// commit writes synchronously, so the new count is stored before the dialog can appear.
		editor.commit();
		if (launch_count < LAUNCHES_UNTIL_PROMPT) {
			return;
		}
		String app_name = context.getString(R.string.app_name);
		new AlertDialog.Builder(context)
				.setTitle("Rate " + app_name)
				.setMessage("If you enjoy using " + app_name + ", please take a moment to rate it.")
				.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						context.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=" + context.getPackageName())));
						// The editor captured from the outer call is reused, and the flag is
						// stored only after the store page has been started.
						editor.putBoolean("dontshowagain", true);
						editor.commit();
					}
				})
				.setNeutralButton("Later", null)
				.setNegativeButton("No thanks", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						editor.putBoolean("dontshowagain", true);
						editor.commit();
					}
				})
				.show();
	}
}
