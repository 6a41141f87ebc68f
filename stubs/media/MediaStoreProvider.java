/*
 * Stand-in for the device's media store (content authority "media"), which Robolectric, the app's
 * host here, does not have: one table of audio files in an in-memory SQLite database, with only
 * what the app's calls reach and what ContentProvider makes abstract. Selections and their
 * arguments are passed on as given.
 */
package media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class MediaStoreProvider extends ContentProvider
{
	private static final String TABLE = "audio";

	private SQLiteDatabase m_db;

	@Override
	public boolean onCreate()
	{
		m_db = SQLiteDatabase.create(null);
		// flags are stored as SQLite stores a boolean, so a set flag reads back as "1"
		m_db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT,"
				+ " title TEXT, mime_type TEXT, artist TEXT, is_ringtone INTEGER, is_notification INTEGER,"
				+ " is_alarm INTEGER, is_music INTEGER)");
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		return m_db.query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		return ContentUris.withAppendedId(uri, m_db.insert(TABLE, null, values));
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		return m_db.delete(TABLE, selection, selectionArgs);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		return m_db.update(TABLE, values, selection, selectionArgs);
	}

	/** The MIME type of the row that the URI names, or null where there is none. */
	@Override
	public String getType(Uri uri)
	{
		Cursor c = m_db.query(TABLE, new String[] {"mime_type"}, "_id = ?",
				new String[] {uri.getLastPathSegment()}, null, null, null);
		try
		{
			return c.moveToFirst() ? c.getString(0) : null;
		}
		finally
		{
			c.close();
		}
	}
}
