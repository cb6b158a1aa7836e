/*
 * Stores and reads per-book audio playback positions in the tbl_audio_history table, keyed by
 * bookId, chapterType and the userCode read from PrefsHelper at each call. Every public method is
 * static and synchronized on the class, gets the database through getDatabase, runs one statement
 * and closes the database before returning. insertHistory adds a row without checking for an
 * existing one, while both update methods change only rows that already exist, so a row must be
 * inserted before either update has any effect.
 */
package com.miletra.project.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.miletra.project.bean.AudioHistoryBean;
import com.miletra.project.util.prefs.PrefsHelper;

public class AudioHistoryDao {

    /**
     * Returns the database from the BookDatabaseHelper singleton; each caller closes it when it is
     * done.
     */
    private static SQLiteDatabase getDatabase(){
        BookDatabaseHelper bookDatabaseHelper = BookDatabaseHelper
                .getInstance();
        return bookDatabaseHelper.getReadableDatabase();
    }

    public static synchronized void insertHistory(int bookId,int chapterType,int chapterPosition,int chapterPartPosition){
        SQLiteDatabase db = getDatabase();
        String sql = "insert into tbl_audio_history (bookId,chapterType,chapterPosition,chapterPartPosition,userCode) values (?,?,?,?,?)";

        db.execSQL(sql,new String[]{String.valueOf(bookId),String.valueOf(chapterType),String.valueOf(chapterPosition),String.valueOf(chapterPartPosition),PrefsHelper.getString("userCode")});
        db.close();

    }
    /**
     * Changes only chapterPartPosition and leaves chapterPosition as stored; when no row matches,
     * nothing is written.
     */
    public static synchronized void updatePartPosition(int bookId,int chapterType,int chapterPartPosition){
        SQLiteDatabase db = getDatabase();
        String sql = "update tbl_audio_history set chapterPartPosition = ? where bookId = ? and userCode = ? and chapterType = ?";

        db.execSQL(sql,new String[]{String.valueOf(chapterPartPosition),String.valueOf(bookId),PrefsHelper.getString("userCode"),String.valueOf(chapterType)});
        db.close();
    }

    public static synchronized void updatePosition(int bookId,int chapterType,int chapterPosition,int chapterPartPosition){
        SQLiteDatabase db = getDatabase();
        String sql = "update tbl_audio_history set chapterPosition = ?,chapterPartPosition = ? where bookId = ? and userCode = ? and chapterType = ?";

        db.execSQL(sql,new String[]{String.valueOf(chapterPosition),String.valueOf(chapterPartPosition),String.valueOf(bookId),PrefsHelper.getString("userCode"),String.valueOf(chapterType)});
        db.close();
    }

    public static synchronized AudioHistoryBean queryHistory(int bookId,int chapterType){
        SQLiteDatabase db = getDatabase();
        Cursor cursor = db.rawQuery("select * from tbl_audio_history where bookId = ? and userCode = ? and chapterType = ?",new String[]{String.valueOf(bookId),PrefsHelper.getString("userCode"),String.valueOf(chapterType)});
        AudioHistoryBean audioHistoryBean = null;

        // When several rows match, each pass replaces the bean, so the last row read wins; with no
        // match the method returns null.
        if (cursor.moveToFirst()){
            do {
                int chapterPosition = cursor.getInt(cursor.getColumnIndex("chapterPosition"));
                int chapterPartPosition = cursor.getInt(cursor.getColumnIndex("chapterPartPosition"));
                audioHistoryBean = new AudioHistoryBean(chapterPosition,chapterPartPosition);
            }while (cursor.moveToNext());

        }
        cursor.close();
        db.close();
        return audioHistoryBean;
    }
}
