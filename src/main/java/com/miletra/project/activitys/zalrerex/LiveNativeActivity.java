/*
 * Live variant of the class screen. startClass opens the SDK with the token, starts playback and
 * shows the status label, which fullscreen hides. Back and class-area taps are handled here, and
 * fullscreen, exchange, line and refresh clicks go to the base class.
 */
package com.miletra.project.activitys.zalrerex;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miletra.project.R;
import com.zalrerex.sdk.HtSdk;

/**
 * 直播课堂：课件/视频区（全屏、切换、线路、刷新）和直播状态，无进度条
 */
public class LiveNativeActivity extends BasicHtActivity {
    /**
     * Both fields are set by LiveNativeActivity_ViewBinding during onCreate, before startClass
     * uses liveStatus.
     */
    RelativeLayout titleBar;
    TextView liveStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_native;
    }

    @Override
    protected void startClass() {
        // 时长0表示直播
        HtSdk.getInstance().init(token, 0);
        // Refresh runs init and play again and resets the label.
        HtSdk.getInstance().play();
        liveStatus.setText("直播中");
    }

    @Override
    protected void onFullScreen(boolean fullScreen) {
        liveStatus.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_go_back:
                // Goes through onBackPressed so fullscreen is left before the screen closes.
                onBackPressed();
                break;
            case R.id.ppt_Layout:
                titleBar.setVisibility(titleBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            default:
                super.onClick(v);
                break;
        }
    }
}
