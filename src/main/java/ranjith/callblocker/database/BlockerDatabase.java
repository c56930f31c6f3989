/*
 * Stores and reads the call blocker's data in one SQLite file: blocked and white-listed contacts,
 * all contacts, blocked-call logs, the block mode and a single end time. Each data method brackets
 * its work with getInstance().openDatabase() and closeDatabase(), which share one
 * reference-counted connection. That connection is opened when the count rises to 1 and closed
 * when it falls back to 0. init(Context) must run before any data method, because getInstance
 * throws until then and the helper is only created there. Errors are printed and swallowed, so
 * readers fall back to their defaults or to the rows read so far. The load methods append rows to
 * ContactSelection.items instead of returning them.
 */
package ranjith.callblocker.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.LinkedList;

import ranjith.callblocker.adapters.ContactEntry;
import ranjith.callblocker.adapters.ContactSelection;

public class BlockerDatabase {

	/**
	 * Log tag, also used by DatabaseHelper.
	 */
	public static final String logTag = " " + BlockerDatabase.class.getSimpleName();
	private static BlockerDatabase instance;
	/**
	 * Number of openDatabase calls not yet matched by closeDatabase; nested brackets on one thread
	 * all share the same connection.
	 */
	public int openCount = 0;
	/**
	 * Connection handed to every caller while openCount is above zero; after the count returns to
	 * 0 it refers to a closed connection until the next first open.
	 */
	SQLiteDatabase writableDatabase;
	/**
	 * Set by DatabaseHelper.openDatabaseFile and closed by DatabaseHelper.close; data methods
	 * never query through it.
	 */
	static SQLiteDatabase database;
	private static final String[] tableNames= {"end_millis","blocked_list","block_mode","call_logs","all_contacts","white_list"};
	/**
	 * Database directory with a trailing slash, filled in by the DatabaseHelper constructor; the
	 * file name "smartblocker" is appended to it.
	 */
	static String dbPath = "";
	/**
	 * Created once by init; openDatabase dereferences it, so init must come first.
	 */
	private static DatabaseHelper helper = null;
	/**
	 * column index- 0 offset from the start of SELECT clause of query.
	 * Query should contain fields in right order for this to hold good. 
	 */
	
	public static String getBlockedName(int rawContactId) 
	{
		// The result stays "Unknown" when no row has this id or the query fails. Only the first
		// matching row's name is read. The finally block still runs closeDatabase after the value
		// is returned.
		String selectQuery = "select name from blocked_list where raw_contact_id = "+ rawContactId;	
		String s = "Unknown";
		// The open comes before the try, so the finally block's close only runs once the open has
		// counted.
		SQLiteDatabase db = BlockerDatabase.getInstance().openDatabase();;
		try {
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.moveToFirst()) {
				s = cursor.getString(0);
			}
			cursor.close();
			return s;
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally { 
			BlockerDatabase.getInstance().closeDatabase();
		}

		return s;

	} 

	/**
	 * Throws IllegalStateException until init(Context) has created the instance.
	 */
	public static synchronized BlockerDatabase getInstance() {
		if (instance == null) {
			throw new IllegalStateException(BlockerDatabase.class.getSimpleName() + " is not initialized, " + "call initializeInstance(..) method first.");
		}
		return instance;
	}

	/**
	 * Only the call that moves openCount from 0 to 1 reopens the file; later nested calls return
	 * the same object. If that reopen throws, the exception is printed and the previous reference
	 * (null on the very first call) is returned.
	 */
	public synchronized SQLiteDatabase openDatabase() {
		openCount ++;

		if (openCount == 1) {
			try {
				// openDatabaseFile opens the file into BlockerDatabase.database; helper.close
				// closes that handle and the helper's own connection. getWritableDatabase then
				// opens a fresh connection, running onCreate or onUpgrade if the stored version
				// differs from DATABASE_VERSION.
				helper.openDatabaseFile();
				helper.close();
				writableDatabase = helper.getWritableDatabase();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return writableDatabase;
	}

	/**
	 * Each open must be matched by exactly one close. For example, a stray extra close leaves the
	 * count at -1; the next open only brings it to 0, so the reopen branch is skipped and a closed
	 * connection is returned.
	 */
	public synchronized void closeDatabase() {
		openCount --;

		if (openCount == 0) {
			if (writableDatabase != null && writableDatabase.isOpen()) {
				writableDatabase.close();
			}
		}	
	}  

	/**
	 * Stamps the row with the current wall-clock time. On a key conflict, CONFLICT_REPLACE swaps
	 * the old row for the new one instead of failing.
	 */
	public static void insertCallLog(int rawContactId, String phoneNumber) 
	{
		SQLiteDatabase db = BlockerDatabase.getInstance().openDatabase();;
		try 
		{
			ContentValues values = new ContentValues();
			values.put("raw_contact_id",rawContactId);
			values.put("call_time_millis",System.currentTimeMillis());
			values.put("phone_number", phoneNumber);
			db.insertWithOnConflict("call_logs", null,values ,SQLiteDatabase.CONFLICT_REPLACE);
			Log.d("CALL LOG FOR "+rawContactId,"inserted in db");
		} 
		catch (Exception ex) 
		{
			ex.printStackTrace();
		} 
		finally 
		{ 
			BlockerDatabase.getInstance().closeDatabase(); 
		}
	}

	public static void insertContact(int rawContactId,String name,String number,String image) 
	{
		SQLiteDatabase db = BlockerDatabase.getInstance().openDatabase();;
		try 
		{
			ContentValues values = new ContentValues();
			values.put("raw_contact_id",rawContactId);
			values.put("name",name);
			values.put("phone_number", number);
			values.put("image", image);
			db.insertWithOnConflict("all_contacts", null,values ,SQLiteDatabase.CONFLICT_REPLACE);
		}  
		catch (Exception ex) 
		{
			ex.printStackTrace();
		} 
		finally 
		{ 
			BlockerDatabase.getInstance().closeDatabase(); 
		}
	}
  
	/**
	 * clearEndMillis runs its own open/close bracket before this one starts, so the count goes
	 * 0→1→0→1→0 and the connection is reopened twice. Deleting first leaves this value as the only
	 * row that getEndMillis reads.
	 */
	public static void insertEndMillis(long endMillis) 
	{
		clearEndMillis();
		SQLiteDatabase db = BlockerDatabase.getInstance().openDatabase();;
		try 
		{
			ContentValues values = new ContentValues();
			values.put("end_millis",endMillis);
			db.insertWithOnConflict("end_millis",null, values ,SQLiteDatabase.CONFLICT_REPLACE);
			Log.d("end millis","inserted in db");
		}
		catch (Exception ex) 
		{
			ex.printStackTrace();
		} 
		finally 
		{ 
			BlockerDatabase.getInstance().closeDatabase(); 
		}
	}


	/**
	 * Repeat calls do nothing. The Context is only used on the first call, whose DatabaseHelper
	 * constructor copies the bundled database if the file is absent.
	 */
	public static void init(Context ctx)
	{
		if(instance == null) 
			instance = new BlockerDatabase();
		if(helper == null)
		{
			Log.i(logTag,ctx.toString());
			helper = new DatabaseHelper(ctx);
		}
	}
	/**
	 * Returns the first row's block_mode, or 1 when the table is empty or the query fails.
	 */
	public static int getBlockMode() 
	{
		String selectQuery = "select block_mode from block_mode";
		int val=1;
		SQLiteDatabase db = BlockerDatabase.getInstance().openDatabase();;
		try {
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.moveToFirst()) {
				val= cursor.getInt(0);
			}
			cursor.close();
			return val;
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally { 
			BlockerDatabase.getInstance().closeDatabase();
		}

		return val;
	}

	/**
	 * Always writes block_mode_id 1, so with CONFLICT_REPLACE on a key conflict, repeated calls
	 * overwrite that row rather than adding rows.
	 */
	public static void setBlockMode(int mode) 
	{
		SQLiteDatabase db = BlockerDatabase.getInstance().openDatabase();
		try 
		{    
			ContentValues values = new ContentValues();
			values.put("block_mode_id",1);
			values.put("block_mode",mode);
			db.insertWithOnConflict("block_mode", null,values ,SQLiteDatabase.CONFLICT_REPLACE);
		} 
		catch (Exception ex) 
		{
			ex.printStackTrace();
		}
		finally { BlockerDatabase.getInstance().closeDatabase(); }
	}
	/**
	 * Replaces an existing row on a key conflict, so re-blocking a contact updates its name,
	 * number and image.
	 */
	public static void insertBlockedContact(int rawContactId,String name,String number,String image) 
	{
		SQLiteDatabase db = BlockerDatabase.getInstance().openDatabase();
		try 
		{
			ContentValues values = new ContentValues();
			values.put("raw_contact_id",rawContactId);
			values.put("name",name);
			values.put("phone_number", number);
			values.put("image", image);
			db.insertWithOnConflict("blocked_list", null,values ,SQLiteDatabase.CONFLICT_REPLACE);
			Log.d("raw contact id"+rawContactId,"inserted in db"); 
		} 
		catch (Exception ex) 
		{
			ex.printStackTrace();
		} 
		finally {BlockerDatabase.getInstance().closeDatabase(); } 
	}
	/**
	 * Returns 0 when no end time is stored or the query fails.
	 */
	public static long getEndMillis() 
	{
		String selectQuery = "select end_millis from end_millis";
		long val=0;
		SQLiteDatabase db = BlockerDatabase.getInstance().openDatabase();;
		try {
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.moveToFirst()) {
				val= cursor.getLong(0);
			}
			cursor.close();
			return val;
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			BlockerDatabase.getInstance().closeDatabase();
		}

		return val;
	}
	/**
	 * The id is concatenated into the SQL, and no rows are removed when it matches none.
	 */
	public static void deleteBlockedContact(int rawId) 
	{
		SQLiteDatabase db = BlockerDatabase.getInstance().openDatabase();
		try {
			System.out.println("raw contact id"+rawId);
			db.execSQL("delete from blocked_list where raw_contact_id="+rawId);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			BlockerDatabase.getInstance().closeDatabase();
		} 
	}
	/**
	 * Same column layout and replace behaviour as insertBlockedContact, but targets white_list.
	 */
	public static void insertWhiteContact(int rawContactId,String name,String number,String image) 
	{
		SQLiteDatabase db = BlockerDatabase.getInstance().openDatabase();
		try 
		{
			ContentValues values = new ContentValues();
			values.put("raw_contact_id",rawContactId);
			values.put("name",name);
			values.put("phone_number", number);
			values.put("image", image);
			db.insertWithOnConflict("white_list", null,values ,SQLiteDatabase.CONFLICT_REPLACE);
			Log.d("raw contact id"+rawContactId,"inserted in db"); 
		} 
		catch (Exception ex) 
		{
			ex.printStackTrace();
		} 
		finally {BlockerDatabase.getInstance().closeDatabase(); } 
	}

	/**
	 * Returns a raw LinkedList of Integer. It is empty when the table is empty; if the read fails
	 * midway, it holds the ids read before the failure.
	 */
	public static LinkedList getAllContactIds() 
	{
		LinkedList ids = new LinkedList();
		String selectQuery = "select raw_contact_id from all_contacts";
		SQLiteDatabase db = BlockerDatabase.getInstance().openDatabase();;
		try {
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.moveToFirst()) {
				do {
					ids.add(cursor.getInt(0));
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally
		{
			BlockerDatabase.getInstance().closeDatabase();
		}
		return ids;
	}
	public static void deleteWhiteContact(int rawId) 
	{
		SQLiteDatabase db = BlockerDatabase.getInstance().openDatabase();
		try {
			System.out.println("raw contact id"+rawId);
			db.execSQL("delete from white_list where raw_contact_id="+rawId);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			BlockerDatabase.getInstance().closeDatabase();
		} 
	}
	/**
	 * Same shape as getAllContactIds, read from blocked_list.
	 */
	public static LinkedList getBlockedIds() 
	{
		LinkedList ids = new LinkedList();
		String selectQuery = "select raw_contact_id from blocked_list";
		SQLiteDatabase db = BlockerDatabase.getInstance().openDatabase();;
		try {
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.moveToFirst()) {
				do {
					ids.add(cursor.getInt(0));
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally
		{
			BlockerDatabase.getInstance().closeDatabase();
		}
		return ids;
	}
	/**
	 * Yields phone-number Strings, not ids.
	 */
	public static LinkedList getBlockedNumbers() 
	{
		LinkedList ids = new LinkedList();
		String selectQuery = "select phone_number from blocked_list";
		SQLiteDatabase db = BlockerDatabase.getInstance().openDatabase();;
		try {
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.moveToFirst()) {
				do {
					ids.add(cursor.getString(0));
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally
		{
			BlockerDatabase.getInstance().closeDatabase();
		}
		return ids;
	}
	/**
	 * Integer ids from white_list, with the same empty and partial results on failure.
	 */
	public static LinkedList getWhiteIds() 
	{
		LinkedList ids = new LinkedList();
		String selectQuery = "select raw_contact_id from white_list";
		SQLiteDatabase db = BlockerDatabase.getInstance().openDatabase();;
		try {
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.moveToFirst()) {
				do {
					ids.add(cursor.getInt(0));
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally
		{
			BlockerDatabase.getInstance().closeDatabase();
		}
		return ids;
	}
	/**
	 * Phone-number Strings from white_list.
	 */
	public static LinkedList getWhiteNumbers() 
	{
		LinkedList ids = new LinkedList();
		String selectQuery = "select phone_number from white_list";
		SQLiteDatabase db = BlockerDatabase.getInstance().openDatabase();;
		try {
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.moveToFirst()) {
				do {
					ids.add(cursor.getString(0));
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally
		{
			BlockerDatabase.getInstance().closeDatabase();
		}
		return ids;
	}
	/**
	 * Appends to ContactSelection.items without clearing it, so entries already there stay. Rows
	 * are sorted by name, and the getString and getInt indexes 0 to 3 follow the column order in
	 * the SELECT.
	 */
	public static void loadBlockedContacts() 
	{

		SQLiteDatabase db = BlockerDatabase.getInstance().openDatabase();;
		try 
		{
			Cursor cursor = db.rawQuery("select name,phone_number,image,raw_contact_id from blocked_list order by name ASC", null);
			if (cursor.moveToFirst()) 
			{
				do 
				{
					ContactEntry contact = new ContactEntry();
					contact.setName(cursor.getString(0));
					contact.setNumber(cursor.getString(1));
					contact.setPhotoId(cursor.getString(2));
					contact.setRowId(cursor.getInt(3));
					ContactSelection.items.add(contact);
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {BlockerDatabase.getInstance().closeDatabase();}
	}
	/**
	 * Same mapping as loadBlockedContacts, read from white_list.
	 */
	public static void loadWhiteContacts() 
	{
		SQLiteDatabase db = BlockerDatabase.getInstance().openDatabase();;
		try 
		{
			Cursor cursor = db.rawQuery("select name,phone_number,image,raw_contact_id from white_list order by name ASC", null);
			if (cursor.moveToFirst()) 
			{
				do 
				{
					ContactEntry contact = new ContactEntry();
					contact.setName(cursor.getString(0));
					contact.setNumber(cursor.getString(1));
					contact.setPhotoId(cursor.getString(2));
					contact.setRowId(cursor.getInt(3));
					ContactSelection.items.add(contact);
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {BlockerDatabase.getInstance().closeDatabase();}
	}

	public static void loadCallLogs() 
	{
		SQLiteDatabase db = BlockerDatabase.getInstance().openDatabase();;
		try 
		{
			// With select *, the indexes depend on table column order: 0 raw id, 1 number and 2
			// time from call_logs, then 4 name and 6 image from all_contacts. The left join keeps
			// calls with no matching contact, giving them a null name and image. Newest calls come
			// first.
			String q = "    select * from call_logs left join all_contacts on call_logs.raw_contact_id=all_contacts.raw_contact_id ORDER BY call_time_millis DESC";
			Cursor cursor = db.rawQuery(q, null);
			System.out.println("select query"+q);
			if (cursor.moveToFirst()) 
			{
				System.out.println("cursor move to next for log list");
				do 
				{
					ContactEntry contact = new ContactEntry();
					contact.setRowId(cursor.getInt(0));
					contact.setNumber(cursor.getString(1));
					contact.setTimestamp(cursor.getLong(2));
					contact.setName(cursor.getString(4));
					contact.setPhotoId(cursor.getString(6));
					ContactSelection.items.add(contact);
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {BlockerDatabase.getInstance().closeDatabase();}
	}
	/**
	 * Removes every row; the table itself remains.
	 */
	public static void clearBlockedContacts() 
	{
		SQLiteDatabase db = BlockerDatabase.getInstance().openDatabase();
		try 
		{
			db.execSQL("delete from blocked_list");
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		} 
		finally {BlockerDatabase.getInstance().closeDatabase();}
	}
	public static void clearWhiteContacts() 
	{
		SQLiteDatabase db = BlockerDatabase.getInstance().openDatabase();
		try 
		{
			db.execSQL("delete from white_list");
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		} 
		finally {BlockerDatabase.getInstance().closeDatabase();}
	}
	/**
	 * Deletes all call log rows, leaving all_contacts untouched.
	 */
	public static void clearCallLogs() 
	{
		SQLiteDatabase db = BlockerDatabase.getInstance().openDatabase();
		try 
		{
			db.execSQL("delete from call_logs");
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		finally {BlockerDatabase.getInstance().closeDatabase();}
	}
	/**
	 * Also called by insertEndMillis before each insert.
	 */
	public static void clearEndMillis() 
	{
		SQLiteDatabase db = BlockerDatabase.getInstance().openDatabase();
		try 
		{
			db.execSQL("delete from end_millis");
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		finally {BlockerDatabase.getInstance().closeDatabase();}
	}
}
