/*
 * Feeds the device drawer list, drawing each name in a custom font with a thumbnail and a heart on
 * the saved favourite position. The constructor loads the stored image paths once, in the same
 * name order DBHelper uses for names. getView picks the icon by position: the last row gets the
 * download-more image and the one before it a fixed Nexus image. Every other row shows its stored
 * file, loaded and scaled by Picasso, or a default phone image when the path is null.
 */
package com.tellato.garmelia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmelia.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class DeviceAdapter extends BaseAdapter 
{
	ArrayList<String> list;
	Drawable drawable;
	 ArrayList<String> image_uri;
	 ArrayList<String> list_uri,list_name;
	 DBHelper dbHelper;
	Context context;
	public static int clickCount = 0;
	SharedPreferences preferences;
	SharedPreferences.Editor editor;
public DeviceAdapter(Context applicationContext, ArrayList<String> list)
{
	dbHelper = new DBHelper(applicationContext);
	context = applicationContext;
	this.list=list;
	// Paths come from SelectAllPaths in the same name order as the names, so image_uri.get(position)
	// belongs to list.get(position) for stored devices.
	image_uri=dbHelper.SelectAllPaths();
	dbHelper.close();
	preferences = context.getSharedPreferences("fav_device", Context.MODE_PRIVATE);
	editor = preferences.edit();
}

@Override
public int getCount() 
{
	return list.size();
}

@Override
public Object getItem(int position) 
{
	return list.get(position);
}

@Override
public long getItemId(int position)
{
	// indexOf returns the first match, so two rows with the same name both get the lower position
	// as their id.
	return list.indexOf(list.get(position));
}

@SuppressLint("ViewHolder") @Override
public View getView(int position, View convertView, ViewGroup parent)
{
	LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	// A new row is inflated on each call and convertView is not reused, which is what the
	// ViewHolder lint suppression covers.
	convertView = mInflater.inflate(R.layout.list_iteam, null);
	ImageView imageicon = (ImageView) convertView.findViewById(R.id.icon);
	ImageView dwnld_more = (ImageView) convertView.findViewById(R.id.iv_dwnld_more);
	TextView textView = (TextView) convertView.findViewById(R.id.title);
	ImageView fav_heart=(ImageView)convertView.findViewById(R.id.img_fav_frame);
	Typeface custom_font = Typeface.createFromAsset(context.getAssets(),  "fonts/patuaone.ttf");
	textView.setTypeface(custom_font);
	// When no favourite has been saved, the default 0 marks the first row.
	int favPosition=preferences.getInt("position_fav", 0);
	Log.d("value for fav int ", ""+favPosition);
	if(favPosition==position)
	{
		fav_heart.setImageResource(R.drawable.heart__);
	}
	// Example: with three stored devices the list holds five entries. Position 4 is the download
	// row, 3 is the Nexus row, and 0 to 2 read image_uri, which holds exactly those three paths.
	if(position==list.size()-1)
	{
		
		dwnld_more.setImageResource(R.drawable.aw_dwnld_more);
	}
	else if(position==list.size()-2)
	{
		imageicon.setImageResource(R.drawable.google_nexus_5_1_);
	}
	else if(image_uri.get(position)!=null)
	{
		// The file is scaled to 35 by 60 pixels before it is set on the icon.
		Picasso.with(context).load(new File(image_uri.get(position))).resize(35, 60).into(imageicon);
	}
	else
	{
		imageicon.setImageResource(R.drawable.google_mobile);
	}
	textView.setText(list.get(position));
	return convertView;
}

}
