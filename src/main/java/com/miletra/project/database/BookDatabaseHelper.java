/*
 * Keeps saved book details and a per-user audio history table in one SQLite file, book.db at
 * schema version 2, reached through a shared helper built on first use from the application
 * context. Fresh installs get both tables from onCreate, while version 1 files gain the
 * audio-history table in onUpgrade. insertBook, hasBook and queryBooks each open the database and
 * close it before returning. They match book rows on bookId by scanning the whole table in Java
 * rather than with a WHERE clause.
 */
package com.miletra.project.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.miletra.project.MyApplication;
import com.miletra.project.bean.BookBean;
import com.miletra.project.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class BookDatabaseHelper extends SQLiteOpenHelper {

    private static BookDatabaseHelper instance;

    public BookDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,int version) {
        super(context, name, factory, version);
    }

    public static BookDatabaseHelper getInstance() {
        if (instance == null) {
            instance = new BookDatabaseHelper(MyApplication.getInstance(), "book.db", null, 2);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table book(id integer Primary Key autoincrement,bookId integer,bookImage string," +
                "bookPublish string,bookTitle string)");
        db.execSQL("create table tbl_audio_history(id integer Primary Key autoincrement,bookId integer,chapterType integer," +
                "chapterPosition integer,chapterPartPosition integer,userCode string)");
        LogUtils.log("BookSqLiteHelper onCreate");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (oldVersion){
            // Only a version 1 file lacks tbl_audio_history, so creating it here gives the same
            // schema onCreate builds. This case runs on into default, which just ends the switch.
            case 1:
                db.execSQL("create table tbl_audio_history(id integer Primary Key autoincrement,bookId integer,chapterType integer," +
                        "chapterPosition integer,chapterPartPosition integer,userCode string)");
                LogUtils.log("tab_LEARNING_HISTORY onCreate");
            default:
                break;
        }

    }

    /**
     * 数据库插值
     */
    public void insertBook(int bookId,String bookTitle, String bookImage,String bookPublish) {
        LogUtils.log("BookSqLiteHelper");
        SQLiteDatabase db = getWritableDatabase();
        String sql = "insert into book(bookId,bookImage,bookPublish,bookTitle) " +
                "values(?,?,?,?);";
        // Values are bound in the column order bookId, bookImage, bookPublish, bookTitle, which
        // differs from the parameter order. No check for an existing bookId is made, so the same
        // book can be stored twice.
        db.execSQL(sql, new Object[]{bookId, bookImage, bookPublish, bookTitle});
        db.close();
    }

    /**
     * 查询是否已经保存了这条数据
     */
    public boolean hasBook(int bookId) {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from book;", null);
        while (cursor.moveToNext()) {
            if (cursor.getInt(cursor.getColumnIndex("bookId"))==bookId) {
                LogUtils.log("book数据库中已经包含了这条数据" + bookId);
                // Both exits close the cursor and then the database, because each call opens the
                // database anew.
                cursor.close();
                db.close();
                return true;
            }
        }
        cursor.close();
        db.close();
        return false;
    }

    public List<BookBean> queryBooks(List<Integer> bookIds) {
        List<BookBean> bookBeanList = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        for (int i=0;i<bookIds.size();i++){
            // Each requested id reads the whole table again and keeps only the first matching row,
            // and ids that are not stored add nothing. For bookIds [5, 9] with only 5 saved, the
            // result holds one bean for 5, and results follow the order of bookIds.
            Cursor cursor = db.rawQuery("select * from book;", null);
            while (cursor.moveToNext()) {
                if (cursor.getInt(cursor.getColumnIndex("bookId"))==bookIds.get(i)){
                    BookBean bookBean = new BookBean();
                    bookBean.setBookId(bookIds.get(i));
                    bookBean.setBookTitle(cursor.getString(cursor.getColumnIndex("bookTitle")));
                    bookBean.setBookImage(cursor.getString(cursor.getColumnIndex("bookImage")));
                    bookBean.setBookPublish(cursor.getString(cursor.getColumnIndex("bookPublish")));
                    bookBeanList.add(bookBean);
                    break;
                }
            }
            cursor.close();
        }
        db.close();
        return bookBeanList;
    }
}
