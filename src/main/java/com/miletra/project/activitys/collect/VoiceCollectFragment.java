/*
 * Shows the audio collection list, following the same flow as VideoCollectFragment, but loads with
 * argument 1, uses CollectAudioAdapter and opens AudioActivity. ButterKnife binds the fragment's
 * own views, and initViews then picks up the host activity's edit checkbox (edit_audio), radio
 * buttons and pager. The presenter is created and asked to load at that point. Results come back
 * through showCollectList, showError and updateSelection, which switch among the list, empty,
 * error and progress views and keep the select-all and delete labels in step with the selection.
 * The edit checkbox decides whether a child tap toggles a selection or starts playback of the
 * tapped group.
 */
package com.miletra.project.activitys.collect;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.miletra.project.R;
import com.miletra.project.contract.CollectListContract;
import com.miletra.project.activitys.player.AudioActivity;
import com.miletra.project.adapter.CollectAudioAdapter;
import com.miletra.project.bean.AudioListResultEntity;
import com.miletra.project.bean.CollectListMediaResultEnity;
import com.miletra.project.presenter.CollectListPresenter;
import com.miletra.project.util.ToastUtil;
import com.miletra.project.weight.ViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VoiceCollectFragment extends Fragment implements
        View.OnClickListener, ExpandableListView.OnChildClickListener, CollectListContract.MediaCollectView {


    /**
     * These fields are package-private because VoiceCollectFragment_ViewBinding, in the same
     * package, writes them on bind and nulls them on unbind.
     */
    @BindView(R.id.collect_voice_list)
    ExpandableListView collectVoiceList;
    @BindView(R.id.empty_collect)
    ImageView emptyCollect;
    @BindView(R.id.collect_error)
    ImageView collectError;
    @BindView(R.id.all_check)
    CheckBox allCheck;
    @BindView(R.id.all_check_text)
    TextView allCheckText;
    @BindView(R.id.delete_text)
    TextView deleteText;
    @BindView(R.id.delete_hidden)
    LinearLayout deleteHidden;
    @BindView(R.id.media_progress)
    ProgressBar mediaProgress;
    /**
     * Filled in onCreateView and used once in onDestroyView; each view creation pairs one bind
     * with one unbind.
     */
    Unbinder unbinder;
    private List<CollectListMediaResultEnity.DataBean> dataList;//数据源
    private CollectAudioAdapter adapter;//适配器
    private CollectListContract.MediaCollectPresenter presenter;//控制器
    /**
     * These activity widgets are the same ones VideoCollectFragment looks up, apart from the edit
     * checkbox, which is edit_audio here.
     */
    private CheckBox editCheck;//编辑多选框
    private RadioButton bookRadio;//图书单选按钮
    private RadioButton voiceRadio;//音频单选按钮
    private RadioButton videoRadio;//视频单选按钮
    private RadioGroup radioGroup;//单选按钮组
    private ViewPager viewPager;//分页控件


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false; the fragment manager adds the returned view to the container.
        View view = inflater.inflate(R.layout.fragment_collect_media, container, false);
        // Must run before initViews, which sets the adapter on the bound list.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    /**
     * 视图初始化
     */
    private void initViews() {
        //初始化变量
        editCheck = (CheckBox) getActivity().findViewById(R.id.edit_audio);
        // These lookups search the activity's content view, because the fragment's view is not
        // attached yet. The ids must be in the activity layout by the time onCreateView runs, or
        // the fields are null and registering the edit listener throws.
        bookRadio = (RadioButton) getActivity().findViewById(R.id.collect_book);
        voiceRadio = (RadioButton) getActivity().findViewById(R.id.collect_voice);
        videoRadio = (RadioButton) getActivity().findViewById(R.id.collect_video);
        radioGroup = (RadioGroup) getActivity().findViewById(R.id.collect_radio_group);
        viewPager = (ViewPager) getActivity().findViewById(R.id.collect_vp);
        //设置编辑点击监听
        editCheck.setOnClickListener(this);
        //初始化控制器
        presenter = new CollectListPresenter(this);
        //请求数据
        presenter.loadCollects(1);
        //初始化适配器
        adapter = new CollectAudioAdapter(getActivity());
        //设置适配器
        collectVoiceList.setAdapter(adapter);
        //设置点击监听
        collectVoiceList.setOnChildClickListener(this);
    }

    /**
     * In edit mode the row's tag must be a CollectAudioAdapter.ChildHolder. Its checkbox is
     * flipped, and the new state goes to the presenter keyed by group and child index. Otherwise
     * the whole group from dataList is converted and passed with the tapped index. For example,
     * tapping the first child of a three-entry group starts AudioActivity with position 0 and
     * three beans. dataList is set by showCollectList, so rows exist only after it has run.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        //判断是否是编辑状态
        if (editCheck.isChecked()) {
            //获取holder对象
            CollectAudioAdapter.ChildHolder childHolder = (CollectAudioAdapter.ChildHolder) v.getTag();
            //切换选中状态
            childHolder.checkBox.toggle();
            //更新选中状态
            presenter.setItemChecked(groupPosition, childPosition, childHolder.checkBox.isChecked());
        } else {
            //跳转到活动
            //定义一个临时容器
            List<AudioListResultEntity.DataBean.ChildListBean> list = new ArrayList<>();
            //数据加工
            List<CollectListMediaResultEnity.DataBean.MediaCollectListBean> mediaCollectListBeen =
                    dataList.get(groupPosition).getMediaCollectListBeen();
            //遍历加工数据
            for (int i = 0; i < mediaCollectListBeen.size(); i++) {
                //获取主题对象对象
                CollectListMediaResultEnity.DataBean.MediaCollectListBean mediaCollectListBean = mediaCollectListBeen.get(i);
                //实例化数据类型
                AudioListResultEntity.DataBean.ChildListBean listBean = new AudioListResultEntity.DataBean.ChildListBean();
                //赋值状态
                listBean.setBookChapterPartId(mediaCollectListBean.getBookChapterPartId());
                // Five fields are carried into ChildListBean: id, title, size, time and resource
                // URL; nothing else from the collect bean is passed.
                listBean.setBookChapterPartTitle(mediaCollectListBean.getChapterPartTitle());
                listBean.setResourceSize(mediaCollectListBean.getChapterPartSize());
                listBean.setResourceTime(mediaCollectListBean.getChapterPartTime());
                listBean.setResourceUrl(mediaCollectListBean.getResourceUrl());
                //添加到集合
                list.add(listBean);
            }
            //创造启动意图
            Intent intent = new Intent(getActivity(), AudioActivity.class);
            //创建Bundle对象
            Bundle bundle = new Bundle();
            //传入数据
            bundle.putInt("position", childPosition);
            // The cast holds because ArrayList is Serializable. The key here is "beanChildList",
            // not the "beanList" used for video, and AudioActivity must read the same key.
            bundle.putSerializable("beanChildList", (Serializable) list);
            //附加数据到意图
            intent.putExtras(bundle);
            //启动活动
            startActivity(intent);
        }

        return false;
    }

    /**
     * 显示收藏列表
     *
     * @param reset        是否重置数据
     * @param listEntities 数据源
     * @param checkedMap 记录状态列表
     */
    @Override
    public void showCollectList(boolean reset, List<CollectListMediaResultEnity.DataBean> listEntities, Map<Integer, Map<Integer, Boolean>> checkedMap) {
        // After onDestroyView the bound views are null: an answer that comes later is dropped.
        if (mediaProgress == null) return;
        //更新数据记录
        this.dataList = listEntities;
        //隐藏进度控件
        mediaProgress.setVisibility(View.GONE);
        //隐藏错误控件
        collectError.setVisibility(View.GONE);
        //判断是否有数据
        if (listEntities.size() != 0) {
            // setData is skipped for an empty answer, so the adapter keeps what it had while only
            // the list view is hidden.
            adapter.setData(listEntities, checkedMap, false);
            //隐藏空数据页面
            emptyCollect.setVisibility(View.GONE);
            collectVoiceList.setVisibility(View.VISIBLE);
        } else {
            //显示空数据页面
            emptyCollect.setVisibility(View.VISIBLE);
            collectVoiceList.setVisibility(View.GONE);
        }
        // Expansion comes after setData so each group's children are visible at once; zero groups
        // means no iterations.
        for (int i = 0; i < listEntities.size(); i++) {
            collectVoiceList.expandGroup(i);
        }
        //是否需要重置
        if (!reset) {
            //将点击状态设置为非点击，并且横向滑动
            editCheck.setChecked(false);
            //更新前台显示
            editCheck.setText("编辑");
            //隐藏删除标志控件
            deleteHidden.setVisibility(View.GONE);
            //单选按钮可用
            bookRadio.setEnabled(true);
            // This block runs only when reset is false. It clears edit mode and re-enables the
            // radio buttons, the group and swiping; a true reset leaves them unchanged.
            voiceRadio.setEnabled(true);
            videoRadio.setEnabled(true);
            radioGroup.setEnabled(true);
            //重置横向滑动
            this.viewPager.setCanSlide(true);
        }
    }

    /**
     * 显示错误
     */
    @Override
    public void showError() {
        if (mediaProgress == null) return;
        //设置进度条的可见性
        mediaProgress.setVisibility(View.GONE);
        //隐藏空数据页面
        emptyCollect.setVisibility(View.GONE);
        //隐藏主题列表
        collectVoiceList.setVisibility(View.GONE);
        //显示错误视图
        collectError.setVisibility(View.VISIBLE);
    }

    /**
     * 更新选中状态
     *
     * @param selectMode   全选或者全不选
     * @param checkedCount 删除数量
     * @param checkedMap 记录状态列表
     */
    @Override
    public void updateSelection(int selectMode, int checkedCount, Map<Integer, Map<Integer, Boolean>> checkedMap) {
        //判断是全选删除，还是取消全选删除
        if (selectMode == 0) {
            // selectMode has three states: 0 nothing ticked, 1 some ticked, any other value all ticked.
            // The number appears only when selectMode is not 0: checkedCount 2 gives "删除(2)".
            allCheck.setChecked(false);
            allCheckText.setText("全选");
            deleteText.setText("删除");
        } else if (selectMode == 1) {
            allCheck.setChecked(false);
            allCheckText.setText("全选");
            deleteText.setText("删除" + "(" + checkedCount + ")");
        } else {
            // allCheck is ticked only in the all-selected branch, so the following tap on
            // all_check_layout unticks it and sends setAllChecked(false). In every branch the map
            // then goes to the adapter through setCheckedStates.
            allCheck.setChecked(true);
            allCheckText.setText("取消全选");
            deleteText.setText("删除" + "(" + checkedCount + ")");
        }
        //更新数据记录
        adapter.setCheckedStates(checkedMap);
    }

    /**
     * 视图被销毁
     */
    @Override
    public void onDestroyView() {
        // unbind sets every bound view to null, so showCollectList and showError drop a presenter
        // reply after this. The activity-owned views are not part of the binding.
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * CheckBox toggles before this listener runs, so isChecked is already the mode just chosen.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //编辑点击监听
            case R.id.edit_audio:
                if (editCheck.isChecked()) {
                    editCheck.setText("取消");
                    deleteHidden.setVisibility(View.VISIBLE);
                } else {
                    editCheck.setText("编辑");
                    deleteHidden.setVisibility(View.GONE);
                    // Leaving edit mode sends setAllChecked(false), the same call the select-all
                    // control makes when it is unticked.
                    presenter.setAllChecked(false);
                }
                // Every control's enabled state is the negation of edit mode. Entering edit mode
                // turns off the three radio buttons, the group and pager swiping, and sets the
                // adapter to edit mode; leaving it reverses all of these.
                bookRadio.setEnabled(!editCheck.isChecked());
                voiceRadio.setEnabled(!editCheck.isChecked());
                videoRadio.setEnabled(!editCheck.isChecked());
                radioGroup.setEnabled(!editCheck.isChecked());
                viewPager.setCanSlide(!editCheck.isChecked());
                adapter.setEditMode(editCheck.isChecked());
                break;
        }
    }

    /**
     * The binding class sends clicks on these three ids to this method; only collect_error also
     * has a field.
     */
    @OnClick({R.id.all_check_layout, R.id.delete_book_layout, R.id.collect_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //全选按钮
            case R.id.all_check_layout:
                // The click hits the enclosing layout, so the checkbox is toggled here before its
                // state is reported.
                allCheck.toggle();
                presenter.setAllChecked(allCheck.isChecked());
                break;
            //删除按钮
            case R.id.delete_book_layout:
                ToastUtil.showShortToast("删除中");
                // The presenter receives no ids; which entries are deleted rests on the selections
                // reported to it earlier.
                presenter.deleteSelected();
                break;
            //重新加载按钮
            case R.id.collect_error:
                //请求数据
                presenter.loadCollects(1);
                //隐藏所有页面
                emptyCollect.setVisibility(View.GONE);
                // The reload uses the same argument 1 as initViews. Until showCollectList or
                // showError runs, only the progress bar is visible, because showError had already
                // hidden the list.
                collectError.setVisibility(View.GONE);
                mediaProgress.setVisibility(View.VISIBLE);
        }
    }
}
