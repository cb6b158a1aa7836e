/*
 * Carries the chapter id of a finished download, which the constructor sets once, alongside a list
 * position and a View that are read through getters.
 */
package com.miletra.project.bean;

import android.view.View;

public class DownLoadCompleteBean {

    private int chapterId;
    private int position;
    private View tag;

    public int getChapterId() {
        return chapterId;
    }

    public DownLoadCompleteBean(int chapterId) {
        this.chapterId = chapterId;
    }

    public View getTag() {
        return tag;
    }

    public int getPosition() {
        return position;
    }
}
