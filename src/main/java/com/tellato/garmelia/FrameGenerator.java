/*
 * Shows a device frame image taken from a database row and lets the user pick a screenshot from
 * the gallery. The screenshot is scaled to the row's screen size and drawn at the row's offset
 * over the frame, and the result can be saved as a PNG on external storage and then shared.
 * onCreateView reads the row by the "name" argument, and initilize wires the buttons and loads the
 * frame. The composite is kept in final_product, which onActivityResult fills through
 * ProcessingBitmap. Save needs final_product, and Share needs filePath, which only a successful
 * save leaves set and a new pick clears.
 */
package com.tellato.garmelia;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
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

public class FrameGenerator extends Fragment {

	View view;
	int position;
	/**
	 * Fields copied from the first matching database row; size and offset are fixed-width text
	 * parsed later by ProcessingBitmap.
	 */
	String d_name, d_uri,d_size, d_offset;
	int d_id;

	DBHelper dbHelper;
	Cursor cursor;

	ImageButton image_heart,image_menu;

	ImageView imageDetail,google_nexus_5;

	TextView image_upload_status;

	/**
	 * In-memory copy of the stored "position_fav" value, kept in step by the heart button so
	 * clicks need not re-read preferences.
	 */
	int fav_device_value;
	SharedPreferences preferences;
	SharedPreferences.Editor editor;

	FloatingActionButton mAddScreenshot,mSaveScreenshot,mShareScreenshot;

	static final int DRAG = 1;
	static final int NONE = 0;
	static final int ZOOM = 2;
	int mode = NONE;

	Matrix matrix = new Matrix();
	Matrix savedMatrix = new Matrix();
	PointF startPoint = new PointF();
	PointF midPoint = new PointF();
	float oldDist = 1.0F;

	Target loadtarget;
	String resolution;

	int unusedInt1, unusedInt2;
	int bm1Height,bm1Width,bm2Height,bm2Width;
	float bm1Ratio,bm2Ratio;
	/**
	 * final_product holds the last composite; Save and Share both refuse to act while it is null.
	 */
	Bitmap rotatedBitmap, final_product;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Let this fragment populate the action bar menu and handle its item clicks.
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {

		
		view = inflater.inflate(R.layout.activity_main,container, false);
		

		// This position is compared with the stored favourite to choose the heart icon.
		position = getArguments().getInt("position");

		dbHelper = new DBHelper(getActivity());
		cursor = dbHelper.SelectWithName(getArguments().getString("name"));

		// Columns are read by index: 0 id, 2 name, 3 frame file path, 5 screen size, 6 screen
		// offset. If no row matches, these fields stay null.
		if (cursor != null) { 
			if (cursor.moveToFirst()) { 
				d_name = cursor.getString(2);
				d_id = cursor.getInt(0);
				d_uri = cursor.getString(3);
				d_size = cursor.getString(5);
				d_offset = cursor.getString(6);

			} 
		}


		initilize();

	
		return view ;

	}

	private void initilize(){

		preferences = getActivity().getSharedPreferences("fav_device", Context.MODE_PRIVATE);
		editor = preferences.edit(); 


		 mAddScreenshot = (FloatingActionButton) view.findViewById(R.id.btn_add_screenshot);
		 mSaveScreenshot = (FloatingActionButton) view.findViewById(R.id.btn_save_screenshot);
		 mShareScreenshot = (FloatingActionButton) view.findViewById(R.id.btn_shre_screenshot);


		mAddScreenshot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Picking is allowed only while the frame file exists, because ProcessingBitmap
				// decodes it; request code 1 is the one onActivityResult handles.
				File myFile = new File(d_uri);

				if (myFile.exists()) {
					Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					startActivityForResult(intent,1);
				}else{
					Toast.makeText(getActivity(), "Device Frame has been removed from sd card", Toast.LENGTH_SHORT).show();
					Toast.makeText(getActivity(), "Please clear Data and Download Device again", Toast.LENGTH_SHORT).show();
				}

			}
		});



		

		

		mSaveScreenshot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// The storage check comes before the save, so an unmounted card is reported.
				if(final_product!=null && isExternalStorageAvailable())
				{
				
					SaveFileAsynsTask save_file = new SaveFileAsynsTask();
					save_file.execute("abc", "10", "Hello world"); 
				}else if(final_product==null){							
					Toast.makeText(getActivity(), "Please choose screenshot", Toast.LENGTH_SHORT).show();
				}else 
					if (isExternalStorageAvailable()==false)
				{
					Toast.makeText(getActivity(), "Sdcard not available or mounted to machine", Toast.LENGTH_SHORT).show();
			
				}

			}

			private boolean isExternalStorageAvailable() {
				String state = Environment.getExternalStorageState();
				return Environment.MEDIA_MOUNTED.equals(state);
			}

		});

		mShareScreenshot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if(final_product==null)
				{
					Toast.makeText(getActivity(), "Please choose screenshot", Toast.LENGTH_SHORT).show();
				}else{
					// filePath is non-null only after a successful save of the current composite,
					// so the shared file always matches what was last saved.
					if(filePath!=null)
					{

						Uri bmpUri = FileProvider.getUriForFile(getActivity(), "com.garmelia.fileprovider", new File(filePath));
						Intent shareIntent = new Intent();
						shareIntent.setAction(Intent.ACTION_SEND);
						shareIntent.setType("image/*");
						shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
						shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						startActivity(Intent.createChooser(shareIntent, "Share Image"));

					}else{
						Toast.makeText(getActivity(), "Please Save image", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

	



		

		google_nexus_5 = (ImageView)view.findViewById(R.id.google_nexus_5);
		

	
		// The frame is shown only if a path was stored and the file is still on storage.
		if (!d_uri.equals("")) {

			File myFile = new File(d_uri);

			if (myFile.exists()) {
				Picasso.with(getActivity()).load(new File (d_uri)).into(google_nexus_5);
			}else{
				Toast.makeText(getActivity(), "Frame has been removed from sd card", Toast.LENGTH_SHORT).show();
			}


		}

		//Fav button
		image_heart = (ImageButton)view.findViewById(R.id.image_fav);
		// A default of 0 means nothing stored, so a fragment at position 0 shows a filled heart
		// when no favourite is set.
		fav_device_value =  preferences.getInt("position_fav", 0);

		if (fav_device_value==position){
			image_heart.setImageResource(R.drawable.heart__);
		}else{ 
			image_heart.setImageResource(R.drawable.heart_);
		}

		image_heart.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// When any position is stored, even another fragment's, a click clears it to 0
				// instead of replacing it with this position.
				if (fav_device_value==0){

					image_heart.setImageResource(R.drawable.heart__);

					editor.putInt("position_fav", position);
					editor.commit();
					fav_device_value = position ; 
				} else{

					image_heart.setImageResource(R.drawable.heart_);

					editor.putInt("position_fav", 0);
					editor.commit();
					fav_device_value = 0; 
				}
			}
		});

	
	}

	/**
	 * Receives the frame bitmap loaded in onActivityResult and stores it in bitmap. It is held in
	 * a field because Picasso keeps only a weak reference to its targets.
	 */
	Target target = new Target() {

		@Override
		public void onBitmapLoaded(Bitmap loadedBitmap,Picasso.LoadedFrom arg1) {


			 bitmap = loadedBitmap;

			Log.d("Hello","Hello");

		}


		@Override
		public void onBitmapFailed(Drawable arg0) {

		}

		@Override
		public void onPrepareLoad(Drawable arg0) {


		}
	};

	Bitmap bitmap;

	String filePath;

	String iconsStoragePath;
	File sdIconStorageDir;

	/**
	 * onPreExecute shows a non-cancelable spinner on the UI thread, doInBackground writes the PNG
	 * off that thread, and onPostExecute reports the outcome and dismisses the spinner.
	 */
	private class SaveFileAsynsTask extends AsyncTask<String, Integer, String>{

		ProgressDialog progressDialog;

		String mTAG = "myAsyncTask";


		@Override
		protected void onPreExecute() {
			progressDialog = new ProgressDialog(getActivity());
			progressDialog.setCancelable(false);
			progressDialog.setMessage("Saving....");
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setProgress(0);
			progressDialog.show();

		}

		@Override
		protected String doInBackground(String... arg) {

			Log.d(mTAG, "Just started doing stuff in asynctask");

			// A null result tells onPostExecute that nothing was saved.
			return storeImage(final_product,getFileName(uri1)) ? mTAG : null;


		}


		private boolean storeImage(Bitmap bitmap,String fileName) {

			boolean success = false;
			// Files go into a fixed folder under the external storage root. If mkdirs fails, the
			// failure shows up as a FileNotFoundException below.
			iconsStoragePath = Environment
					.getExternalStorageDirectory() + "/GarmeLia/aw";

			sdIconStorageDir = new File(iconsStoragePath);
			sdIconStorageDir.mkdirs();

			try {

				// A fileName of "shot.png" gives ".../GarmeLia/aw/shot.png".
				filePath = sdIconStorageDir.toString()+ "/" + fileName;

				FileOutputStream fileOutputStream = new FileOutputStream(filePath);

				BufferedOutputStream bos = new BufferedOutputStream(
						fileOutputStream);

				try {
					// PNG is lossless, so the quality value of 100 has no effect on the output.
					bitmap.compress(CompressFormat.PNG, 100, bos);
					bos.flush();
				} finally {
					// The stream is closed even if compress or flush throws, and success stays
					// false in that case.
					bos.close();
				}
				success = true;
			} catch (FileNotFoundException e) {
				Log.w("TAG", "Error saving image file: " + e.getMessage());
			} catch (IOException e) {
				Log.w("TAG", "Error saving image file: " + e.getMessage());
			}
			return success;
		}




		@Override
		protected void onPostExecute(String result) {
			Log.d(mTAG, "Inside onPostExecute");

			if (result == null) {
				// Nothing was written, so Share must not offer the file.
				filePath = null;
				Toast.makeText(getActivity(), "Error occurred while saving image.", Toast.LENGTH_SHORT).show();
			} else {
				// After a successful save, AppRater is called with the activity.
				Toast.makeText(getActivity(), "File saved to sdcard/garmelia", Toast.LENGTH_SHORT).show();
				//Rater like dialog
				AppRater.app_launched(getActivity());
			}
			progressDialog.dismiss();

		}

	}




	/**
	 * Returns the display name for content URIs and otherwise the last path segment. For example,
	 * a path ending "/Pictures/shot.png" gives "shot.png", which becomes the saved file's name.
	 */
	public String getFileName(Uri uri) {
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
		// This fallback also covers a content query that found no row or no name.
		if (result == null) {
			result = uri.getPath();
			int cut = result.lastIndexOf('/');
			if (cut != -1) {
				result = result.substring(cut + 1);
			}
		}
		return result;
	}

	/**
	 * uri1 is the gallery image chosen for the screenshot.
	 */
	Uri uri1, uri2;

	Bitmap bm1 = null, bm2 = null, newBitmap = null;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {

			case 1:
				uri1 = data.getData();

				try {
					// This load runs asynchronously, so the target may not have delivered the
					// frame before ProcessingBitmap runs; that method then decodes the file
					// directly.
					Picasso.with(getActivity()).load(new File(d_uri)).into(target);
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {

					final_product = ProcessingBitmap();
					// A new composite has not been saved yet, so Share must prompt for a save
					// again.
					filePath =null;	
					
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}

				// The composite replaces the plain frame in the same ImageView.
				google_nexus_5.setImageBitmap(final_product);

				break;

			}
		}
	}

	private Bitmap ProcessingBitmap() throws FileNotFoundException {

		// openInputStream throws FileNotFoundException for an unreadable URI, and that exception
		// propagates to onActivityResult.
		InputStream in = getActivity().getContentResolver().openInputStream(uri1);
		bm1 = BitmapFactory.decodeStream(in);
		try {
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// bm2 is the frame that onBitmapLoaded stored, or the frame file itself while that load
		// has not arrived yet.
		bm2 = bitmap != null ? bitmap : BitmapFactory.decodeFile(d_uri);


		bm1Height = bm1.getHeight();
		bm1Width = bm1.getWidth();
		// Both operands are ints, so the ratio is truncated: a 1080x1920 image gives 0 and a
		// 1920x1080 image gives 1.
		bm1Ratio = bm1Width/bm1Height;

		bm2Height = bm2.getHeight();
		bm2Width = bm2.getWidth();
		bm2Ratio = bm2Width/bm2Height;

		int maxWidth = bm2.getWidth() >= bm1.getWidth() ? bm2.getWidth(): bm1.getWidth();
		int maxHeight = bm2.getHeight() >= bm1.getHeight() ? bm2.getHeight(): bm1.getHeight();

		// d_size and d_offset are fixed-width "width x height" and "x x y" strings
		int new_screenshot_width = Integer.parseInt(d_size.substring(0,4));
		int new_screenshot_height = Integer.parseInt(d_size.substring(5,9));

		// The screenshot is stretched to exactly the frame's screen size, so its own aspect ratio
		// is not kept.
		bm1 = Bitmap.createScaledBitmap(bm1, new_screenshot_width, new_screenshot_height, true);

		Bitmap.Config config = bm2.getConfig();
		if(config == null)
			config = Bitmap.Config.ARGB_8888;

		// The canvas has the frame's size. The screenshot is drawn after the frame, so it covers
		// the frame's screen area, and any part beyond the frame's edges is clipped.
		newBitmap = Bitmap.createBitmap(bm2Width, bm2Height, config);


		Canvas newCanvas = new Canvas(newBitmap);

		newCanvas.drawBitmap(bm2, 0, 0, null);
		// For d_offset "120x250", characters 0–2 give x 120 and characters 4–6 give y 250, which
		// is the screenshot's top-left corner on the frame.
		int x_offset_value = Integer.parseInt(d_offset.substring(0, 3));
		int y_offset_value = Integer.parseInt(d_offset.substring(4, 7));
		newCanvas.drawBitmap(bm1, x_offset_value, y_offset_value, null);


		// Rotation happens only when the truncated ratios differ, for example a portrait
		// screenshot (0) on a landscape frame (1).
		return bm1Ratio!=bm2Ratio?RoatateImage(newBitmap):newBitmap;

	}

	private Bitmap RoatateImage(Bitmap newBitmap){

		Matrix matrix = new Matrix();
		// 270 degrees clockwise is a quarter turn counterclockwise, and createBitmap swaps the
		// width and height to fit.
		matrix.postRotate(270);


		return Bitmap.createBitmap(newBitmap, 0, 0,newBitmap.getWidth(), newBitmap.getHeight(), matrix, true);


	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		super.onCreateOptionsMenu(menu, menuInflater);
		menuInflater.inflate(R.menu.main, menu);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// ab_menu opens ActionBarMenu as a separate activity; other items go to the default
		// handling.
		switch (item.getItemId()) {
		case R.id.ab_menu:
			Intent in = new Intent (getActivity(),ActionBarMenu.class);
			getActivity().startActivity(in);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
		// Closes the cursor opened in onCreateView.
		if (cursor != null) {
			cursor.close();
		}

	}
}
