/*
 * Stores the logged-in player as a row of the login table in the android_api SQLite database.
 * addUser inserts one row, getRowCount counts the rows and resetTables deletes them all, and
 * UserFunctions reads a count above zero as logged in. Each of these methods opens the database
 * and closes it before returning, so callers only need to construct the handler with a Context.
 */
package library;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps the logged-in player in a local SQLite table: a row there means someone is logged in.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

	/**
	 * Raising this makes onUpgrade run on the next open, which drops and recreates the table, so
	 * any stored login is lost.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "android_api";
	private static final String TABLE_LOGIN = "login";

	private static final String KEY_ID = "id";
	private static final String KEY_NAME = "name";
	private static final String KEY_EMAIL = "email";
	private static final String KEY_UID = "uid";
	private static final String KEY_CREATED_AT = "created_at";

	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// email is UNIQUE, so a second row with an email already stored cannot be inserted; SQLite
		// fills in id itself as the INTEGER PRIMARY KEY.
		db.execSQL("CREATE TABLE " + TABLE_LOGIN + "(" + KEY_ID + " INTEGER PRIMARY KEY,"
				+ KEY_NAME + " TEXT," + KEY_EMAIL + " TEXT UNIQUE," + KEY_UID + " TEXT,"
				+ KEY_CREATED_AT + " TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_LOGIN);
		onCreate(db);
	}

	/**
	 * Stores the player's details
	 */
	public void addUser(String name, String email, String uid, String created_at) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_NAME, name);
		values.put(KEY_EMAIL, email);
		values.put(KEY_UID, uid);
		values.put(KEY_CREATED_AT, created_at);
		// When the row breaks a constraint such as the unique email, insert returns -1 instead of
		// throwing, and that result is not checked, so the old row stays as it was.
		db.insert(TABLE_LOGIN, null, values);
		db.close();
	}

	/**
	 * Number of stored players
	 */
	public int getRowCount() {
		SQLiteDatabase db = this.getReadableDatabase();
		// Every row is fetched only so the cursor can count them.
		Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_LOGIN, null);
		int rowCount = cursor.getCount();
		cursor.close();
		db.close();
		return rowCount;
	}

	/**
	 * Removes every stored player
	 */
	public void resetTables() {
		SQLiteDatabase db = this.getWritableDatabase();
		// A null where clause deletes all rows, which UserFunctions.logoutUser relies on.
		db.delete(TABLE_LOGIN, null, null);
		db.close();
	}
}
