package com.bigkoo.pickerview.e;

import android.graphics.Typeface;
import android.view.View;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.a.a_2;
import com.bigkoo.pickerview.lib.WheelView;

import java.util.List;

/**
 * Drives up to three WheelViews (options1 to options3) inside view. It hides the wheels that have
 * no data and reports the selected indices.
 */
public class b_2<T> {
    private View e;
    private WheelView f;
    private WheelView g;
    private WheelView h;

    private List<T> i;//选项1数据
    private List<T> k;//选项2数据
    private List<List<T>> j;
    private List<T> m;//选项3数据
    private List<List<List<T>>> l;
    int b;
    int c;
    int a;
    private WheelView.b_2 o;
    //条目间距倍数
    float d = 1.6F;
    private boolean n;

    /**
     * When linkage is true, setting the default selection rebuilds wheels 2 and 3 from the nested
     * lists j and l.
     */
    public b_2(View view,Boolean linkage) {
        super();
        this.n=linkage;
        this.e = view;
        f = (WheelView) view.findViewById(R.id.options1);
        g = (WheelView) view.findViewById(R.id.options2);
        h = (WheelView) view.findViewById(R.id.options3);
    }

    public void a(List<T> items1, List<T> items2, List<T> items3) {
        this.i = items1;
        this.k = items2;
        this.m = items3;

        //判断有木有第二、三个pw选项
        int len = 4;
        // len goes to the first adapter: 4 with all three lists, 8 without the third, and 12
        // whenever the second is null, whatever the third is.
        if (this.m == null)
            len = 8;
        if (this.k == null)
            len = 12;
        f.setAdapter(new a_2<T>(this.i, len));// 初始化时显示的数据
        f.setCurrentItem(0);
        if (this.k != null) {
            g.setAdapter(new a_2<T>(this.k));
        }
        // The first wheel was just set to 0, so the second also starts at 0.
        g.setCurrentItem(f.getCurrentItem());
        if (this.m != null) {
            h.setAdapter(new a_2<T>(this.m));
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

    public void a(int textsize) {
        f.setTextSize(textsize);
        g.setTextSize(textsize);
        h.setTextSize(textsize);
    }

    private void b() {
        f.setTextColorOut(a);
        g.setTextColorOut(a);
        h.setTextColorOut(a);
    }
    private void c() {
        f.setTextColorCenter(b);
        g.setTextColorCenter(b);
        h.setTextColorCenter(b);
    }

    private void d() {
        f.setDividerColor(c);
        g.setDividerColor(c);
        h.setDividerColor(c);
    }

    private void e() {
        f.setDividerType(o);
        g.setDividerType(o);
        h.setDividerType(o);
    }
    private void f(){
        f.setLineSpacingMultiplier(d);
        g.setLineSpacingMultiplier(d);
        h.setLineSpacingMultiplier(d);

    }

    /**
     * 设置标签
     */
    public void a(String label1, String label2, String label3) {
        // A null label leaves that wheel's current label unchanged.
        if (label1 != null)
            f.setLabel(label1);
        if (label2 != null)
            g.setLabel(label2);
        if (label3 != null)
            h.setLabel(label3);
    }
    public void a(Typeface font) {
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
    public void a(boolean cyclic1,boolean cyclic2,boolean cyclic3) {
        f.setCyclic(cyclic1);
        g.setCyclic(cyclic2);
        h.setCyclic(cyclic3);
    }

    /**
     * 返回当前选中的结果对应的位置数组 因为支持三级联动效果，分三个级别索引，0，1，2。
     *
     * @return 索引数组
     */
    public int[] a() {
        int[] currentItems = new int[3];
        currentItems[0] = f.getCurrentItem();

        // With nested data, a second index beyond the sublist for the current first choice is
        // reported as 0; for example, a sublist of 3 with the wheel at 5 gives 0.
        if (j != null && j.size() > 0) {
            // 非空判断
            currentItems[1] = g.getCurrentItem()>j.get(
                    currentItems[0]).size() - 1 ? 0:g.getCurrentItem();
        } else {
            currentItems[1] = g.getCurrentItem();
        }

        // The third level is checked against l.get(i0).get(i1), using the already clamped second
        // index.
        if (l != null && l.size() > 0) {
            // 非空判断，
            currentItems[2] = h.getCurrentItem()>l.get(
                    currentItems[0]).get(currentItems[1]).size() - 1 ? 0:h.getCurrentItem();
        } else {
            currentItems[2] = h.getCurrentItem();

        }
        return currentItems;
    }

    /**
     * 设置选项的默认选中项
     */
    public void a(int index1, int index2, int index3) {
        // Adapters are rebuilt for index1 before the selection is set, so index2 and index3 point
        // into the matching sublists.
        if (n) {
            b(index1, index2, index3);
        }
        f.setCurrentItem(index1);
        g.setCurrentItem(index2);
        h.setCurrentItem(index3);
    }

    /**
     * index1 must be valid in j and l, and index2 in l.get(index1); otherwise get throws
     * IndexOutOfBoundsException.
     */
    private void b(int index1, int index2, int index3) {
        if (j != null) {
            g.setAdapter(new a_2<>(j.get(index1)));
            g.setCurrentItem(index2);
        }

        if (l != null) {
            h.setAdapter(new a_2<>(l.get(index1).get(index2)));
            h.setCurrentItem(index3);
        }
    }

    /**
     * These setters store the value and push it to all three wheels at once, including hidden
     * ones.
     */
    public void a(float lineSpacingMultiplier) {
        this.d = lineSpacingMultiplier;
        f();
    }

    public void b(int dividerColor) {
        this.c = dividerColor;
        d();
    }

    public void a(WheelView.b_2 dividerType) {
        this.o = dividerType;
        e();
    }

    public void c(int textColorCenter) {
        this.b = textColorCenter;
        c();
    }

    public void d(int textColorOut) {
        this.a = textColorOut;
        b();
    }

    public void a(Boolean isOptions){
        f.a(isOptions);
        g.a(isOptions);
        h.a(isOptions);
    }
}
