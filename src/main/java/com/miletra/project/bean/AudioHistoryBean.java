/*
 * Pairs a chapter position with a part position, both set through the constructor and read through
 * getters; the package-visible fields have no setters.
 */
package com.miletra.project.bean;

public class AudioHistoryBean {
    public AudioHistoryBean(int chapterPosition, int chapterPartPosition){
        this.chapterPosition = chapterPosition;
        this.chapterPartPosition = chapterPartPosition;
    }
    int chapterPosition;

    int chapterPartPosition;

    public int getChapterPosition() {
        return chapterPosition;
    }

    public int getChapterPartPosition() {
        return chapterPartPosition;
    }
}
