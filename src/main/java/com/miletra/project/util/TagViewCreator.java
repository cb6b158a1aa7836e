/*
 * Builds tag TextViews with 14 sp text, 16 dp by 8 dp padding and one of six paired text colors
 * and rounded backgrounds.
 */
package com.miletra.project.util;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import com.miletra.project.R;

public class TagViewCreator {

    private int textColors[] = {
            R.color.drawable1,
            R.color.drawable2,
            R.color.drawable3,
            R.color.drawable4,
            R.color.drawable5,
            R.color.drawable6,
    };

    private int drawables[] = {
            R.drawable.round_drawable1,
            R.drawable.round_drawable2,
            R.drawable.round_drawable3,
            R.drawable.round_drawable4,
            R.drawable.round_drawable5,
            R.drawable.round_drawable6,
    };

    private Context context;
    public TagViewCreator(Context context){
        this.context = context;
    }

    //创建textView并添加背景颜色和边框
    public TextView createTag(int i,String text){
        // The index wraps around the six styles, so tag 7 uses the same style as tag 1.
        i = i % 6;
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        textView.setPadding((int)dpToPx(16),(int)dpToPx(8),(int)dpToPx(16),(int)dpToPx(8));
        textView.setTextColor(context.getResources().getColor(textColors[i]));
        textView.setBackgroundResource(drawables[i]);
        return textView;
    }
    private float dpToPx(float value){
        // Converts with the context's display metrics; the callers' int cast truncates a
        // fractional result, so 10.64 px becomes 10.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,context.getResources().getDisplayMetrics());
    }
}
