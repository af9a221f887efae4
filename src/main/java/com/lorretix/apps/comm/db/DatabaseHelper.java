/*
 * Builds the whole local schema in one step. SQLiteOpenHelper calls onCreate only when the
 * database file is first created, and onUpgrade runs no SQL, so a higher version number leaves the
 * existing tables as they are.
 */
package com.lorretix.apps.comm.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates the albums, photos and comments tables that AlbumDao, PhotoDao and RecordManager use.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(Context context, String name, CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Counts and timestamps are stored as text; the timestamp columns default to '0', so rows
		// inserted without them still hold a value.
		db.execSQL("create table albums (_id integer primary key autoincrement, day text, day_str text,"
				+ " message_count text, display_photo_id text, small_url text, count text,"
				+ " create_timestamp text default '0', update_timestamp text default '0',"
				+ " last_sync_timestamp text default '0', user_encode_id text)");
		// desc is quoted because it is an SQL keyword; the sync_ flags, status and image sizes are
		// integers defaulting to 0.
		db.execSQL("create table photos (_id integer primary key autoincrement, photo_id text,"
				+ " album_timestamp text, type text, small_url text, small_status text, middle_url text,"
				+ " middle_status text, big_url text, big_status text, local_path text,"
				+ " create_timestamp text default '0', update_timestamp text default '0',"
				+ " status integer default 0, title text, \"desc\" text, photo_topic_id text, location text,"
				+ " like_count text default '0', comment_count text default '0', private text,"
				+ " new_comment text default '0', new_favorite text default '0', user_encode_id text,"
				+ " longitude text, latitude text, first_id text, place text, sync_sina integer default 0,"
				+ " sync_weixin integer default 0, sync_renren integer default 0, sync_tx integer default 0,"
				+ " img_width integer default 0, img_height integer default 0, is_my_favorite text,"
				+ " author_name text, baby_age text, origin_url text, author_avatar_url text, baby_sex text)");
		// Comments link to photos through the text photo_id column and to a parent comment through
		// parent_id; no foreign keys are declared, and each table carries its own user_encode_id.
		db.execSQL("create table comments (_id integer primary key autoincrement, id text, author_enc_id text,"
				+ " author_name text, author_baby_age text, content text, create_timestamp text,"
				+ " parent_id text, photo_id text, user_encode_id text, replied_user_enc_id text,"
				+ " replied_user_name text, author_avatar_url text, author_baby_sex text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
