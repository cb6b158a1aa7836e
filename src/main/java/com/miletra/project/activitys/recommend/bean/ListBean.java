/*
 * Holds a fixed pair of positions, a group index and a child index within that group, set once by
 * the constructor and read through getters.
 */
package com.miletra.project.activitys.recommend.bean;

public class ListBean {
    //第几组
    private int groupPosition;
    //第几个
    private int childPosition;
    public int getGroupPosition() {
        return groupPosition;
    }
    public int getChildPosition() {
        return childPosition;
    }
    public ListBean(int groupPosition, int childPosition) {
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }
}
