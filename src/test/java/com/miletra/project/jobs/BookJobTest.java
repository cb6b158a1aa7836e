package com.miletra.project.jobs;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonArray;
import com.miletra.project.JobSupport;
import com.miletra.project.MainFrameActivity;
import com.miletra.project.R;
import com.miletra.project.activitys.recommend.BookActivity;
import com.miletra.project.activitys.recommend.BookListActivity;
import com.miletra.project.api.RetrofitClient;
import com.miletra.project.bean.BookBean;
import com.miletra.project.database.BookDatabaseHelper;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.miletra.project.jobs.HomeJobTest.home;
import static com.miletra.project.jobs.HomeJobTest.scan;
import static com.miletra.project.jobs.HomeJobTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The book page, collecting and buying, the language book lists and scanning from them. */
@RunWith(RobolectricTestRunner.class)
public class BookJobTest extends JobSupport {

    /** A phone used with fingers: windows are in touch mode (lists keep no selection while scrolled). */
    @Before
    public void touchMode() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    static BookActivity openBook(int bookId, String name) {
        Intent intent = new Intent().putExtra("bookId", bookId).putExtra("bookName", name).putExtra("isZX", false);
        BookActivity book = start(BookActivity.class, intent);
        waitFor(() -> ((TextView) book.findViewById(R.id.book_author)).length() > 0
                || "该书已下架".contentEquals(((TextView) book.findViewById(R.id.book_title)).getText()));
        return book;
    }

    /**
     * Scrolls a list from its top step by step to its end, as a finger would, and lets the answers come.
     * Starting at the top passes the lists' load-more row however late the last page came.
     */
    static void scrollToEnd(ListView list) {
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 200 && list.canScrollList(1); i++) {
            list.scrollListBy(40);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.scrollListBy(40);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int visible(View v) {
        return v.getVisibility();
    }

    /** A home slot opens the book: its details, the sections its flags give, and its row in the local book table. */
    @Test
    public void homeSlotOpensBookKeptForOffline() {
        MainFrameActivity main = home("u1001");
        started();
        click(main.findViewById(R.id.hot_layout1));
        BookActivity book = next(BookActivity.class);
        TextView author = book.findViewById(R.id.book_author);
        waitFor(() -> author.length() > 0);
        assertTrue(texts(book).toString(), texts(book).containsAll(Arrays.asList("新概念英语", "张老师", "外语教学出版社",
                "英语学习用书，第1册。", "购买", "相关视频", "相关音频", "相关课程")));
        assertFalse(((CheckBox) book.findViewById(R.id.collect_checkBox)).isChecked());
        List<BookBean> kept = BookDatabaseHelper.getInstance().queryBooks(Arrays.asList(101));
        assertEquals("新概念英语", kept.get(0).getBookTitle());
        assertEquals(backend.url() + "img/book-101.png", kept.get(0).getBookImage());
    }

    /** The collect box follows the server's answer both ways; the buy button opens the shop link. */
    @Test
    public void collectUncollectAndBuy() {
        signIn("u1002");
        BookActivity book = openBook(101, "新概念英语");
        CheckBox box = book.findViewById(R.id.collect_checkBox);
        click(book.findViewById(R.id.recommend_collect));
        waitFor(box::isChecked);
        assertEquals(1, backend.user("u1002").getAsJsonArray("collections").size());
        assertTrue(((CheckBox) openBook(101, "新概念英语").findViewById(R.id.collect_checkBox)).isChecked());
        click(book.findViewById(R.id.recommend_collect));
        waitFor(() -> !box.isChecked());
        assertEquals(new JsonArray(), backend.user("u1002").getAsJsonArray("collections"));

        started();
        click(book.findViewById(R.id.buy));
        Intent shop = shadowOf(book).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
        assertEquals("https://shop.example/book/101", shop.getDataString());
    }

    /** A book without media, courses or shop link shows none of them; code 1009 shows the off-shelf title; a failed collect leaves the box. */
    @Test
    public void bookFlagsOffShelfAndFailedCollect() throws Exception {
        signIn("u1001");
        BookActivity plain = openBook(104, "商务英语口语");
        for (int id : new int[]{R.id.buy, R.id.recommend_video_layout, R.id.recommend_voice_layout, R.id.recommend_course_layout}) {
            assertEquals(View.GONE, visible(plain.findViewById(id)));
        }
        BookActivity gone = openBook(999, "旧书");
        assertEquals("该书已下架", ((TextView) gone.findViewById(R.id.book_title)).getText().toString());
        assertEquals("书籍已下架", ShadowToast.getTextOfLatestToast());

        RetrofitClient.baseUrl = deadUrl();
        click(plain.findViewById(R.id.recommend_collect));
        waitFor(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(((CheckBox) plain.findViewById(R.id.collect_checkBox)).isChecked());
    }

    /** The English list from the home tab pages to its end with the "no more" footer; a row opens its book. */
    @Test
    public void bookListPagesToNoMoreAndRowOpensBook() {
        MainFrameActivity main = home("u1001");
        started();
        click(main.findViewById(R.id.homepage_english_layout));
        BookListActivity books = next(BookListActivity.class);
        assertTrue(texts(books).contains("英文推荐"));
        ListView list = books.findViewById(R.id.recommend_list);
        waitFor(() -> list.getCount() == 15);
        scrollToEnd(list);
        waitFor(() -> list.getCount() == 17);
        scrollToEnd(list);
        assertTrue(texts(books).contains("没有更多了"));

        assertEquals(16, list.getLastVisiblePosition());
        list.performItemClick(list.getChildAt(list.getChildCount() - 1), 16, 16);
        BookActivity book = next(BookActivity.class);
        waitFor(() -> ((TextView) book.findViewById(R.id.book_author)).length() > 0);
        assertTrue(texts(book).contains("英语新闻听力"));
    }

    /** A failed first load shows the empty layout; its tap loads the list. */
    @Test
    public void bookListErrorShowsEmptyLayoutWhoseTapRetries() throws Exception {
        signIn("u1001");
        RetrofitClient.baseUrl = deadUrl();
        BookListActivity books = start(BookListActivity.class, new Intent().putExtra("type", 2));
        View empty = books.findViewById(R.id.empty_layout);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        RetrofitClient.baseUrl = backend.url();
        click(empty);
        ListView list = books.findViewById(R.id.recommend_list);
        waitFor(() -> list.getCount() == 4);
        assertTrue(texts(books).containsAll(Arrays.asList("韩文推荐", "标准韩国语")));
    }

    /** Scan from the list: the grant of the camera (request 67) opens the scanner; the list's ISBN link opens the book, other results toast. */
    @Test
    public void scanFromBookList() {
        signIn("u1001");
        BookListActivity books = start(BookListActivity.class, new Intent().putExtra("type", 1));
        click(books.findViewById(R.id.title_right));
        assertEquals("授权后请再次点击扫一扫", ShadowToast.getTextOfLatestToast());
        ShadowActivity.PermissionsRequest asked = shadowOf(books).getLastRequestedPermission();
        shadowOf(books.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        books.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(CaptureActivity.class.getName(), shadowOf(books).getNextStartedActivityForResult().intent.getComponent().getClassName());

        for (String other : new String[]{"hello", HomeJobTest.HOME_ISBN + "9787000000118"}) {
            scan(books, R.id.title_right, other);
            assertEquals("请扫描新版示例的书籍", ShadowToast.getTextOfLatestToast());
            assertTrue(started().isEmpty());
        }
        scan(books, R.id.title_right, "");
        assertEquals("二维码解析失败", ShadowToast.getTextOfLatestToast());
        scan(books, R.id.title_right, "https://download.example/scan/app/rewrite.do?isbn=9787000000118");
        BookActivity book = next(BookActivity.class);
        waitFor(() -> ((TextView) book.findViewById(R.id.book_author)).length() > 0);
        assertTrue(texts(book).contains("标准日本语"));
    }
}
