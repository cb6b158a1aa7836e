/*
 * Shows a static about screen. After inflating the layout and binding views, it sets a fixed title
 * and version label. One click handler serves three views: one opens the dialer with a fixed
 * number filled in, one copies a fixed account name to the clipboard and confirms with a toast,
 * and the return arrow closes the screen.
 */
package com.miletra.project.activitys.mine;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miletra.project.R;
import com.miletra.project.base.BaseActivity;
import com.miletra.project.util.ToastUtil;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.title_layout_return)
    ImageView titleLayoutReturn;
    @BindView(R.id.title_layout_title)
    TextView titleLayoutTitle;
    @BindView(R.id.version)
    TextView version;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout, so the fields stay null until this runs.
        ButterKnife.bind(this);

        titleLayoutTitle.setText("关于");
        version.setText("当前版本：1.3.0");
    }

    @OnClick({R.id.call_layout, R.id.wxgzh, R.id.title_layout_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.call_layout:
                // ACTION_DIAL only opens the dialer with the number filled in, and the user still
                // places the call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "01000000000"));
                startActivity(intent);
                break;
            case R.id.wxgzh:
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText("示例学堂");
                ToastUtil.showShortToast("公众号已复制到剪切板");
                break;
            case R.id.title_layout_return:
                finish();
                break;
        }
    }
}
