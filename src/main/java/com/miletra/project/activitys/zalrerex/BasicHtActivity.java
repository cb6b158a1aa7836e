/*
 * Base for the live and playback class screens built on HtSdk. onCreate sets the subclass layout,
 * binds views, reads the intent strings and then calls startClass, so subclasses can use the bound
 * views and token there. OrientationHelper drives rotation and is active only between onResume and
 * onPause. A landscape configuration turns on window fullscreen, grows the class area and calls
 * onFullScreen, and portrait reverses this. onDestroy releases the SDK before unbinding.
 */
package com.miletra.project.activitys.zalrerex;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dl7.player.talkfunlibrary.OrientationHelper;
import com.miletra.project.R;
import com.miletra.project.base.BaseActivity;
import com.miletra.project.util.LogUtils;
import com.miletra.project.util.ToastUtil;
import com.zalrerex.sdk.HtSdk;
import com.zalrerex.utils.ScreenUtils;

/**
 * 直播/回放界面基类：读取"token"、"id"，持有课件区(ppt_Layout：课件容器与视频容器)，处理全屏、切换课件与视频、
 * 线路、刷新和返回。子类给出布局并启动课堂（startClass），其onClick未处理的点击交给本类。
 */
public abstract class BasicHtActivity extends BaseActivity {
    /**
     * Class area: 220dp tall in portrait and full height in landscape.
     */
    @BindView(R.id.ppt_Layout)
    RelativeLayout pptLayout;
    @BindView(R.id.ppt_container)
    FrameLayout pptContainer;
    /**
     * Trades layout params with pptContainer on each exchange click.
     */
    @BindView(R.id.video_container)
    FrameLayout videoViewContainer;
    @BindView(R.id.fullScreen_iv)
    ImageView fullScreenIv;

    /**
     * Null when the intent lacks the extra, since getStringExtra returns null in that case.
     */
    protected String token;
    protected String id;
    protected OrientationHelper orientationHelper;
    private Unbinder unbinder;
    /**
     * false at start; it flips on each exchange click and decides which container is raised.
     */
    private boolean exchanged;

    protected abstract int getLayoutId();

    /**
     * 用token打开课堂并开始播放；刷新时再次调用
     */
    protected abstract void startClass();

    /**
     * 全屏（横屏）时隐藏课件区以外的界面
     */
    protected abstract void onFullScreen(boolean fullScreen);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes first, then binding, then the extras, and startClass runs last because
        // it relies on all three.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        token = getIntent().getStringExtra("token");
        id = getIntent().getStringExtra("id");
        LogUtils.log("课堂 id=" + id);
        orientationHelper = OrientationHelper.getInstance(this);
        startClass();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered and activated in onResume, then deactivated and unregistered in onPause in
        // reverse order, so rotation is followed only while the screen is in front.
        orientationHelper.register(this);
        orientationHelper.setActive(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        orientationHelper.setActive(false);
        orientationHelper.unregister();
    }

    /**
     * Not an override; subclass onClick methods pass the ids they don't handle here.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fullScreen_iv:
                orientationHelper.toggleOrientation();
                break;
            case R.id.exchange:
                // 课件与视频互换位置，小窗始终在上层
                exchanged = !exchanged;
                // The two containers trade their LayoutParams objects. After the first click
                // pptContainer holds the video's params, exchanged is true and pptContainer is
                // raised; a second click restores both and raises videoViewContainer.
                ViewGroup.LayoutParams params = pptContainer.getLayoutParams();
                pptContainer.setLayoutParams(videoViewContainer.getLayoutParams());
                videoViewContainer.setLayoutParams(params);
                (exchanged ? pptContainer : videoViewContainer).bringToFront();
                break;
            case R.id.network_choice_iv:
                ToastUtil.showShortToast("当前为默认线路");
                break;
            case R.id.iv_refresh:
                startClass();
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only landscape counts as fullscreen; any other orientation value restores the portrait
        // layout.
        boolean fullScreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The height is changed on the existing params object, so requestLayout is needed for the
        // new size to take effect.
        pptLayout.getLayoutParams().height = fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ScreenUtils.dip2px(this, 220);
        pptLayout.requestLayout();
        fullScreenIv.setSelected(fullScreen);
        // Subclasses hide their own extra views after the base layout has been adjusted.
        onFullScreen(fullScreen);
    }

    @Override
    public void onBackPressed() {
        // 全屏时返回先退出全屏
        if (!orientationHelper.isPortrait()) {
            orientationHelper.toggleOrientation();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The SDK singleton is released before unbinding; PlaybackNativeActivity stops its
        // progress updates before calling this.
        HtSdk.getInstance().release();
        unbinder.unbind();
        super.onDestroy();
    }
}
