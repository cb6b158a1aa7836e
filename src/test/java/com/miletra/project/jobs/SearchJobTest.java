package com.miletra.project.jobs;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.miletra.project.JobSupport;
import com.miletra.project.MainFrameActivity;
import com.miletra.project.R;
import com.miletra.project.activitys.recommend.BookActivity;
import com.miletra.project.activitys.search.SearchActivity;
import com.miletra.project.api.RetrofitClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.miletra.project.jobs.BookJobTest.scrollToEnd;
import static com.miletra.project.jobs.HomeJobTest.home;
import static com.miletra.project.jobs.HomeJobTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The search screen, its ways of searching, the result list and the history. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest extends JobSupport {

    /** A phone used with fingers: windows are in touch mode (lists keep no selection while scrolled). */
    @Before
    public void touchMode() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    /** The user's search history in the store, newest first. */
    static void history(String user, String... keywords) {
        JsonArray rows = new JsonArray();
        for (int i = 0; i < keywords.length; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("hkid", 900 + i);
            row.addProperty("keyword", keywords[i]);
            rows.add(row);
        }
        synchronized (backend) {
            backend.user(user).add("history", rows);
        }
    }

    static List<String> keywords(String user) {
        List<String> list = new ArrayList<>();
        synchronized (backend) {
            backend.user(user).getAsJsonArray("history").forEach(e -> list.add(e.getAsJsonObject().get("keyword").getAsString()));
        }
        return list;
    }

    static SearchActivity open(String user) {
        signIn(user);
        SearchActivity search = start(SearchActivity.class, null);
        ViewGroup tags = search.findViewById(R.id.search_flow_layout);
        waitFor(() -> tags.getChildCount() > 0);
        return search;
    }

    /** The result list (BookFragment's view comes once the pager shows) when it shows count books. */
    static ListView results(SearchActivity search, int count) {
        waitFor(() -> search.findViewById(R.id.book_search_list) != null && search.findViewById(R.id.book_search_list).isShown()
                && ((ListView) search.findViewById(R.id.book_search_list)).getCount() == count);
        return search.findViewById(R.id.book_search_list);
    }

    /** Whether a view under root, shown or not, has this text (the refresh layout's bottom view is shown only while loading). */
    static boolean holds(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return true;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (holds(((ViewGroup) root).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** From the home tab's search bar: hot words as coloured tags and the history; typing lists the books, keyword coloured, paging to the end; a row opens the book; the server keeps the keyword. */
    @Test
    public void typingSearchesPagesAndOpensBook() throws Exception {
        history("u1001", "语法");
        MainFrameActivity main = home("u1001");
        started();
        click(main.findViewById(R.id.homepager_search_text));
        SearchActivity search = next(SearchActivity.class);
        ViewGroup tags = search.findViewById(R.id.search_flow_layout);
        waitFor(() -> tags.getChildCount() == 6);
        int[] colours = {R.color.drawable1, R.color.drawable2, R.color.drawable3, R.color.drawable4, R.color.drawable5, R.color.drawable6};
        for (int i = 0; i < 6; i++) {
            TextView tag = (TextView) tags.getChildAt(i);
            assertEquals(search.getResources().getColor(colours[i]), tag.getCurrentTextColor());
        }
        assertTrue(texts(search).containsAll(Arrays.asList("新概念英语", "日语", "雅思", "韩语入门", "口语", "语法", "历史搜索")));

        EditText edit = search.findViewById(R.id.search_edit);
        edit.append("英");
        edit.append("语");
        waitFor(() -> keywords("u1001").containsAll(Arrays.asList("英", "英语")));
        ListView list = results(search, 15);
        // the answer for "英" comes too, late: it must not join the list
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(15, list.getCount());
        TextView title = list.getChildAt(0).findViewById(R.id.collect_book_title);
        assertEquals("新概念英语", title.getText().toString());
        ForegroundColorSpan span = ((Spanned) title.getText()).getSpans(0, 5, ForegroundColorSpan.class)[0];
        assertEquals(3, ((Spanned) title.getText()).getSpanStart(span));
        assertEquals(5, ((Spanned) title.getText()).getSpanEnd(span));
        scrollToEnd(list);
        results(search, 17);
        scrollToEnd(list);
        assertEquals(17, list.getCount());
        assertTrue(holds(search.findViewById(R.id.search_book_refresh), "没有更多了"));
        assertEquals(Arrays.asList("英语", "英", "语法"), keywords("u1001"));

        assertEquals(16, list.getLastVisiblePosition());
        list.performItemClick(list.getChildAt(list.getChildCount() - 1), 16, 0);
        BookActivity book = next(BookActivity.class);
        waitFor(() -> ((TextView) book.findViewById(R.id.book_author)).length() > 0);
        assertTrue(texts(book).contains("英语新闻听力"));
    }

    /** The keyboard's search key, a hot word and a history row each search their word. */
    @Test
    public void searchKeyHotWordAndHistoryRow() {
        history("u1002", "日语会话", "韩语");
        SearchActivity search = open("u1002");
        EditText edit = search.findViewById(R.id.search_edit);
        edit.setText("雅思");
        results(search, 1);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        results(search, 1);
        assertTrue(texts(search).contains("雅思口语"));

        click(search.findViewById(R.id.text_clear));
        click(((ViewGroup) search.findViewById(R.id.search_flow_layout)).getChildAt(1));
        assertEquals("日语", edit.getText().toString());
        results(search, 4);

        click(search.findViewById(R.id.text_clear));
        ListView rows = search.findViewById(R.id.history_list);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        assertEquals("日语会话", edit.getText().toString());
        results(search, 1);
        assertTrue(texts(search).contains("日语会话"));
        assertEquals(Arrays.asList("日语会话", "日语", "雅思", "韩语"), keywords("u1002"));
    }

    /** No result shows the empty image; a failure shows the error image, whose tap searches again. */
    @Test
    public void emptyResultAndErrorRetry() throws Exception {
        SearchActivity search = open("u1003");
        EditText edit = search.findViewById(R.id.search_edit);
        edit.setText("法语");
        waitFor(() -> search.findViewById(R.id.search_empty_image) != null && search.findViewById(R.id.search_empty_image).isShown());
        View empty = search.findViewById(R.id.search_empty_image);
        View error = search.findViewById(R.id.search_error);
        assertEquals(View.GONE, error.getVisibility());

        RetrofitClient.baseUrl = deadUrl();
        edit.setText("韩语");
        waitFor(() -> error.isShown());
        assertEquals(View.GONE, empty.getVisibility());
        RetrofitClient.baseUrl = backend.url();
        click(error);
        results(search, 4);
        assertEquals(View.GONE, error.getVisibility());
    }

    /** Delete one history row, then clear all: the list follows the server's answer. */
    @Test
    public void deleteOneHistoryRowThenClearAll() {
        history("u1003", "雅思", "口语", "语法");
        SearchActivity search = open("u1003");
        ListView rows = search.findViewById(R.id.history_list);
        assertEquals(3, rows.getCount());
        click(rows.getChildAt(1).findViewById(R.id.history_delete_layout));
        waitFor(() -> rows.getCount() == 2);
        assertEquals(Arrays.asList("雅思", "语法"), keywords("u1003"));
        assertTrue(texts(search).containsAll(Arrays.asList("雅思", "语法")));

        click(search.findViewById(R.id.clear_all_history));
        View layout = search.findViewById(R.id.history_layout);
        waitFor(() -> layout.getVisibility() == View.GONE);
        assertEquals(new ArrayList<>(), keywords("u1003"));
    }

    /** The clear button empties the box and shows the hot words again; cancel closes the screen. */
    @Test
    public void clearButtonAndCancel() {
        SearchActivity search = open("u1001");
        EditText edit = search.findViewById(R.id.search_edit);
        edit.setText("口语");
        results(search, 3);
        click(search.findViewById(R.id.text_clear));
        assertEquals("", edit.getText().toString());
        assertEquals(View.VISIBLE, search.findViewById(R.id.hot_search_layout).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.activity_search_viewpager).getVisibility());
        click(search.findViewById(R.id.search_cancel));
        assertTrue(search.isFinishing());
    }
}
