/*
 * Stores per-user download records in a SQLite file whose name embeds the userCode read from
 * preferences; for example, userCode u1 gives downloadu1.db. getInstance keeps one helper for the
 * current user and replaces it when that code changes. insert, update, query and close share the
 * cached database field, and query also stores the cursor it returns. close then releases that
 * cursor and the database together, and the next access reopens them. Writers may pass isClose to
 * close everything straight after the write.
 */
package com.miletra.project.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.miletra.project.MyApplication;
import com.miletra.project.util.prefs.PrefsHelper;

public class DownloadDatabaseHelper extends SQLiteOpenHelper {

    private static DownloadDatabaseHelper instance;
    public static String dbName = "download" + PrefsHelper.getString("userCode") + ".db";
    /**
     * Cached handle shared by getDatabase, insert, update and close; close sets it back to null.
     */
    private SQLiteDatabase database;
    private Cursor cursor;

    public static DownloadDatabaseHelper getInstance() {
        // Builds a new helper whenever the stored userCode differs from the one in dbName, so
        // after a user switch the next call opens that user's file; the old helper is closed.
        if (!dbName.equals("download" + PrefsHelper.getString("userCode") + ".db") ||
                instance == null) {
            if (instance != null) {
                instance.close();
            }
            dbName = "download" + PrefsHelper.getString("userCode") + ".db";
            instance = new DownloadDatabaseHelper(MyApplication.getInstance(), dbName, null, 1);
        }
        return instance;
    }

    public DownloadDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table user(id integer Primary Key autoincrement,chapterId integer," +
                "chapterType integer,downloadComplete integer," +
                "chapterTitle string,chapterImage string," +
                "chapterMemory string,chapterTime string," +
                "downloadedNumber int,allNumber int," +
                "downloadUrl string,bookId integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public SQLiteDatabase getDatabase() {
        // The cached handle is reused only while it is read-only. When it is null or writable, a
        // handle is fetched again from getReadableDatabase.
        if (database == null || !database.isReadOnly()) {
            database = getReadableDatabase();
        }
        return database;
    }

    public boolean insert(boolean isClose, String tableName, String[] columns, String[] values) {
        boolean isSuccess = false;
        // Columns and values are paired by index, so arrays of different lengths make the call
        // return false without opening the database. Each value is stored in ContentValues as a
        // string.
        if (columns.length == values.length) {
            if (database == null || database.isReadOnly()){
                database = getReadableDatabase();
            }
            if (database.isOpen()) {
                ContentValues cv = new ContentValues();
                for(int i = 0; i < columns.length; i++) {
                    cv.put(columns[i], values[i]);
                }
                getDatabase().insert(tableName, null, cv);
                if(isClose){
                    close();
                }
                // true reports that the insert call ran; the row id that insert returns is not
                // read.
                isSuccess = true;
            }
        }
        return isSuccess;
    }

    public boolean update(boolean isClose, String tableName, String[] columns,
                           String[] values, String whereClause, String[] whereArgs) {
        boolean isSuccess = false;
        if (columns.length == values.length) {
            if (database == null || database.isReadOnly()){
                // Here a null or read-only handle is replaced with a writable one before the open
                // check. The update itself goes through getDatabase, which fetches its own handle
                // unless the cached one is read-only.
                database = getWritableDatabase();
            }
            if (database.isOpen()) {
                ContentValues cv = new ContentValues();
                for (int i = 0; i < columns.length; i++) {
                    cv.put(columns[i], values[i]);
                }
                getDatabase().update(tableName, cv, whereClause, whereArgs);
                if (isClose) {
                    close();
                }
                isSuccess = true;
            }
        }
        return isSuccess;
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                         String groupBy, String having, String orderBy, String limit){
        // The cursor is kept so close() can close it. A later query replaces the reference, so
        // close() reaches only the latest cursor.
        cursor = getDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        return cursor;
    }

    @Override
    public void close() {
        // The cursor is closed before the database it came from, and then super.close shuts the
        // helper's own handle as well.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        if (database != null && database.isOpen()) {
            database.close();
            database = null;
        }
        super.close();
    }
}
