/*
 * Hosts a navigation drawer that lists the stored devices plus two fixed entries, and swaps the
 * main fragment to match the chosen row. updateListView rebuilds the names from DBHelper, appends
 * the fixed entries, finds the drawer views and sets a new DeviceAdapter. It runs again each time
 * the options menu is prepared. A row tap goes through displayView, which stores the fragment
 * change as a pending runnable and closes the drawer. The runnable is posted from onDrawerClosed,
 * or straight from onCreate on first launch. The favourite position saved in preferences decides
 * the first fragment shown.
 */
package com.tellato.garmelia;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.garmelia.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class DeviceList extends Activity 
{
	
	private DeviceAdapter adapter;
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;
	private CharSequence mDrawerTitle;
	private CharSequence mTitle;
	ArrayList<String> list,list_path;
	private List<RowIteam> rowItems;
	DBHelper dbHelper;
	private FragmentManager fragmentManager;
	String d_name,d_size,d_offset,resolution,d_uri;
	int d_id;
	SharedPreferences preferences;
	String[] menutitles;
	TypedArray menuIcons;
    Handler mHandler;  
    Runnable mPendingRunnable;
    private Stack<Fragment> fragmentStack;
    private RelativeLayout mLayout;
    SharedPreferences.Editor editor;
protected void onCreate(Bundle savedInstanceState)
{
	super.onCreate(savedInstanceState);
	setContentView(R.layout.device_list);
	dbHelper = new DBHelper(this);
	File f2=new File(Environment.getExternalStorageDirectory()+"/GarmeLia/");
	// Only the folder's existence is checked. If the folder is missing, every stored device row is
	// cleared before the list is built.
	if(f2.exists()==false & dbHelper!=null)
	{
		//delete data from database if there is no file available in the device...
		dbHelper.deletAll();
	}
	preferences = getSharedPreferences("fav_device", Context.MODE_PRIVATE);
	editor = preferences.edit();
	// Must run before the listener and the drawer toggle are set up, because it assigns
	// mDrawerList and mDrawerLayout, which are null until then.
	updateListView();
	fragmentStack=new Stack<Fragment>();
	fragmentManager=getFragmentManager();
	mHandler = new Handler();
	mDrawerList.setOnItemClickListener(new SlideitemListener());
	getActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.actionbar_background)));
	getActionBar().setDisplayHomeAsUpEnabled(true);
	getActionBar().setDisplayShowTitleEnabled(false);
	getActionBar().setHomeButtonEnabled(true);
if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) 
	{
	getActionBar().setLogo(R.drawable.hhh);
	getActionBar().setDisplayUseLogoEnabled(true);
    getActionBar().setDisplayShowHomeEnabled(true);
	}
	mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
			R.drawable.menu_icn,
			R.string.app_name, 
			R.string.app_name)
	{


	public void onDrawerClosed(View view) 
	{
			getActionBar().setTitle(mTitle);
			invalidateOptionsMenu(); 
		  
		  // Posting the runnable here and then clearing the field runs a chosen fragment change
		  // once, after the drawer closes.
		  if(mPendingRunnable != null) 
		  { // if we have runnable pending, start it when the Drawer is fully closed
              mHandler.post(mPendingRunnable);
              mPendingRunnable = null;
          }
	}
	public void onDrawerOpened(View drawerView) 
	{
			getActionBar().setTitle(mDrawerTitle);
			invalidateOptionsMenu(); 
			}
	};
		mDrawerLayout.setDrawerListener(mDrawerToggle);
			// On a fresh start, the saved favourite row is shown, or row 0 by default. After a
			// restore, no fragment is committed here.
			if (savedInstanceState == null)
			{
				int i=preferences.getInt("position_fav", 0);
				displayView(i);
				}
			// Posts the runnable that displayView stored just above without waiting for a drawer
			// callback. Clearing the field stops onDrawerClosed from posting it a second time.
			if(mPendingRunnable != null)
			{
				mHandler.post(mPendingRunnable);
                mPendingRunnable = null;
				  }
	}  
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) 
	{ 
		boolean drawerOpen = mDrawerLayout.isDrawerOpen(mLayout);
		// Both drawer callbacks call invalidateOptionsMenu, which leads here, so the list and
		// adapter are rebuilt from the database each time the drawer opens or closes.
		updateListView();
		return super.onPrepareOptionsMenu(menu);
	} 

private void updateListView()
{  
	// Each call opens a new helper, so the one before is closed first.
	if(dbHelper!=null)
	{
	dbHelper.close();
	}
	dbHelper = new DBHelper(this);
	list=dbHelper.SelectAllNames();
	// These two entries must stay last and in this order. DeviceAdapter and displayView find
	// them at size-2 and size-1.
	list.add("Google Nexus");
	list.add("Download More");
	Log.d("list",""+list.size());
	for(int k=0;k<list.size();k++)
	{
		Log.d("list",""+list.get(k)+k);
	}
	mTitle=mDrawerTitle=getTitle();
	menutitles=getResources().getStringArray(R.array.titles);
	menuIcons=getResources().obtainTypedArray(R.array.icons);
	mDrawerLayout=(DrawerLayout)findViewById(R.id.drawer_layout);
	mDrawerList=(ListView)findViewById(R.id.slider_list);
	mLayout=(RelativeLayout)findViewById(R.id.relative_drawer);
	rowItems=new ArrayList<RowIteam>();
	for(int i=0;i<list.size();i++)
	{
		// getResourceId returns -1 for indices past the end of the icons array, so rows beyond it
		// get no icon resource.
		RowIteam items=new RowIteam(list.get(i),menuIcons.getResourceId(i, -1));
		rowItems.add(items);
	}
	menuIcons.recycle();
	adapter=new DeviceAdapter(getApplicationContext(),list);
	mDrawerList.setAdapter(adapter);  
	
}
class SlideitemListener implements ListView.OnItemClickListener 
{
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id)
	{
		displayView(position);
	}
}
private void displayView(final int position) 
{
	// The runnable reads list and its size when it runs, not when it is built, so it sees any
	// rebuild done in between.
	mPendingRunnable = new Runnable()
                 {
                         @Override
                         public void run()
                         {
                        	 Fragment fragment = null;
                        	 // Example: with two stored devices the list size is 4. Position 3
                        	 // opens DownloadDeviceList, 2 opens GoogleNexus_5, and 0 or 1 opens
                        	 // FrameGenerator with that row's name.
                        	 if(position==list.size()-1)
                        	 {
                        		  
                        	 fragment = new DownloadDeviceList();
                             
                        	 }
                        	 else if(position==list.size()-2)
                        	 {
                        		 fragment = new GoogleNexus_5();
                        		 Bundle bundle=new Bundle();
                                 bundle.putInt("position", position);
                                 // Passes the first entry of the list, which is "Google Nexus"
                                 // itself only when no devices are stored.
                                 bundle.putString("name", list.get(0));
                 		        fragment.setArguments(bundle);
                 		        
                        	 }
                        	 else
                        	 {
                        		 fragment = new FrameGenerator();
                        		 Bundle bundle=new Bundle();
                                 bundle.putInt("position", position);
                                 bundle.putString("name", list.get(position));
                        		fragment.setArguments(bundle);		
                                 
                                 }
                        	 FragmentManager fragmentManager = getFragmentManager();
                        	 // replace removes whatever fragment is in frame_container, and the
                        	 // transaction is not added to the back stack.
                        	 fragmentManager.beginTransaction()
                		        .replace(R.id.frame_container, fragment).commit();
                      }
                 };
                 mDrawerLayout.closeDrawer(mLayout);
          }
	
@Override
public void setTitle(CharSequence title) 
{
	// Stored so that onDrawerClosed can put this title back after the drawer has shown
	// mDrawerTitle.
	mTitle = title;
	getActionBar().setTitle(mTitle);
}

@Override
public boolean onOptionsItemSelected(MenuItem item)
{
	// Lets the drawer toggle consume taps on the home icon to open or close the drawer.
	if (mDrawerToggle.onOptionsItemSelected(item))
	{
		return true;
			}
	return super.onOptionsItemSelected(item);
}
@Override
protected void onPostCreate(Bundle savedInstanceState)
{
	super.onPostCreate(savedInstanceState);
	// Brings the toggle indicator in line with the drawer state after any restore.
	mDrawerToggle.syncState();
}
@Override
public void onConfigurationChanged(Configuration newConfig)
{
	super.onConfigurationChanged(newConfig);
	
	mDrawerToggle.onConfigurationChanged(newConfig);
}
protected void onDestroy()
{
	super.onDestroy();
	if(dbHelper!=null)
	{
	// Closes the helper opened by the most recent updateListView call.
	dbHelper.close();
	}
	
}
public void onBackPressed() 
{
	// When exactly two fragments are tracked, the top one is paused, removed and popped, and the
	// one below is resumed and shown. Any other count uses the default back behaviour.
	if(fragmentStack.size() == 2)
	{
		FragmentTransaction ft = fragmentManager.beginTransaction();           
		fragmentStack.lastElement().onPause();
		ft.remove(fragmentStack.pop());            
		fragmentStack.lastElement().onResume();
		ft.show(fragmentStack.lastElement());
		ft.commit();
	}
	else
	{
		super.onBackPressed();
	}
	
	
}
}
