/*
 * Shows one book's details and lets the user buy it, collect or uncollect it, or open its related
 * course, video and audio screens. onCreate binds the views, then initData chooses the load path
 * from the intent extras: a scanned ISBN when isZX is true, otherwise a bookId, and asks
 * BookPresenter to load. The presenter calls back into showBook, which fills the views and stores
 * bookId, bookName, bookImageUrl and shopUrl, and the click handlers read those fields, so a tap
 * made before showBook runs sees whatever is already set. Collect taps go through
 * CollectManagePresenter, whose onCollectChecked callback flips the check box.
 */
package com.miletra.project.activitys.recommend;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miletra.project.R;
import com.miletra.project.activitys.course.OneBookCourseListActivity;
import com.miletra.project.base.BaseActivity;
import com.miletra.project.bean.BookResultEntity;
import com.miletra.project.contract.BookContract;
import com.miletra.project.contract.ItemCollectContract;
import com.miletra.project.presenter.BookPresenter;
import com.miletra.project.presenter.CollectManagePresenter;
import com.miletra.project.util.ImageLoader;
import com.miletra.project.util.LinkOpener;
import com.miletra.project.util.LogUtils;

public class BookActivity extends BaseActivity
        implements BookContract.BookView,ItemCollectContract.ItemCollectView{


    @BindView(R.id.title_layout_return)
    ImageView titleLayoutReturn;
    @BindView(R.id.title_layout_title)
    TextView titleLayoutTitle;
    @BindView(R.id.recommend_detail_video)
    RelativeLayout recommendDetailVideo;
    @BindView(R.id.recommend_detail_voice)
    RelativeLayout recommendDetailVoice;
    @BindView(R.id.book_image)
    ImageView bookImage;
    @BindView(R.id.book_title)
    TextView bookTitle;
    @BindView(R.id.book_author)
    TextView bookAuthor;
    @BindView(R.id.book_publish)
    TextView bookPublish;
    @BindView(R.id.book_summary)
    TextView bookSummary;
    @BindView(R.id.collect_checkBox)
    CheckBox collectTag;
    @BindView(R.id.recommend_video_layout)
    LinearLayout recommendVideoLayout;
    @BindView(R.id.recommend_voice_layout)
    LinearLayout recommendVoiceLayout;
    @BindView(R.id.recommend_course_layout)
    LinearLayout recommendCourseLayout;
    @BindView(R.id.buy)
    TextView buy;
    @BindView(R.id.recommend_collect)
    FrameLayout recommendCollect;

    /**
     * Loads the book; results come back through showBook and showOffShelf.
     */
    private BookContract.BookCallback presenter;
    /**
     * Changes the collect state; its reply comes back through onCollectChecked.
     */
    private ItemCollectContract.ItemCollectCallback collectPresenter;

    /**
     * Link for the buy button, set in showBook and null until then.
     */
    private String shopUrl;
    private ImageLoader imageLoader;
    /**
     * Set from the intent on the bookId path before loading; on both paths showBook overwrites it
     * with the id the presenter returns, and the course, video, audio and collect actions use that
     * value.
     */
    private int bookId;
    private String bookImageUrl;
    private String bookName;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_detail);
        ButterKnife.bind(this);
        initData();
    }


    /**
     * Order matters here: both presenters must exist before the load call at the end, and
     * imageLoader must exist before showBook can run.
     */
    private void initData() {
        titleLayoutTitle.setText("图书详情");
        imageLoader = new ImageLoader(this);
        presenter = new BookPresenter(this);
        collectPresenter = new CollectManagePresenter(this);

        // getExtras is read without a null check, so every caller must pass a bundle;
        // BookListActivity passes one both for row taps and for scans.
        Bundle data = getIntent().getExtras();
        // isZX defaults to false, so a bundle without it takes the bookId path.
        boolean isZX = data.getBoolean("isZX",false);

        if (isZX) {
            String isbn = data.getString("isbn");
            LogUtils.log("isbn："+isbn);
            presenter.loadBookByIsbn(isbn);
        } else {
            // getInt yields 0 when bookId is absent, and book 0 is then requested.
            bookId = data.getInt("bookId");
            // The passed name shows at once while the load runs; showBook later replaces it.
            bookTitle.setText(data.getString("bookName"));
            LogUtils.log("书籍ID："+bookId);
            presenter.loadBook(bookId);
        }
    }



    @OnClick({R.id.title_layout_return, R.id.buy,R.id.recommend_detail_course,
            R.id.recommend_collect,R.id.recommend_detail_video,R.id.recommend_detail_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_layout_return:
                finish();
                break;
            case R.id.buy:
                // shopUrl is null until showBook runs; showBook makes the buy button visible only
                // for a non-empty link.
                new LinkOpener().openLink(shopUrl, this);
                break;
            case R.id.recommend_detail_course:
                // The course list gets only the id; the video and audio screens get more through
                // startTargetActivity.
                Intent intent = new Intent(this,OneBookCourseListActivity.class);
                intent.putExtra("bookId",bookId);
                startActivity(intent);
                break;
            case R.id.recommend_collect:
                // Sends the inverse of the current check state as the wanted new state. The box
                // itself is only flipped later, in onCollectChecked.
                collectPresenter.setCollected(!collectTag.isChecked(), bookId);
                break;
            case R.id.recommend_detail_video:
                startTargetActivity(VideoRelativeActivity.class);
                break;
            case R.id.recommend_detail_voice:
                startTargetActivity(AudioRelativeActivity.class);
                break;
        }
    }


    /**
     * Packs bookId, the cover URL and the name into the extras for the video or audio screen;
     * bookName and bookImageUrl are null until showBook has run, and bookName is stored with
     * putSerializable.
     */
    private void startTargetActivity(Class<?> target) {
        Intent intent = new Intent(BookActivity.this, target);
        Bundle bundle = new Bundle();
        bundle.putInt("bookId", bookId);
        bundle.putString("url", bookImageUrl);
        bundle.putSerializable("bookName", bookName);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    @Override
    public void showBook(BookResultEntity.DataBean bean) {
        bookName = bean.getBookName();
        bookImageUrl = bean.getBookImageUrl();
        bookId = bean.getBookId();

        bookTitle.setText(bookName);
        bookAuthor.setText(bean.getBookAuthor());
        bookPublish.setText(bean.getBookPublish());
        bookSummary.setText(bean.getBookSummary());

        imageLoader.loadImageWithError(bookImageUrl,bookImage,R.color.blue_place);

        // Shows the box, makes its frame clickable, then mirrors the server flag, where an
        // isCollect of 1 means collected.
        collectTag.setVisibility(View.VISIBLE);
        recommendCollect.setClickable(true);
        if (bean.getIsCollect() == 1) {
            collectTag.setChecked(true);
        } else {
            collectTag.setChecked(false);
        }

        shopUrl = bean.getBookShopUrl();
        // A null link and an empty link both leave the buy button at its layout's starting
        // visibility.
        if (shopUrl != null && !shopUrl.equals("")) {
            buy.setVisibility(View.VISIBLE);
        }

        if (bean.getHasAudio() == 1) {
            recommendVoiceLayout.setVisibility(View.VISIBLE);
        }
        if (bean.getHasVideo() == 1) {
            recommendVideoLayout.setVisibility(View.VISIBLE);
        }
        if (bean.getHasCourse() == 1) {
            recommendCourseLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showOffShelf(String error) {
        // Only this exact error text changes the title; any other message is ignored.
        if (error.equals("书籍已下架")) {
            bookTitle.setText("该书已下架");
        }
    }

    @Override
    public void onCollectChecked(int id, boolean succeed) {
        collectTag.toggle();
    }

    @Override
    public void onCollectCheckedById(int id, boolean collected) {

    }

}
