/*
 * Lets the user edit a nickname passed in through the "nickName" extra and hands the edited text
 * back to the caller. initView puts the incoming name into the edit field and then attaches a
 * watcher. The watcher enables the confirm button only while the text is non-empty and differs
 * from that original name. A confirm click returns the text under "nickName_changed" with result
 * code 3, while the return button finishes without setting a result.
 */
package com.miletra.project.activitys.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miletra.project.R;
import com.miletra.project.base.BaseActivity;
import com.miletra.project.weight.DeleteEditText;

public class NickNameSetting extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.change_nick_name_edit)
    DeleteEditText changeNickNameEdit;
    @BindView(R.id.title_sure)
    TextView titleSure;
    /**
     * The original name from the intent. The watcher compares each edit against it, so it is
     * assigned before the listener is added.
     */
    private String nickName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nick_name);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        title.setText(getResources().getString(R.string.change_nick_name));
        Intent intent = getIntent();
        nickName = intent.getStringExtra("nickName");
        changeNickNameEdit.setText(nickName);
        // Puts the cursor after the last character, so typing continues the existing name.
        changeNickNameEdit.setSelection(nickName.length());
        // Added after setText, so filling in the original name does not run the watcher. The
        // confirm button keeps its layout state until the first edit.
        changeNickNameEdit.addTextChangedListener(nickNameWatcher);
    }

    TextWatcher nickNameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String str = s.toString();
            // Example with original "Tom": typing "Tomm" enables the button, and going back to
            // "Tom" or to "" disables it again.
            titleSure.setEnabled(!str.equals(nickName) && s.length() > 0);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @OnClick({R.id.title_return, R.id.title_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_return:
                finish();
                break;
            case R.id.title_sure:
                Intent intent = new Intent();
                intent.putExtra("nickName_changed", changeNickNameEdit.getText().toString());
                // Result code 3 with the new text under "nickName_changed"; the caller has to
                // check that code to pick up the name.
                setResult(3, intent);
                finish();
                break;
        }
    }
}
