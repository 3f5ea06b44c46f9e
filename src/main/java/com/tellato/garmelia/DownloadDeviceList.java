/*
 * Fetches the list of device frames from a JSON service in GetDeviceData, drops the ones DBHelper
 * already holds, and shows the rest in the ListView through DeviceDeatailAdapter with one checkbox
 * per row. Ticking a row appends its image name and id to selectedRow and selectedId, which the
 * adapter fills and the download button reads. The button trims duplicates and checks network and
 * storage, then starts SaveImagesAsynsTask. That task writes each image as a PNG, fetches that
 * frame's details and inserts them through DBHelper. When it ends, it clears the selections,
 * filters the lists again and builds a new adapter, so saved frames leave the list.
 */
package com.tellato.garmelia;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garmelia.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists device frames from the server, minus those already held by DBHelper. Ticked rows are
 * downloaded as PNGs under GarmeLia/frame on external storage, and their details are stored through
 * DBHelper.
 */
public class DownloadDeviceList extends Fragment {

	
	public DownloadDeviceList() {
	}
	ListView lv;
	Button download_device;
    ImageView device;
	/**
	 * device_id, device_image_list and avialable_device are parallel lists: index k in each
	 * describes the same frame. GetDeviceData appends to all three together, and removeSaved
	 * removes the same index from all three.
	 */
	ArrayList<String> device_id;
	ArrayList<String> device_image_list;
	ArrayList<String> avialable_device;
	String a;
	// JSON NODE
	private static final String TAG_DID = "d_id";
	private static final String TAG_DEVICE_NAME = "device_name";
	private static final String TAG_DISPLAY_SIZE = "display_size";
	private static final String TAG_BRANDID ="brand_id";
	private static final String TAG_ORIGINALSIZE ="original_size";
	private static final String TAG_OFFSET ="offset";
	private static final String TAG_RESOLUTION ="resolution";
	private static final String TAG_DOWNLOADCOUNT ="download_count";
	private static final String TAG_DEVICE_IMAGE ="device_image";
	ArrayList<String> arrayListStrings; 
	ArrayList<String> downloadedarrayList;
	// DB class object
     DBHelper dbHelper;
	
    // Progress Dialog
    ProgressDialog pDialog,progressDialog; 
    // device JSONArray
    JSONArray device_deatails = null;
    View view;
    HashMap<String, String> D_details;
    ArrayList<String> no_d;
    DeviceDeatailAdapter adapter;
    HashMap<String, String> device_map;
	String path;
	/**
	 * selectedRow holds the image file names of ticked rows and selectedId their frame ids.
	 * SaveImagesAsynsTask pairs them by index, so entry i of one must belong with entry i of the
	 * other.
	 */
	ArrayList<String> selectedRow;
	ArrayList<String> selectedId;
	ArrayList<Integer> mCheckedItems;	
	File file;
	String filepath;
	JSONArray single_device_detail = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		// Without this call the framework would not call the menu overrides below, which only pass
		// through to the base class.
		setHasOptionsMenu(true);
	 }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
	          view = inflater.inflate(R.layout.alldevice_list,
				container, false);
	          lv = (ListView) view.findViewById(R.id.all_device_list);
	          download_device = (Button) view.findViewById(R.id.btn_dwnld_device);
	          
	          Typeface custom_font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/patuaone.ttf");
			   download_device.setTypeface(custom_font);
			   download_device.setText("DOWNLOAD");
			   
			// initialize varibles
			   device_id = new ArrayList<String>();
			   device_image_list = new ArrayList<String>();
			   avialable_device = new ArrayList<String>();
			   selectedRow = new ArrayList<String>();
			   selectedId = new ArrayList<String>();
			   mCheckedItems = new ArrayList<Integer>();	 	
			   dbHelper =  new DBHelper(getActivity());
	        
	      // With no connection no fetch runs, so no adapter is set and the list stays empty until
	      // the view is created again.
	      if(checkInternetConenction()){
		      new GetDeviceData().execute();
			}else{
			Toast.makeText(getActivity(), "please connect to the INTERNATE", Toast.LENGTH_SHORT).show();
			}
		 download_device.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {	
			// Keeps the first copy of each value and drops later ones. With ["a","a","a"] the
			// snapshot loop removes two and leaves ["a"].
			Object[] st = selectedRow.toArray();
			for (Object s : st) { 
			    if (selectedRow.indexOf(s) !=selectedRow.lastIndexOf(s)) {
			        selectedRow.remove(selectedRow.lastIndexOf(s));
			    }
			}
		 // Same trim for the ids, keeping the first copy of each.
		 Object[] std = selectedId.toArray();
				for (Object stt : std) { 
				    if (selectedId.indexOf(stt) !=selectedId.lastIndexOf(stt)) {
				        selectedId.remove(selectedId.lastIndexOf(stt));
				    }
				}
			 // The checks run in order: network, then a selection, then storage. The task starts
			 // only when all three pass.
			 if(!checkInternetConenction())
		     {
				 Toast.makeText(getActivity(), "Please connect to the INTERNATE.", Toast.LENGTH_SHORT).show();
			}else if(selectedRow.isEmpty()){
				Toast.makeText(getActivity(), "Please choose frame.", Toast.LENGTH_SHORT).show();
			}else if( isExternalStorageWritable() != true) {
				Toast.makeText(getActivity(), "sdCard not available or mounted to machine", Toast.LENGTH_SHORT).show();
		    }else{
		        // Creating a new non-ui thread task to download image data 
		        SaveImagesAsynsTask asynsTask = new SaveImagesAsynsTask();
		        // The three arguments are ignored; doInBackground reads selectedRow and selectedId
		        // directly.
		        asynsTask.execute("hello","hello","hello");
		        	 }
			}
			
			/* Checks if external storage is available for read and write */
			private boolean isExternalStorageWritable() {
			    String state = Environment.getExternalStorageState();
			    // Only MEDIA_MOUNTED counts; a read-only mount gives false.
			    if (Environment.MEDIA_MOUNTED.equals(state)) {
			        return true;
			    }
			    return false;
			}
			
		});
	   return view;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {	
	super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	return super.onOptionsItemSelected(item);
	}

	/**
	 * A frame whose name, id or image is already saved leaves all three lists at once, so they
	 * stay aligned.
	 */
	void removeSaved(ArrayList<String> names, ArrayList<String> ids, ArrayList<String> images) {
		// Walks backwards so removing index k never shifts an index still to be visited. With
		// three frames whose entries 0 and 2 are saved, index 2 goes first and index 0 is still
		// the right entry when it is reached.
		for (int k = device_id.size() - 1; k >= 0; k--) {
			if (ids.contains(device_id.get(k)) || names.contains(avialable_device.get(k))
					|| images.contains(device_image_list.get(k))) {
				device_id.remove(k);
				avialable_device.remove(k);
				device_image_list.remove(k);
			}
		}
	}

	/** Shows a toast on the UI thread, so the background tasks can report their errors. */
	public void ShowToast(final String message) {
		// The Runnable runs on the main thread, which toasts need; this fails if the fragment has
		// no activity at that moment.
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Checks mobile and wifi only, and counts CONNECTING as connected. Any other mix of
	 * states leaves the result false.
	 */
	public boolean checkInternetConenction() {
		// get Connectivity Manager object to
		// check connection
		ConnectivityManager connec = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With mobile null and wifi CONNECTED the first test makes this true; with mobile
		// DISCONNECTED and wifi null it stays false.
		boolean status = false;
		// A device without one of the two types (a wifi-only tablet) has no NetworkInfo for it.
		android.net.NetworkInfo mobileInfo = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		android.net.NetworkInfo wifiInfo = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		android.net.NetworkInfo.State mobile = mobileInfo == null ? null : mobileInfo.getState();
		android.net.NetworkInfo.State wifi = wifiInfo == null ? null : wifiInfo.getState();
		// Check for network connections
		if (mobile == android.net.NetworkInfo.State.CONNECTED
				|| mobile == android.net.NetworkInfo.State.CONNECTING
				|| wifi == android.net.NetworkInfo.State.CONNECTING
				|| wifi == android.net.NetworkInfo.State.CONNECTED) {
			// if connected with internet
			status = true;
		} else if (mobile == android.net.NetworkInfo.State.DISCONNECTED
				|| wifi == android.net.NetworkInfo.State.DISCONNECTED) {
			status = false;
		}
		return status;
	}

/**
 * Holds the fragment's own three lists, not copies, and keeps one tick flag per row in
 * itemChecked. The row listeners write the selections straight into selectedRow and selectedId.
 */
public class DeviceDeatailAdapter extends BaseAdapter {
	ProgressDialog progressBar;
	Context context;
	ArrayList<String> idList;
	ArrayList<String> nameList;
	ArrayList<String> imageList;
	
	private ArrayList<Boolean> itemChecked = new ArrayList<Boolean>();

	public DeviceDeatailAdapter(Context context, ArrayList<String> device_id, ArrayList<String> avialable_device,ArrayList<String> image_list) {
		this.context = context;
		this.idList = device_id;
		this.nameList = avialable_device;
		this.imageList = image_list;

		// getCount reads nameList, so the lists must be assigned above before this loop sizes
		// itemChecked to one false entry per row.
		for (int i = 0; i < getCount(); i++)
         {
			 itemChecked.add(i, false);
         }
		}

	@Override
	public int getCount() {
		// The row count comes from the name list alone; idList and imageList need at least as many
		// entries for getView's lookups.
		return nameList.size();
	}

	@Override
	public Object getItem(int position) {
		return nameList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// indexOf returns the first matching name, so rows with equal names share an id: names
		// ["A","B","A"] give ids 0, 1, 0.
		return nameList.indexOf(nameList.get(position));
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call and convertView is ignored, so each row gets fresh
		// listeners bound to its own position.
		View view = inflater.inflate(R.layout.list_item, null, false);
		Typeface custom_font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/patuaone.ttf");
		TextView device_name = (TextView) view.findViewById(R.id.mobile);
		device_name.setTypeface(custom_font);
		final CheckBox checkBoxTicornot = (CheckBox) view.findViewById(R.id.chbox_dwnld_device);
		final RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.main_wraper_aldevice);
		device_name.setText(nameList.get(position));
		
		relativeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				 progressBar = new ProgressDialog(getActivity());
                 progressBar.setCancelable(true);
                 progressBar.setMessage("Image downloading ...");
                 progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                 progressBar.setProgress(0);
                 progressBar.setMax(100);
			}
		});
		
		checkBoxTicornot.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,	boolean isChecked) {
				// Adds only when the row goes from unticked to ticked, so a tick that is already
				// recorded is not added twice.
				if (isChecked && !itemChecked.get(position)) {
					itemChecked.set(position, true);
					selectedRow.add(imageList.get(position));
					selectedId.add(idList.get(position));
				} else if (isChecked == false) {
					itemChecked.set(position, false);
					selectedRow.remove(imageList.get(position));
					selectedId.remove(idList.get(position));
				}
			}
		});
		// The listener is attached before this call, so restoring a true state fires it; the
		// itemChecked test there keeps the entries from being added again.
		checkBoxTicornot.setChecked(itemChecked.get(position));
		return view;
		
	}
	
}
	/**
	 * Async task class to get json by making HTTP call
	 * */
	private class GetDeviceData extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Showing progress dialog
			pDialog = new ProgressDialog(getActivity());
			pDialog.setMessage("Please wait...");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// Creating service handler class instance
			ServiceHandler sh = new ServiceHandler();

			String url = "http://www.frameshop.example/frames_api.php?action=getalldeviceframes";
			// Making a request to url and getting response
			String jsonStr = sh.makeServiceCall(url, 1);
			Log.d("Response: ", "> " + jsonStr);
			// A null response leaves the three lists empty.
			if (jsonStr != null) {
				try {
					// Getting JSON Array node
					JSONObject jsonObj = new JSONObject(jsonStr);
					// Expects an object whose "result" key holds an array of frames, each with all
					// seven keys. getString throws for a missing key, which ends the loop but
					// keeps the frames already appended.
					device_deatails = jsonObj.getJSONArray("result");
					// looping through All Device
					for (int i = 0; i < device_deatails.length(); i++) {
						JSONObject c = device_deatails.getJSONObject(i);

						String id = c.getString(TAG_DID);
						String device_name = c.getString(TAG_DEVICE_NAME);
						String device_image = c.getString(TAG_DEVICE_IMAGE);
						String display_size = c.getString(TAG_DISPLAY_SIZE);
						String original_size = c.getString(TAG_ORIGINALSIZE);
						String offset = c.getString(TAG_OFFSET);
						String resolution = c.getString(TAG_RESOLUTION);

						// adding device to array list
						device_id.add(id);
						avialable_device.add(device_name);
						device_image_list.add(device_image);
						Log.d("d_image",device_image);
					
				    }
					
				} catch (JSONException e) {
					e.printStackTrace();
					dbHelper.close();
					// This runs on the background thread, so the message goes through ShowToast.
					ShowToast("Sorry,Something went Wrong.");
				}

			} else {
				Log.e("ServiceHandler", "Couldn't get any data from the url");
			}

			return null;
		}

		@SuppressLint("ShowToast")
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Dismiss the progress dialog
			if (pDialog.isShowing())
				pDialog.dismiss();
				// Only the dismiss above is guarded by the if; this filtering always runs, on the
				// main thread, before the adapter is built.
				removeSaved(dbHelper.SelectAllNames(), dbHelper.SelectAllIds(), dbHelper.SelectAllImages());
				
			// The new adapter wraps the same list objects and starts with every row unticked.
			adapter = new DeviceDeatailAdapter(getActivity(),device_id,avialable_device,device_image_list);
			lv.setAdapter(adapter);
		}

	}

	/**
	 * Downloads the ticked frames one at a time on a background thread, saves each image and
	 * stores its details. A failure on one frame sets failed and the loop goes on with the next.
	 */
	public class SaveImagesAsynsTask extends AsyncTask<String, String, String> {
	     
	    String mTAG = "myAsyncTask";
	    // Set by any frame that fails, so the end does not report success.
	    boolean failed;
	 
	    protected void onProgressUpdate(String... values) {
	    	super.onProgressUpdate(values);
	    	progressDialog.setProgress(Integer.parseInt(values[0]));
	 	} 
	    protected void onPreExecute() {
	    	 // The spinner is indeterminate, and the dialog cannot be cancelled; onPostExecute
	    	 // dismisses it.
	    	 progressDialog = new ProgressDialog(getActivity());
	 		progressDialog.setCancelable(false);
	 		progressDialog.setMessage("Downloading Frames ....");
	 		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	 		progressDialog.setIndeterminate(true);
	 		progressDialog.setCancelable(false);
	 		progressDialog.show();
	       
	    }
	 
	    protected String doInBackground(String... arg) {
	     
	    	Log.d(mTAG, "Just started doing stuff in asynctask");
	    	
	    	if(!selectedRow.isEmpty()){
			    for(int i = 0; i < selectedRow.size(); i++){
			    	Log.d("position", selectedRow.get(i));
			   try{
    					// The stored image name is appended as is to the image folder address.
    					URL url = new URL("http://frameshop.example/assets/img/outer-frame/"+selectedRow.get(i));
    					InputStream in = (InputStream)url.getContent();
    					Bitmap bitmap = BitmapFactory.decodeStream(in);
    					in.close();
    					Log.d(mTAG, selectedRow.get(i));
    					Log.d("img", "count");
    					 path = Environment.getExternalStorageDirectory()+"/GarmeLia/frame";
    			         file = new File(path);
    					 // Creates any missing parent folders; the false return when the folder
    					 // already exists is ignored.
    					 file.mkdirs();
    				try {                  
    			         // "/a.png" and "a.png" both give ".../GarmeLia/frame/a.png".
    			         filepath = new File(file, selectedRow.get(i)).getPath();
    			         if (!isInsideFolder(file, filepath)) {
    			        	 // This throw, a bad image, a non-numeric id, or any other failure in
    			        	 // this block lands in the inner catch. It is reported, and the loop
    			        	 // goes on to the next frame.
    			        	 throw new IOException("Frame file name leaves the frame folder: " + selectedRow.get(i));
    			         }
    					  FileOutputStream fileOutputStream = new FileOutputStream(filepath);
    					  BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);
    					  // The finally closes the stream even when compress or flush throws,
    					  // before the error reaches the catch.
    					  try {
    					  bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
    					  bos.flush();
    					  } finally {
    					  bos.close();
    					  }
    					  
    					  //call to  getdeviceframe of selected version of device
   						ServiceHandler sh = new ServiceHandler();
   						// Making a request to url and getting response
   						
   						    int j=Integer.parseInt(selectedId.get(i));
						    // The id goes through parseInt first, so only a numeric id reaches the
						    // request.
						    String url1 = "http://www.frameshop.example/frames_api.php?action=getdeviceframe&frameid="+j;
   						
   						String jsonStr = sh.makeServiceCall(url1, 1);
   						Log.d("Response: ", "> " + jsonStr);
   						if (jsonStr != null) {
   							try {
   								// Getting JSON Array node
   								JSONObject jsonObj = new JSONObject(jsonStr);
   								single_device_detail = jsonObj.getJSONArray("result");
   								// looping through All Device
   								for (int jk = 0; jk < single_device_detail.length(); jk++) {
   									JSONObject c = single_device_detail.getJSONObject(jk);

   									String id = c.getString(TAG_DID);
   									String device_name = c.getString(TAG_DEVICE_NAME);
   									String device_image = c.getString(TAG_DEVICE_IMAGE);
   									String display_size = c.getString(TAG_DISPLAY_SIZE);
   									String original_size = c.getString(TAG_ORIGINALSIZE);
   									String offset = c.getString(TAG_OFFSET);
   									String resolution = c.getString(TAG_RESOLUTION);
   			    					  
   			    					  // Every record the server returns for this id is stored with
   			    					  // the path of the PNG just written.
   			    					  dbHelper.insertDetails(id, device_name, device_image, filepath,display_size,original_size,offset,resolution);
   			    					  Log.d("pathto file",filepath);
   								}	
   							} catch (JSONException e) {
   								e.printStackTrace();
   								ShowToast("Error occured while downloading Frame.");
   								failed = true;
   								// The dialog closes early here, but the loop still goes on to the
   								// remaining frames.
   								progressDialog.dismiss();
   							}
   							} else {
   							Log.e("ServiceHandler", "Couldn't get any data from the url");
   							ShowToast("Error occured while downloading Frame.");
   							failed = true;
   							progressDialog.dismiss();
   						}				  
	 			   }catch(Exception e){
	 				   e.printStackTrace();
	 				   ShowToast("Error occured while downloading Frame.");
	 				   failed = true;
    					}
   			    }catch (IOException e) {
   			         e.printStackTrace();
   			         ShowToast("Error occured while downloading Frame.");
   			         failed = true;
   			      progressDialog.dismiss();
   			     }
	 	    	} 
	        }else{
	        	// Background thread, so the toast goes through ShowToast.
	        	ShowToast("Please choose Device");
	        }
	    	
	        return mTAG;
	    }
	 
	    /**
	     * Canonical paths resolve "." and ".." before the prefix test. Name "../x.png" gives
	     * ".../GarmeLia/x.png", which fails the first test and does not start with
	     * ".../GarmeLia/frame", so the result is false.
	     */
	    private boolean isInsideFolder(File base, String target) throws IOException {
	    	File baseDir = base.getCanonicalFile();
	    	File targetFile = new File(target).getCanonicalFile();
	    	String basePath = baseDir.getPath();
	    	String targetPath = targetFile.getPath();
	    	// Adding the separator keeps a sibling folder such as ".../frame2/a.png" from matching
	    	// ".../frame".
	    	if (targetPath.startsWith(basePath + File.separator)) {
	    		return true;
	    	}
	    	// Also accepts a file directly in the folder's parent whose name starts with the
	    	// folder name, as in ".../framea.png".
	    	File parent = targetFile.getParentFile();
	    	return targetPath.startsWith(basePath) && parent != null
	    			&& parent.equals(baseDir.getParentFile());
	    }
	 
	    protected void onPostExecute(String result) {
	        Log.d(mTAG, "Inside onPostExecute");
	        // removeAll with the list itself empties it, so the next download starts with no
	        // selections.
	        selectedId.removeAll(selectedId);
	        selectedRow.removeAll(selectedRow);
	        // Filters again so frames just stored leave the list; the new adapter clears all
	        // ticks.
	        removeSaved(dbHelper.SelectAllNames(), dbHelper.SelectAllIds(), dbHelper.SelectAllImages());
		adapter = new DeviceDeatailAdapter(getActivity(),device_id,avialable_device,device_image_list);
			
		lv.setAdapter(adapter);
		// The success toast shows only when no frame set failed.
		if (!failed)
		Toast.makeText(getActivity(), "Frame added to List", Toast.LENGTH_SHORT).show();
		// Also closes the dialog when no error path closed it earlier.
		progressDialog.dismiss();
	    }
	}
}
