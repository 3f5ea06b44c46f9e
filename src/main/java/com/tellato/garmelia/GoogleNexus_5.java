/*
 * A Fragment that composites an image picked from the gallery onto a frame image bundled in
 * assets, shows the result, saves it as a PNG on external storage and shares the saved file. The
 * add button starts a pick with request code 1. onActivityResult decodes the asset into bitmap,
 * and ProcessingBitmap combines it with uri1 to produce final_product. The save buttons run
 * SaveFileAsynsTask, which writes final_product and records filePath. Share needs both
 * final_product and filePath, and each new composite clears filePath, so it must be saved before
 * it can be shared. A heart button stores this fragment's position as the favorite in the
 * "fav_device" preferences.
 */
package com.tellato.garmelia;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garmelia.R;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class GoogleNexus_5 extends Fragment implements OnClickListener {

	ImageView google_nexus_5;
	FloatingActionButton save_screenshot;
	FloatingActionButton share_screenshot;
	FloatingActionButton add_scrennshot;
	/**
	 * Frame image used as the background by ProcessingBitmap; it is replaced by a fresh asset
	 * decode on every successful pick, and the Picasso target also writes it.
	 */
	Bitmap bitmap;
	/**
	 * Composited result; null until the first successful pick, and both save and share check it
	 * first.
	 */
	Bitmap final_product;
	/**
	 * Content URI of the last picked image; ProcessingBitmap decodes it and getFileName derives
	 * the saved file's name from it.
	 */
	Uri uri1;
	Uri uri2;
	/**
	 * Mirrors the "position_fav" preference, where 0 means no favorite is stored.
	 */
	int fav_device_value;
	ImageButton image_heart;
	ImageButton image_menu;
	SharedPreferences preferences;
	Editor editor;
	DBHelper dbHelper;
	int position;
	Bitmap rotatedBitmap;
	float ratio1, ratio2, width1, width2, height1, height2, r, c;
	Cursor cursor;
	int d_id;
	String d_name, d_size, d_uri, d_offset, resolution;
	/**
	 * Path of the last successful save; cleared when a new composite is made or a save fails, so
	 * Share only offers a file that was written for the current composite.
	 */
	String filePath;
	TextView image_upload_status;
	String iconsStoragePath;
	File sdIconStorageDir;
	Target loadtarget;
	
	View view;

	/**
	 * Picasso callback that overwrites the same bitmap field ProcessingBitmap draws as its
	 * background; the prepare and failure callbacks do nothing.
	 */
	Target target = new Target() {

		@Override
		public void onPrepareLoad(Drawable placeHolderDrawable) {
		}

		@Override
		public void onBitmapLoaded(Bitmap loadedBitmap, Picasso.LoadedFrom from) {
			bitmap = loadedBitmap;
			Log.d("Hello", "Hello");
		}

		@Override
		public void onBitmapFailed(Drawable errorDrawable) {
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle b = getArguments();
		// getArguments() must return a bundle here or this line throws; getInt returns 0 when
		// "position" is absent.
		position = b.getInt("position");
		view = inflater.inflate(R.layout.activity_google_nexus, container, false);
		initilize();
		return view;
	}
	/*
	 * Initiliazing all variable and view
	 */
	private void initilize() {
		// Every findViewById goes through view, so this must run after the inflate in
		// onCreateView.
		preferences = getActivity().getSharedPreferences("fav_device", Context.MODE_PRIVATE);
		editor = preferences.edit();
		add_scrennshot = (FloatingActionButton) view.findViewById(R.id.btn_add_screenshot);
		save_screenshot = (FloatingActionButton) view.findViewById(R.id.btn_save_screenshot);
		share_screenshot = (FloatingActionButton) view.findViewById(R.id.btn_share_screenshot);
		add_scrennshot.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The pick result comes back to onActivityResult under request code 1, which is
				// the only code that method handles.
				Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(i, 1);
			}
		});
		save_screenshot.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The storage check comes before the save, so an unmounted card is reported.
				if (final_product != null && isExternalStorageAvailable()) {
					// The three String arguments are not read by doInBackground, which takes its
					// image and name from fields.
					SaveFileAsynsTask save_file = new SaveFileAsynsTask();
					save_file.execute("abc", "10", "Hello world");
				}
				else if (final_product == null) {
					Toast.makeText(getActivity(), "Please choose screenshot", Toast.LENGTH_SHORT).show();
				}
				else if (!isExternalStorageAvailable()) {
					Toast.makeText(getActivity(), "Sdcard not available or mounted to machine", Toast.LENGTH_SHORT).show();
				}

			}

			// True only for MEDIA_MOUNTED, so a card mounted read-only also counts as unavailable.
			private boolean isExternalStorageAvailable() {
				String state = Environment.getExternalStorageState();
				if (Environment.MEDIA_MOUNTED.equals(state)) {
					return true;
				}
				return false;
			}
		});
		share_screenshot.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (final_product == null) {
					Toast.makeText(getActivity(), "Please choose screenshot", Toast.LENGTH_SHORT).show();
				} else if (filePath != null) {
					// The authority string must match the FileProvider declared for the app, or
					// getUriForFile throws; the read-grant flag lets the receiving app open the
					// content URI.
					Uri bmpUri = FileProvider.getUriForFile(getActivity(), "com.garmelia.fileprovider", new File(filePath));
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_SEND);
					intent.setType("image/*");
					intent.putExtra(Intent.EXTRA_STREAM, bmpUri);
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					startActivity(Intent.createChooser(intent, "Share Image"));
				} else {
					Toast.makeText(getActivity(), "Please Save image", Toast.LENGTH_SHORT).show();
				}
			}
		});
		google_nexus_5 = (ImageView) view.findViewById(R.id.google_nexus_5);
		image_heart = (ImageButton) view.findViewById(R.id.image_fav);
		// Defaults to 0 when nothing is stored; the heart__ drawable is shown only when the stored
		// value equals this fragment's position.
		fav_device_value = preferences.getInt("position_fav", 0);
		if (fav_device_value == position) {
			image_heart.setImageResource(R.drawable.heart__);
		} else {
			image_heart.setImageResource(R.drawable.heart_);
		}
		image_heart.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Toggle example: with position 3 and stored value 0, a click stores 3 and shows
				// heart__; the next click stores 0. If another position such as 5 is stored, the
				// else branch clears it to 0 instead of switching it to 3. commit writes
				// synchronously.
				if (fav_device_value == 0) {
					image_heart.setImageResource(R.drawable.heart__);
					editor.putInt("position_fav", position);
					editor.commit();
					fav_device_value = position;
				} else {
					image_heart.setImageResource(R.drawable.heart_);
					editor.putInt("position_fav", 0);
					editor.commit();
					fav_device_value = 0;
				}
			}
		});
	}

	/*
	 * Handling all click event from activity
	 */
	@Override
	public void onClick(View v) {

		// Handles only btn_save_screenshot; it starts the save without the external-storage check
		// that the save listener performs.
		switch (v.getId()) {

		case R.id.btn_save_screenshot:

			if (final_product != null) {
				SaveFileAsynsTask save_file = new SaveFileAsynsTask();
				save_file.execute("abc", "10", "Hello world");
			} else {
				Toast.makeText(getActivity(), "You don't have edited image to save.", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	/*
	 * Getting file name during save
	 */
	public String getFileName(Uri uri) {
		// Prefers the provider's DISPLAY_NAME, then falls back to the last path segment: a content
		// URI named "IMG_1.jpg" gives "IMG_1.jpg", and a path "/a/b.png" with no name column gives
		// "b.png". The finally block closes the cursor even if reading the name throws.
		String result = null;
		if (uri.getScheme().equals("content")) {
			Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
			try {
				if (cursor != null && cursor.moveToFirst()) {
					result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
				}
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		if (result == null) {
			result = uri.getPath();
			int cut = result.lastIndexOf('/');
			if (cut != -1) {
				result = result.substring(cut + 1);
			}
		}
		return result;
	}

	/*
	 * Getting a screenshot from Gallery
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled pick is ignored, leaving the previous composite, filePath and preview
		// unchanged.
		if (resultCode == Activity.RESULT_OK) {

			switch (requestCode) {
			case 1:
				uri1 = data.getData();
				AssetManager assetManager = getActivity().getAssets();
				try {
					// If decoding the asset fails, the exception is only printed and bitmap keeps
					// its previous value.
					InputStream ims = assetManager.open("google_nexus_5_1.png");
					bitmap = BitmapFactory.decodeStream(ims);
					ims.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					// Clearing filePath forces a new save before Share will offer this composite.
					// If the picked URI cannot be opened, final_product and filePath keep their
					// previous values.
					final_product = ProcessingBitmap();
					filePath = null;
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				google_nexus_5.setImageBitmap(final_product);
				break;

			default:
				break;
			}
		}
	}

	/*
	 * Adding background to screenshot
	 */
	private Bitmap ProcessingBitmap() throws FileNotFoundException {
		// Decodes the picked image, stretches it to 1085×1928, draws the frame and then that image
		// at (115, 237) on a new bitmap the size of the frame, and rotates the result when the
		// picked image is wider than it is tall.
		Bitmap bm1;
		Bitmap bm2;
		
		InputStream in = getActivity().getContentResolver().openInputStream(uri1);
		bm1 = BitmapFactory.decodeStream(in);
		try {
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		bm2 = bitmap;
		
		height1 = bm1.getHeight();
		width1 = bm1.getWidth();
		// The fields are floats, so this divides without truncation: 1080×1920 gives about 1.78,
		// while 1920×1080 gives 0.5625, which triggers the rotation below.
		ratio1 = height1 / width1;
		height2 = bm2.getHeight();
		width2 = bm2.getWidth();
		ratio2 = height2 / width2;
		int widths = bm2.getWidth() >= bm1.getWidth() ? bm2.getWidth() : bm1.getWidth();
		int height = bm2.getHeight() >= bm1.getHeight() ? bm2.getHeight() : bm1.getHeight();
		// Aspect ratio is not kept, so a 1920×1080 image is stretched into the same 1085×1928 slot
		// as a portrait one.
		bm1 = Bitmap.createScaledBitmap(bm1, 1085, 1928, true);
		// getConfig() can return null, so ARGB_8888 is used as the fallback.
		Bitmap.Config config = bm2.getConfig();
		if (config == null)
			config = Bitmap.Config.ARGB_8888;
		// A fresh bitmap is needed because a Canvas can only draw into a mutable bitmap, and
		// BitmapFactory returns immutable ones by default.
		bm2 = Bitmap.createBitmap(bm2.getWidth(), bm2.getHeight(), config);
		Canvas canvas = new Canvas(bm2);
		// Frame first, picked image second, so the picked image covers the frame wherever they
		// overlap.
		canvas.drawBitmap(bitmap, 0, 0, null);
		canvas.drawBitmap(bm1, 115, 237, null);
		// Landscape screenshots are framed upright and then turned
		if (ratio1 < 1) {
			bm2 = RoatateImage(bm2);
		}
		return bm2;
	}

	private Bitmap RoatateImage(Bitmap bm2) {
		Matrix matrix = new Matrix();
		// A 270-degree rotation swaps the output's width and height; the final true filters pixels
		// during the transform.
		matrix.postRotate(270);
		return Bitmap.createBitmap(bm2, 0, 0, bm2.getWidth(), bm2.getHeight(), matrix, true);
	}

	/*
	 * Creating Main Menu
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.main, menu);
	}

	/*
	 * Handling everything from main menu
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean b = false;
		switch (item.getItemId()) {

		// Opens ActionBarMenu and reports the item as handled; other items go to the superclass.
		case R.id.ab_menu:
			Intent i = new Intent(getActivity(), ActionBarMenu.class);
			getActivity().startActivity(i);
			b = true;
			break;

		default:
			b = super.onOptionsItemSelected(item);
			break;
		}
		return b;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (cursor != null) {
			cursor.close();
		}
	}

	/*
	 * Sub-class of AsyncTask
	 */

	private class SaveFileAsynsTask extends AsyncTask<String, Integer, String> {
		/**
		 * Serves both as the log tag and as the non-null result that signals a successful save to
		 * onPostExecute.
		 */
		String mTAG = "myAsyncTask";
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			progressDialog = new ProgressDialog(getActivity());
			// Not cancelable, so the user waits until onPostExecute dismisses the dialog in either
			// outcome.
			progressDialog.setCancelable(false);
			progressDialog.setMessage("Saving....");
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setProgress(0);
			progressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			Log.d(mTAG, "Just started doing stuff in asynctask");
			// The content resolver query in getFileName runs here, off the main thread.
			// A null result tells onPostExecute that nothing was saved.
			return storeImage(final_product, getFileName(uri1)) ? mTAG : null;
		}

		private boolean storeImage(Bitmap final_product, String fileName) {
			boolean fileSaved = false;
			// Files go into a fixed folder under external storage, named after the picked image,
			// so saving the same picked image again overwrites the earlier file.
			iconsStoragePath = Environment.getExternalStorageDirectory() + "/GarmeLia/aw";
			sdIconStorageDir = new File(iconsStoragePath);
			// The return value is ignored; if the folder cannot be made, opening the stream throws,
			// is logged below and the save reports failure.
			sdIconStorageDir.mkdirs();
			try {
				// filePath is set before writing; on failure onPostExecute clears it again.
				filePath = sdIconStorageDir.toString() + "/" + fileName;
				FileOutputStream fileOutputStream = new FileOutputStream(filePath);
				BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);
				try {
					// PNG is lossless, so the quality value 100 has no effect; closing bos in
					// finally also closes the underlying file stream.
					final_product.compress(CompressFormat.PNG, 100, bos);
					bos.flush();
				} finally {
					bos.close();
				}
				// Reached only when compress, flush and close all finish without an exception.
				fileSaved = true;
			} catch (FileNotFoundException e) {
				Log.w("TAG", "Error saving image file: " + e.getMessage());
				return fileSaved;
			} catch (IOException e) {
				Log.w("TAG", "Error saving image file: " + e.getMessage());
				return fileSaved;
			}
			return fileSaved;

		}

		@Override
		protected void onPostExecute(String result) {
			Log.d(mTAG, "Inside onPostExecute");
			if (result == null) {
				// Nothing was written, so Share must not offer the file.
				filePath = null;
				Toast.makeText(getActivity(), "Error occurred while saving image.", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getActivity(), "File saved to sdcard/garmelia", Toast.LENGTH_SHORT).show();
				// Reached only after a successful save.
				AppRater.app_launched(getActivity());
			}
			progressDialog.dismiss();
		}

	}

}
