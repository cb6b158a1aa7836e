/*
 * Lists the completed video chapter downloads for one book and lets the user play one or delete a
 * selection. onResume reloads the list from DownloadDao and rebuilds checkStates, a map from list
 * position to checked flag. The adapter, the row-tap handler, the select-all and delete buttons
 * and updateCheckState all read or write that map. The title button in the host activity toggles
 * editMode; while it is on, tab switching is locked, row taps toggle checkboxes instead of opening
 * the player, and the delete bar is shown. Deleting removes cache files and DB rows, then calls
 * onResume to reload and leave edit mode.
 */
package com.miletra.project.activitys.cache.cache_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.miletra.project.R;
import com.miletra.project.activitys.cache.adapter.OfflineVideoAdapter;
import com.miletra.project.activitys.cache.player.VideoCopyActivity;
import com.miletra.project.download.db.DownloadDao;
import com.miletra.project.bean.DownLoadBean;
import com.miletra.project.util.CacheFileUtils;
import com.miletra.project.util.LogUtils;
import com.miletra.project.util.ToastUtil;
import com.miletra.project.weight.ViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoCacheFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {



    @BindView(R.id.cache_video_list)
    ListView cacheVideoList;
    @BindView(R.id.cache_empty)
    ImageView cacheEmpty;
    @BindView(R.id.video_delete_layout)
    LinearLayout videoDeleteLayout;
    @BindView(R.id.all_check_video_text)
    TextView allCheckVideoText;
    @BindView(R.id.delete_video_text)
    TextView deleteVideoText;
    @BindView(R.id.all_check_video_checkBox)
    CheckBox allCheckVideoCheckBox;
    private List<DownLoadBean> itemList = new ArrayList<>();
    private OfflineVideoAdapter adapter;

    /**
     * Keys must stay exactly 0..n-1 for the current downloadList, because the loops read
     * checkStates.get(i) for every i below size() and unbox it; onResume rebuilds it, e.g. three
     * rows give {0=false, 1=false, 2=false}.
     */
    private Map<Integer, Boolean> checkStates = new HashMap<>();//列表框中是否被选中的映射集合

    /**
     * Decides whether a row tap toggles that row's selection or opens the player.
     */
    private boolean editMode = false; //是否处于编辑状态

    Unbinder unbinder;
    /**
     * Replaced by a fresh query on every onResume; positions in checkStates and the index sent to
     * the player both point into this list.
     */
    private List<DownLoadBean> downloadList;
    /**
     * Read from the fragment arguments in onCreate; stays 0 when no arguments were set.
     */
    private int bookId;
    /**
     * These title, pager and tab controls belong to the host activity's layout, not this
     * fragment's, and are looked up in initViews.
     */
    private TextView rightTitle;
    private ViewPager viewPager;
    private RadioGroup radioGroup;
    private RadioButton videoRadio;
    private RadioButton voiceRadio;

    /**
     * Putting bookId in the arguments bundle lets the value come back when the framework recreates
     * the fragment through its no-argument constructor.
     */
    public static VideoCacheFragment newInstance(int bookId) {

        Bundle args = new Bundle();
        VideoCacheFragment fragment = new VideoCacheFragment();
        args.putInt("bookId", bookId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            bookId = bundle.getInt("bookId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Binding has to run before initAdapter, which uses the bound list view; initViews then
        // searches the activity's views, so the activity's content must already be set.
        View view = inflater.inflate(R.layout.fragment_video_cache, container, false);
        unbinder = ButterKnife.bind(this, view);
        initAdapter();
        initViews();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this fragment, and each delete that calls this method, resets to view
        // mode with nothing selected.
        editMode = false;
        rightTitle.setText("编辑");
        setControlsEnabled(true);
        // The old selection is dropped before the reload because the same positions may now point
        // at different chapters.
        checkStates.clear();
        downloadList = DownloadDao.queryCompletedType2Chapters(bookId);
        for (int i = 0; i < downloadList.size(); i++) {
            checkStates.put(i, false);
        }

        // The empty-state image is shown only when the query returned no rows.
        if (downloadList.size() == 0) {
            cacheEmpty.setVisibility(View.VISIBLE);
        } else {
            cacheEmpty.setVisibility(View.GONE);
        }

        adapter.updateData(downloadList, checkStates, false);
        allCheckVideoCheckBox.setChecked(false);
        allCheckVideoText.setText("全选");
        deleteVideoText.setText("删除");
        videoDeleteLayout.setVisibility(View.GONE);
    }

    private void initAdapter() {
        adapter = new OfflineVideoAdapter(getActivity());
        cacheVideoList.setAdapter(adapter);
        cacheVideoList.setOnItemClickListener(this);
        LogUtils.log(bookId + "bookId");
    }

    private void initViews() {
        // The video fragment listens on title_right_copy while the voice fragment uses
        // title_right_voice, so each tab has its own title button.
        rightTitle = getActivity().findViewById(R.id.title_right_copy);
        viewPager = getActivity().findViewById(R.id.cache_viewpager);
        radioGroup = getActivity().findViewById(R.id.cache_radio_group);
        videoRadio = getActivity().findViewById(R.id.cache_video);
        voiceRadio = getActivity().findViewById(R.id.cache_voice);

        rightTitle.setOnClickListener(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (editMode) {
            // The cast relies on the adapter storing its holder as the row view's tag; the toggled
            // checkbox state is then copied into checkStates under the same position.
            OfflineVideoAdapter.OfflineVideoHolder viewHolder = (OfflineVideoAdapter.OfflineVideoHolder) view.getTag();
            viewHolder.checkBox.toggle();
            checkStates.put(position, viewHolder.checkBox.isChecked());
            updateCheckState();
        } else {

            Intent intent = new Intent(getActivity(), VideoCopyActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            // The cast needs the list object from the DAO to implement Serializable, or it throws
            // ClassCastException; the player gets the whole list plus the tapped index.
            bundle.putSerializable("list", (Serializable) downloadList);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Turned off while editing so the user cannot switch to the other tab in the middle of a
     * selection.
     */
    private void setControlsEnabled(boolean enabled) {
        viewPager.setCanSlide(enabled);
        radioGroup.setEnabled(enabled);
        voiceRadio.setEnabled(enabled);
        videoRadio.setEnabled(enabled);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_right_copy:
                // Switching edit mode leaves checkStates as it is, so a selection made before
                // Cancel shows again on the next Edit until onResume clears it.
                if (editMode) {
                    rightTitle.setText("编辑");
                    videoDeleteLayout.setVisibility(View.GONE);
                    setControlsEnabled(true);
                    adapter.updateData(downloadList, checkStates, false);
                    editMode = false;
                } else {
                    rightTitle.setText("取消");
                    videoDeleteLayout.setVisibility(View.VISIBLE);
                    setControlsEnabled(false);
                    adapter.updateData(downloadList, checkStates, true);
                    editMode = true;
                }
                break;
        }
    }

    @OnClick({R.id.all_check_video, R.id.delete_video_cache})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all_check_video://全选
                // The header checkbox's current state picks the direction, so one tap selects all
                // and the next clears all; with four rows, selecting all shows 删除(4).
                if (allCheckVideoCheckBox.isChecked()) {
                    allCheckVideoCheckBox.setChecked(false);
                    allCheckVideoText.setText("全选");
                    deleteVideoText.setText("删除");
                    for (int i = 0; i < downloadList.size(); i++) {
                        checkStates.put(i, false);
                    }
                    adapter.updateData(downloadList, checkStates, true);
                } else {
                    allCheckVideoCheckBox.setChecked(true);
                    allCheckVideoText.setText("取消全选");
                    deleteVideoText.setText("删除(" + downloadList.size() + ")");
                    for (int i = 0; i < downloadList.size(); i++) {
                        checkStates.put(i, true);
                    }
                    adapter.updateData(downloadList, checkStates, true);
                }
                break;
            case R.id.delete_video_cache://删除
                int count = 0;
                // Every index refers to the same downloadList, which is replaced only afterwards
                // by onResume; the DB row is deleted whatever deleteHlsCache returns.
                for (int i = 0; i < checkStates.size(); i++) {
                    if (checkStates.get(i)) {
                        CacheFileUtils.deleteHlsCache(downloadList.get(i).getChapterId());
                        DownloadDao.deleteChapter(downloadList.get(i).getChapterId());
                        count++;
                    }
                }
                if (count != 0) {
                    // Reloading through onResume also leaves edit mode and resets the footer
                    // labels.
                    onResume();
                } else {
                    ToastUtil.showShortToast("未选中任何一项");
                }
                break;
        }
    }

    /**
     * Counts again from checkStates instead of keeping a running total, then picks one of three
     * footer states. With five rows and two checked it shows 全选, an unchecked box and 删除(2). An
     * empty map takes the all-selected branch because 0 equals 0 and that test comes first.
     */
    private void updateCheckState() {
        int count = 0;
        for (int i = 0; i < checkStates.size(); i++) {
            if (checkStates.get(i)) {
                count++;
            }
        }
        LogUtils.log(count + "选中的数量");
        if (count == checkStates.size()) {
            allCheckVideoText.setText("取消全选");
            allCheckVideoCheckBox.setChecked(true);
            deleteVideoText.setText("删除(" + count + ")");
        } else if (count == 0) {
            allCheckVideoText.setText("全选");
            allCheckVideoCheckBox.setChecked(false);
            deleteVideoText.setText("删除");
        } else {
            allCheckVideoText.setText("全选");
            allCheckVideoCheckBox.setChecked(false);
            deleteVideoText.setText("删除(" + count + ")");
        }

    }
}
