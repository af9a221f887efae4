/*
 * Stores photos and their comments in the local SQLite tables photos and comments, with every row
 * scoped by the owner's user_encode_id. Single rows are written through dbHelper (insertPhoto,
 * updatePhoto, deletePhoto). The bulk sync writes (mergePhotos, savePhotoSync) take the caller's
 * SQLiteDatabase so they run inside its transaction. readPhoto puts the local _id into
 * RecordPhoto.status and album_timestamp into pageTitle, and insertPhoto and updatePhoto read
 * those same fields back, so a loaded photo can be written again without remapping. The list
 * queries attach each photo's comments with one extra query per photo.
 */
package com.lorretix.apps.record.api;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorretix.apps.record.db.RecordDatabase;
import com.lorretix.apps.record.model.RecordComment;
import com.lorretix.apps.record.model.RecordPhoto;
import com.lorretix.apps.record.model.RecordSyncResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class PhotoDao{
	/**
	 * Used for single-statement reads and writes; the bulk methods write through the
	 * SQLiteDatabase passed in by the caller instead.
	 */
	private RecordDatabase dbHelper;

	public PhotoDao(RecordDatabase db) {
		dbHelper = db;
	}

	/**
	 * Fills cv with every column of a photos row from photo. The album timestamp, owner and status
	 * come from the arguments rather than from the photo, so a caller can file a photo under any
	 * album and give it a status whatever the object holds; mergePhotos, for example, always
	 * passes status 1.
	 */
	private void putPhotoValues(ContentValues cv, RecordPhoto photo, String albumTimestamp, String owner, int status){
		cv.put("photo_id", photo.photoId);
		cv.put("album_timestamp", albumTimestamp);
		cv.put("type", photo.type);
		cv.put("small_url", photo.smallUrl);
		cv.put("small_status", photo.smallStatus);
		cv.put("middle_url", photo.middleUrl);
		cv.put("middle_status", photo.middleStatus);
		cv.put("big_url", photo.bigUrl);
		cv.put("big_status", photo.bigStatus);
		cv.put("local_path", photo.localPath);
		cv.put("create_timestamp", photo.createTimestamp);
		cv.put("update_timestamp", photo.updateTimestamp);
		cv.put("status", status);
		cv.put("title", photo.title);
		cv.put("desc", photo.desc);
		cv.put("photo_topic_id", photo.photoTopicId);
		cv.put("location", photo.location);
		cv.put("like_count", photo.likeCount);
		cv.put("comment_count", photo.commentCount);
		cv.put("private", photo.isPrivate);
		cv.put("new_comment", photo.newComment);
		cv.put("new_favorite", photo.newFavorite);
		cv.put("user_encode_id", owner);
		cv.put("longitude", photo.longitude);
		cv.put("latitude", photo.latitude);
		cv.put("first_id", photo.firstId);
		cv.put("place", photo.place);
		cv.put("sync_sina", photo.syncSina);
		cv.put("sync_weixin", photo.syncWeixin);
		cv.put("sync_renren", photo.syncRenren);
		cv.put("sync_tx", photo.syncTx);
		cv.put("img_width", photo.imgWidth);
		cv.put("img_height", photo.imgHeight);
		cv.put("is_my_favorite", photo.isMyFavorite);
		cv.put("author_name", photo.authorName);
		cv.put("baby_age", photo.babyAge);
		cv.put("origin_url", photo.originUrl);
		cv.put("author_avatar_url", photo.authorAvatarUrl);
		cv.put("baby_sex", photo.babySex);
	}

	/**
	 * Copies the comments row under the cursor's current position into rc, so the cursor must
	 * already be on a row. Callers select *, because getColumnIndex returns -1 for a column
	 * missing from the result and the following get call then fails.
	 */
	private void readComment(Cursor c, RecordComment rc){
		rc.status = c.getInt(c.getColumnIndex("_id"));
		rc.id = c.getString(c.getColumnIndex("id"));
		rc.authorId = c.getString(c.getColumnIndex("author_enc_id"));
		rc.authorName = c.getString(c.getColumnIndex("author_name"));
		rc.authorBabyAge = c.getString(c.getColumnIndex("author_baby_age"));
		rc.content = c.getString(c.getColumnIndex("content"));
		rc.createTimestamp = c.getString(c.getColumnIndex("create_timestamp"));
		rc.parentId = c.getString(c.getColumnIndex("parent_id"));
		rc.authorLocation  = c.getString(c.getColumnIndex("photo_id"));
		rc.authorRemark = c.getString(c.getColumnIndex("user_encode_id"));
		rc.repliedUserEncId = c.getString(c.getColumnIndex("replied_user_enc_id"));
		rc.repliedUserName = c.getString(c.getColumnIndex("replied_user_name"));
		rc.authorAvatarUrl = c.getString(c.getColumnIndex("author_avatar_url"));
		rc.authorBabySex = c.getString(c.getColumnIndex("author_baby_sex"));
	}

	/**
	 * Copies the current photos row into photo. The local _id lands in status, album_timestamp in
	 * pageTitle, and the status column in photoStatus. updatePhoto uses status as the row key and
	 * insertPhoto uses pageTitle as the album, so these three fields must keep this mapping.
	 */
	private void readPhoto(Cursor c, RecordPhoto photo){
		photo.status = c.getInt(c.getColumnIndex("_id"));
		photo.photoId = c.getString(c.getColumnIndex("photo_id"));
		photo.pageTitle = c.getString(c.getColumnIndex("album_timestamp"));
		photo.type = c.getString(c.getColumnIndex("type"));
		photo.smallUrl = c.getString(c.getColumnIndex("small_url"));
		photo.smallStatus = c.getString(c.getColumnIndex("small_status"));
		photo.middleUrl = c.getString(c.getColumnIndex("middle_url"));
		photo.middleStatus = c.getString(c.getColumnIndex("middle_status"));
		photo.bigUrl = c.getString(c.getColumnIndex("big_url"));
		photo.bigStatus = c.getString(c.getColumnIndex("big_status"));
		photo.localPath = c.getString(c.getColumnIndex("local_path"));
		photo.createTimestamp = c.getString(c.getColumnIndex("create_timestamp"));
		photo.updateTimestamp = c.getString(c.getColumnIndex("update_timestamp"));
		photo.photoStatus = c.getString(c.getColumnIndex("status"));
		photo.title = c.getString(c.getColumnIndex("title"));
		photo.desc = c.getString(c.getColumnIndex("desc"));
		photo.photoTopicId = c.getString(c.getColumnIndex("photo_topic_id"));
		photo.location = c.getString(c.getColumnIndex("location"));
		photo.likeCount = c.getString(c.getColumnIndex("like_count"));
		photo.commentCount = c.getString(c.getColumnIndex("comment_count"));
		photo.isPrivate = c.getString(c.getColumnIndex("private"));
		photo.newComment = c.getString(c.getColumnIndex("new_comment"));
		photo.newFavorite = c.getString(c.getColumnIndex("new_favorite"));
		photo.longitude = c.getString(c.getColumnIndex("longitude"));
		photo.latitude = c.getString(c.getColumnIndex("latitude"));
		photo.firstId = c.getString(c.getColumnIndex("first_id"));
		photo.place = c.getString(c.getColumnIndex("place"));
		photo.syncSina = c.getInt(c.getColumnIndex("sync_sina"));
		photo.syncWeixin = c.getInt(c.getColumnIndex("sync_weixin"));
		photo.syncRenren = c.getInt(c.getColumnIndex("sync_renren"));
		photo.syncTx = c.getInt(c.getColumnIndex("sync_tx"));
		photo.imgHeight = c.getInt(c.getColumnIndex("img_height"));
		photo.imgWidth = c.getInt(c.getColumnIndex("img_width"));
		photo.isMyFavorite = c.getString(c.getColumnIndex("is_my_favorite"));
		photo.userEncodeId = c.getString(c.getColumnIndex("user_encode_id"));
		photo.authorName = c.getString(c.getColumnIndex("author_name"));
		photo.babyAge = c.getString(c.getColumnIndex("baby_age"));
		photo.originUrl = c.getString(c.getColumnIndex("origin_url"));
		photo.authorAvatarUrl = c.getString(c.getColumnIndex("author_avatar_url"));
		photo.babySex = c.getString(c.getColumnIndex("baby_sex"));
	}

	/**
	 * Replaces the stored comments of one photo for one owner by deleting every existing row for
	 * the pair and then inserting each entry of list. The table then mirrors list exactly, and
	 * repeating the call adds no duplicates. list must not be null, because the for-each loop
	 * would throw, and it may hold only RecordComment objects because of the cast. photo_id and
	 * user_encode_id are written from the arguments, not from the comments.
	 */
	private void saveComments(ArrayList list, SQLiteDatabase db, String photoId, String owner) {
		db.execSQL("delete from comments where photo_id=? and user_encode_id=?",
				new Object[] { photoId, owner });
		for (Object obj : list) {
			RecordComment rc = (RecordComment) obj;
			db.execSQL("insert into comments (id,author_enc_id,author_name,author_baby_age,content,create_timestamp,parent_id,photo_id,user_encode_id,replied_user_enc_id,replied_user_name,author_avatar_url,author_baby_sex) values (?,?,?,?,?,?,?,?,?,?,?,?,?)",
					new Object[] { rc.id, rc.authorId, rc.authorName,
					rc.authorBabyAge, rc.content, rc.createTimestamp,
					rc.parentId, photoId, owner, rc.repliedUserEncId, rc.repliedUserName, rc.authorAvatarUrl, rc.authorBabySex});
		}
	}

	/**
	 * Inserts photo as a new row under user with the given status, filing it under photo.pageTitle
	 * as its album timestamp. It returns whatever dbHelper.insert reports for the new row.
	 */
	public long insertPhoto(RecordPhoto photo, String user, int status){
		ContentValues values = new ContentValues();
		putPhotoValues(values, photo, photo.pageTitle,  user, status);
		long id = dbHelper.insert("photos", null, values);
		return id;
	}

	/**
	 * Loads the row whose local _id equals id, or returns null when no row matches. id is a long,
	 * so concatenating it into the SQL yields a plain number. Comments are not loaded here.
	 */
	public RecordPhoto getPhoto(long id, String owner){
		RecordPhoto photo = null;
		String sql = "select * from photos where _id="+id;
		Cursor c = dbHelper.query(sql, null);
		if(c.moveToFirst()){
			photo = new RecordPhoto();
			readPhoto(c, photo);
		}
		c.close();
		return photo;
	}

	/**
	 * Finds the owner's photos whose title or desc contains keyword anywhere; for example, keyword
	 * "sea" becomes the pattern "%sea%". A % or _ inside keyword keeps its LIKE meaning, and an
	 * empty keyword matches every row whose title or desc is non-null. Status is not filtered.
	 */
	public ArrayList searchPhotos(String keyword, String owner){
		ArrayList list = new ArrayList();
		String sql = "select * from photos where (title like ? or desc like ?) and user_encode_id=?";
		Cursor c = dbHelper.query(sql, new String[]{"%"+keyword+"%", "%"+keyword+"%", owner});
		RecordPhoto photo;
		// On an empty result moveToFirst leaves the cursor after the last row, so the loop does
		// not run and an empty list is returned.
		c.moveToFirst();
		while(!c.isAfterLast()){
			photo = new RecordPhoto();
			readPhoto(c, photo);
			ArrayList comments = new ArrayList();
			Cursor cu = dbHelper.query(
					"select * from  comments where photo_id=? and user_encode_id=?",
					new String[]{photo.photoId, owner});
			cu.moveToFirst();
			while(!cu.isAfterLast()){
				RecordComment rc = new RecordComment();
				readComment(cu, rc);
				comments.add(rc);
				cu.moveToNext();
			}
			cu.close();
			photo.commentList = comments;
			list.add(photo);
			c.moveToNext();
		}
		c.close();
		return list;
	}
	
	/**
	 * mode picks the filter: 1 matches create_timestamp between start and end inclusive, 2 matches
	 * albumTimestamp exactly, and 3 takes all of the owner's photos. Each of these also requires
	 * status to equal albumStatus, and arguments a mode does not use may be null.
	 */
	public ArrayList queryPhotos(String albumTimestamp, String start, String end,  String owner, int albumStatus, int mode){
		ArrayList list = new ArrayList();
		Cursor c = null;
		String sql;
		if(mode == 1){
			sql = "select * from photos where create_timestamp >= ? and create_timestamp <=? and user_encode_id=? and status=?";
			String vars[] = new String[]{start, end,owner, String.valueOf(albumStatus)};
			c = dbHelper.query(sql, vars);
		}else if(mode == 2){
			sql = "select * from photos where album_timestamp = ? and user_encode_id=? and status=?";
			String vars[] = new String[]{albumTimestamp,owner, String.valueOf(albumStatus)};
			c = dbHelper.query(sql, vars);
		}else if(mode == 3){
			sql = "select * from photos where user_encode_id=? and status=?";
			String vars[] = new String[]{owner, String.valueOf(albumStatus)};
			c = dbHelper.query(sql, vars);
		}
		RecordPhoto photo;
		c.moveToFirst();
		while(!c.isAfterLast()){
			photo = new RecordPhoto();
			readPhoto(c, photo);
			// A photo with a null or empty photo_id is returned without a comment query, so its
			// commentList stays as a new RecordPhoto has it.
			if(photo.photoId != null && !photo.photoId.equals("")){
				ArrayList comments = new ArrayList();
				Cursor cu = dbHelper.query(
					"select * from  comments where photo_id=? and user_encode_id=?",
					new String[]{photo.photoId, owner});
				cu.moveToFirst();
				while(!cu.isAfterLast()){
					RecordComment rc = new RecordComment();
					readComment(cu, rc);
					comments.add(rc);
					cu.moveToNext();
				}
				cu.close();
				photo.commentList = comments;
			}
			list.add(photo);
			c.moveToNext();
		}
		c.close();
		return list;
	}

	/**
	 * Returns one page of an album's photos, newest create_timestamp first. limit start,length
	 * skips start rows and returns at most length rows, so start 20 with length 10 yields the 21st
	 * to 30th newest. No status filter applies.
	 */
	public ArrayList getPhotosByAlbum(String albumId, String owner, int start, int length){
		ArrayList list = new ArrayList();
		Cursor c = dbHelper.query(
				"select * from photos where album_timestamp=? and user_encode_id=? order by create_timestamp desc limit ?,?",
				new String[]{albumId, owner, String.valueOf(start), String.valueOf(length)});
		RecordPhoto photo;
		c.moveToFirst();
		while(!c.isAfterLast()){
			photo = new RecordPhoto();
			readPhoto(c, photo);
			if(photo.photoId != null && !photo.photoId.equals("")){
				ArrayList comments = new ArrayList();
				Cursor cu = dbHelper.query(
					"select * from  comments where photo_id=? and user_encode_id=?",
					new String[]{photo.photoId, owner});
				cu.moveToFirst();
				while(!cu.isAfterLast()){
					RecordComment rc = new RecordComment();
					readComment(cu, rc);
					comments.add(rc);
					cu.moveToNext();
				}
				cu.close();
				photo.commentList = comments;
			}
			list.add(photo);
			c.moveToNext();
		}
		c.close();
		return list;
	}

	/**
	 * Matches on the local _id alone; neither the owner nor the comments table is consulted.
	 */
	public void deletePhoto(long id) {
		String sql = "delete from photos where _id=" + id;
		dbHelper.execSql(sql);
	}

	/**
	 * Applies a server change set through db, inside the caller's transaction. Each deleteList
	 * entry is a map whose "id" value names a photo_id to delete for owner. Each updateList photo
	 * then overwrites the listed columns of the row with the same photo_id. An update that matches
	 * no row changes nothing, since nothing is inserted here, and comments are not touched.
	 */
	public void savePhotoSync(RecordSyncResult result, String owner, SQLiteDatabase db) {
		Iterator its = result.deleteList.iterator();
		while (its.hasNext()) {
			HashMap map = (HashMap) its.next();
			db.execSQL("delete from photos where photo_id=? and user_encode_id=?",
					new Object[] { map.get("id"), owner });
		}

		its = result.updateList.iterator();
		while (its.hasNext()) {
			RecordPhoto photo = (RecordPhoto) its.next();
			db.execSQL(
					"update photos set title=?,desc=?,photo_topic_id=?,location=?,like_count=?,comment_count=?,small_url=?,middle_url=?,big_url=?,create_timestamp=?,"
					+ "update_timestamp=?,private=?,new_comment=?,new_favorite=?,img_width=?,img_height=?,is_my_favorite=?,baby_sex=? where photo_id=? and user_encode_id=?",
					new Object[] { photo.title, photo.desc, photo.photoTopicId,
					photo.location, photo.likeCount, photo.commentCount,
					photo.smallUrl, photo.middleUrl, photo.bigUrl,
					photo.createTimestamp, photo.updateTimestamp,
					photo.isPrivate, photo.newComment, photo.newFavorite, photo.imgWidth, photo.imgHeight, photo.isMyFavorite, photo.babySex, photo.photoId, owner });
		}
	}

	/**
	 * Rewrites the row identified by photo.status (filled from _id by readPhoto) and owner.
	 * photo_id is among the updated columns, so this can give a locally created row its server id.
	 * The status column is set from photoStatus.
	 */
	public void updatePhoto(RecordPhoto photo, String owner){

		dbHelper.execSqlWithArgs(
				"update photos set photo_id=?, title=?,desc=?,photo_topic_id=?,location=?,like_count=?,comment_count=?,small_url=?,middle_url=?,big_url=?,origin_url=?,create_timestamp=?,"
				+ "update_timestamp=?,private=?,new_comment=?,new_favorite=?,img_width=?,img_height=?,is_my_favorite=?,status=?,author_name=?,baby_age=?,origin_url=?,author_avatar_url=?,baby_sex=? where _id=? and user_encode_id=?",
				new Object[] { photo.photoId, photo.title, photo.desc, photo.photoTopicId,
				photo.location, photo.likeCount, photo.commentCount,
				photo.smallUrl, photo.middleUrl, photo.bigUrl, photo.originUrl,
				photo.createTimestamp, photo.updateTimestamp,
				photo.isPrivate, photo.newComment, photo.newFavorite, photo.imgWidth, photo.imgHeight, photo.isMyFavorite, photo.photoStatus, photo.authorName, photo.babyAge, photo.originUrl, photo.authorAvatarUrl, photo.babySex, photo.status, owner });
	}

	/**
	 * Merges a server photo list into one album. The photo_ids already stored for albumId and
	 * owner are read first. Each photo in list is then inserted with status 1 if its id is new, or
	 * has its columns overwritten if the id exists. In both cases its comments are replaced
	 * through saveComments, and all writes go through db so the caller's transaction covers them.
	 */
	public void mergePhotos(ArrayList list, String owner, String albumId, SQLiteDatabase db) {
		Cursor c = dbHelper.query("select photo_id from photos where album_timestamp=? and user_encode_id=?",
				new String[] { albumId, owner });
		ArrayList idList = new ArrayList();
		c.moveToFirst();
		while (!c.isAfterLast()) {
			idList.add(c.getString(0));
			c.moveToNext();
		}
		c.close();

		ContentValues values = null;
		for (Object obj : list) {
			RecordPhoto photo = (RecordPhoto) obj;
			if (!idList.contains(photo.photoId)) {
				values = new ContentValues();
				putPhotoValues(values, photo, albumId, owner,  1);
				db.insert("photos", null, values);
				saveComments(photo.commentList, db, photo.photoId, owner);
			} else {
				db.execSQL("update photos set title=?,desc=?,photo_topic_id=?,location=?,like_count=?,comment_count=?,small_url=?,middle_url=?,big_url=?,origin_url=?,create_timestamp=?,"
								+ "update_timestamp=?,private=?,new_comment=?,new_favorite=?,img_width=?,img_height=?,is_my_favorite=?,author_name=?,baby_age=?,origin_url=?,author_avatar_url=?,baby_sex=? "
								+ " where photo_id=? and user_encode_id=?",
						new Object[] { photo.title, photo.desc,
						photo.photoTopicId, photo.location, photo.likeCount,
						photo.commentCount, photo.smallUrl, photo.middleUrl,
						photo.bigUrl, photo.originUrl, photo.createTimestamp,
						photo.updateTimestamp, photo.isPrivate,
						photo.newComment, photo.newFavorite, photo.imgWidth, photo.imgHeight, photo.isMyFavorite, photo.authorName, photo.babyAge, photo.originUrl, photo.authorAvatarUrl, photo.babySex, photo.photoId, owner });
				saveComments(photo.commentList, db, photo.photoId, owner);
			}
		}
	}
}
