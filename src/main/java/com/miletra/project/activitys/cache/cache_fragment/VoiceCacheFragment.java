/*
 * Lists the completed audio chapter downloads for one book and lets the user play one or delete a
 * selection, with the same edit, select-all and delete flow as the video list. onResume reloads
 * the rows through queryCompletedType1Chapters and rebuilds checkStates, keyed by list position.
 * The row-tap, select-all, delete and updateCheckState code all share that map. A tap outside edit
 * mode turns every row into a ChildListBean whose URL points at the chapter's local .m3u8 playlist
 * through a loopback HTTP address, then opens AudioActivity at the tapped index. Deleting removes
 * the DB row only for chapters whose cache files were deleted.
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
import com.miletra.project.activitys.cache.adapter.OfflineVoiceAdapter;
import com.miletra.project.activitys.player.AudioActivity;
import com.miletra.project.download.db.DownloadDao;
import com.miletra.project.bean.AudioListResultEntity;
import com.miletra.project.bean.DownLoadBean;
import com.miletra.project.util.CacheFileUtils;
import com.miletra.project.util.LogUtils;
import com.miletra.project.util.ToastUtil;
import com.miletra.project.weight.ViewPager;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoiceCacheFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.cache_video_list)
    ListView cacheVideoList;
    @BindView(R.id.cache_empty)
    ImageView cacheEmpty;
    @BindView(R.id.all_check_video_text)
    TextView allCheckVideoText;
    @BindView(R.id.delete_video_text)
    TextView deleteVideoText;
    @BindView(R.id.all_check_video_checkBox)
    CheckBox allCheckVideoCheckBox;
    @BindView(R.id.video_delete_layout)
    LinearLayout videoDeleteLayout;
    private OfflineVoiceAdapter adapter;

    /**
     * Maps list position to checked flag; keys must match 0..n-1 of downloadList because the loops
     * index both with the same i and unbox each value.
     */
    private Map<Integer, Boolean> checkStates = new HashMap<>();

    /**
     * While true, row taps toggle selection and the pager and tabs are locked.
     */
    private boolean editMode = false;

    Unbinder unbinder;
    private List<DownLoadBean> downloadList;
    private int bookId;
    private TextView rightTitle;
    private ViewPager viewPager;
    private RadioGroup radioGroup;
    private RadioButton videoRadio;
    private RadioButton voiceRadio;
    /**
     * Rebuilt on each tap outside edit mode and handed to the player.
     */
    private List<AudioListResultEntity.DataBean.ChildListBean> audioList = new ArrayList<>();

    /**
     * Storing bookId in the arguments bundle lets it survive the framework recreating the fragment
     * through its no-argument constructor.
     */
    public static VoiceCacheFragment newInstance(int bookId) {

        Bundle args = new Bundle();
        VoiceCacheFragment fragment = new VoiceCacheFragment();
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

        // Inflates the same fragment_video_cache layout as the video list, which is why the bound
        // ids and fields carry video names.
        View view = inflater.inflate(R.layout.fragment_video_cache, container, false);
        unbinder = ButterKnife.bind(this, view);
        initAdapter();
        initViews();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this fragment, and each delete, comes back to view mode with nothing
        // selected.
        editMode = false;
        rightTitle.setText("编辑");
        setControlsEnabled(true);
        // Cleared before the reload so no stale position stays marked against a different chapter.
        checkStates.clear();
        downloadList = DownloadDao.queryCompletedType1Chapters(bookId);
        for (int i = 0; i < downloadList.size(); i++) {
            checkStates.put(i, false);
        }

        // The empty-state image shows only when no completed audio chapters were found.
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

    private void initViews() {
        // Uses title_right_voice, a different title button from the video fragment's, found in the
        // activity's layout along with the shared pager and tabs.
        rightTitle = getActivity().findViewById(R.id.title_right_voice);
        viewPager = getActivity().findViewById(R.id.cache_viewpager);
        radioGroup = getActivity().findViewById(R.id.cache_radio_group);
        videoRadio = getActivity().findViewById(R.id.cache_video);
        voiceRadio = getActivity().findViewById(R.id.cache_voice);

        rightTitle.setOnClickListener(this);
    }

    private void initAdapter() {
        adapter = new OfflineVoiceAdapter(getActivity());
        cacheVideoList.setAdapter(adapter);
        cacheVideoList.setOnItemClickListener(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the activity views found in initViews stay referenced.
        unbinder.unbind();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (editMode) {
            // The adapter must tag each row view with its OfflineVoiceHolder for this cast; the
            // new checkbox state is stored under the tapped position.
            OfflineVoiceAdapter.OfflineVoiceHolder viewHolder = (OfflineVoiceAdapter.OfflineVoiceHolder) view.getTag();
            viewHolder.checkBox.toggle();
            checkStates.put(position, viewHolder.checkBox.isChecked());
            updateCheckState();
        } else {
            // Cleared first so repeated taps do not append a second copy of every chapter.
            audioList.clear();
            for (int i = 0; i < downloadList.size(); i++) {
                DownLoadBean downLoadBean = downloadList.get(i);
                // Only id, title, size, time and URL are filled in; rows are added in downloadList
                // order, so the tapped position selects the same chapter in audioList.
                AudioListResultEntity.DataBean.ChildListBean child = new AudioListResultEntity.DataBean.ChildListBean();
                child.setBookChapterPartId(downLoadBean.getChapterId());
                child.setBookChapterPartTitle(downLoadBean.getChapterTitle());
                child.setResourceSize(downLoadBean.getChapterMemory());
                child.setResourceTime(downLoadBean.getChapterTime());
                String playlistPath = getActivity().getExternalFilesDir(null) + File.separator + downLoadBean.getChapterId() + ".m3u8";
                // cached audio is served by the local proxy on port 8088
                String url = String.format("http://127.0.0.1:%d/%s", 8088, playlistPath);
                child.setResourceUrl(url);
                audioList.add(child);
            }

            Intent intent = new Intent(getActivity(), AudioActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            // audioList is an ArrayList, so the cast holds; each ChildListBean must also be
            // serializable when the intent is parcelled.
            bundle.putSerializable("beanChildList", (Serializable) audioList);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_right_voice:
                // Switching edit mode keeps checkStates, so an earlier selection is still marked
                // on the next Edit until onResume clears it.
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


    /**
     * Locks paging and the tab radios while editing so the selection can't be left behind on
     * another tab.
     */
    private void setControlsEnabled(boolean enabled) {
        viewPager.setCanSlide(enabled);
        radioGroup.setEnabled(enabled);
        voiceRadio.setEnabled(enabled);
        videoRadio.setEnabled(enabled);
    }

    @OnClick({R.id.all_check_video, R.id.delete_video_cache})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all_check_video://全选
                // The header checkbox's state picks whether to select or clear every row; with
                // three rows, selecting all shows 删除(3).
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
                // Each checked position is counted whether or not its files were deleted, so one
                // failure still triggers the reload. That chapter keeps its DB row and appears
                // again after onResume.
                for (int i = 0; i < checkStates.size(); i++) {
                    if (checkStates.get(i)) {
                        if (CacheFileUtils.deleteHlsCache(downloadList.get(i).getChapterId())) {
                            DownloadDao.deleteChapter(downloadList.get(i).getChapterId());
                        } else {
                            ToastUtil.showShortToast("某一个删除失败");
                        }
                        count++;
                    }
                }
                if (count != 0) {
                    // onResume reloads the rows, leaves edit mode and resets the footer labels.
                    onResume();
                } else {
                    ToastUtil.showShortToast("未选中任何一项");
                }
                break;
        }
    }

    /**
     * Counts the checked flags again, then picks one of three footer states; with four rows and
     * one checked it shows 全选, an unchecked box and 删除(1). An empty map takes the first branch
     * because 0 equals 0.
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
