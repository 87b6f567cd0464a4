/*
 * Keeps a local SQLite store of languages, headings, subheadings, search suggestions, promoted
 * apps and per-language favourite marks, and converts rows to and from Language, Headings,
 * SubHeadings and PromotedApps objects. The bulk add methods write one row per element of the list
 * a caller passes in. The read methods run a query and copy columns by position into new objects,
 * so they depend on the column order fixed in onCreate. Favourites are kept in two places: the
 * favinfo column of a subheading, holding "0" or "fav", and a separate table of subheading and
 * language id pairs, which markFavUnfav keeps in step. Many writers close the shared database
 * handle when they finish, and later calls reopen it through getWritableDatabase or
 * getReadableDatabase.
 */
package com.Garbemex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralvivio.objects.Headings;
import com.ralvivio.objects.Language;
import com.ralvivio.objects.SubHeadings;

import java.util.ArrayList;

/**
 * Opens the database named by DATABASE_NAME at DATABASE_VERSION; the framework calls onCreate the
 * first time the file is opened and onUpgrade when the stored version is lower than this one.
 */
public class SqliteHelper extends SQLiteOpenHelper {
	/**
	 * Raising this number makes the next open run onUpgrade, which drops and rebuilds every table.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE_PROMOTED_APPS = "promoted_apps";
	private static final String TABLE_SUGGESTIONS = "suggestions";
	private static final String TABLE_LANGUAGES = "languages";
	private static final String DATABASE_NAME = "LearnEnglish";
	private static final String TABLE_HEADINGS = "headings";
	private static final String TABLE_SUBHEADING = "subheading";
	private static final String TABLE_LEARNING_FAVORITES = "newproblem";

	private static final String KEY_PROMOTED_APPS_ID = "id";
	private static final String KEY_PROMOTED_APPS_NAME = "app_name";
	private static final String KEY_PROMOTED_APPS_PACKAGE_NAME = "package_name";
	private static final String KEY_PROMOTED_APPS_APP_TYPE = "app_type";
	private static final String KEY_PROMOTED_APPS_APP_PRIORITY = "app_priority";
	private static final String KEY_PROMOTED_APPS_IMAGE_PATH = "image_path";
	private static final String KEY_PROMOTED_APPS_LINK_MORE_APP = "link_more_app";

	private static final String KEY_SUGGESTIONS_NAME = "sugges_name";

	private static final String KEY_LANGUAGE_ID = "languageid";
	private static final String KEY_LANGUAGE_NAME = "languagename";
	private static final String KEY_LANGUAGE_LINK = "languagelink";

	private static final String KEY_HEADING_ID = "headingid";
	private static final String KEY_LANGUAGE_HEADING_ID = "languageheading";
	private static final String KEY_CATEGORY_HEADING = "categoryheading";

	/**
	 * Column order as created is subheadingid 0, languageidsubheading 1, headingidsubheading 2,
	 * subheadingname 3, subheadingaudio 4, subheadingdate 5, favinfo 6; every subheading reader
	 * indexes the cursor by these positions.
	 */
	private static final String KEY_SUB_HEADING_ID = "subheadingid";
	private static final String KEY_LANGUAGE_ID_SUBHEADING = "languageidsubheading";
	private static final String KEY_HEADING_ID_SUBHEADING = "headingidsubheading";
	private static final String KEY_SUB_HEADINGNAME = "subheadingname";
	private static final String KEY_SUB_HEADING_AUDIO = "subheadingaudio";
	private static final String KEY_SUB_HEADING_DATE = "subheadingdate";
	/**
	 * Holds "0" for not favourite and "fav" for favourite; rows added through addsubHeadingDB
	 * always start at "0".
	 */
	private static final String KEY_SUBHEADING_FAV_INFO = "favinfo";
	/**
	 * Columns of the pairs table, which has no primary key, so the same pair can be stored more
	 * than once.
	 */
	private static final String KEY_SUBHEADING_ID_LEARNING_FAVORITE = "subheadingnewprob";
	private static final String KEY_LANGUAGE_ID_LEARNING_FAVORITE = "languagenewprob";

	public SqliteHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		// The column positions in these statements define the cursor indexes used by every reader
		// below, so reordering a column here means changing those indexes too.
		String CREATE_PROMOTED_APPS_TABLE = "CREATE TABLE " + TABLE_PROMOTED_APPS + "(" + KEY_PROMOTED_APPS_ID
				+ " INTEGER PRIMARY KEY," + KEY_PROMOTED_APPS_NAME + " TEXT," + KEY_PROMOTED_APPS_PACKAGE_NAME
				+ " TEXT," + KEY_PROMOTED_APPS_APP_TYPE + " TEXT," + KEY_PROMOTED_APPS_APP_PRIORITY + " INTEGER,"
				+ KEY_PROMOTED_APPS_IMAGE_PATH + " TEXT" + "," + KEY_PROMOTED_APPS_LINK_MORE_APP + " TEXT" + ")";
		// Language and heading ids are TEXT primary keys, so a plain insert of an id that already
		// exists fails for that row and returns -1 instead of throwing.
		String CREATE_LANGUAGES_TABLE = "CREATE TABLE " + TABLE_LANGUAGES + "(" + KEY_LANGUAGE_ID + " TEXT PRIMARY KEY,"
				+ KEY_LANGUAGE_NAME + " TEXT," + KEY_LANGUAGE_LINK + " TEXT" + ")";
		String CREATE_HEADINGS_TABLE = "CREATE TABLE " + TABLE_HEADINGS + "(" + KEY_HEADING_ID + " TEXT PRIMARY KEY,"
				+ KEY_LANGUAGE_HEADING_ID + " TEXT," + KEY_CATEGORY_HEADING + " TEXT" + ")";

		// No primary key or unique constraint here, which is why the favourites readers and
		// deleters must cope with duplicate pairs.
		String CREATE_LEARNING_FAVORITES = "CREATE TABLE " + TABLE_LEARNING_FAVORITES + "(" + KEY_SUBHEADING_ID_LEARNING_FAVORITE
				+ " TEXT," + KEY_LANGUAGE_ID_LEARNING_FAVORITE + " TEXT" + ")";

		String CREATE_SUB_HEADING = "CREATE TABLE " + TABLE_SUBHEADING + "(" + KEY_SUB_HEADING_ID + " TEXT PRIMARY KEY"
				+ "," + KEY_LANGUAGE_ID_SUBHEADING + " TEXT," + KEY_HEADING_ID_SUBHEADING + " TEXT,"
				+ KEY_SUB_HEADINGNAME + " TEXT," + KEY_SUB_HEADING_AUDIO + " TEXT," + KEY_SUB_HEADING_DATE + " TEXT,"
				+ KEY_SUBHEADING_FAV_INFO + " TEXT" + ")";

		// The only column is the primary key, so the same suggestion text is never stored twice.
		String CREATE_SUGGES_TABLE = "CREATE TABLE " + TABLE_SUGGESTIONS + "(" + KEY_SUGGESTIONS_NAME + " TEXT PRIMARY KEY" + ")";
		// No table references another, so the order of these statements does not matter.
		db.execSQL(CREATE_PROMOTED_APPS_TABLE);
		db.execSQL(CREATE_LANGUAGES_TABLE);
		db.execSQL(CREATE_SUGGES_TABLE);
		db.execSQL(CREATE_HEADINGS_TABLE);
		db.execSQL(CREATE_SUB_HEADING);
		db.execSQL(CREATE_LEARNING_FAVORITES);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drops every table, including favourite marks and the pairs table, then rebuilds an empty
		// schema; oldVersion and newVersion are not consulted.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_PROMOTED_APPS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_LANGUAGES);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SUGGESTIONS);

		db.execSQL("DROP TABLE IF EXISTS " + TABLE_HEADINGS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SUBHEADING);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_LEARNING_FAVORITES);
		
		onCreate(db);

	}

	// returns the favourite flag of a subheading
	public String checkFav(String id, String language_id) {
		// Matches on both the subheading id and the language id and reads column 6, favinfo;
		// returns null when no row matches, otherwise the stored flag, which this class writes as
		// "0" or "fav".
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery("Select * from " + TABLE_SUBHEADING + " where " + KEY_SUB_HEADING_ID + "=? AND "
				+ KEY_LANGUAGE_ID_SUBHEADING + "=?", new String[] { String.valueOf(id), String.valueOf(language_id) });
		String check = null;
		if (c.moveToFirst()) {
			check = c.getString(6);
		}

		c.close();
		return check;
	}

	// returns the favourite flag of a subheading
	public String checklearnfav(String id, String language_id) {
		// Runs exactly the same query as checkFav and returns the same value for the same
		// arguments.
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery("Select * from " + TABLE_SUBHEADING + " where " + KEY_SUB_HEADING_ID + "=? AND "
				+ KEY_LANGUAGE_ID_SUBHEADING + "=?", new String[] { String.valueOf(id), String.valueOf(language_id) });
		String check = null;
		if (c.moveToFirst()) {
			check = c.getString(6);
		}

		c.close();
		return check;
	}

	// toggles the favourite flag and returns the previous state
	public String markFavUnfav(String indexid, String native_lan_id, String learning_lan_id) {
		// The subheading row is found with the native language id, while the favourites pair is
		// written under the learning language id, so the two ids play different roles.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		Cursor c = db.rawQuery("Select * from " + TABLE_SUBHEADING + " where " + KEY_SUB_HEADING_ID + "=? AND "
				+ KEY_LANGUAGE_ID_SUBHEADING + "=?", new String[] { String.valueOf(indexid), String.valueOf(native_lan_id) });
		// Stays null, and nothing is written, when no row matches both ids.
		String check = null;
		if (c.moveToFirst()) {
			// Example: a row with favinfo "0" gets "fav", the pair (indexid, learning_lan_id) is
			// inserted, and "0" is returned; a second call resets it to "0", deletes the pair and
			// returns "fav". Any value other than "0" counts as favourite.
			if (c.getString(6).equalsIgnoreCase("0")) {
				values.put(KEY_SUBHEADING_FAV_INFO, "fav");
				check = "0";
				// addLearningFavorite closes the shared database before returning.
				addLearningFavorite(indexid, learning_lan_id);
			} else {
				values.put(KEY_SUBHEADING_FAV_INFO, "0");
				check = "fav";
				deleteLearningFavorite(indexid, learning_lan_id);
			}
			// getWritableDatabase reopens the helper's database if it was closed, so the update
			// does not reuse the earlier handle; matching on the primary key alone updates at most
			// the row read above.
			SQLiteDatabase db1 = this.getWritableDatabase();
			db1.update(TABLE_SUBHEADING, values, KEY_SUB_HEADING_ID + "= ?", new String[] { indexid });
		}

		c.close();
		return check;
	}

	// toggles the favourite flag and returns the previous state
	public String markunmarklearn(String indexid, String learning_lan_id) {
		// Same toggle as markFavUnfav, but only the favinfo column changes; the pairs table is
		// left alone, and the row is looked up with the learning language id.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		Cursor c = db.rawQuery("Select * from " + TABLE_SUBHEADING + " where " + KEY_SUB_HEADING_ID + "=? AND "
				+ KEY_LANGUAGE_ID_SUBHEADING + "=?", new String[] { String.valueOf(indexid), String.valueOf(learning_lan_id) });
		String check = null;
		if (c.moveToFirst()) {
			if (c.getString(6).equalsIgnoreCase("0")) {
				values.put(KEY_SUBHEADING_FAV_INFO, "fav");
				check = "0";
			} else {
				values.put(KEY_SUBHEADING_FAV_INFO, "0");
				check = "fav";
			}
			SQLiteDatabase db1 = this.getWritableDatabase();
			db1.update(TABLE_SUBHEADING, values, KEY_SUB_HEADING_ID + "= ?", new String[] { indexid });
		}

		c.close();
		return check;
	}

	// whether the subheading was made a favourite while learning the given language
	public Boolean isLearningFavorite(String subheading_id, String learning_id) {

		// Starts false and never becomes null, so a missing pair reads as not favourite.
		Boolean check = false;

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("Select * from " + TABLE_LEARNING_FAVORITES + " where " + KEY_SUBHEADING_ID_LEARNING_FAVORITE
				+ "=? AND " + KEY_LANGUAGE_ID_LEARNING_FAVORITE + "=?",
				new String[] { String.valueOf(subheading_id), String.valueOf(learning_id) });

		// Any matching row makes the result true; the loop only steps past duplicate pairs, which
		// the pairs table allows.
		if (cursor.moveToFirst()) {
			do {
				check = true;
			} while (cursor.moveToNext());

		}

		cursor.close();
		return check;
	}

	// forgets that the subheading is a favourite for the learning language
	public void deleteLearningFavorite(String subheading_id, String learning_lan_id) {
		SQLiteDatabase db = this.getWritableDatabase();

		// Removes every matching pair at once, including duplicates from repeated inserts; unlike
		// addLearningFavorite it leaves the database open.
		db.delete(TABLE_LEARNING_FAVORITES, KEY_SUBHEADING_ID_LEARNING_FAVORITE + "=? AND " + KEY_LANGUAGE_ID_LEARNING_FAVORITE + "=?",
				new String[] { String.valueOf(subheading_id), String.valueOf(learning_lan_id) });

	}

	// records that the subheading is a favourite for the learning language
	public void addLearningFavorite(String subheading_id, String learning_lan_id) {

		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_SUBHEADING_ID_LEARNING_FAVORITE, subheading_id);

		values.put(KEY_LANGUAGE_ID_LEARNING_FAVORITE, learning_lan_id);

		// insertOrThrow raises SQLException when the insert fails rather than returning -1; the
		// close that follows ends the handle that callers such as markFavUnfav obtained before
		// calling here.
		db.insertOrThrow(TABLE_LEARNING_FAVORITES, null, values);
		db.close();
	}

	/**
	 * Text already stored conflicts with the primary key, so insert returns -1 and the table stays
	 * as it was.
	 */
	public void addsuggestionstotable(String sugges) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_SUGGESTIONS_NAME, sugges);

		db.insert(TABLE_SUGGESTIONS, null, values);
		db.close();
	}

	public ArrayList<String> getsuggestionsarray() {
		ArrayList<String> suggestions = new ArrayList<String>();
		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.rawQuery("select * from " + TABLE_SUGGESTIONS, null);

		if (cursor.moveToFirst()) {
			do {
				// Column 0 is the table's only column; rows come back in whatever order SQLite
				// returns them, as the query has no ORDER BY.
				suggestions.add(cursor.getString(0));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return suggestions;
	}

	/**
	 * Never returns null: an unknown id yields a Language whose fields were never set.
	 */
	public Language getSpecificLanguageTable(String language_id) {

		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.rawQuery("Select * from " + TABLE_LANGUAGES + " where " + KEY_LANGUAGE_ID + "=?",
				new String[] { String.valueOf(language_id) });

		Language languageOBJ = new Language();
		if (cursor.moveToFirst()) {
			// The loop body runs at most once, since the id is the primary key.
			do {
				languageOBJ.setLanguage_id(cursor.getString(0));
				languageOBJ.setLanguage_name(cursor.getString(1));
				languageOBJ.setLanguage_link(cursor.getString(2));

			} while (cursor.moveToNext());

		}

		cursor.close();
		return languageOBJ;
	}

	// get data from the database
	public ArrayList<Language> getlanguageDB() {
		// Returns every stored language, or an empty list when the table is empty; columns 0 to 2
		// are id, name and link.
		ArrayList<Language> language_Array = new ArrayList<Language>();

		String selectquery = "select  * from " + TABLE_LANGUAGES;
		Cursor cursor = getWritableDatabase().rawQuery(selectquery, null);

		if (cursor.moveToFirst()) {
			do {
				Language languageOBJ = new Language();
				languageOBJ.setLanguage_id(cursor.getString(0));
				languageOBJ.setLanguage_name(cursor.getString(1));
				languageOBJ.setLanguage_link(cursor.getString(2));

				language_Array.add(languageOBJ);
			} while (cursor.moveToNext());
		}

		cursor.close();
		return language_Array;
	}

	/**
	 * Returns the subheadings of every language together, each with its current favourite flag.
	 */
	public ArrayList<SubHeadings> getSubHeadingDB() {
		ArrayList<SubHeadings> subheading_Array = new ArrayList<SubHeadings>();

		String selectquery = "select  * from " + TABLE_SUBHEADING;
		Cursor cursor = getWritableDatabase().rawQuery(selectquery, null);

		if (cursor.moveToFirst()) {
			do {
				SubHeadings SubHeadingOBJ = new SubHeadings();
				SubHeadingOBJ.setSubheading_id(cursor.getString(0));
				SubHeadingOBJ.setLanguage_id_subheading(cursor.getString(1));
				SubHeadingOBJ.setHeading_id_subheading(cursor.getString(2));
				SubHeadingOBJ.setSubheading_name(cursor.getString(3));
				SubHeadingOBJ.setSubheading_audio(cursor.getString(4));
				SubHeadingOBJ.setSubheading_date(cursor.getString(5));
				SubHeadingOBJ.setSubheading_fav(cursor.getString(6));
				subheading_Array.add(SubHeadingOBJ);
			} while (cursor.moveToNext());
		}

		cursor.close();
		return subheading_Array;
	}

	/**
	 * Returns every heading of every language; columns 0 to 2 are heading id, language id and
	 * category.
	 */
	public ArrayList<Headings> getHeadingDB() {
		ArrayList<Headings> heading_Array = new ArrayList<Headings>();

		String selectquery = "select  * from " + TABLE_HEADINGS;
		Cursor cursor = getWritableDatabase().rawQuery(selectquery, null);

		if (cursor.moveToFirst()) {
			do {
				Headings headingOBJ = new Headings();
				headingOBJ.setHeading_id(cursor.getString(0));
				headingOBJ.setLanguage_id_heading(cursor.getString(1));
				headingOBJ.setCategory_heading(cursor.getString(2));

				heading_Array.add(headingOBJ);
			} while (cursor.moveToNext());
		}

		cursor.close();
		return heading_Array;
	}

	// search subheadings whose name starts with the given text
	public ArrayList<SubHeadings> getSearchIndex(String specificheading, String language_id) {
		// The search text gets "%" appended for a prefix match: "Hel" becomes "Hel%", matching
		// "Hello" and "help", since SQLite's LIKE ignores ASCII case by default. A "%" or "_"
		// inside the search text also acts as a wildcard.
		ArrayList<SubHeadings> heading_Array = new ArrayList<SubHeadings>();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("Select * from " + TABLE_SUBHEADING + " where " + KEY_SUB_HEADINGNAME
				+ " LIKE ? AND " + KEY_LANGUAGE_ID_SUBHEADING + "=?",
				new String[] { specificheading + "%", String.valueOf(language_id) });

		if (cursor.moveToFirst()) {
			do {
				SubHeadings headingOBJ = new SubHeadings();
				headingOBJ.setSubheading_id(cursor.getString(0));
				headingOBJ.setLanguage_id_subheading(cursor.getString(1));
				headingOBJ.setHeading_id_subheading(cursor.getString(2));
				headingOBJ.setSubheading_name(cursor.getString(3));
				headingOBJ.setSubheading_audio(cursor.getString(4));
				headingOBJ.setSubheading_date(cursor.getString(5));
				headingOBJ.setSubheading_fav(cursor.getString(6));
				heading_Array.add(headingOBJ);
			} while (cursor.moveToNext());
		}

		cursor.close();
		return heading_Array;
	}

	public ArrayList<SubHeadings> getSpecificSubheading(String specificheading, String language_id) {
		// specificheading is compared with the headingidsubheading column, giving the subheadings
		// under one heading in one language.
		ArrayList<SubHeadings> heading_Array = new ArrayList<SubHeadings>();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db
				.rawQuery(
						"Select * from " + TABLE_SUBHEADING + " where " + KEY_HEADING_ID_SUBHEADING + "=? AND "
								+ KEY_LANGUAGE_ID_SUBHEADING + "=?",
						new String[] { String.valueOf(specificheading), String.valueOf(language_id) });

		if (cursor.moveToFirst()) {
			do {
				SubHeadings headingOBJ = new SubHeadings();
				headingOBJ.setSubheading_id(cursor.getString(0));
				headingOBJ.setLanguage_id_subheading(cursor.getString(1));
				headingOBJ.setHeading_id_subheading(cursor.getString(2));
				headingOBJ.setSubheading_name(cursor.getString(3));
				headingOBJ.setSubheading_audio(cursor.getString(4));
				headingOBJ.setSubheading_date(cursor.getString(5));
				headingOBJ.setSubheading_fav(cursor.getString(6));

				heading_Array.add(headingOBJ);
			} while (cursor.moveToNext());
		}

		cursor.close();
		return heading_Array;
	}

	// get data from the database
	public ArrayList<SubHeadings> getFavorite(String fav) {
		// Passing "fav" lists favourites across all languages and "0" lists the rest; a value this
		// class never writes matches nothing.
		ArrayList<SubHeadings> heading_Array = new ArrayList<SubHeadings>();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("Select * from " + TABLE_SUBHEADING + " where " + KEY_SUBHEADING_FAV_INFO + "=?",
				new String[] { String.valueOf(fav) });

		if (cursor.moveToFirst()) {
			do {
				SubHeadings headingOBJ = new SubHeadings();
				headingOBJ.setSubheading_id(cursor.getString(0));
				headingOBJ.setLanguage_id_subheading(cursor.getString(1));
				headingOBJ.setHeading_id_subheading(cursor.getString(2));
				headingOBJ.setSubheading_name(cursor.getString(3));
				headingOBJ.setSubheading_audio(cursor.getString(4));
				headingOBJ.setSubheading_date(cursor.getString(5));
				headingOBJ.setSubheading_fav(cursor.getString(6));
				heading_Array.add(headingOBJ);
			} while (cursor.moveToNext());
		}

		cursor.close();
		return heading_Array;
	}

	/**
	 * Same as getFavorite but limited to one language.
	 */
	public ArrayList<SubHeadings> getFavoriteArrayComplete(String language_id, String fav) {
		ArrayList<SubHeadings> heading_Array = new ArrayList<SubHeadings>();
		SQLiteDatabase db = this.getReadableDatabase();
		// Both conditions must hold; for example, language_id "2" with fav "fav" lists only the
		// favourites stored for language "2".
		Cursor cursor = db.rawQuery("Select * from " + TABLE_SUBHEADING + " where " + KEY_LANGUAGE_ID_SUBHEADING
				+ "=? AND " + KEY_SUBHEADING_FAV_INFO + "=?",
				new String[] { String.valueOf(language_id), String.valueOf(fav) });

		if (cursor.moveToFirst()) {
			do {
				SubHeadings headingOBJ = new SubHeadings();
				headingOBJ.setSubheading_id(cursor.getString(0));
				headingOBJ.setLanguage_id_subheading(cursor.getString(1));
				headingOBJ.setHeading_id_subheading(cursor.getString(2));
				headingOBJ.setSubheading_name(cursor.getString(3));
				headingOBJ.setSubheading_audio(cursor.getString(4));
				headingOBJ.setSubheading_date(cursor.getString(5));
				headingOBJ.setSubheading_fav(cursor.getString(6));
				heading_Array.add(headingOBJ);
			} while (cursor.moveToNext());
		}

		cursor.close();
		return heading_Array;
	}

	public ArrayList<SubHeadings> getLanguageSubheadings(String language_id) {
		// Same query and mapping as getLearningSpecificSubheading: every subheading whose language
		// column equals language_id.
		ArrayList<SubHeadings> heading_Array = new ArrayList<SubHeadings>();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(
				"Select * from " + TABLE_SUBHEADING + " where " + KEY_LANGUAGE_ID_SUBHEADING + "=?",
				new String[] { String.valueOf(language_id) });

		if (cursor.moveToFirst()) {
			do {
				SubHeadings headingOBJ = new SubHeadings();
				headingOBJ.setSubheading_id(cursor.getString(0));
				headingOBJ.setLanguage_id_subheading(cursor.getString(1));
				headingOBJ.setHeading_id_subheading(cursor.getString(2));
				headingOBJ.setSubheading_name(cursor.getString(3));
				headingOBJ.setSubheading_audio(cursor.getString(4));
				headingOBJ.setSubheading_date(cursor.getString(5));
				headingOBJ.setSubheading_fav(cursor.getString(6));

				heading_Array.add(headingOBJ);
			} while (cursor.moveToNext());
		}

		cursor.close();
		return heading_Array;
	}

	// get data from the database
	public ArrayList<SubHeadings> getLearningSpecificSubheading(String language_id) {
		// Same query and mapping as getLanguageSubheadings.
		ArrayList<SubHeadings> heading_Array = new ArrayList<SubHeadings>();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(
				"Select * from " + TABLE_SUBHEADING + " where " + KEY_LANGUAGE_ID_SUBHEADING + "=?",
				new String[] { String.valueOf(language_id) });

		if (cursor.moveToFirst()) {
			do {
				SubHeadings headingOBJ = new SubHeadings();
				headingOBJ.setSubheading_id(cursor.getString(0));
				headingOBJ.setLanguage_id_subheading(cursor.getString(1));
				headingOBJ.setHeading_id_subheading(cursor.getString(2));
				headingOBJ.setSubheading_name(cursor.getString(3));
				headingOBJ.setSubheading_audio(cursor.getString(4));
				headingOBJ.setSubheading_date(cursor.getString(5));
				headingOBJ.setSubheading_fav(cursor.getString(6));
				heading_Array.add(headingOBJ);
			} while (cursor.moveToNext());
		}

		cursor.close();
		return heading_Array;
	}

	// get data from the database
	public ArrayList<Headings> getSpecificLanguage(String language_id) {
		// Returns the headings of one language, matched on the languageheading column, and prints
		// a line to standard output for each row found.
		ArrayList<Headings> heading_Array = new ArrayList<Headings>();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(
				"Select * from " + TABLE_HEADINGS + " where " + KEY_LANGUAGE_HEADING_ID + "=?",
				new String[] { String.valueOf(language_id) });

		if (cursor.moveToFirst()) {
			do {
				Headings headingOBJ = new Headings();
				headingOBJ.setHeading_id(cursor.getString(0));
				headingOBJ.setLanguage_id_heading(cursor.getString(1));
				headingOBJ.setCategory_heading(cursor.getString(2));

				System.out.println("getting specific data");

				heading_Array.add(headingOBJ);
			} while (cursor.moveToNext());
		}

		cursor.close();
		return heading_Array;
	}

	// add subheading
	public void addsubHeadingDB(ArrayList<SubHeadings> subHeading_Array) {
		SQLiteDatabase db = this.getWritableDatabase();

		// One ContentValues object is reused, but each pass puts every column again, so no value
		// carries over from the previous element.
		ContentValues values = new ContentValues();
		for (int i = 0; i < subHeading_Array.size(); i++) {
			values.put(KEY_SUB_HEADING_ID, subHeading_Array.get(i).getSubheading_id());
			values.put(KEY_LANGUAGE_ID_SUBHEADING, subHeading_Array.get(i).getLanguage_id_subheading());
			values.put(KEY_HEADING_ID_SUBHEADING, subHeading_Array.get(i).getHeading_id_subheading());
			values.put(KEY_SUB_HEADINGNAME, subHeading_Array.get(i).getSubheading_name());
			values.put(KEY_SUB_HEADING_AUDIO, subHeading_Array.get(i).getSubheading_audio());
			values.put(KEY_SUB_HEADING_DATE, subHeading_Array.get(i).getSubheading_date());
			// Every inserted row starts unmarked; an id already present is rejected by insert and
			// keeps its old row, favourite mark included.
			values.put(KEY_SUBHEADING_FAV_INFO, "0");

			System.out
					.println("this is subheading insertion for lang" + subHeading_Array.get(i).getLanguage_id_subheading());
			db.insert(TABLE_SUBHEADING, null, values);
		}

		db.close();
	}

	// add headings
	public void addHeadingDB(ArrayList<Headings> heading_Array) {
		SQLiteDatabase db = this.getWritableDatabase();

		// Reused for each element with all three columns overwritten; an id already in the table
		// makes that insert fail silently while the loop goes on.
		ContentValues values = new ContentValues();
		for (int i = 0; i < heading_Array.size(); i++) {
			values.put(KEY_HEADING_ID, heading_Array.get(i).getHeading_id());
			values.put(KEY_LANGUAGE_HEADING_ID, heading_Array.get(i).getLanguage_id_heading());
			values.put(KEY_CATEGORY_HEADING, heading_Array.get(i).getCategory_heading());
			db.insert(TABLE_HEADINGS, null, values);
		}

		db.close();
	}

	// update languages in sqlite
	public void updateLanguageTable(ArrayList<Language> language_Array) {
		// Rewrites only languages whose id already exists; an id missing from the table is not
		// added, so new languages must go through addLanguageDB.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		for (int i = 0; i < language_Array.size(); i++) {
			values.put(KEY_LANGUAGE_ID, language_Array.get(i).getLanguage_id());
			values.put(KEY_LANGUAGE_NAME, language_Array.get(i).getLanguage_name());
			values.put(KEY_LANGUAGE_LINK, language_Array.get(i).getLanguage_link());
			db.update(TABLE_LANGUAGES, values, KEY_LANGUAGE_ID + "= ?",
					new String[] { language_Array.get(i).getLanguage_id() });
		}

		db.close();
	}

	// add data to sqlite
	public void addLanguageDB(ArrayList<Language> language_Array) {
		// An id already present makes insert return -1 for that element, keeping the stored row;
		// the remaining elements are still inserted.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		for (int i = 0; i < language_Array.size(); i++) {
			values.put(KEY_LANGUAGE_ID, language_Array.get(i).getLanguage_id());
			values.put(KEY_LANGUAGE_NAME, language_Array.get(i).getLanguage_name());
			values.put(KEY_LANGUAGE_LINK, language_Array.get(i).getLanguage_link());
			db.insert(TABLE_LANGUAGES, null, values);
		}

		db.close();
	}

	// add promoted apps data
	public void addPromotedAppsData(ArrayList<PromotedApps> promoted_apps_list) {
		// insertOrThrow makes a duplicate id throw SQLException, which skips the close and keeps
		// the rows inserted before it, as there is no transaction; reloading the list therefore
		// needs delete_all_promoted_apps first.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		for (int i = 0; i < promoted_apps_list.size(); i++) {

			System.out.println("size=" + promoted_apps_list.size());
			values.put(KEY_PROMOTED_APPS_ID, promoted_apps_list.get(i).getId());
			values.put(KEY_PROMOTED_APPS_NAME, promoted_apps_list.get(i).getApp_name());
			values.put(KEY_PROMOTED_APPS_PACKAGE_NAME, promoted_apps_list.get(i).getPacakge_name());
			values.put(KEY_PROMOTED_APPS_APP_TYPE, promoted_apps_list.get(i).getApp_type());
			values.put(KEY_PROMOTED_APPS_APP_PRIORITY, promoted_apps_list.get(i).getApp_priority());
			values.put(KEY_PROMOTED_APPS_IMAGE_PATH, promoted_apps_list.get(i).getImage_path());
			values.put(KEY_PROMOTED_APPS_LINK_MORE_APP, promoted_apps_list.get(i).getMore_apps_link());

			db.insertOrThrow(TABLE_PROMOTED_APPS, null, values);
		}

		db.close();

	}

	// get promoted apps data
	public ArrayList<PromotedApps> getPromotedAppsData()

	{
		ArrayList<PromotedApps> promoted_apps_list = new ArrayList<PromotedApps>();

		String selectQuery = "SELECT  * FROM " + TABLE_PROMOTED_APPS;

		SQLiteDatabase db1 = this.getWritableDatabase();
		Cursor cursor = db1.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {

			do {
				PromotedApps promoted_apps = new PromotedApps();

				// The id and priority are read back as text and parsed, so every stored id and
				// priority has to be a whole number that fits in an int.
				promoted_apps.setId(Integer.parseInt(cursor.getString(0)));
				promoted_apps.setApp_name(cursor.getString(1));
				promoted_apps.setPacakge_name(cursor.getString(2));
				promoted_apps.setApp_type(cursor.getString(3));
				promoted_apps.setApp_priority(Integer.parseInt(cursor.getString(4)));
				promoted_apps.setImage_path(cursor.getString(5));
				promoted_apps.setMore_apps_link(cursor.getString(6));

				promoted_apps_list.add(promoted_apps);
			} while (cursor.moveToNext());

		}

		cursor.close();
		return promoted_apps_list;
	}

	// delete all promoted apps
	public void delete_all_promoted_apps() {
		SQLiteDatabase db = this.getWritableDatabase();
		// A null where clause deletes every row of the promoted apps table.
		db.delete(TABLE_PROMOTED_APPS, null, null);
		db.close();
	}

}
