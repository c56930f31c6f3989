/*
 * Locates the "smartblocker" database file and, when it is absent, replaces a freshly created
 * empty database with the asset of the same name. The constructor writes the directory into
 * BlockerDatabase.dbPath before the copy check, because both the existence test and the copy build
 * paths from it. openDatabaseFile opens the file directly into BlockerDatabase.database, and the
 * overridden close shuts that handle along with the helper's own. onCreate and onUpgrade create
 * only white_list, so the other tables must already be in the copied file.
 */
package ranjith.callblocker.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class DatabaseHelper extends SQLiteOpenHelper {

	private static final int DATABASE_VERSION = 2;
	private Context context;

	public DatabaseHelper(Context context) 
	{
		// Version 2: a file stored at version 1 or lower triggers onUpgrade at the next
		// getWritableDatabase.
		super(context, "smartblocker", null, DATABASE_VERSION);
		// API 17 and later take the directory from the application info; older releases use a
		// fixed path built from the package name.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
		{
			BlockerDatabase.dbPath = context.getApplicationInfo().dataDir + "/databases/";
			Log.d(BlockerDatabase.logTag,"db path"+BlockerDatabase.dbPath);}
		else
		{
			BlockerDatabase.dbPath  = "data/data/" + context.getPackageName() + "/databases/";
			Log.d(BlockerDatabase.logTag,"db path"+BlockerDatabase.dbPath);
		}
		this.context = context;

		copyDatabaseIfMissing();
	}
	//check if the database exists

	private boolean databaseExists() 
	{
		File dbFile = new File(BlockerDatabase.dbPath + "smartblocker");
		Log.v("dbFile exists", dbFile+"   "+dbFile.exists());
		return dbFile.exists();
	}
	//copy your database from assets
	private void copyDatabaseFromAssets() throws IOException 
	{
		InputStream myInput;
		myInput = context.getAssets().open("smartblocker");
		// Path to the just created empty db
		String outFileName = BlockerDatabase.dbPath + "smartblocker";
		//Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);
		//transfer bytes from the input file to the output file
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at end of stream, which ends the loop.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}
	/**
	 * Creates empty database on the system and rewrites it with your own database.
	 * */
	public void copyDatabaseIfMissing() {
		// getReadableDatabase creates the databases directory and an empty file (running
		// onCreate), so FileOutputStream can open the path; close releases it before it is
		// overwritten. If the copy fails, the error is printed and the empty database stays.
		if (databaseExists()); else {
			this.getReadableDatabase(); //creates empty database because we know it isn't there
			this.close();
			try {
				copyDatabaseFromAssets();
				Log.e(BlockerDatabase.logTag, "database created");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	public void openDatabaseFile()
	{
		try {
			// CREATE_IF_NECESSARY makes a new empty file if none exists at the path.
			BlockerDatabase.database = SQLiteDatabase.openDatabase(BlockerDatabase.dbPath + "smartblocker", null, SQLiteDatabase.CREATE_IF_NECESSARY);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public synchronized void close() {
		// Closes the handle opened by openDatabaseFile before the helper's own connection.
		if (BlockerDatabase.database != null) {
			BlockerDatabase.database.close();
		}
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.i(BlockerDatabase.logTag, "new create");
		try {
			db.execSQL("CREATE TABLE white_list ("
					+ "raw_contact_id INTEGER primary key, "
					+ "name TEXT, "
					+ "phone_number TEXT, "
					+ "image TEXT "
					+ ");");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(BlockerDatabase.logTag,
				"Upgrading database from Qty" + oldVersion + "to" + newVersion + "...");
		// After creating white_list here, onCreate runs the same CREATE again; the resulting
		// "already exists" error is caught and printed inside onCreate, so the upgrade goes on.
		if (oldVersion <= 1) {
			db.execSQL("CREATE TABLE white_list ("
					+ "raw_contact_id INTEGER primary key, "
					+ "name TEXT, "
					+ "phone_number TEXT, "
					+ "image TEXT "
					+ ");");
		}
		this.onCreate(db);
	}
}
