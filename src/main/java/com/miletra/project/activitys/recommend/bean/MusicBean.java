/*
 * Wraps a single int time, set at construction and read by getTime.
 */
package com.miletra.project.activitys.recommend.bean;

public class MusicBean {
    public int getTime() {
        return time;
    }

    public MusicBean(int time) {
        this.time = time;
    }
    private int time;
}
