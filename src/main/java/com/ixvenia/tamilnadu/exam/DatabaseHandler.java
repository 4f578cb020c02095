package com.ixvenia.tamilnadu.exam;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores favorite results in one SQLite table keyed by the result's unique id.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

	// All Static variables
	// Database Version
	private static final int DATABASE_VERSION = 1;

	// Database Name
	private static final String DATABASE_NAME = "AddtoFav";

	// Favorites table name
	private static final String TABLE_NAME_RES = "FavoriteResult";

	// Favorites Table Columns names

	private static final String KEY_RES_ID = "resId";
	private static final String KEY_RES_TITLE = "resTitle";
	private static final String KEY_RES_CATNAME = "resCatName";
	private static final String KEY_RES_DATE = "resDate";
	private static final String KEY_RES_HTML = "resHtml";


	
	public DatabaseHandler(Context context) {
		// Raising DATABASE_VERSION triggers onUpgrade, which drops every stored favorite.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase db) {

		// Column order here must match the getString(0..4) indexes used when reading rows back.
		String CREATE_FAVORITES_TABLE = "CREATE TABLE " + TABLE_NAME_RES + "("
				+ KEY_RES_ID + " TEXT PRIMARY KEY," + KEY_RES_TITLE + " TEXT,"
				+ KEY_RES_CATNAME + " TEXT," + KEY_RES_DATE + " TEXT,"
				+ KEY_RES_HTML + " TEXT )";

		db.execSQL(CREATE_FAVORITES_TABLE);

	}

	// Upgrading database
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Upgrading discards all rows rather than migrating them.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_RES);
		onCreate(db);
	}

	/**
	 * Adds a result to the favorites table.
	 * 
	 * @param pj
	 */
	public void AddtoFavorite(PojoResult pj) {
		// insert returns -1 instead of throwing when the id already exists, so adding a duplicate
		// favorite leaves the first row unchanged.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_RES_ID, pj.getUniqueId());
		values.put(KEY_RES_TITLE, pj.getResTitle());
		values.put(KEY_RES_CATNAME, pj.getResCatName());
		values.put(KEY_RES_DATE, pj.getResDate());
		values.put(KEY_RES_HTML, pj.getHtmlText());

		// Inserting Row
		db.insert(TABLE_NAME_RES, null, values);

		// close
		db.close();
	}

	/**
	 * Getting all favorites
	 * 
	 * @return
	 */
	public List<PojoResult> getAllData() {
		List<PojoResult> favoriteList = new ArrayList<PojoResult>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_NAME_RES;

		// The database is left open after reading.
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				PojoResult favorite = new PojoResult();
				favorite.setUniqueId(cursor.getString(0));
				favorite.setResTitle(cursor.getString(1));
				favorite.setResCatName(cursor.getString(2));
				favorite.setResDate(cursor.getString(3));
				favorite.setHtmlText(cursor.getString(4));
				// Adding favorite to list
				favoriteList.add(favorite);
			} while (cursor.moveToNext());
		}
		cursor.close();

		// return favorite list
		return favoriteList;
	}

	// -------------get fav by resId-------
	public List<PojoResult> getFavRow(String id) {
		List<PojoResult> favoriteList = new ArrayList<PojoResult>();
		// a null id never matches a row
		if (id == null) {
			return favoriteList;
		}
		// Select by id Query
		String selectQuery = "SELECT  * FROM " + TABLE_NAME_RES + " WHERE "
				+ KEY_RES_ID + "=?";

		SQLiteDatabase db = this.getWritableDatabase();
		// The id is bound as an argument, so quotes in it cannot alter the SQL.
		Cursor cursor = db.rawQuery(selectQuery, new String[] { id });

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				PojoResult favorite = new PojoResult();
				favorite.setUniqueId(cursor.getString(0));
				favorite.setResTitle(cursor.getString(1));
				favorite.setResCatName(cursor.getString(2));
				favorite.setResDate(cursor.getString(3));
				favorite.setHtmlText(cursor.getString(4));
				// Adding favorite to list
				favoriteList.add(favorite);
			} while (cursor.moveToNext());
		}
		cursor.close();

		// return favorite list
		return favoriteList;
	}

	/**
	 * Deleting Row
	 * */
	public void RemoveFav(PojoResult favorite) {
		SQLiteDatabase db = this.getWritableDatabase();

		// Delete
		db.delete(TABLE_NAME_RES, KEY_RES_ID + " = ?",new String[] { String.valueOf(favorite.getUniqueId()) });
		// Closing here affects the helper's shared connection, which other callers of this helper
		// may still be holding.
		db.close(); // Closing database connection
	}

	

	

	

	/**
	 * Single enum instance holding one open database for the app.
	 */
	public enum DatabaseManager {

		INSTANCE;
		DatabaseHandler dbHelper;
		private SQLiteDatabase db;
		private boolean isDbClosed = true;

		/**
		 * Each call replaces dbHelper, but a new database is opened only while closed; otherwise
		 * the old db stays paired with a different helper.
		 */
		public void init(Context context) {
			dbHelper = new DatabaseHandler(context);
			if (isDbClosed) {
				isDbClosed = false;
				db = dbHelper.getWritableDatabase();
			}
		}

		public boolean isDatabaseClosed() {
			return isDbClosed;
		}

		public void closeDatabase() {
			if (!isDbClosed) {
				if (null != db) {
					// The flag is set before closing, so a later init reopens even if close fails.
					isDbClosed = true;
					db.close();
					dbHelper.close();
					
				}
			}
		}

	}

}
