/*
 * Gives the app a prebuilt SQLite database shipped in its assets, copies it into the database
 * directory on first use, then reads and updates profile rows and reference info. prepareDatabase
 * has to run before the query methods so that the copied file, with its profile_tab and ref_info
 * tables, is in place. onCreate and onUpgrade do nothing, so the schema comes only from the asset.
 * The query and update methods open a connection through the helper and close it themselves. Each
 * profile has an integer id and a status column st, and st is used to find the active profile.
 */
package com.cylanex;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper{
	

    /**
     * Starts as the usual path for this package, and the constructor replaces it with the real
     * directory. It is static, so every helper instance shares the last value set.
     */
    private static String databasePath = "/data/data/com.cylanex/databases/";
    /**
     * Serves as the name of the asset file and of the database file on disk.
     */
    private static String databaseName = "WatchmanDb";
    private final Context context;
    /**
     * Set only by openDatabase; close() closes it when present.
     */
    private SQLiteDatabase database;

    public DatabaseHelper(Context context) {
        // Version 1 with no cursor factory; the parent class opens the file only when a
        // get...Database call first asks for it.
        super(context, databaseName, null, 1);
        this.context = context;
        // Adds a trailing slash to the parent directory, so that databasePath + databaseName forms
        // the full file path.
        databasePath = context.getDatabasePath(databaseName).getParent() + "/";
    }

    @Override
    public void onCreate(SQLiteDatabase db){ 	
    	  	   
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
    }
    
    /**
     * Checks whether the file exists by opening it read-only. An SQLiteException means the file is
     * missing or unreadable, and the method then returns false. A successful probe connection is
     * closed at once.
     */
    private boolean databaseExists() {
        SQLiteDatabase tempDatabase = null;
        try {
        	tempDatabase = SQLiteDatabase.openDatabase(databasePath + databaseName, null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
        } 
        if (tempDatabase != null) {
        	tempDatabase.close();
        }
        return tempDatabase != null ? true : false;
    }
    
    /**
     * Copies the asset only when the probe finds no database. An existing file is never
     * overwritten, so a changed asset does not reach installs that already have a copy.
     */
    public void prepareDatabase() {
        boolean dbExist = databaseExists();
        if(!dbExist) {
            // Opening through the helper first creates the directory and an empty database file,
            // which the copy then overwrites.
            this.getReadableDatabase();
            try {
            	copyDatabaseFromAssets();
            } catch (IOException e) {
                // An IO failure becomes an unchecked Error, which the caller has to handle or let
                // crash.
                throw new Error("Error copying database");
            }
        } 
    }
    
    /**
     * Streams the asset in 1024-byte chunks until read reports no more bytes (it returns -1 at end
     * of stream).
     */
    private void copyDatabaseFromAssets() throws IOException {
        InputStream mInput = context.getAssets().open(databaseName);
        String outFileName = databasePath + databaseName;
        OutputStream mOutput = new FileOutputStream(outFileName);
        byte[] buffer = new byte[1024];
        int length;
        while ((length = mInput.read(buffer)) > 0) {
        	mOutput.write(buffer, 0, length);
        }
        mOutput.flush();
        mOutput.close();
        mInput.close();
    }
   
    @Override
    public synchronized void close() {
        // Closes the read-only handle from openDatabase before the helper's own connection.
        if(database != null)
            database.close();
        super.close();
    }
    
    /**
     * Returns a raw List of Profile objects that carry only id and name, ordered by id; an empty
     * table gives an empty list. The id is read as text and parsed, so a non-numeric id throws
     * NumberFormatException.
     */
    public List getAllProfiles()
    {
    	List profileList = new ArrayList();
    	String selectQuery = "SELECT  id,pname FROM profile_tab ORDER BY id";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);        
        if (cursor.moveToFirst()) {
            do {   
            	Profile profile=new Profile();
            	profile.setId(Integer.parseInt(cursor.getString(0)));
            	profile.setName(cursor.getString(1));
            	profileList.add(profile);
            } while (cursor.moveToNext());
        }
        db.close();
        return profileList;
    }
    
    /**
     * Returns the mobile column of the first ref_info row, or an empty string when the table has
     * no rows.
     */
    public String getRefMobile()
    {
    	String Mobile="";
    	String selectQuery = "SELECT mobile FROM ref_info";
    	SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        
        // On a fresh cursor moveToNext lands on the first row, so only that row is read.
        if ((cursor != null && cursor.getCount() > 0) && cursor.moveToNext() ) {
           Mobile=cursor.getString(0);
           db.close();
       }
       else
       {
           db.close(); 		
       }
        
       return Mobile;
    }
    
    /**
     * Works like getRefMobile but reads the email column, returning an empty string when ref_info
     * is empty.
     */
    public String getRefEmail()
    {
    	String Email="";
    	String selectQuery = "SELECT email from ref_info";
    	SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        
        if ((cursor != null && cursor.getCount() > 0) && cursor.moveToNext() ) {
           Email=cursor.getString(0);
           db.close();
       }
       else
       {
           db.close(); 		
       }
        
       return Email;
    }
    
    /**
     * Has no WHERE clause, so it sets st on every profile row. It returns the number of rows
     * changed, for example 3 for three profiles, or 0 if the update throws.
     */
    public long resetAllStatus(int status)
	 {
	 	  int updateId=0;	 	  
	 	  SQLiteDatabase db = this.getWritableDatabase();
	 	  try
	 	  {
	        ContentValues values = new ContentValues();
	        values.put("st", status);
	        updateId=db.update("profile_tab", values,null,null);
		    db.close(); 	
	 	  }
	 	  catch(Exception e)
	 	  {
	 		   
	 	  }
	 	  
	 	  return updateId;
	 }
    
    public void deleteProfile(int id)
    {
      SQLiteDatabase db = this.getWritableDatabase();
	  // Passes the id as a bound argument; an id with no row deletes nothing.
	  db.delete("profile_tab", "id = ?",  new String[] { String.valueOf(id)});
	  db.close();
    }
    
    /**
     * Sets st for the rows matching this id and returns how many changed, or 0 if the update
     * throws.
     */
    public long updateStatus(int id, int status)
	 {
	 	  int updateId=0;    	
	 	  SQLiteDatabase db = this.getWritableDatabase();
	 	  try
	 	  {
	        ContentValues values = new ContentValues();
	        values.put("st", status);
	        updateId=db.update("profile_tab", values, "id = ?",
	                new String[] { String.valueOf(id)});
		    db.close(); 	
	 	  }
	 	  catch(Exception e)
	 	  {
	 		   
	 	  }
	 	  
	 	  return updateId;
	 }
    
    /**
     * Rewrites the name and every settings column of the row with this id. It returns the rows
     * updated, or 0 when no row matches or an exception is caught.
     */
    public long updateProfile(int id,String Name,String sensval,String nhitval, String countval,String cpcval,
			String stval,String proclose,int cal,int sms,int bell,int dsm,String mnumber,String smsText,int st)
	 {
	 	  int updateId=0;
	 	  SQLiteDatabase db = this.getWritableDatabase();
	 	  
	 	  try
	 	  {
	        ContentValues values = new ContentValues();
	        values.put("pname", Name);
	        values.put("sensval", sensval);
	        values.put("nhitval", nhitval);
	        values.put("countval", countval);            
	        values.put("cpcval", cpcval);
	        values.put("stval", stval);
	        values.put("proclose", proclose);
	        values.put("cal", cal);
	        values.put("sms", sms);
	        values.put("bell", bell);
	        values.put("dsm", dsm);
	        values.put("mnumber", mnumber);
	        values.put("smstext", smsText);
	         
	        updateId=db.update("profile_tab", values, "id = ?",
	                new String[] { String.valueOf(id)});
		    db.close(); 	
	 	  }
	 	  catch(Exception e)
	 	  {
	 		   
	 	  }
	 	  
	 	  return updateId;
	 }
    
    /**
     * Works like updateProfile but leaves pname, proclose, mnumber and smstext as they are,
     * changing only sensval through stval and the four int columns cal, sms, bell and dsm.
     */
    public long updateProfileSettings(int id,String sensval,String nhitval, String countval,String cpcval,
			String stval,int cal,int sms,int bell,int dsm)
	 {
	 	  int updateId=0;
	 	  SQLiteDatabase db = this.getWritableDatabase();
	 	  
	 	  try
	 	  {
	        ContentValues values = new ContentValues();
	        values.put("sensval", sensval);
	        values.put("nhitval", nhitval);
	        values.put("countval", countval);            
	        values.put("cpcval", cpcval);
	        values.put("stval", stval);	       
	        values.put("cal", cal);
	        values.put("sms", sms);
	        values.put("bell", bell);
	        values.put("dsm", dsm);
	         
	        updateId=db.update("profile_tab", values, "id = ?",
	                new String[] { String.valueOf(id)});
		    db.close(); 	
	 	  }
	 	  catch(Exception e)
	 	  {
	 		   
	 	  }
	 	  
	 	  return updateId;
	 }
    
    /**
     * Opens a separate read-only handle kept in the database field; the query methods use the
     * helper's own connections instead.
     */
    public void openDatabase()
    {
       database = SQLiteDatabase.openDatabase( databasePath + databaseName, null ,SQLiteDatabase.OPEN_READONLY);
    }
    
    /**
     * Returns the name column of the first ref_info row, or an empty string when the table has
     * none.
     */
    public String getRefName()
    {
    	String Name="";
    	String selectQuery = "SELECT name FROM ref_info";
    	SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        
        if ((cursor != null && cursor.getCount() > 0) && cursor.moveToNext() ) {
            Name=cursor.getString(0);
            db.close();
        }
        else
        {
            db.close(); 		
        }
        
        return Name;
    }
  
    /**
     * Reads every column by position, so profile_tab's column order must match indexes 0 to 14
     * below. When no row matches, the method returns a Profile from the default constructor rather
     * than null.
     */
    public Profile getProfile(int id) {
    	
    	String selectQuery = "SELECT  * FROM profile_tab where id="+id;
    	SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
  
        Profile profile=new Profile();
        if (cursor.moveToFirst()) {
            do {  
            	profile.setId(Integer.parseInt(cursor.getString(0)));
            	profile.setName(cursor.getString(1));
            	profile.setDelay(cursor.getString(2));            	
            	profile.setSmsValue(cursor.getString(3));
            	profile.setCallCount(cursor.getString(4));
            	profile.setSirenValue(cursor.getString(5));
            	profile.setMotionCount(cursor.getString(6));
            	profile.setSensitivity(cursor.getString(7));
            	profile.setSmsEnabled(cursor.getInt(8));
            	profile.setCallEnabled(cursor.getInt(9));
            	profile.setSirenEnabled(cursor.getInt(10));
            	profile.setAlarmEnabled(cursor.getInt(11));
            	profile.setMobile(cursor.getString(12));
            	profile.setSmsText(cursor.getString(13));
            	profile.setStatus(cursor.getInt(14));
            	
            } while (cursor.moveToNext());
        }
        db.close();
        return profile;
    }
    
    /**
     * Returns the profile whose st equals status, or null when none matches. One Profile object is
     * reused across rows, so if several rows match, the last row's values win.
     */
    public Profile getActiveProfile(int status)
    {
    	String selectQuery = "SELECT  * FROM profile_tab where st="+status;
    	SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
  
        Profile profile=new Profile();
        Profile resultProfile=null;
        if (cursor.moveToFirst()) {
            do {  
            	profile.setId(Integer.parseInt(cursor.getString(0)));
            	profile.setName(cursor.getString(1));
            	profile.setDelay(cursor.getString(2));            	
            	profile.setSmsValue(cursor.getString(3));
            	profile.setCallCount(cursor.getString(4));
            	profile.setSirenValue(cursor.getString(5));
            	profile.setMotionCount(cursor.getString(6));
            	profile.setSensitivity(cursor.getString(7));
            	profile.setSmsEnabled(cursor.getInt(8));
            	profile.setCallEnabled(cursor.getInt(9));
            	profile.setSirenEnabled(cursor.getInt(10));
            	profile.setAlarmEnabled(cursor.getInt(11));
            	profile.setMobile(cursor.getString(12));
            	profile.setSmsText(cursor.getString(13));
            	profile.setStatus(cursor.getInt(14));
            	
            	// resultProfile becomes non-null only once a row has been read, which is how a
            	// missing match shows up as null.
            	resultProfile=profile;
              
            } while (cursor.moveToNext());
        }
        db.close(); 
        
        return resultProfile;

    }
    
    /**
     * Inserts a new profile, including its initial st, and returns the new row id.
     * SQLiteDatabase.insert returns -1 on failure, and a caught exception gives 0, so a value
     * below 1 means nothing was stored.
     */
    long insertProfile(String Name,String sensval,String nhitval, String countval,String cpcval,
			String stval,String proclose,int cal,int sms,int bell,int dsm,String mnumber,String smsText,int st ) {
    	long insertId=0;
    	try
    	{
           
             SQLiteDatabase db = this.getWritableDatabase();
             ContentValues values = new ContentValues();
             values.put("pname", Name);
             values.put("sensval", sensval);
             values.put("nhitval", nhitval);
             values.put("countval", countval);            
             values.put("cpcval", cpcval);
             values.put("stval", stval);
             values.put("proclose", proclose);
             values.put("cal", cal);
             values.put("sms", sms);
             values.put("bell", bell);
             values.put("dsm", dsm);
             values.put("mnumber", mnumber);
             values.put("smstext", smsText);
             values.put("st", st);
             insertId=db.insert("profile_tab", null, values);
             db.close(); 	
  	    }
  		catch(Exception e)
  		{
  			 insertId=0;
  		}
    	
        return insertId;   
   }   
    
    /**
     * Returns true when any row already has exactly this pname. The name is bound as a parameter,
     * not put into the SQL text.
     */
    boolean profileNameExists(String Name)
    {
    	boolean exists=false;
    	SQLiteDatabase db = this.getReadableDatabase();
    	
    	Cursor cursor = db.query("profile_tab", 
    			   new String[] { "pname" },
    			   "pname=?", 
    			   new String[] {Name}, 
    			   null, 
    			   null, 
    			   null, 
    			   null);
         if ( (cursor != null && cursor.getCount() > 0)) 
         {
        	db.close();
            exists=true;        	        	
         }
         else
         {
        	 db.close();
         }  	
            return exists;
    }
    
    /**
     * Does the same check but skips the row with the given id, so keeping a profile's current name
     * while editing it does not count as a clash.
     */
    boolean profileNameExistsExcludingId(String Name,int id)
    {
    	boolean exists=false;
    	SQLiteDatabase db = this.getReadableDatabase();
    	
    	Cursor cursor = db.rawQuery("SELECT  id FROM profile_tab WHERE pname=? and id<>"+id,new String[] {Name});
         if ( (cursor != null && cursor.getCount() > 0)) 
         {
        	db.close();
            exists=true;        	        	
         }
         else
         {
        	 db.close();
         }  	
            return exists;
    }
  
}
