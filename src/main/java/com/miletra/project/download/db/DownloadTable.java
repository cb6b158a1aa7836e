/*
 * Names the table and its columns for the SQL that DownloadDao builds. The fields are mutable
 * statics, so reassigning one changes every statement built afterwards, but not the literal names
 * in the pause update.
 */
package com.miletra.project.download.db;

//数据表格的列名
public class DownloadTable {
    public static String TABLE_NAME = "user";
    public static String CHAPTER_ID = "chapterId";//章节ID
    public static String CHAPTER_TYPE = "chapterType";//类型
    public static String DOWNLOAD_STATUS = "downloadComplete";//下载状态
    public static String CHAPTER_TITLE = "chapterTitle";
    public static String CHAPTER_IMAGE = "chapterImage";
    public static String CHAPTER_MEMORY = "chapterMemory";
    public static String CHAPTER_TIME = "chapterTime";
    public static String BOOK_ID = "bookId";
    public static String ALL_NUMBER = "allNumber";//总数
    public static String DOWNLOADED_NUMBER = "downloadedNumber";//已下载数目
    public static String DOWNLOAD_URL = "downloadUrl";//下载地址
}
