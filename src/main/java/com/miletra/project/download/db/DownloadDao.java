/*
 * Reads and writes per-chapter download records in the table named by DownloadTable, with each row
 * keyed by chapter id and tied to a book id. Every method is static and synchronized on the class,
 * so calls from different threads run one at a time. Each call takes the DownloadDatabaseHelper
 * singleton, runs one insert, update, query or raw SQL statement, and closes the cursor and the
 * database or helper before returning. Progress lives in an integer status column: the
 * completed-chapter queries select 4, the unfinished queries count 1 and 2, and the pause method
 * writes 3.
 */
package com.miletra.project.download.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.miletra.project.bean.DownLoadBean;
import com.miletra.project.database.DownloadDatabaseHelper;
import com.miletra.project.util.LogUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DownloadDao {

    /**
     * 插入新的下载章节
     */

    public static synchronized void insertChapter(DownLoadBean bean) {

        // Column names here and values below are paired by index, so both arrays must keep the
        // same order and length. Every value, numbers included, is turned into a string with + "",
        // so a null from any object-typed getter is stored as the text null.
        String[] key = new String[]{
                DownloadTable.CHAPTER_ID,
                DownloadTable.CHAPTER_TYPE,
                DownloadTable.DOWNLOAD_STATUS,
                DownloadTable.CHAPTER_TITLE,
                DownloadTable.CHAPTER_IMAGE,
                DownloadTable.CHAPTER_MEMORY,
                DownloadTable.CHAPTER_TIME,
                DownloadTable.BOOK_ID,
                DownloadTable.DOWNLOADED_NUMBER,
                DownloadTable.DOWNLOAD_URL,
                DownloadTable.ALL_NUMBER
        };

        String[] values = new String[]{
                bean.getChapterId() + "",
                bean.getChapterType() + "",
                bean.getDownloadStatus() + "",
                bean.getChapterTitle() + "",
                bean.getChapterImage() + "",
                bean.getChapterMemory() + "",
                bean.getChapterTime() + "",
                bean.getBookId() + "",
                bean.getDownloadedNumber() + "",
                bean.getDownLoadUrl() + "",
                bean.getAllNumber() + ""
        };

        DownloadDatabaseHelper downloadDatabaseHelper = DownloadDatabaseHelper.getInstance();
        downloadDatabaseHelper.insert(true, DownloadTable.TABLE_NAME, key, values);

    }

    /**
     * 查询某一章的下载情况
     */
    public static synchronized DownLoadBean queryChapter(int cid) {
        DownLoadBean bean = null;

        DownloadDatabaseHelper downloadDatabaseHelper = DownloadDatabaseHelper.getInstance();
        // The chapter id is bound as a selection argument rather than spliced into the SQL.
        Cursor cursor = downloadDatabaseHelper.
                query(DownloadTable.TABLE_NAME
                        , new String[]{"*"}
                        , DownloadTable.CHAPTER_ID + " = ? ", new String[]{cid + ""}
                        , null
                        , null
                        , null
                        , null);

        // Only the first matching row is read. With no match the method returns null, so callers
        // must check for null before using the bean.
        if (cursor.moveToNext()) {
            bean = new DownLoadBean();
            bean.setChapterId(cursor.getInt(cursor.getColumnIndex(DownloadTable.CHAPTER_ID)));
            bean.setChapterType(cursor.getInt(cursor.getColumnIndex(DownloadTable.CHAPTER_TYPE)));
            bean.setDownloadStatus(cursor.getInt(cursor.getColumnIndex(DownloadTable.DOWNLOAD_STATUS)));
            bean.setChapterTitle(cursor.getString(cursor.getColumnIndex(DownloadTable.CHAPTER_TITLE)));
            bean.setChapterImage(cursor.getString(cursor.getColumnIndex(DownloadTable.CHAPTER_IMAGE)));
            bean.setChapterMemory(cursor.getString(cursor.getColumnIndex(DownloadTable.CHAPTER_MEMORY)));
            bean.setChapterTime(cursor.getString(cursor.getColumnIndex(DownloadTable.CHAPTER_TIME)));
            bean.setBookId(cursor.getInt(cursor.getColumnIndex(DownloadTable.BOOK_ID)));
            bean.setDownloadedNumber(cursor.getInt(cursor.getColumnIndex(DownloadTable.DOWNLOADED_NUMBER)));
            bean.setAllNumber(cursor.getInt(cursor.getColumnIndex(DownloadTable.ALL_NUMBER)));
            bean.setDownLoadUrl(cursor.getString(cursor.getColumnIndex(DownloadTable.DOWNLOAD_URL)));
        }

        // The cursor and the helper are both closed here, so each call takes the helper afresh
        // from getInstance.
        cursor.close();
        downloadDatabaseHelper.close();
        return bean;

    }

    /**
     * 查询某本书已完成的章节 章节类型二
     */
    public static synchronized ArrayList<DownLoadBean> queryCompletedType2Chapters(int bookId) {
        DownLoadBean bean = null;
        ArrayList<DownLoadBean> list = new ArrayList<>();
        DownloadDatabaseHelper downloadDatabaseHelper = DownloadDatabaseHelper.getInstance();
        SQLiteDatabase db = downloadDatabaseHelper.getReadableDatabase();
        // The book id is concatenated into the SQL text, and chapter type 2 and status 4 are fixed
        // in it, so only completed type-2 chapters of that book come back.
        Cursor cursor = db.rawQuery("select * from " + DownloadTable.TABLE_NAME + " where " + DownloadTable.BOOK_ID + "=" + bookId + " and " + DownloadTable.CHAPTER_TYPE + "=2 and " + DownloadTable.DOWNLOAD_STATUS + "=4;", null);
        // Each row becomes a new bean. Book id and download URL are not read back, so those fields
        // stay unset. An empty result gives an empty list, not null.
        while (cursor.moveToNext()) {
            bean = new DownLoadBean();
            bean.setChapterId(cursor.getInt(cursor.getColumnIndex(DownloadTable.CHAPTER_ID)));
            bean.setChapterType(cursor.getInt(cursor.getColumnIndex(DownloadTable.CHAPTER_TYPE)));
            bean.setDownloadStatus(cursor.getInt(cursor.getColumnIndex(DownloadTable.DOWNLOAD_STATUS)));
            bean.setChapterTitle(cursor.getString(cursor.getColumnIndex(DownloadTable.CHAPTER_TITLE)));
            bean.setChapterImage(cursor.getString(cursor.getColumnIndex(DownloadTable.CHAPTER_IMAGE)));
            bean.setChapterMemory(cursor.getString(cursor.getColumnIndex(DownloadTable.CHAPTER_MEMORY)));
            bean.setChapterTime(cursor.getString(cursor.getColumnIndex(DownloadTable.CHAPTER_TIME)));
            bean.setDownloadedNumber(cursor.getInt(cursor.getColumnIndex(DownloadTable.DOWNLOADED_NUMBER)));
            bean.setAllNumber(cursor.getInt(cursor.getColumnIndex(DownloadTable.ALL_NUMBER)));
            list.add(bean);
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * 查询某本书已完成的章节 章节类型一
     */
    public static synchronized ArrayList<DownLoadBean> queryCompletedType1Chapters(int bookId) {
        DownLoadBean bean = null;
        ArrayList<DownLoadBean> list = new ArrayList<>();
        DownloadDatabaseHelper downloadDatabaseHelper = DownloadDatabaseHelper.getInstance();
        SQLiteDatabase db = downloadDatabaseHelper.getReadableDatabase();
        // Same query as the type-2 method except that the chapter type is fixed at 1.
        Cursor cursor = db.rawQuery("select * from " + DownloadTable.TABLE_NAME + " where " + DownloadTable.BOOK_ID + "=" + bookId + " and " + DownloadTable.CHAPTER_TYPE + "=1 and " + DownloadTable.DOWNLOAD_STATUS + "=4;", null);
        while (cursor.moveToNext()) {
            bean = new DownLoadBean();
            bean.setChapterId(cursor.getInt(cursor.getColumnIndex(DownloadTable.CHAPTER_ID)));
            bean.setChapterType(cursor.getInt(cursor.getColumnIndex(DownloadTable.CHAPTER_TYPE)));
            bean.setDownloadStatus(cursor.getInt(cursor.getColumnIndex(DownloadTable.DOWNLOAD_STATUS)));
            bean.setChapterTitle(cursor.getString(cursor.getColumnIndex(DownloadTable.CHAPTER_TITLE)));
            bean.setChapterImage(cursor.getString(cursor.getColumnIndex(DownloadTable.CHAPTER_IMAGE)));
            bean.setChapterMemory(cursor.getString(cursor.getColumnIndex(DownloadTable.CHAPTER_MEMORY)));
            bean.setChapterTime(cursor.getString(cursor.getColumnIndex(DownloadTable.CHAPTER_TIME)));
            bean.setDownloadedNumber(cursor.getInt(cursor.getColumnIndex(DownloadTable.DOWNLOADED_NUMBER)));
            bean.setAllNumber(cursor.getInt(cursor.getColumnIndex(DownloadTable.ALL_NUMBER)));
            list.add(bean);
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * 查询下载完成的书的id
     */
    public static synchronized List<Integer> queryDownloadedBookIds() {
        List<Integer> list = new ArrayList<>();
        DownloadDatabaseHelper downloadDatabaseHelper = DownloadDatabaseHelper.getInstance();
        Cursor cursor = downloadDatabaseHelper.
                query(DownloadTable.TABLE_NAME
                        , new String[]{"*"}
                        , DownloadTable.DOWNLOAD_STATUS + "=?"
                        , new String[]{"4"}
                        , null
                        , null
                        , null
                        , null);

        while (cursor.moveToNext()) {
            // Each completed row adds its book id, so a book with several completed chapters
            // appears several times until the set below merges them.
            int value = cursor.getInt(cursor.getColumnIndex(DownloadTable.BOOK_ID));
            LogUtils.log(value + "有一条打一条");
            list.add(value);
        }

        // Passing the ids through a HashSet drops duplicates but keeps no order. For example, rows
        // with book ids 7, 3, 7 give a list holding 3 and 7 in no set order.
        Set<Integer> bookIdList = new HashSet<>(list);//去除重复
        list.clear();
        list.addAll(bookIdList);
        cursor.close();
        downloadDatabaseHelper.close();
        return list;
    }

    /**
     * 查询某本书下载完成的章节数
     */
    public static synchronized int countCompletedByBook(int bookId) {
        DownloadDatabaseHelper downloadDatabaseHelper = DownloadDatabaseHelper.getInstance();
        Cursor cursor = downloadDatabaseHelper.
                query(DownloadTable.TABLE_NAME
                        , new String[]{"*"}
                        , DownloadTable.BOOK_ID + " = ? ", new String[]{bookId + ""}
                        , null
                        , null
                        , null
                        , null);
        // All of the book's rows are fetched and filtered here in Java, and only status 4 counts.
        // For example, statuses 4, 2, 4 give 2, and a book with no rows gives 0.
        int count = 0;
        int status;
        while (cursor.moveToNext()) {
            status = cursor.getInt(cursor.getColumnIndex(DownloadTable.DOWNLOAD_STATUS));
            if (status == 4) {
                count++;
            }
        }
        cursor.close();
        downloadDatabaseHelper.close();
        return count;

    }


    /**
     * 查询未完成下载的章节数，通过返回的数量，就能
     * 得出是否有未完成下载的章节。
     */
    public static synchronized int countUnfinishedChapters() {
        int count = 0;
        DownloadDatabaseHelper downloadDatabaseHelper = DownloadDatabaseHelper.getInstance();
        SQLiteDatabase db = downloadDatabaseHelper.getReadableDatabase();
        // Scans the whole table and counts rows whose status is 1 or 2. Rows with status 3 or 4
        // are skipped, so 0 means no chapter is in either of those two states.
        Cursor cursor = db.rawQuery("select * from " + DownloadTable.TABLE_NAME + ";", null);
        while (cursor.moveToNext()) {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadTable.DOWNLOAD_STATUS));
            if (status == 1 || status == 2) {
                count++;
            }
        }
        cursor.close();
        db.close();
        return count;
    }

    /**
     * 查询未完成下载的信息，通过返回的信息长度，就能
     * 得出是否有未完成下载的章节。
     */
    public static synchronized ArrayList<DownLoadBean> queryUnfinishedChapters() {
        DownLoadBean bean;
        ArrayList<DownLoadBean> list = new ArrayList<>();
        DownloadDatabaseHelper downloadDatabaseHelper = DownloadDatabaseHelper.getInstance();
        SQLiteDatabase db = downloadDatabaseHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from " + DownloadTable.TABLE_NAME + ";", null);
        // Uses the same status filter as countUnfinishedChapters, so the list's size matches that
        // count if the table does not change between the two calls.
        while (cursor.moveToNext()) {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadTable.DOWNLOAD_STATUS));
            if (status == 1 || status == 2) {
                bean = new DownLoadBean();
                bean.setChapterId(cursor.getInt(cursor.getColumnIndex(DownloadTable.CHAPTER_ID)));
                bean.setChapterType(cursor.getInt(cursor.getColumnIndex(DownloadTable.CHAPTER_TYPE)));
                // Reuses the status already read for the filter instead of reading the column a
                // second time.
                bean.setDownloadStatus(status);
                bean.setChapterTitle(cursor.getString(cursor.getColumnIndex(DownloadTable.CHAPTER_TITLE)));
                bean.setChapterImage(cursor.getString(cursor.getColumnIndex(DownloadTable.CHAPTER_IMAGE)));
                bean.setChapterMemory(cursor.getString(cursor.getColumnIndex(DownloadTable.CHAPTER_MEMORY)));
                bean.setChapterTime(cursor.getString(cursor.getColumnIndex(DownloadTable.CHAPTER_TIME)));
                bean.setDownloadedNumber(cursor.getInt(cursor.getColumnIndex(DownloadTable.DOWNLOADED_NUMBER)));
                bean.setAllNumber(cursor.getInt(cursor.getColumnIndex(DownloadTable.ALL_NUMBER)));
                list.add(bean);
            }
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * 更新下载进度
     */
    public static synchronized void updateProgress(DownLoadBean bean) {

        DownloadDatabaseHelper downloadDatabaseHelper = DownloadDatabaseHelper.getInstance();

        // Only status and the two counters are rewritten. Title, image and the other columns keep
        // what insertChapter stored. Keys and values pair by index.
        String[] key = new String[]{
                DownloadTable.DOWNLOAD_STATUS,
                DownloadTable.DOWNLOADED_NUMBER,
                DownloadTable.ALL_NUMBER
        };

        String[] values = new String[]{
                bean.getDownloadStatus() + "",
                bean.getDownloadedNumber() + "",
                bean.getAllNumber() + "",
        };

        // The row is matched by chapter id through a bound argument. insertChapter is the only
        // method here that creates rows, so it must run before any progress update can match.
        downloadDatabaseHelper.update(true, DownloadTable.TABLE_NAME, key, values, DownloadTable.CHAPTER_ID + " =? ", new String[]{bean.getChapterId() + ""});

    }

    /**
     * 设置下载为暂停下载
     */
    public static synchronized void markChapterPaused(int cid) {
        LogUtils.log("更改状态"+cid);
        DownloadDatabaseHelper downloadDatabaseHelper = DownloadDatabaseHelper.getInstance();
        SQLiteDatabase db = downloadDatabaseHelper.getReadableDatabase();
        // Writes status 3 with raw SQL. The table and status column are spelled out literally here
        // rather than taken from DownloadTable, so this string must be kept in step if those
        // constants change.
        db.execSQL("update user set downloadComplete=3 where "+DownloadTable.CHAPTER_ID + "=" + cid);
        db.close();
    }

    /**
     * 删除下载
     */
    public static synchronized void deleteChapter(int cid) {
        DownloadDatabaseHelper downloadDatabaseHelper = DownloadDatabaseHelper.getInstance();
        SQLiteDatabase db = downloadDatabaseHelper.getReadableDatabase();
        // Removes every row with this chapter id. If no row has that id, nothing is removed.
        db.execSQL("delete from " + DownloadTable.TABLE_NAME + " where " + DownloadTable.CHAPTER_ID + "=" + cid);
        db.close();

    }

    /**
     * 查询总下载数量
     */
    public static synchronized int queryAllNumber(int cid) {
        int result = 0;
        DownloadDatabaseHelper downloadDatabaseHelper = DownloadDatabaseHelper.getInstance();
        SQLiteDatabase db = downloadDatabaseHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from " + DownloadTable.TABLE_NAME + " where " + DownloadTable.CHAPTER_ID + "=" + cid + ";", null);
        // If several rows share the chapter id, the loop keeps the last one's value. With no match
        // the result stays 0, which looks the same as a stored 0.
        while (cursor.moveToNext()) {
            result = cursor.getInt(cursor.getColumnIndex(DownloadTable.ALL_NUMBER));
        }
        cursor.close();
        db.close();
        return result;
    }

    /**
     * 查询已下载完成的数量
     */
    public static synchronized int queryDownloadedNumber(int cid) {
        int result = 0;
        DownloadDatabaseHelper downloadDatabaseHelper = DownloadDatabaseHelper.getInstance();
        SQLiteDatabase db = downloadDatabaseHelper.getReadableDatabase();
        // Same lookup as queryAllNumber but returns the downloaded count. A missing chapter also
        // gives 0.
        Cursor cursor = db.rawQuery("select * from "+DownloadTable.TABLE_NAME+" where "+DownloadTable.CHAPTER_ID+"="+cid+";", null);
        while (cursor.moveToNext()) {
            result = cursor.getInt(cursor.getColumnIndex(DownloadTable.DOWNLOADED_NUMBER));
        }
        cursor.close();
        db.close();
        return result;
    }

    /**
     * 查询下载状态，无记录时返回 -1
     */
    public static synchronized int queryDownloadStatus(int cid) {

        DownloadDatabaseHelper downloadDatabaseHelper = DownloadDatabaseHelper.getInstance();
        Cursor cursor = downloadDatabaseHelper.
                query(DownloadTable.TABLE_NAME
                        , new String[]{"*"}
                        , DownloadTable.CHAPTER_ID + "=?"
                        , new String[]{"" + cid}
                        , null
                        , null
                        , null
                        , null);

        // -1 marks a missing row, so callers can tell it apart from the status codes the other
        // methods use (1 to 4). Both branches close the cursor and the helper before returning.
        int result = -1;
        if (cursor.moveToNext()) {
            result = cursor.getInt(cursor.getColumnIndex(DownloadTable.DOWNLOAD_STATUS));
            cursor.close();
            downloadDatabaseHelper.close();
        } else {
            cursor.close();
            downloadDatabaseHelper.close();
        }
        return result;
    }


}
