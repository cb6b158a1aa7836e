/*
 * Runs up to three WheelView columns, found in the given view as options1 to options3 and held in
 * f, g and h, as a one-, two- or three-level option picker. setPicker loads flat lists and hides
 * each wheel whose list is null. The style setters store a value, then push it to all three
 * wheels. setCurrentItems picks the starting rows; with linkage on, it first rebuilds the second
 * and third wheels from the sublists under the chosen parents. getCurrentItems reads the positions
 * back, resetting a child position to 0 when it lies past its linked sublist.
 */
package com.bigkoo.pickerview.view;

import android.graphics.Typeface;
import android.view.View;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;

import java.util.List;

public class WheelOptions<T> {
    private View view;
    private WheelView f;
    private WheelView g;
    private WheelView h;

    private List<T> i;//选项1数据
    private List<T> k;//选项2数据
    /**
     * Indexed by the first wheel's position; linkedOptions3Items is then indexed by the first and
     * second positions to reach the third-level list.
     */
    private List<List<T>> linkedOptions2Items;
    private List<T> m;//选项3数据
    private List<List<List<T>>> linkedOptions3Items;
    int textColorCenter;
    int dividerColor;
    int textColorOut;
    private WheelView.DividerType dividerType;
    //条目间距倍数
    float lineSpacingMultiplier = 1.6F;
    private boolean linkage;

    /**
     * When linkage is true, setting the default selection rebuilds wheels 2 and 3 from the nested
     * lists linkedOptions2Items and linkedOptions3Items.
     */
    public WheelOptions(View view,Boolean linkage) {
        super();
        // Unboxing the Boolean throws NullPointerException if null is passed.
        this.linkage=linkage;
        this.view = view;
        // The casts throw ClassCastException if an id belongs to another view type.
        f = (WheelView) view.findViewById(R.id.options1);
        g = (WheelView) view.findViewById(R.id.options2);
        h = (WheelView) view.findViewById(R.id.options3);
    }

    public void setPicker(List<T> items1, List<T> items2, List<T> items3) {
        this.i = items1;
        this.k = items2;
        this.m = items3;

        //判断有木有第二、三个pw选项
        int len = 4;
        // len is 4 with all three lists, 8 when only items3 is null, and 12 whenever items2 is
        // null, even if items3 is given; only the first wheel's adapter receives it.
        if (this.m == null)
            len = 8;
        if (this.k == null)
            len = 12;
        f.setAdapter(new ArrayWheelAdapter<T>(this.i, len));// 初始化时显示的数据
        f.setCurrentItem(0);
        // A null list keeps whatever adapter that wheel had before; the wheel is hidden below
        // instead.
        if (this.k != null) {
            g.setAdapter(new ArrayWheelAdapter<T>(this.k));
        }
        // The first wheel was just set to 0, so the second also starts at row 0.
        g.setCurrentItem(f.getCurrentItem());
        if (this.m != null) {
            h.setAdapter(new ArrayWheelAdapter<T>(this.m));
        }
        h.setCurrentItem(h.getCurrentItem());

        f.setIsOptions(true);
        g.setIsOptions(true);
        h.setIsOptions(true);

        //根据条件判断是否显示第二、三个pw选项
        if (this.k == null) {
            g.setVisibility(View.GONE);
        }else{
            g.setVisibility(View.VISIBLE);
        }
        if (this.m == null) {
            h.setVisibility(View.GONE);
        }else{
            h.setVisibility(View.VISIBLE);
        }
    }

    public void setTextContentSize(int textsize) {
        f.setTextSize(textsize);
        g.setTextSize(textsize);
        h.setTextSize(textsize);
    }

    /**
     * The public setters call these pushers right after storing a field, so hidden wheels are
     * styled too.
     */
    private void setTextColorOut() {
        f.setTextColorOut(textColorOut);
        g.setTextColorOut(textColorOut);
        h.setTextColorOut(textColorOut);
    }
    private void setTextColorCenter() {
        f.setTextColorCenter(textColorCenter);
        g.setTextColorCenter(textColorCenter);
        h.setTextColorCenter(textColorCenter);
    }

    private void setDividerColor() {
        f.setDividerColor(dividerColor);
        g.setDividerColor(dividerColor);
        h.setDividerColor(dividerColor);
    }

    private void setDividerType() {
        f.setDividerType(dividerType);
        g.setDividerType(dividerType);
        h.setDividerType(dividerType);
    }
    private void setLineSpacingMultiplier(){
        f.setLineSpacingMultiplier(lineSpacingMultiplier);
        g.setLineSpacingMultiplier(lineSpacingMultiplier);
        h.setLineSpacingMultiplier(lineSpacingMultiplier);

    }

    /**
     * 设置标签
     */
    public void setLabels(String label1, String label2, String label3) {
        // A null label leaves that wheel's current label unchanged.
        if (label1 != null)
            f.setLabel(label1);
        if (label2 != null)
            g.setLabel(label2);
        if (label3 != null)
            h.setLabel(label3);
    }
    public void setTypeface(Typeface font) {
        f.setTypeface(font);
        g.setTypeface(font);
        h.setTypeface(font);
    }
    /**
     * 设置是否循环滚动
     *
     * @param cyclic1,cyclic2,cyclic3
     *            是否循环
     */
    public void setCyclic(boolean cyclic1,boolean cyclic2,boolean cyclic3) {
        f.setCyclic(cyclic1);
        g.setCyclic(cyclic2);
        h.setCyclic(cyclic3);
    }

    /**
     * 返回当前选中的结果对应的位置数组 因为支持三级联动效果，分三个级别索引，0，1，2。
     *
     * @return 索引数组
     */
    public int[] getCurrentItems() {
        int[] currentItems = new int[3];
        currentItems[0] = f.getCurrentItem();

        // A second position past the end of the sublist for the first row is reported as 0. For
        // example, first at 2 with a 3-item sublist and second at 5 gives 0, because 5 > 3 - 1. An
        // empty sublist always gives 0.
        if (linkedOptions2Items != null && linkedOptions2Items.size() > 0) {
            // 非空判断
            currentItems[1] = g.getCurrentItem()>linkedOptions2Items.get(
                    currentItems[0]).size() - 1 ? 0:g.getCurrentItem();
        } else {
            // Without linked lists, the raw positions are returned unchecked.
            currentItems[1] = g.getCurrentItem();
        }

        // The third level is checked against linkedOptions3Items.get(i0).get(i1), using the already clamped second
        // index.
        if (linkedOptions3Items != null && linkedOptions3Items.size() > 0) {
            // 非空判断，
            currentItems[2] = h.getCurrentItem()>linkedOptions3Items.get(
                    currentItems[0]).get(currentItems[1]).size() - 1 ? 0:h.getCurrentItem();
        } else {
            currentItems[2] = h.getCurrentItem();

        }
        return currentItems;
    }

    /**
     * 设置选项的默认选中项
     */
    public void setCurrentItems(int index1, int index2, int index3) {
        // Adapters must be swapped before the positions below are set, since the rows of wheels
        // two and three depend on index1 and index2.
        if (linkage) {
            setLinkedItems(index1, index2, index3);
        }
        f.setCurrentItem(index1);
        g.setCurrentItem(index2);
        h.setCurrentItem(index3);
    }

    /**
     * index1 must be valid in both linked lists, and index2 in linkedOptions3Items.get(index1); otherwise get throws
     * IndexOutOfBoundsException.
     */
    private void setLinkedItems(int index1, int index2, int index3) {
        if (linkedOptions2Items != null) {
            // A new adapter is built each call, so this wheel then shows only the children of row
            // index1.
            g.setAdapter(new ArrayWheelAdapter<>(linkedOptions2Items.get(index1)));
            g.setCurrentItem(index2);
        }

        if (linkedOptions3Items != null) {
            h.setAdapter(new ArrayWheelAdapter<>(linkedOptions3Items.get(index1).get(index2)));
            h.setCurrentItem(index3);
        }
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        setLineSpacingMultiplier();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        setDividerColor();
    }

    public void setDividerType(WheelView.DividerType dividerType) {
        this.dividerType = dividerType;
        setDividerType();
    }

    public void setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        setTextColorCenter();
    }

    public void setTextColorOut(int textColorOut) {
        this.textColorOut = textColorOut;
        setTextColorOut();
    }

    /**
     * Unlike the style setters, this flag is not kept in a field; it is only forwarded to the
     * three wheels.
     */
    public void isCenterLabel(Boolean isCenterLabel){
        f.isCenterLabel(isCenterLabel);
        g.isCenterLabel(isCenterLabel);
        h.isCenterLabel(isCenterLabel);
    }
}
