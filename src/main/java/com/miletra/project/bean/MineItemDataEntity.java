/*
 * Holds one row's icon, text and visibility as int, int and boolean values fixed by the
 * constructor. There are no setters, so changing a row means creating a new instance.
 */
package com.miletra.project.bean;

public class MineItemDataEntity {

    private boolean visibility;
    private int icon;
    private int text;

    public MineItemDataEntity(int icon, int text, boolean visibility) {
        this.icon = icon;
        this.text = text;
        this.visibility = visibility;
    }

    public boolean isVisibility() {
        return visibility;
    }

    public int getIcon() {
        return icon;
    }

    public int getText() {
        return text;
    }
}
