/*
 * Hosts three collection tabs in a pager and keeps the radio tabs, the current page and the
 * matching edit checkbox in step. A radio click moves the pager and shows that tab's edit
 * checkbox. A swipe calls onPageSelected, which checks the matching radio and shows the same
 * checkbox. The edit checkboxes are part of this layout, and BookCollectFragment looks up
 * edit_book and the radios through its activity.
 */
package com.miletra.project.activitys.collect;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miletra.project.R;
import com.miletra.project.adapter.MFragmentPagerAdapter;
import com.miletra.project.base.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏界面
 */


public class CollectActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.collect_radio_group)
    RadioGroup collectRadioGroup;

    @BindView(R.id.collect_vp)
    com.miletra.project.weight.ViewPager collectVp;
    @BindView(R.id.edit_book)
    CheckBox editBook;
    @BindView(R.id.edit_audio)
    CheckBox editAudio;
    @BindView(R.id.edit_video)
    CheckBox editVideo;

    /**
     * Page order follows the add order in initFragments: 0 books, 1 voice, 2 video. This matches
     * the indexes used in onViewClicked and onPageSelected.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private BookCollectFragment bookFragment;
    private VoiceCollectFragment voiceFragment;
    private VideoCollectFragment videoFragment;
    private MFragmentPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        ButterKnife.bind(this);
        initFragments();
    }

    private void initFragments() {
        // The null checks stop a fragment from being added twice if initFragments runs again on
        // the same instance.
        if (bookFragment == null) {
            bookFragment = new BookCollectFragment();
            fragments.add(bookFragment);
        }
        if (voiceFragment == null) {
            voiceFragment = new VoiceCollectFragment();
            fragments.add(voiceFragment);
        }
        if (videoFragment == null) {
            videoFragment = new VideoCollectFragment();
            fragments.add(videoFragment);
        }
        pagerAdapter = new MFragmentPagerAdapter(getSupportFragmentManager());
        collectVp.setAdapter(pagerAdapter);
        pagerAdapter.setFragments(fragments);
        collectVp.addOnPageChangeListener(this);


    }

    @OnClick({R.id.back, R.id.collect_book, R.id.collect_voice, R.id.collect_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.collect_book:
                // setCurrentItem also fires onPageSelected when the page changes, which sets the
                // same radio and visibilities again.
                collectVp.setCurrentItem(0);
                editBook.setVisibility(View.VISIBLE);
                editAudio.setVisibility(View.GONE);
                editVideo.setVisibility(View.GONE);
                break;
            case R.id.collect_voice:
                collectVp.setCurrentItem(1);
                editBook.setVisibility(View.GONE);
                editAudio.setVisibility(View.VISIBLE);
                editVideo.setVisibility(View.GONE);
                break;
            case R.id.collect_video:
                collectVp.setCurrentItem(2);
                editBook.setVisibility(View.GONE);
                editAudio.setVisibility(View.GONE);
                editVideo.setVisibility(View.VISIBLE);

                break;
        }
    }

    /**
     * Nothing to do here; the listener interface requires this method.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the radio tabs in step when the page changes by swipe; positions outside 0 to 2
        // change nothing.
        switch (position) {
            case 0:
                collectRadioGroup.check(R.id.collect_book);
                editBook.setVisibility(View.VISIBLE);
                editAudio.setVisibility(View.GONE);
                editVideo.setVisibility(View.GONE);
                break;
            case 1:
                collectRadioGroup.check(R.id.collect_voice);
                editBook.setVisibility(View.GONE);
                editAudio.setVisibility(View.VISIBLE);
                editVideo.setVisibility(View.GONE);
                break;
            case 2:
                collectRadioGroup.check(R.id.collect_video);
                editBook.setVisibility(View.GONE);
                editAudio.setVisibility(View.GONE);
                editVideo.setVisibility(View.VISIBLE);

                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
