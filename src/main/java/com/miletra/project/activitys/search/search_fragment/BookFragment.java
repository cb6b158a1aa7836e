/*
 * Shows book search results for a keyword and loads more of them as the user reaches the end of
 * the list. search() stores the keyword, calls presenter.search with true and swaps the result
 * views for a progress bar. Later requests reuse the stored keyword with false: they come from the
 * pull-up load-more listener, from onScroll near the list end, and from a tap on the error image.
 * The presenter answers through showBooks and showLoadState, which switch among the list, an empty
 * image and an error image. ButterKnife binds the views in onCreateView and clears them in
 * onDestroyView, so callbacks outside that span return early.
 */
package com.miletra.project.activitys.search.search_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.miletra.project.R;
import com.miletra.project.activitys.day.FooterTextView;
import com.miletra.project.activitys.recommend.BookActivity;
import com.miletra.project.adapter.BookSearchAdapter;
import com.miletra.project.bean.BookSearchListResultEntity;
import com.miletra.project.contract.BookSearchContract;
import com.miletra.project.presenter.BookSearchPresenter;
import com.miletra.project.util.LogUtils;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.List;

public class BookFragment extends Fragment implements AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener, BookSearchContract.BookSearchView {
    /**
     * Codes read by showLoadState. 0 shows the error image and 1 puts an end-of-list footer under
     * the list. Any other value only closes the load-more footer.
     */
    private static final int LOAD_FAILED = 0;
    private static final int LOAD_NOTHING = 1;

    @BindView(R.id.book_search_list)
    ListView bookSearchList;
    @BindView(R.id.search_empty_image)
    ImageView searchEmptyImage;
    @BindView(R.id.search_book_refresh)
    TwinklingRefreshLayout searchBookRefresh;
    @BindView(R.id.search_error)
    ImageView searchBookError;
    @BindView(R.id.search_book_progress)
    ProgressBar progress;
    private BookSearchAdapter adapter;
    private String keyword;
    /**
     * Created with the fragment, before any view exists, so search() can reach it even when called
     * before onCreateView.
     */
    private BookSearchContract.BookSearchCallback presenter = new BookSearchPresenter(this);
    Unbinder unbinder;
    /**
     * Holds the last list given to showBooks, which is the same list the adapter shows.
     * onItemClick indexes it by row position.
     */
    private List<BookSearchListResultEntity.DataBean.BookListBean> books;
    /**
     * Only load-more is handled, because initView turns pull-to-refresh off.
     */
    com.lcodecore.tkrefreshlayout.RefreshListenerAdapter refreshListener = new com.lcodecore.tkrefreshlayout.RefreshListenerAdapter() {

        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            presenter.search(keyword, false);
        }
    };


    /**
     * May run before the view is bound or after it is unbound, so each view is null-checked. The
     * keyword is kept for the later page requests and the retry.
     */
    public void search(String keyWord) {
        keyword = keyWord;
        LogUtils.log("updata" + keyword);
        presenter.search(keyWord, true);
        if (searchBookError != null)
            searchBookError.setVisibility(View.GONE);
        if (searchEmptyImage != null)
            searchEmptyImage.setVisibility(View.GONE);
        if (searchBookRefresh != null)
            searchBookRefresh.setVisibility(View.GONE);
        if (progress != null)
            progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.log("onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_search, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // Leaves the layout with pull-up load-more only. New searches start through search()
        // instead.
        searchBookRefresh.setEnableRefresh(false);
        adapter = new BookSearchAdapter(getActivity());
        bookSearchList.setAdapter(adapter);
        bookSearchList.setOnItemClickListener(this);
        bookSearchList.setOnScrollListener(this);
        searchBookRefresh.setOnRefreshListener(refreshListener);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Uses exact equality. With 20 rows it matches while row 17, the third from the end, is
        // the last visible row, and each such onScroll call requests more.
        if (view.getLastVisiblePosition() == view.getCount() - 3) {
            presenter.search(keyword, false);
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), BookActivity.class);
        Bundle bundle = new Bundle();
        // The position maps straight into books because the adapter was filled from the same list.
        bundle.putInt("bookId", books.get(position).getBookId());
        bundle.putBoolean("isZX", false);
        bundle.putString("bookName", books.get(position).getBookName());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field. showBooks and showLoadState test progress for null to detect
        // this.
        unbinder.unbind();
    }

    @Override
    public void showBooks(List<BookSearchListResultEntity.DataBean.BookListBean> books) {
        // Before onCreateView and after onDestroyView the views are null: the answer is dropped.
        if (progress == null) return;
        progress.setVisibility(View.GONE);
        this.books = books;
        if (books.size() != 0) {
            searchEmptyImage.setVisibility(View.GONE);
            searchBookError.setVisibility(View.GONE);
            searchBookRefresh.setVisibility(View.VISIBLE);
            // The adapter receives the keyword together with the rows.
            adapter.setBooks(books, keyword);
        } else {
            searchEmptyImage.setVisibility(View.VISIBLE);
            searchBookError.setVisibility(View.GONE);
            searchBookRefresh.setVisibility(View.GONE);
        }

    }

    @Override
    public void showLoadState(int loadState) {
        if (progress == null) return;
        progress.setVisibility(View.GONE);
        if (loadState == LOAD_FAILED) {
            searchBookError.setVisibility(View.VISIBLE);
            searchEmptyImage.setVisibility(View.GONE);
            searchBookRefresh.setVisibility(View.GONE);
        } else if (loadState == LOAD_NOTHING) {
            FooterTextView endView = new FooterTextView(getActivity());
            endView.setText("没有更多了");
            // Replaces the bottom view with a text footer, then closes the pending load-more.
            searchBookRefresh.setBottomView(endView);
            searchBookRefresh.finishLoadmore();
        } else {
            searchBookRefresh.finishLoadmore();
        }
    }

    @OnClick(R.id.search_error)
    public void onViewClicked() {
        // Only the error image and the progress bar change here. The list stays hidden until
        // showBooks or showLoadState answers.
        progress.setVisibility(View.VISIBLE);
        searchBookError.setVisibility(View.GONE);
        presenter.search(keyword, false);
    }
}
