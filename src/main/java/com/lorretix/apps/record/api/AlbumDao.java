/*
 * Reads and writes per-day album rows in an albums table, keyed by day and user_encode_id, and
 * merges in counts from a photos table. Reads go through the RecordDatabase helper's query method,
 * while every write runs execSQL on an SQLiteDatabase the caller passes in. saveAlbums works as an
 * upsert: it looks a day up with findAlbum, then either copies fresh fields into the stored row
 * and calls updateAlbum, or calls insertAlbum. listAlbums adds local photos with status 0 to each
 * day's count and can borrow a photo path as the thumbnail.
 */
package com.lorretix.apps.record.api;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorretix.apps.record.db.RecordDatabase;
import com.lorretix.apps.record.model.RecordDaySummary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class AlbumDao
{
  private RecordDatabase helper;

  public AlbumDao(RecordDatabase recordDatabase)
  {
    this.helper = recordDatabase;
  }

  public RecordDaySummary findAlbum(String day, String userEncodeId)
  {
    RecordDaySummary album = null;
    // Returns null when no row matches the day and user; if several rows match, only the first is
    // read. The returned object carries no userEncodeId.
    Cursor cursor = this.helper.query("select * from albums where day==? and user_encode_id=?", new String[] { day, userEncodeId });
    if (cursor.moveToFirst())
    {
      album = new RecordDaySummary();
      album.status = cursor.getInt(cursor.getColumnIndex("_id"));
      album.day = cursor.getString(cursor.getColumnIndex("day"));
      album.dayStr = cursor.getString(cursor.getColumnIndex("day_str"));
      album.messageCount = cursor.getString(cursor.getColumnIndex("message_count"));
      album.displayPhotoId = cursor.getString(cursor.getColumnIndex("display_photo_id"));
      album.smallUrl = cursor.getString(cursor.getColumnIndex("small_url"));
      album.count = cursor.getString(cursor.getColumnIndex("count"));
      album.createTimestamp = cursor.getString(cursor.getColumnIndex("create_timestamp"));
      album.updateTimestamp = cursor.getString(cursor.getColumnIndex("update_timestamp"));
      album.lastSyncTimestamp = cursor.getString(cursor.getColumnIndex("last_sync_timestamp"));
    }
    cursor.close();
    return album;
  }

  /**
   * Days run from startDay inclusive to endDay exclusive, newest first. An empty match yields an
   * empty list, because moveToFirst then leaves the cursor after the last row.
   */
  public ArrayList listAlbums(String startDay, String endDay, String userEncodeId)
  {
    ArrayList albums = new ArrayList();
    Cursor albumCursor = this.helper.query("select * from albums where day>=? and day<? and user_encode_id=? order by day desc", new String[] { startDay, endDay, userEncodeId });
    albumCursor.moveToFirst();
    while (!albumCursor.isAfterLast())
    {
      RecordDaySummary album = new RecordDaySummary();
      album.status = albumCursor.getInt(albumCursor.getColumnIndex("_id"));
      album.day = albumCursor.getString(albumCursor.getColumnIndex("day"));
      album.dayStr = albumCursor.getString(albumCursor.getColumnIndex("day_str"));
      album.messageCount = albumCursor.getString(albumCursor.getColumnIndex("message_count"));
      album.displayPhotoId = albumCursor.getString(albumCursor.getColumnIndex("display_photo_id"));
      album.smallUrl = albumCursor.getString(albumCursor.getColumnIndex("small_url"));
      album.count = albumCursor.getString(albumCursor.getColumnIndex("count"));
      album.createTimestamp = albumCursor.getString(albumCursor.getColumnIndex("create_timestamp"));
      album.updateTimestamp = albumCursor.getString(albumCursor.getColumnIndex("update_timestamp"));
      album.lastSyncTimestamp = albumCursor.getString(albumCursor.getColumnIndex("last_sync_timestamp"));
      // Local photos of this day with status 0 are added to the count and flag the day
      Cursor countCursor = this.helper.query("select count(1) from photos where album_timestamp=? and status=0 and user_encode_id=?", new String[] { album.day, userEncodeId });
      countCursor.moveToFirst();
      int photoCount = countCursor.getInt(0);
      int hasPhotos;
      if (photoCount > 0)
      {
        // The stored count must parse as an integer: "5" with 3 local photos becomes "8", while a
        // null or non-numeric count throws NumberFormatException.
        album.count = String.valueOf(Integer.parseInt(album.count) + photoCount);
        hasPhotos = 1;
      }
      else
      {
        hasPhotos = 0;
      }
      countCursor.close();
      album.hasPhotos = hasPhotos;
      // When no small_url is stored, the newest status-0 photo of the day (highest _id) supplies
      // its local_path; if there is no such photo, smallUrl stays as it was.
      if ((album.smallUrl == null) || (album.smallUrl.equals("")))
      {
        Cursor photoCursor = this.helper.query("select * from photos where album_timestamp=? and status=0 and user_encode_id=? order by _id desc", new String[] { album.day, userEncodeId });
        if (photoCursor.moveToFirst())
          album.smallUrl = photoCursor.getString(photoCursor.getColumnIndex("local_path"));
        photoCursor.close();
      }
      albums.add(album);
      albumCursor.moveToNext();
    }
    albumCursor.close();
    return albums;
  }

  public void updateAlbum(RecordDaySummary album, SQLiteDatabase database)
  {
    // Matches on user_encode_id and day, so album.userEncodeId must be set; if no row matches,
    // nothing changes. hasPhotos is not stored.
    database.execSQL("update albums set message_count=? , display_photo_id=? , small_url=? , count=? , create_timestamp=? , update_timestamp=?, last_sync_timestamp=? , day_str=? where user_encode_id=? and day=?",  new Object[] { album.messageCount, album.displayPhotoId, album.smallUrl, album.count, album.createTimestamp, album.updateTimestamp, album.lastSyncTimestamp, album.dayStr, album.userEncodeId, album.day });
  }

  public void updateLastSyncTimestamp(String day, String lastSyncTimestamp, String userEncodeId, SQLiteDatabase database)
  {
    String[] bindArgs = new String[3];
    bindArgs[0] = lastSyncTimestamp;
    bindArgs[1] = day;
    bindArgs[2] = userEncodeId;
    // Bind values follow placeholder order: timestamp, then day, then user.
    database.execSQL("update albums set last_sync_timestamp=? where day = ? and user_encode_id=?".toString(), bindArgs);
  }

  public void saveAlbums(ArrayList albums, SQLiteDatabase database, String userEncodeId)
  {
    Iterator iterator = albums.iterator();
    while (iterator.hasNext())
    {
      RecordDaySummary album = (RecordDaySummary)iterator.next();
      RecordDaySummary stored = findAlbum(album.day, userEncodeId);
      if (stored != null)
      {
        stored.count = album.count;
        stored.displayPhotoId = album.displayPhotoId;
        stored.messageCount = album.messageCount;
        stored.smallUrl = album.smallUrl;
        // A null, empty or literal "null" updateTimestamp becomes "0" before it is copied; for
        // example "null" gives "0" and "1700" stays. The stored row keeps its own createTimestamp
        // and lastSyncTimestamp.
        if ((album.updateTimestamp != null) && (!album.updateTimestamp.equals("")))
        {
          if (album.updateTimestamp.equals("null"))
            album.updateTimestamp = "0";
        }
        else
          album.updateTimestamp = "0";
        stored.updateTimestamp = album.updateTimestamp;
        stored.dayStr = album.dayStr;
        // findAlbum leaves userEncodeId unset, and updateAlbum matches on it, so it is set here
        // first.
        stored.userEncodeId = userEncodeId;
        updateAlbum(stored, database);
      }
      else
      {
        // The caller's album object is changed in place before insertion.
        album.userEncodeId = userEncodeId;
        if ((album.updateTimestamp == null) || (album.updateTimestamp.equals("")))
          album.updateTimestamp = "0";
        else if (album.updateTimestamp.equals("null"))
          album.updateTimestamp = "0";
        insertAlbum(album, database);
      }
    }
  }

  public void updateUpdateTimestamp(ArrayList timestamps, String userEncodeId, SQLiteDatabase database)
  {
    // Each map supplies "day" and "update_timestamp" strings for the current user; an empty list
    // returns at once without writing.
    for (int i = 0; ; i++)
    {
      if (i >= timestamps.size())
        return;
      HashMap entry = (HashMap)timestamps.get(i);
      String day = (String)entry.get("day");
      String updateTimestamp = (String)entry.get("update_timestamp");
      database.execSQL("update albums set update_timestamp=? where day=? and user_encode_id=?".toString(),  new String[] { updateTimestamp, day, userEncodeId });
    }
  }

  /**
   * Only these nine columns are written; the rest take their column defaults.
   */
  public void insertAlbum(RecordDaySummary album, SQLiteDatabase database)
  {
    // create_timestamp is not in the column list, so album.createTimestamp is not saved on insert.
    database.execSQL("insert into albums (day,day_str,message_count,display_photo_id,small_url,count,user_encode_id,last_sync_timestamp,update_timestamp) values (?,?,?,?,?,?,?,?,?)",  new Object[] { album.day, album.dayStr, album.messageCount, album.displayPhotoId, album.smallUrl, album.count, album.userEncodeId, album.lastSyncTimestamp, album.updateTimestamp });
  }
}
