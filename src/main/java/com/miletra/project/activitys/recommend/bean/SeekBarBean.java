/*
 * Carries one int time, fixed by the constructor and returned by getTime.
 */
package com.miletra.project.activitys.recommend.bean;

public class SeekBarBean {
    public int  getTime() {
        return time;
    }

    public SeekBarBean(int time) {
        this.time = time;
    }
    private int time;
}
