// Small working replacement for PickerView's OptionsPickerView (com.bigkoo.pickerview), written for this project: a
// bottom dialog (layout pickerview_options) with cancel/confirm and up to three wheels driven by the first-commit
// WheelOptions (view/WheelOptions). Builder setTitleText, setTitleSize, setSubCalSize (cancel/confirm size),
// setContentTextSize (wheel text size), setSelectOptions (first wheel's selection); setPicker(l1, l2, l3) sets the
// items, show() shows it. Confirm reports the selected indices to onOptionsSelect.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.bigkoo.pickerview.view.WheelOptions;

import java.util.List;

public class OptionsPickerView<T> {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title = "";
        private int titleSize = 18;
        private int buttonSize = 17;
        private int contentSize = 18;
        private int option1;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String titleText) {
            title = titleText;
            return this;
        }

        public Builder setTitleSize(int titleTextSize) {
            titleSize = titleTextSize;
            return this;
        }

        public Builder setSubCalSize(int buttonTextSize) {
            buttonSize = buttonTextSize;
            return this;
        }

        public Builder setContentTextSize(int contentTextSize) {
            contentSize = contentTextSize;
            return this;
        }

        /**
         * Only the first wheel's start index can be set here, while the library's builder also has
         * overloads that take indices for the second and third wheels.
         */
        public Builder setSelectOptions(int selectOption1) {
            option1 = selectOption1;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final Dialog dialog;
    private final WheelOptions<T> wheelOptions;
    private final int option1;

    private OptionsPickerView(final Builder builder) {
        option1 = builder.option1;
        View view = LayoutInflater.from(builder.context).inflate(R.layout.pickerview_options, null);
        TextView title = view.findViewById(R.id.pv_title);
        title.setText(builder.title);
        title.setTextSize(builder.titleSize);
        TextView cancel = view.findViewById(R.id.pv_cancel);
        TextView submit = view.findViewById(R.id.pv_submit);
        cancel.setTextSize(builder.buttonSize);
        submit.setTextSize(builder.buttonSize);
        wheelOptions = new WheelOptions<>(view, false);
        wheelOptions.setTextContentSize(builder.contentSize);
        dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] selected = wheelOptions.getCurrentItems();
                if (builder.listener != null) builder.listener.onOptionsSelect(selected[0], selected[1], selected[2], v);
                dialog.dismiss();
            }
        });
    }

    /** The items of wheels 1..3 (null hides a wheel); the first wheel starts at the builder's setSelectOptions. */
    public void setPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        // This stub takes three independent lists, unlike the library's setPicker, whose second
        // and third arguments are nested lists linked to the selection of the wheel before; the
        // library uses setNPicker for independent wheels.
        wheelOptions.setPicker(options1Items, options2Items, options3Items);
        wheelOptions.setCurrentItems(option1, 0, 0);
    }

    public void show() {
        dialog.show();
    }
}
