/*
 * Shows one book's cached content on two pages, video at index 0 and audio at index 1, with a
 * radio group above them acting as tabs. The book id and title come from the launching intent, and
 * the id is handed to both fragments when they are created. The radio buttons and the pager are
 * kept in step both ways: a radio click moves the pager, and a page swipe checks the matching
 * radio button. Each of these also switches which title-bar label is visible, titleRightCopy for
 * video and titleRightVoice for audio.
 */
package com.miletra.project.activitys.cache;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miletra.project.R;
import com.miletra.project.activitys.cache.cache_fragment.VideoCacheFragment;
import com.miletra.project.activitys.cache.cache_fragment.VoiceCacheFragment;
import com.miletra.project.adapter.MFragmentPagerAdapter;
import com.miletra.project.base.BaseFragmentActivity;
import com.miletra.project.util.StorageInfo;
import com.miletra.project.weight.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线缓存界面，显示下载的视频和音频
 */

public class OneBookCacheDetailActivity extends BaseFragmentActivity {

    @BindView(R.id.one_book_cache_title)
    TextView oneBookCacheTitle;
    @BindView(R.id.use_memory)
    ImageView useMemory;
    @BindView(R.id.not_memory)
    ImageView notMemory;
    @BindView(R.id.memory_text)
    TextView memoryText;
    @BindView(R.id.cache_video)
    RadioButton cacheVideo;
    @BindView(R.id.cache_voice)
    RadioButton cacheVoice;
    @BindView(R.id.cache_radio_group)
    RadioGroup cacheRadioGroup;
    @BindView(R.id.cache_viewpager)
    ViewPager cacheViewpager;
    @BindView(R.id.title_right_voice)
    TextView titleRightVoice;
    @BindView(R.id.title_right_copy)
    TextView titleRightCopy;

    /**
     * Order matters: the page indices in onResume, onViewClicked and onPageSelected assume the
     * video fragment is first and the audio fragment second.
     */
    private List<Fragment> fragments = new ArrayList<>();//fragment 列表
    private MFragmentPagerAdapter pagerAdapter;

    private VideoCacheFragment videoFragment;//视频fragment
    private VoiceCacheFragment voiceFragment;//音频fragment

    private int bookId;//书籍id
    private StorageInfo memoryHelper = new StorageInfo(this);//sd卡内存管理

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cache);
        ButterKnife.bind(this);

        readBookId();
        initViews();
    }

    /**
     * 读取传进来的参数
     */
    private void readBookId() {
        // Bundle.getInt returns 0 when "bookId" is missing, while an intent with no extras at all
        // makes getExtras return null and this line throw.
        bookId = getIntent().getExtras().getInt("bookId");
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        oneBookCacheTitle.setText(getIntent().getExtras().getString("bookTitle"));
        memoryHelper.updateMemoryBar(useMemory, notMemory, memoryText);
        // Has to follow readBookId in onCreate, since both fragments are created with bookId.
        initFragments();
        setupPageListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies the page and the visible title label for whichever radio button is checked,
        // also setting its text to "编辑"; if neither is checked, nothing changes.
        if (cacheVideo.isChecked()) {
            cacheViewpager.setCurrentItem(0);
            titleRightCopy.setVisibility(View.VISIBLE);
            titleRightCopy.setText("编辑");
            titleRightVoice.setVisibility(View.GONE);
        } else if (cacheVoice.isChecked()) {
            cacheViewpager.setCurrentItem(1);
            titleRightVoice.setVisibility(View.VISIBLE);
            titleRightVoice.setText("编辑");
            titleRightCopy.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.title_layout_return_copy, R.id.cache_voice, R.id.cache_video})
    public void onViewClicked(View view) {
        // A radio click moves the pager and switches the labels here; the radio button itself
        // becomes checked through the click.
        switch (view.getId()) {
            case R.id.title_layout_return_copy://返回
                finish();
                break;
            case R.id.cache_voice:
                titleRightCopy.setVisibility(View.GONE);
                titleRightVoice.setVisibility(View.VISIBLE);
                cacheViewpager.setCurrentItem(1);
                break;
            case R.id.cache_video:
                titleRightVoice.setVisibility(View.GONE);
                titleRightCopy.setVisibility(View.VISIBLE);
                cacheViewpager.setCurrentItem(0);
                break;
        }
    }

    /**
     * viewpager 页面切换监听
     */
    private void setupPageListener() {
        cacheViewpager.addOnPageChangeListener(new android.support.v4.view.ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tabs in step with swipes; any index other than 0 or 1 is ignored.
                switch (position) {
                    case 0:
                        cacheRadioGroup.check(R.id.cache_video);
                        titleRightVoice.setVisibility(View.GONE);
                        titleRightCopy.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        cacheRadioGroup.check(R.id.cache_voice);
                        titleRightCopy.setVisibility(View.GONE);
                        titleRightVoice.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 初始化fragment
     */
    private void initFragments() {
        // The null checks keep a repeated call from adding the same fragment to the list twice.
        if (videoFragment == null) {
            videoFragment = VideoCacheFragment.newInstance(bookId);
            fragments.add(videoFragment);
        }
        if (voiceFragment == null) {
            voiceFragment = VoiceCacheFragment.newInstance(bookId);
            fragments.add(voiceFragment);
        }

        pagerAdapter = new MFragmentPagerAdapter(getSupportFragmentManager());
        cacheViewpager.setAdapter(pagerAdapter);
        pagerAdapter.setFragments(fragments);
    }

}
