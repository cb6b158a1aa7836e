/*
 * Plain mutable holder for one cached book: its id, title, image and publisher. Every field has a
 * getter and a setter, and none carries a Gson annotation.
 */
package com.miletra.project.bean;

/**
 * 本地缓存图书 (a row of the local book table, not JSON)
 */
public class BookBean {
    private int bookId;
    private String bookTitle;
    private String bookImage;
    private String bookPublish;

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public String getBookImage() {
        return bookImage;
    }

    public void setBookImage(String bookImage) {
        this.bookImage = bookImage;
    }

    public String getBookPublish() {
        return bookPublish;
    }

    public void setBookPublish(String bookPublish) {
        this.bookPublish = bookPublish;
    }
}
