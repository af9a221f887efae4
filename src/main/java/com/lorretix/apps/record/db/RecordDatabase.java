/*
 * Passes record, null and 1 to the parent constructor, then opens one writable SQLiteDatabase and
 * keeps it, so every insert, raw query and SQL statement goes to that same handle.
 */
package com.lorretix.apps.record.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorretix.apps.comm.db.DatabaseHelper;

public class RecordDatabase extends DatabaseHelper
{
    private SQLiteDatabase database;

    public RecordDatabase(Context context) {
        super(context, "record", null, 1);
        database = super.getWritableDatabase();
    }

    /**
     * Returns the new row ID, or -1 when SQLiteDatabase.insert fails.
     */
    public long insert(String table, String nullColumnHack, ContentValues values) {
        return database.insert(table, nullColumnHack, values);
    }

    /**
     * The caller owns the returned Cursor and must close it.
     */
    public Cursor query(String sql, String[] selectionArgs) {
        return database.rawQuery(sql, selectionArgs);
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public void execSql(String sql) {
        database.execSQL(sql);
    }

    public void execSqlWithArgs(String sql, Object[] args) {
        database.execSQL(sql, args);
    }

    @Override
    public void close() {
        database.close();
    }
}
