/*
 * Shows one course: a header image, a toolbar title and a two-tab pager holding a detail fragment
 * and a catalog fragment, all fed from the intent extras courseCode, imageUrl, isBuy and
 * courseTitle. The embedded IjkPlayerView stays hidden until a fragment calls startPlayback. From
 * then on the playbackStarted flag makes the lifecycle callbacks pass resume, pause and destroy to
 * the player. The two fragments reach each other through the package-visible detailFragment and
 * catalogFragment fields. Configuration changes, volume keys and back presses go to the player
 * first.
 */
package com.miletra.project.activitys.course.detail;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miletra.project.R;
import com.miletra.project.adapter.MFragmentPagerAdapter;
import com.miletra.project.base.VideoBaseActivity;
import com.miletra.project.util.ImageLoader;
import com.miletra.project.util.ToastUtil;
import com.dl7.player.media.IjkPlayerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CourseActivity extends VideoBaseActivity implements View.OnClickListener{
    @BindView(R.id.course_big_image)
    ImageView courseBigImage;

    @BindView(R.id.activity_search_tab)
    TabLayout activitySearchTab;

    @BindView(R.id.course_viewpager)
    ViewPager courseViewpager;
    @BindView(R.id.q_niu_play)
    IjkPlayerView playerView;
    @BindView(R.id.course_toolbar)
    Toolbar courseToolbar;


    /**
     * Pager pages in tab order: index 0 is the detail fragment and index 1 the catalog fragment,
     * matching titles, so one index picks the same page in both lists.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Package-visible so CourseCatalogFragment can call onResume on it after a successful join. It
     * stays null until setupViews creates it.
     */
    CourseDetailFragment detailFragment;
    CourseCatalogFragment catalogFragment;

    private String courseCode;
    /**
     * Tab labels, one per entry of fragments and in the same order. Arrays.asList gives a
     * fixed-size list.
     */
    private List<String> titles = Arrays.asList("课程详情", "课程目录");
    private MFragmentPagerAdapter pagerAdapter;

    /**
     * Set once startFirstPlayback has initialised the player. Before that, the lifecycle methods
     * leave the hidden player alone. After it, startPlayback switches sources instead of
     * initialising again.
     */
    private boolean playbackStarted;
    private ImageLoader imageLoader;
    private String imageUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course);
        // Binding has to come before setupViews, which uses the bound toolbar, image, pager and
        // tab views.
        ButterKnife.bind(this);
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playbackStarted) {
            playerView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (playbackStarted) {
            playerView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (playbackStarted) {
            playerView.onDestroy();
        }
    }

    private void setupViews() {
        imageLoader = new ImageLoader(this);
        Bundle bundle = getIntent().getExtras();
        // Precondition: the launching intent carries an extras bundle with these keys, and
        // courseTitle is non-null because its length is read below.
        courseCode = bundle.getString("courseCode");
        imageUrl = bundle.getString("imageUrl");
        // isBuy is used below as the index of the tab to select: 0 opens the detail tab and 1 the
        // catalog tab. A missing key reads as 0.
        int isBuy = bundle.getInt("isBuy");
        String courseTitle = bundle.getString("courseTitle");
        // Titles of 13 or more characters are cut to their first 12 plus "...". For example, a
        // 20-character title shows 12 characters and the dots, while a 12-character title shows
        // whole.
        if (courseTitle.length()>=13){
            courseToolbar.setTitle(courseTitle.substring(0,12)+"...");
        }else {
            courseToolbar.setTitle(courseTitle);
        }

        // The toolbar must become the action bar before getSupportActionBar can enable the up
        // arrow. The icon and listener set after it send navigation clicks to onClick.
        setSupportActionBar(courseToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        courseToolbar.setNavigationIcon(R.drawable.back_button);
        courseToolbar.setNavigationOnClickListener(this);

        // Passes a colour resource as the error image for the header.
        imageLoader.loadImageWithError(imageUrl, courseBigImage,R.color.blue_place);

        pagerAdapter = new MFragmentPagerAdapter(getSupportFragmentManager());

        // The null checks stop either fragment from being created or added twice, so fragments
        // holds at most one of each.
        if (detailFragment == null) {
            detailFragment = CourseDetailFragment.newInstance(courseCode);
            fragments.add(detailFragment);
        }

        if (catalogFragment == null) {
            catalogFragment = CourseCatalogFragment.newInstance(courseCode);
            fragments.add(catalogFragment);
        }

        pagerAdapter.setTitles(titles);
        pagerAdapter.setFragments(fragments);
        courseViewpager.setAdapter(pagerAdapter);

        activitySearchTab.setupWithViewPager(courseViewpager);
        // Selecting the tab after setupWithViewPager also moves the pager to page isBuy.
        activitySearchTab.getTabAt(isBuy).select();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded whether or not playback has started, so the player follows orientation
        // changes.
        playerView.configurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The player sees the key first. A true result means it consumed the key, and the
        // activity's default handling is skipped.
        if (playerView.handleVolumeKey(keyCode)){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // The activity closes only when the player reports that it did not consume the back press.
        if (!playerView.onBackPressed()){
            super.onBackPressed();
        }
    }

    /**
     * Called by the catalog fragment. The first call initialises and shows the player, and later
     * calls only replace the source and title.
     */
    public void startPlayback(String playTitle, String url) {
        if (!playbackStarted) {
            startFirstPlayback(playTitle, url);
        }else {
            switchPlayback(playTitle, url);
        }
    }

    private void startFirstPlayback(String playTitle, String url) {
        playerView.setVisibility(View.VISIBLE);

        // init has to run first because the other setters chain on its return value. The url is
        // the only non-null argument to setVideoSource.
        playerView
                .init()
                .setTitle(playTitle)
                .setVideoSource(null, null, url, null, null)
                .setMediaQuality(2);

        playIfWifi();
        // Set even when playIfWifi did not start playback, so the next call switches the source
        // instead of initialising again.
        playbackStarted = true;
    }

    private void switchPlayback(String playTitle, String url) {
        playerView
                .setVideoPath(url)
                .setTitle(playTitle);

        playIfWifi();
    }

    /**
     * Playback starts on its own only when isWifi, from the base activity, is true. Otherwise a
     * toast warns and the player keeps its source without starting.
     */
    private void playIfWifi() {
        if (isWifi()) {
            playerView.start();
        }else {
            ToastUtil.showShortToast("提示，非wifi网络！");
        }
    }

    @Override
    public void onClick(View v) {
        // In this class only the toolbar navigation button is registered with this listener, so
        // any click closes the screen.
        finish();
    }
}
