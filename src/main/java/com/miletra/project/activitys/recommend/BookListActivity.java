/*
 * Lists recommended books of one type and pages more in as the user scrolls. A book opens either
 * from a row tap or from a camera scan. initView reads the type from the intent, sets the title,
 * wires up the adapter, the list listeners and the pull-up loader, and asks BookListPresenter for
 * the first load. The presenter answers through showBooks, which hands the list to the adapter,
 * and through onLoadComplete, which shows the empty view or the end footer, or stops the load-more
 * spinner. Scanning runs through the permission request, the scanner result and ISBN parsing, then
 * starts BookActivity with isZX true; row taps start it with bookId and isZX false.
 */
package com.miletra.project.activitys.recommend;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miletra.project.R;
import com.miletra.project.activitys.day.FooterTextView;
import com.miletra.project.adapter.BookListAdapter;
import com.miletra.project.base.BaseActivity;
import com.miletra.project.bean.BookListResultEntity;
import com.miletra.project.contract.BookListContract;
import com.miletra.project.presenter.BookListPresenter;
import com.miletra.project.util.LogUtils;
import com.miletra.project.util.ToastUtil;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.util.List;

public class BookListActivity extends BaseActivity
        implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, BookListContract.BookListView {

    @BindView(R.id.title_layout_return)
    ImageView titleLayoutReturn;
    @BindView(R.id.title_layout_title)
    TextView titleLayoutTitle;
    @BindView(R.id.recommend_list)
    ListView recommendList;
    @BindView(R.id.recommend_refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.title_right)
    TextView titleRight;

    private BookListAdapter adapter;
    private BookListContract.BookListCallback presenter;
    /**
     * Read once from the intent and passed unchanged on every load call.
     */
    private int bookType;
    /**
     * The same list the adapter shows; onItemClick indexes into it by row position.
     */
    private List<BookListResultEntity.DataBean.BookListBean> bookList;

    /**
     * 标记是否已经成功加载过数据
     */
    private boolean loaded = false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // A missing type reads as 0; any value other than 0 and 1 falls through to the third
        // title.
        bookType = getIntent().getExtras().getInt("type");

        titleRight.setVisibility(View.VISIBLE);

        if (bookType == 0) {
            titleLayoutTitle.setText("英文推荐");
        } else if (bookType == 1) {
            titleLayoutTitle.setText("日文推荐");
        } else {
            titleLayoutTitle.setText("韩文推荐");
        }

        adapter = new BookListAdapter(BookListActivity.this);
        recommendList.setAdapter(adapter);

        recommendList.setOnItemClickListener(this);
        recommendList.setOnScrollListener(this);

        // Pull-down refresh is off; only pull-up load-more is used, through refreshListener.
        refresh.setEnableRefresh(false);
        refresh.setOnRefreshListener(refreshListener);

        presenter = new BookListPresenter(this);
        // Each loadBookList call passes only the type, so the presenter decides what the next load
        // returns.
        presenter.loadBookList(bookType);

    }


    // 点击 Item 打开 BookActivity
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as a bookList index, so the rows must map one-to-one to that
        // list.
        Intent intent = new Intent(this, BookActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("bookId", bookList.get(position).getBookId());
        bundle.putString("bookName",bookList.get(position).getBookName());
        bundle.putBoolean("isZX",false);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * A pull-up makes the same load call as scrolling near the end of the list.
     */
    RefreshListenerAdapter refreshListener = new RefreshListenerAdapter() {
        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            presenter.loadBookList(bookType);
        }
    };


    @OnClick({R.id.title_layout_return, R.id.title_right, R.id.empty_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_layout_return:
                finish();
                break;
            // The scanner starts only once the camera permission is held; otherwise the permission
            // is requested with code 67, and onRequestPermissionsResult starts the scanner if it
            // is granted.
            case R.id.title_right:
                //先判断是否有权限
                if (ContextCompat.checkSelfPermission(BookListActivity.this,
                        Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.showShortToast("授权后请再次点击扫一扫");
                    //申请权限
                    ActivityCompat.requestPermissions(BookListActivity.this,
                            new String[]{Manifest.permission.CAMERA},
                            67);
                } else {
                    // Request code 111 ties the scanner's reply to onActivityResult.
                    startActivityForResult(new Intent(BookListActivity.this, CaptureActivity.class), 111);
                }
                break;
            // The empty view also acts as a retry button: it hides itself, shows progress and
            // loads again.
            case R.id.empty_layout:
                emptyLayout.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
                presenter.loadBookList(bookType);
                break;
        }
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Loads when the last visible row is exactly five rows before the end of the list; with 20
        // rows, that is when position 15 is the last one shown.
        if (view.getLastVisiblePosition() == (view.getCount() - 5)) {
            presenter.loadBookList(bookType);
        }
    }


    @Override
    public void showBooks(List<BookListResultEntity.DataBean.BookListBean> list) {
        // Hides progress and shows the list; loaded then switches onLoadComplete from empty-view
        // mode to paging mode.
        progress.setVisibility(View.GONE);
        refresh.setVisibility(View.VISIBLE);
        loaded = true;
        bookList = list;
        adapter.setBooks(bookList);
    }


    /**
     *
     * @param result 为 1 时表示没有更多数据
     */
    @Override
    public void onLoadComplete(int result) {
        // If no data has arrived yet, a finished load means there is nothing to show, so the empty
        // view (the retry button) takes the list's place.
        if (!loaded) {
            refresh.setVisibility(View.GONE);
            progress.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            if (result == 1) {
                // A footer carrying the end text signals that no more pages exist; this branch
                // does not finish the load-more spinner.
                FooterTextView header = new FooterTextView(BookListActivity.this);
                header.setText("没有更多了");
                refresh.setBottomView(header);
            } else {
                refresh.finishLoadmore();
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 67 is handled here. Only the first grant result is read, and on grant
        // the scanner is started with code 111.
        if (requestCode == 67) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(BookListActivity.this, CaptureActivity.class);
                startActivityForResult(intent, 111);
            } else {
                ToastUtil.showShortToast("请先打开相机权限");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //处理扫描结果
        if (requestCode == 111 && data != null) {
            // result_type 1 carries the decoded text in result_string, result_type 2 means
            // decoding failed, and any other type does nothing.
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    LogUtils.log(result);

                    // indexOf(...) == 0 tests whether the text starts with the prefix. The ISBN is
                    // everything after the first '=', which is the prefix's final character, so
                    // the prefix followed by 123 yields 123.
                    if (result.indexOf("https://download.example/scan/app/rewrite.do?isbn=") == 0) {
                        String isbn = result.substring(result.indexOf("=") + 1);
                        LogUtils.log(isbn + "a");

                        Intent bookIntent = new Intent(BookListActivity.this, BookActivity.class);
                        Bundle isbnBundle = new Bundle();
                        isbnBundle.putString("isbn", isbn);
                        isbnBundle.putBoolean("isZX",true);
                        bookIntent.putExtras(isbnBundle);
                        startActivity(bookIntent);

                    } else if (result.indexOf("http://www.zhizhuma.com/qr.html?crcode") == 0) {
                        Uri uri = Uri.parse(result);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } else {
                        ToastUtil.showShortToast("请扫描新版示例的书籍");
                    }

                } else if (bundle.getInt("result_type") == 2) {
                    ToastUtil.showShortToast("二维码解析失败");
                }
            }
        }
    }

}
