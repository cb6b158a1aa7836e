/*
 * Runs the search screen. While the edit box is empty, the hot-search page with tags and history
 * is shown; once it holds text, the view pager with a single BookFragment is shown and that
 * fragment searches the text. Every text change goes through afterTextChanged to
 * updateSearchState, so tapping a hot tag or a history row only has to set the text. The presenter
 * loads hot words and history and answers through showHotSearch, removeHistory and clearHistory,
 * which this activity implements. historyItems is the list those answers edit and redisplay
 * through showHistory.
 */
package com.miletra.project.activitys.search;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miletra.project.R;
import com.miletra.project.activitys.search.search_fragment.BookFragment;
import com.miletra.project.adapter.HotSearchHistoryAdapter;
import com.miletra.project.adapter.MFragmentPagerAdapter;
import com.miletra.project.base.BaseFragmentActivity;
import com.miletra.project.bean.HotSearchResultEntity;
import com.miletra.project.contract.HotSearchContract;
import com.miletra.project.presenter.HotSearchPresenter;
import com.miletra.project.util.TagViewCreator;
import com.miletra.project.weight.ContainsEmojiEditText;
import com.miletra.project.weight.FlowLayoutGitHub;
import com.miletra.project.weight.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseFragmentActivity implements TextWatcher,
        AdapterView.OnItemClickListener, TextView.OnEditorActionListener, HotSearchContract.HotSearchView {
    @BindView(R.id.search_edit)//输入
    ContainsEmojiEditText searchEdit;
    @BindView(R.id.search_cancel)//取消
            RelativeLayout searchCancel;
    @BindView(R.id.hot_search_layout)//主页面
            ScrollView hotSearchLayout;
    @BindView(R.id.activity_search_viewpager)
    ViewPager activitySearchViewpager;
    @BindView(R.id.text_clear)
    ImageView textClear;
    @BindView(R.id.search_flow_layout)//热搜
            FlowLayoutGitHub searchFlowLayout;
    @BindView(R.id.history_layout)
    LinearLayout historyLayout;
    @BindView(R.id.history_list)
    ListViewForScrollView historyList;

    private HotSearchContract.HotSearchCallback presenter;
    private HotSearchHistoryAdapter historyAdapter;
    private List<HotSearchResultEntity.DataBean.HistorySearchBean> historyItems;//搜索历史

    private BookFragment bookFragment;
    /**
     * The pager gets one page, bookFragment, added in initView.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private TagViewCreator tagFactory;
    private MFragmentPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        //搜索初始化
        bookFragment = new BookFragment();

        fragments.add(bookFragment);

        pagerAdapter = new MFragmentPagerAdapter(getSupportFragmentManager());//设置viewpager适配器
        activitySearchViewpager.setAdapter(pagerAdapter);
        pagerAdapter.setFragments(fragments);

        presenter = new HotSearchPresenter(this);
        presenter.loadHistory();//加载历史记录
        historyAdapter = new HotSearchHistoryAdapter(this, presenter);
        historyList.setAdapter(historyAdapter);
        historyList.setOnItemClickListener(this);
        // From here on, each edit, whether typed or set in code, runs updateSearchState.
        searchEdit.addTextChangedListener(this);//为输入框添加文本改变监听
        searchEdit.setOnEditorActionListener(this);
        tagFactory = new TagViewCreator(this);//标签工厂，创建热搜里面的标签
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {//历史记录的监听
        // Reads the query from the row holder's text rather than from the adapter's data, so it
        // uses exactly what the row shows.
        HotSearchHistoryAdapter.HistoryItemHolder tag = (HotSearchHistoryAdapter.HistoryItemHolder) view.getTag();
        // setText triggers afterTextChanged, which runs the search.
        searchEdit.setText(tag.historyText.getText().toString());
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {//键盘动作回调
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                // Repeats the search for the current text, which afterTextChanged already ran,
                // then toggles the soft keyboard; returning false leaves the action to the default
                // handling as well.
                updateSearchState();
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        updateSearchState();
    }

    private void updateSearchState() {//更改搜索状态
        // Only the exact empty string counts as empty, so a single space shows the pager and
        // searches for it; typing "ab" searches twice, first for "a" and then for "ab".
        if (searchEdit.getText().toString().equals("")) {//是否有字符串
            activitySearchViewpager.setVisibility(View.GONE);//搜索页面隐藏
            hotSearchLayout.setVisibility(View.VISIBLE);//主页面显示
        } else {
            activitySearchViewpager.setVisibility(View.VISIBLE);//搜索页面显示
            hotSearchLayout.setVisibility(View.GONE);//主页面隐藏
            bookFragment.search(searchEdit.getText().toString());//搜索某个字符串
        }
    }


    @OnClick({R.id.clear_all_history, R.id.text_clear, R.id.search_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear_all_history://清除历史
                presenter.deleteAllHistory();
                break;
            case R.id.text_clear:
                // The empty text reaches updateSearchState through afterTextChanged, which picks
                // the same hot-search page that the two lines below set.
                searchEdit.setText("");
                activitySearchViewpager.setVisibility(View.GONE);//搜索页面隐藏
                hotSearchLayout.setVisibility(View.VISIBLE);//主页面显示
                break;
            case R.id.search_cancel:
                finish();
                break;
        }
    }

    @Override
    public void showHotSearch(final HotSearchResultEntity.DataBean data) {
        List<String> dataList = data.getHotKeyWord();//热搜文字内容
        // Each hot word gets one tag, added after any views already in the flow layout, with the
        // index i passed to the tag factory.
        for (int i = 0; i < dataList.size(); i++) {//创建热搜的标签
            final TextView tagView = tagFactory.createTag(i, dataList.get(i));
            searchFlowLayout.addView(tagView);
            tagView.setOnClickListener(new View.OnClickListener() {//热搜的监听
                @Override
                public void onClick(View view) {
                    // Runs the search for this word via afterTextChanged.
                    searchEdit.setText(tagView.getText().toString());//赋值
                }
            });
        }
        // The presenter's list is kept, not copied, and removeHistory and clearHistory edit it in
        // place.
        historyItems = data.getHistorySearch();//历史搜索的数据
        showHistory(historyItems);
    }

    private void showHistory(List<HotSearchResultEntity.DataBean.HistorySearchBean> data) {//设置历史
        // An empty list hides the whole history block without updating the adapter; in both cases
        // the hot-search page is made visible, whatever the query.
        if (data.size() == 0) {//没有历史
            historyLayout.setVisibility(View.GONE);//没有清除之类的，历史文字，清除，都隐藏了
        } else {//有就显示
            historyLayout.setVisibility(View.VISIBLE);//有清除之类的，历史文字，清除，都显示了
            historyAdapter.setHistoryList(data);
        }
        hotSearchLayout.setVisibility(View.VISIBLE);//主页面显示
    }

    @Override
    public void removeHistory(int pos) {//删除历史
        // pos is taken as an index, as remove(int) does; an out-of-range pos throws
        // IndexOutOfBoundsException.
        historyItems.remove(pos);
        showHistory(historyItems);
    }

    @Override
    public void clearHistory() {//清除历史
        historyItems.clear();
        showHistory(historyItems);
    }
}
