/*
 * Keeps one SQLite table of device records and reads them back either as whole cursors or as
 * single-column lists. Each record holds a d_id, a name, image and path URIs, sizes, an offset and
 * a resolution, all stored as text. The SelectAll* methods each query every row and append one
 * column to the shared list field, so callers get lists they can index by the same position.
 * Lookups by name use exact equality, and deviceExitsOrNot gives back the stored name or null.
 * Changing DATABASE_VERSION drops and rebuilds the table.
 */
package com.tellato.garmelia;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class DBHelper  extends SQLiteOpenHelper
{
	SQLiteDatabase db;
	  public static final String DATABASE_NAME = "device_data1.db";
	  public static final String DEVICE_TABLE_NAME = "device_detais";

	 public static final String DEVICE_ID = "id";
     public static final String DEVICE_ID_O = "d_id";
	 public static final String DEVICE_NAME = "name";
	 public static final String DEVICE_URI_IMAGE = "image_uri";
	 public static final String DEVICE_URI_IMAGE2 = "image_uri2";
	 public static final String DEVICE_URI_PATH = "path_uri";
	 public static final String DEVICE_ORIGINAL_SIZE = "original_size";
	 public static final String DEVICE_SCREEN_SIZE = "sreen_size";
	 public static final String DEVICE_OFFSET = "off_set";
	 public static final String DEVICE_RESOLUTION = "resolution";
	 Context context;
	 /**
	  * Shared by all SelectAll* methods, which append to it instead of starting a new list, so
	  * every call on the same helper adds to what earlier calls returned. DeviceList and
	  * DeviceAdapter each create a fresh helper before making one such call.
	  */
	 ArrayList<String> list = new ArrayList<String>();
	
  public static final int DATABASE_VERSION = 6;
  public DBHelper(Context context) 
  {
    super(context, DATABASE_NAME, null, DATABASE_VERSION);
  }
  String name;
  @Override
  public void onCreate (SQLiteDatabase sqLiteDatabase) {
     // id is an INTEGER PRIMARY KEY, so SQLite assigns it on insert. d_id is a separate text value
     // supplied by the caller.
     sqLiteDatabase.execSQL("create table "+DEVICE_TABLE_NAME+"(id INTEGER PRIMARY KEY,"+
     DEVICE_ID_O+" TEXT,"+  
     DEVICE_NAME+" TEXT,"+
     DEVICE_URI_IMAGE+" TEXT,"+
     DEVICE_URI_PATH+" TEXT,"+
     DEVICE_URI_IMAGE2+" TEXT,"+
     DEVICE_ORIGINAL_SIZE+" TEXT,"+
     DEVICE_SCREEN_SIZE+" TEXT,"+
     DEVICE_OFFSET+" TEXT,"+
     DEVICE_RESOLUTION+" TEXT)");
  }


  @Override
  public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) 
  {
         // Any version change, for example from 5 to 6, discards every stored row instead of
         // migrating it.
         sqLiteDatabase.execSQL("DROP TABLE IF EXISTS "+DEVICE_TABLE_NAME);
         onCreate(sqLiteDatabase);
   }
  /**
   * Note the argument order: screen size comes before original size. Each value is written to its
   * own column by name, and image_uri2 is not set here, so it stays null for rows added through
   * this method.
   */
  public boolean insertDetails  (String device_id,String device_name, String device_image,
		     String device_uri,String device_screen_size,String device_original_size,String device_offset,
		     String device_resolution) 
  {
     SQLiteDatabase db = this.getWritableDatabase();
     ContentValues contentValues = new ContentValues();
     contentValues.put(DEVICE_ID_O,device_id);
     contentValues.put(DEVICE_NAME,device_name);
     contentValues.put(DEVICE_URI_IMAGE,device_image);
     contentValues.put(DEVICE_URI_PATH,device_uri);
     contentValues.put(DEVICE_ORIGINAL_SIZE,device_original_size);
     contentValues.put(DEVICE_SCREEN_SIZE,device_screen_size);
     contentValues.put(DEVICE_OFFSET,device_offset);
     contentValues.put(DEVICE_RESOLUTION,device_resolution);
     db.insert(DEVICE_TABLE_NAME, null, contentValues);
     return true;
  }
  public Cursor getDeviceData(String deviceName)
  {
	  SQLiteDatabase db = this.getReadableDatabase();
	  // Returns every row with all columns, in case-insensitive name order. The caller owns the
	  // cursor and must close it.
	  return db.rawQuery( "select * from "+DEVICE_TABLE_NAME+" ORDER BY "+DEVICE_NAME+" COLLATE NOCASE;", null );
  }
  /**
   * All SelectAll* methods use the same case-insensitive name order. That keeps names, d_id
   * values, image URIs and paths aligned by position across the lists.
   */
  public ArrayList<String> SelectAllNames() 
  {
	  SQLiteDatabase db = this.getReadableDatabase();
      Cursor cursor = db.rawQuery("select * from "+DEVICE_TABLE_NAME+" ORDER BY "+DEVICE_NAME+" COLLATE NOCASE ASC ;",null);  
  	  if (cursor.moveToFirst()) 
	  {
	         do 
	         { 
	          // getColumnIndex finds the column by name, so this keeps working if the column order
	          // in onCreate changes.
	          String name = cursor.getString(cursor.getColumnIndex(DEVICE_NAME));    
	          list.add(name);
	         }while (cursor.moveToNext());
	 }
	 cursor.close();
	 return list; 
  }
  public ArrayList<String> SelectAllIds() 
  {
	  SQLiteDatabase db = this.getReadableDatabase();
      Cursor cursor = db.rawQuery("select * from "+DEVICE_TABLE_NAME+" ORDER BY "+DEVICE_NAME+" COLLATE NOCASE ASC ;",null);  
  	  if (cursor.moveToFirst()) 
	  {
	         do 
	         { 
	          String id = cursor.getString(cursor.getColumnIndex(DEVICE_ID_O));    
	          list.add(id);
	         }while (cursor.moveToNext());
	 }
	 cursor.close();
	 return list; 
  }
  public ArrayList<String> SelectAllImages() 
  {
	  SQLiteDatabase db = this.getReadableDatabase();
      Cursor cursor = db.rawQuery("select * from "+DEVICE_TABLE_NAME+" ORDER BY "+DEVICE_NAME+" COLLATE NOCASE ASC ;",null);  
  	  if (cursor.moveToFirst()) 
	  {
	         do 
	         { 
	          String image = cursor.getString(cursor.getColumnIndex(DEVICE_URI_IMAGE));    
	          list.add(image);
	         }while (cursor.moveToNext());
	 }
	 cursor.close();
	 return list; 
  }
  public ArrayList<String> SelectAllPaths() 
  {
	  SQLiteDatabase db = this.getReadableDatabase();
      Cursor cursor = db.rawQuery("select * from "+DEVICE_TABLE_NAME+" ORDER BY "+DEVICE_NAME+" COLLATE NOCASE ASC ;",null);  
  	  if (cursor.moveToFirst()) 
	  {
	         do 
	         { 
	          String path = cursor.getString(cursor.getColumnIndex(DEVICE_URI_PATH));    
	          list.add(path);
	         }while (cursor.moveToNext());
	 }
	 cursor.close();
	 return list; 
  }
  public  Cursor SelectWithName(String deviceName)
  {
	  SQLiteDatabase db = this.getReadableDatabase();
	  // Matches the name exactly, case included, unlike the NOCASE ordering used by the list
	  // queries. The cursor leaves out the resolution column, and the caller must close it.
	  return db.query(DEVICE_TABLE_NAME, new String[] { DEVICE_ID,
			  DEVICE_NAME,DEVICE_URI_IMAGE,DEVICE_URI_PATH,DEVICE_ORIGINAL_SIZE,DEVICE_SCREEN_SIZE,DEVICE_OFFSET}, DEVICE_NAME + "=?",
	            new String[] { deviceName }, null, null, null, null);
  }
  
  /**
   * Returns the stored name of the first match, or null with no match.
   */
  public String deviceExitsOrNot(String d_name)
  {
	  	  SQLiteDatabase db = this.getReadableDatabase();
	  // Reset on each call so that a miss returns null instead of the previous call's result.
	  name = null;

	  Cursor cursor = db.query(DEVICE_TABLE_NAME, new String[] { DEVICE_ID,
			  DEVICE_NAME}, DEVICE_NAME + "=?",
	            new String[] { d_name }, null, null, null, null);
      if (cursor != null && cursor.moveToFirst())
        {
          // Index 1 is the name column, because the projection lists id first and name second.
          name = cursor.getString(1);
          Log.d("name",name);
          Log.d("d_name",d_name);

        }
      if (cursor != null)
        cursor.close();
      return name;
  }
  public void deletAll()
  {
	  SQLiteDatabase db = this.getReadableDatabase();
	  // A null where-clause removes every row but keeps the table.
	  db.delete(DEVICE_TABLE_NAME, null, null);
  }
}
