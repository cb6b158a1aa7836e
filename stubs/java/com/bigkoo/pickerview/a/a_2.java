// Stand-in for PickerView's ArrayWheelAdapter (com.bigkoo.pickerview.adapter), named as the first-commit WheelOptions
// (view/WheelOptions) calls it: the items a WheelView shows.
package com.bigkoo.pickerview.a;

import java.util.List;

public class a_2<T> {
    private final List<T> items;

    public a_2(List<T> items) {
        this.items = items;
    }

    /** length was the library's width hint; the wheels here size themselves, so it is not kept. */
    public a_2(List<T> items, int length) {
        this(items);
    }

    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    public Object getItem(int index) {
        return items.get(index);
    }
}
