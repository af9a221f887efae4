/*
 * Coordinates the record feature's local database and server calls for albums and photos. One
 * shared instance, reached through getInstance, uses static references to one RecordDatabase, the
 * AlbumDao and PhotoDao built on it, and the PhotoApi client. The two sync methods open a
 * transaction, fetch from the server only when the network is available, write through the DAOs,
 * and then answer from the local tables. Callers therefore still get stored data when the server
 * step is skipped or fails. The statistics and plain query methods read local data only.
 */
package com.lorretix.apps.record.api;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorretix.apps.comm.data.DateNetworkUtils;
import com.lorretix.apps.comm.data.ErrorUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.db.RecordDatabase;
import com.lorretix.apps.record.model.PhotoDay;
import com.lorretix.apps.record.model.RecordDaySummary;
import com.lorretix.apps.record.model.RecordPhoto;
import com.lorretix.apps.record.model.RecordStat;
import com.lorretix.apps.record.model.RecordSyncResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class RecordManager {
	private static RecordManager instance;

	/**
	 * Created once in getInstance and shared by every caller through the single instance.
	 */
	private static RecordDatabase dbHelper;
	private static PhotoDao photoDao;
	private static AlbumDao recordDao;
	private static PhotoApi remote;
	private static Context context;

	private RecordManager() {}

	/**
	 * Each call replaces the stored context, which later network checks and error messages use.
	 * The database, DAOs and remote client are created only on the first call, so they keep the
	 * first context's database helper. getInstance must run before any instance method, since
	 * those read these static fields.
	 */
	public static RecordManager getInstance(Context context) {
		RecordManager.context = context;
		if (instance == null)
			instance = new RecordManager();
		if (RecordManager.remote == null)
			RecordManager.remote = new PhotoApi();
		if (RecordManager.dbHelper == null)
			RecordManager.dbHelper = new RecordDatabase(context);
		if (RecordManager.recordDao == null)
			RecordManager.recordDao = new AlbumDao(dbHelper);
		if (RecordManager.photoDao == null)
			RecordManager.photoDao = new PhotoDao(dbHelper);
		return RecordManager.instance;
	}

	/**
	 * Builds photo counts per year and month over the span of album days, reading min and max of
	 * albums.day as seconds since the epoch. Each calendar year in that span gets one map, keyed
	 * by the year's last second as a string, whose value lists twelve RecordStat entries from
	 * December down to January. Only photos with status 1 are counted. With no albums min(day) is
	 * null and an empty list is returned.
	 */
	public ArrayList getCalendarStats(String owner)
	{
		ArrayList list = new ArrayList();
		Cursor c = dbHelper.query("select min(day), max(day) from albums where user_encode_id=?", new String[]{owner});
		c.moveToFirst();
		if(c.getString(0)!=null){
			long tsStart = c.getLong(0);
			long tsEnd = c.getLong(1);
			c.close();
			 
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(TimeUnit.SECONDS.toMillis(tsStart));
			int yearStart = cal.get(Calendar.YEAR);
			cal.setTimeInMillis(TimeUnit.SECONDS.toMillis(tsEnd));
			int yearEnd = cal.get(Calendar.YEAR);
			
			for(int i=yearStart; i<=yearEnd; i++)
			{
				// 日期设为1，即当年的第一天
				Calendar cYear = Calendar.getInstance();
				cYear.set(Calendar.YEAR, i);
				cYear.set(Calendar.MONTH, Calendar.JANUARY);
				cYear.set(Calendar.DAY_OF_MONTH, 1);
				cYear.set(Calendar.HOUR_OF_DAY, 0);
				cYear.set(Calendar.MINUTE, 0);
				cYear.set(Calendar.SECOND, 0);
					
				// MILLISECOND is never set, so the current milliseconds remain, but toSeconds
				// truncates them and the bound is exactly midnight.
				Long cYearValue1 = TimeUnit.MILLISECONDS.toSeconds(cYear.getTimeInMillis());
				cYear.set(Calendar.YEAR, i + 1);
				cYear.set(Calendar.MONTH, Calendar.JANUARY);
				cYear.set(Calendar.DAY_OF_MONTH, 1);
				cYear.set(Calendar.HOUR_OF_DAY, 0);
				cYear.set(Calendar.MINUTE, 0);
				cYear.set(Calendar.SECOND, 0);
					
				Long cYearValue2 = TimeUnit.MILLISECONDS.toSeconds(cYear.getTimeInMillis()) - 1;
				// Both bounds are inclusive: from 00:00 of 1 January to the last second before the
				// next year, the same range the search results use.
				c = dbHelper.query("select count(1) from photos where user_encode_id=? and create_timestamp<=? and create_timestamp>=? and status=1", new String[]{owner, String.valueOf(cYearValue2), String.valueOf(cYearValue1)});
				c.moveToFirst();
				int iPhotoCountByYear = c.getInt(0);
				c.close();
				
				RecordStat recordStatYear;
				ArrayList listYear = new ArrayList();
				// 统计12个月的照片数量
				for (int m = 12; m > 0; m--) {
					Calendar cMonthStart = Calendar.getInstance();
					cMonthStart.set(Calendar.YEAR, i);
					cMonthStart.set(Calendar.MONTH, m -1);
					cMonthStart.set(Calendar.DAY_OF_MONTH, 1);
					cMonthStart.set(Calendar.HOUR_OF_DAY, 0);
					cMonthStart.set(Calendar.MINUTE, 0);
					cMonthStart.set(Calendar.SECOND, 0);
	
					Long monthValue1 = TimeUnit.MILLISECONDS.toSeconds(cMonthStart.getTimeInMillis());
					Calendar cMonthEnd = Calendar.getInstance();
					cMonthEnd.set(Calendar.YEAR, i);
					// For m = 12 the index is past December, and the lenient Calendar rolls it to
					// January of year i + 1. Subtracting one second below therefore still gives
					// the last second of December.
					cMonthEnd.set(Calendar.MONTH, m);
					cMonthEnd.set(Calendar.DAY_OF_MONTH, 1);
					cMonthEnd.set(Calendar.HOUR_OF_DAY, 0);
					cMonthEnd.set(Calendar.MINUTE, 0);
					cMonthEnd.set(Calendar.SECOND, 0);
	
					Long monthValue2 = TimeUnit.MILLISECONDS.toSeconds(cMonthEnd.getTimeInMillis()) - 1;
					c = dbHelper.query("select count(1) from photos where user_encode_id=? and create_timestamp<=? and create_timestamp>=? and status=1", new String[]{owner, String.valueOf(monthValue2), String.valueOf(monthValue1)});
					c.moveToFirst();
					int iPhotoCountByMonth = c.getInt(0);
					c.close();
			        recordStatYear = new RecordStat();
			        // pageIndex carries the month's count, sortOrder the whole year's count, and
			        // timestamp the month's last second in milliseconds.
			        recordStatYear.pageIndex = iPhotoCountByMonth;
			        recordStatYear.sortOrder = iPhotoCountByYear;
			        recordStatYear.timestamp = monthValue2 * 1000L;
			        listYear.add(recordStatYear);
				}
				
				HashMap map = new HashMap();
				map.put(String.valueOf(cYearValue2), listYear);
				list.add(map);
			}
		} else {
			c.close();
		}
		
		return list;
	}
	public ArrayList searchPhotos(String keyword, String owner)
	{
		ArrayList photoList = new ArrayList();
		photoList = photoDao.searchPhotos(keyword, owner);
		return photoList;
	}

	/**
	 * Uses mode 1 with status 1: the owner's photos whose create_timestamp lies between start and
	 * end inclusive, with their comments.
	 */
	public ArrayList getPhotosByUser(String start, String end, String owner)
	{
		ArrayList photoList = new ArrayList();
		photoList = photoDao.queryPhotos(null, start, end, owner, 1, 1);
		
		return photoList;
	}

	/**
	 * Refreshes one album from the server, then returns a page of it from the local table. The
	 * server is asked only when online, begin is 0 and the album is stale. Stale means not stored
	 * locally, never synced, an update time of "0", or a last sync before the update time (for
	 * example, last sync 100 and update 200). Any exception is reported and the transaction ends
	 * unmarked, discarding this call's writes.
	 */
	public ArrayList syncAndGetPhotos(String albumId, String user, String owner, int begin, int count) {
		SQLiteDatabase db = dbHelper.getDatabase();
		db.beginTransaction();
		try {
			if (DateNetworkUtils.isNetworkAvailable(context)) {
				RecordDaySummary dayInfo = recordDao.findAlbum(albumId, owner);
				// A null dayInfo means the album is not stored locally and is treated as never
				// synced.
				if(dayInfo != null && dayInfo.lastSyncTimestamp == null)
					dayInfo.lastSyncTimestamp = "0";
				if (dayInfo == null || "0".equals(dayInfo.lastSyncTimestamp)
						|| "0".equals(dayInfo.updateTimestamp)
						|| Long.parseLong(dayInfo.lastSyncTimestamp) < Long.parseLong(dayInfo.updateTimestamp)) {
					if(begin == 0){// 全量更新当前相册
						// Asks for up to 10000 photos from offset 0 so the whole album is merged
						// in one pass.
						ResultHolder result = remote.getOneDayPhotoList(owner, user, albumId, begin, 10000);
						if (result.code == 0) {
							PhotoDay pd = (PhotoDay) result.data;
							photoDao.mergePhotos(pd.photos, owner, albumId, db);
							String currentTs = String.valueOf(System.currentTimeMillis()/1000);
							recordDao.updateLastSyncTimestamp(albumId, currentTs, owner, db);
						} else {
							ErrorUtils.showMessage(result.label, context);
						}
	
						// 更新当前相册
						ResultHolder result2 = remote.getDayUpdateDetail(albumId, dayInfo == null ? "0" : dayInfo.lastSyncTimestamp, user);
						if (result2.code == 0) {
							RecordSyncResult detail = (RecordSyncResult) result2.data;
							photoDao.savePhotoSync(detail, owner, db);
						} else {
							ErrorUtils.showMessage(result2.label, context);
						}
					}
				}
				// Reached only when online; offline nothing has been written, so the unmarked
				// transaction discards nothing.
				db.setTransactionSuccessful();
			}
		} catch (Exception e) {
			ErrorUtils.reportError(e, context);
		} finally {
			db.endTransaction();
		}
		// Read after endTransaction, so the page reflects the committed rows, or the old rows if
		// the sync failed.
		return photoDao.getPhotosByAlbum(albumId, owner, begin, count);
	}

	/**
	 * Refreshes the albums between start and end and returns them from the local table. When
	 * online, the day list is saved and the per-day update timestamps stored, which
	 * syncAndGetPhotos later compares with each album's last sync time. A failed server call only
	 * shows its label, and the other call still runs. An exception discards all writes of the
	 * call.
	 */
	public ArrayList syncAndQueryPhotos(String owner, String userEncId,
			String start, String end) {
		SQLiteDatabase db = dbHelper.getDatabase();
		db.beginTransaction();
		try {
			if (DateNetworkUtils.isNetworkAvailable(context)) {
				ResultHolder result = remote.getDailyList(owner, userEncId, start, end);
				if (result.code == 0) {
					ArrayList listStatus = (ArrayList) result.data;
					recordDao.saveAlbums(listStatus, db, owner);
				} else {
					ErrorUtils.showMessage(result.label, context);
				}
				ResultHolder result2 = remote.getSyncStatus(userEncId, start, end);
				if (result2.code == 0) {
					ArrayList listSum = (ArrayList) result2.data;
					recordDao.updateUpdateTimestamp(listSum, owner, db);
				} else {
					ErrorUtils.showMessage(result2.label, context);
				}
				
				
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			ErrorUtils.reportError(e, context);
		} finally {
			db.endTransaction();
		}
	 
		return recordDao.listAlbums(start, end, owner);
	}

	/**
	 * Records a finished upload on row id by setting the server photo_id and image URLs and
	 * changing photoStatus to "1". That moves the row out of getPhotosByStatus (status 0) and into
	 * the status 1 listings and counts. The row is loaded first, so all its other columns are
	 * written back unchanged.
	 */
	public void updatePhotoInfo(long id, String owner, String photoId,
			String big, String middle, String small, String origin) {
		RecordPhoto photo = photoDao.getPhoto(id, owner);
		photo.photoId = photoId;
		photo.bigUrl = big;
		photo.middleUrl = middle;
		photo.smallUrl = small;
		photo.originUrl = origin;
		photo.photoStatus = "1";
		photoDao.updatePhoto(photo, owner);
	} 

	/**
	 * Uses mode 3 with status 0: every photo of the owner still at status 0.
	 */
	public ArrayList getPhotosByStatus(String owner) {
		return photoDao.queryPhotos(null, null, null, owner, 0, 3);
	}

	/**
	 * Turns stamp, in seconds, into the album key for its local day by moving the time to 00:00:01
	 * of that day. That key is matched exactly against album_timestamp, with status 0. Any stamp
	 * within the same day gives the same key, so only albums stored under that
	 * one-second-past-midnight value are found.
	 */
	public ArrayList getPhotosByAlbumDay(String stamp,
			String owner) {
		long ts = Long.parseLong(stamp);
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(TimeUnit.SECONDS.toMillis(ts));
		 
		Calendar c;
		c = (Calendar) calendar.clone();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 1);
		c.set(Calendar.MILLISECOND, 0);
		String start = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(c.getTimeInMillis()));
        
		return photoDao.queryPhotos(start, null, null, owner, 0, 2);
	}

}
