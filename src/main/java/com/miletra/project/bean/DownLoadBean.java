/*
 * Holds the local record of one chapter download: the book and chapter it belongs to, display
 * fields for a list, the source URL, and progress counters with a status. It is Serializable, so a
 * whole instance can be passed through Java serialization, for example between Android components.
 * Unlike the result entities it has no JSON key mapping, and its values arrive only through
 * setters.
 */
package com.miletra.project.bean;

import java.io.Serializable;

/**
 * 下载bean类
 */
public class DownLoadBean implements Serializable {

    /**
     * 书
     */
    private int bookId;
    private String bookPublish;
    /**
     * 章节
     */
    private int chapterId;
    private int chapterType;
    private String chapterTitle;
    private String chapterImage;
    private String chapterMemory;
    private String chapterTime;

    /**
     * 下载的状态
     */
    private int downloadStatus = -1;

    /**
     * The total and done counters both start at 0, so a progress ratio computed from them must
     * guard against dividing by a zero total.
     */
    private int allNumber = 0;
    private int downloadedNumber = 0;
    private String downLoadUrl;

    public String getBookPublish() {
        return bookPublish;
    }

    public void setBookPublish(String bookPublish) {
        this.bookPublish = bookPublish;
    }

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    /**
     * Returns the int field widened to long. The setter still takes an int, so values above
     * Integer.MAX_VALUE cannot be stored.
     */
    public long getAllNumber() {
        return allNumber;
    }

    public void setAllNumber(int allNumber) {
        this.allNumber = allNumber;
    }

    public long getDownloadedNumber() {
        return downloadedNumber;
    }

    public void setDownloadedNumber(int downloadedNumber) {
        this.downloadedNumber = downloadedNumber;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public String getChapterImage() {
        return chapterImage;
    }

    public void setChapterImage(String chapterImage) {
        this.chapterImage = chapterImage;
    }

    public String getChapterMemory() {
        return chapterMemory;
    }

    public void setChapterMemory(String chapterMemory) {
        this.chapterMemory = chapterMemory;
    }

    public String getChapterTime() {
        return chapterTime;
    }

    public void setChapterTime(String chapterTime) {
        this.chapterTime = chapterTime;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getChapterType() {
        return chapterType;
    }

    public void setChapterType(int chapterType) {
        this.chapterType = chapterType;
    }

    /**
     * The status field starts at -1 rather than 0, so a bean whose status was never set reads -1
     * instead of the int default.
     */
    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }
}
