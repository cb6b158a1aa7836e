/*
 * Robolectric tests for edit mode on the collections screen, built on the static helpers of
 * CollectJobTest. One test follows the tick count and the all/none labels on the books page and
 * the grouped video page. The other follows a delete's replies: a failed request shows an error
 * image that retries on tap, and a delete that removes every row shows the empty image and ends
 * edit mode.
 */
package com.miletra.project.jobs;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.miletra.project.JobSupport;
import com.miletra.project.R;
import com.miletra.project.activitys.collect.BookCollectFragment;
import com.miletra.project.activitys.collect.CollectActivity;
import com.miletra.project.activitys.collect.VideoCollectFragment;
import com.miletra.project.activitys.collect.VoiceCollectFragment;
import com.miletra.project.api.RetrofitClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static com.miletra.project.jobs.CollectJobTest.collected;
import static com.miletra.project.jobs.CollectJobTest.openCollections;
import static com.miletra.project.jobs.CollectJobTest.page;
import static com.miletra.project.jobs.CollectJobTest.seed;
import static com.miletra.project.jobs.CollectJobTest.swipeLeft;
import static com.miletra.project.jobs.CollectJobTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CollectRulesTest extends JobSupport {

    /**
     * The row is a child index, not an adapter position, so it only matches the list while its
     * rows are laid out from the top. A row without checkbox_item throws.
     */
    private static boolean ticked(ListView list, int row) {
        return ((CheckBox) list.getChildAt(row).findViewById(R.id.checkbox_item)).isChecked();
    }

    /** None ticked: "全选", "删除"; some: "全选", "删除(n)"; all: "取消全选", "删除(n)" with the box ticked; books and grouped parts alike. */
    @Test
    public void selectionStateNoneSomeAll() {
        // Three books and two video parts, with no audio parts.
        seed("u1001", "0:101", "0:102", "0:103", "2:307", "2:326");
        CollectActivity collect = openCollections("u1001");
        View books = page(collect, BookCollectFragment.class);
        waitFor(() -> books.findViewById(R.id.collect_book_list).isShown());
        ListView list = books.findViewById(R.id.collect_book_list);
        CheckBox all = books.findViewById(R.id.all_check);
        // The edit box is tapped before the row taps, so these taps tick the rows instead of
        // opening books.
        click(collect.findViewById(R.id.edit_book));
        tapRow(list, "新概念英语");
        assertTrue(texts(books).containsAll(Arrays.asList("全选", "删除(1)")) && !all.isChecked());
        tapRow(list, "英语语法精讲");
        tapRow(list, "英语听力入门");
        // Three ticked out of three rows turns the all box on and its label to "取消全选".
        assertTrue(texts(books).containsAll(Arrays.asList("取消全选", "删除(3)")) && all.isChecked());
        tapRow(list, "英语语法精讲");
        // Unticking one row turns the all box off again, and the count drops to 2.
        assertTrue(texts(books).containsAll(Arrays.asList("全选", "删除(2)")) && !all.isChecked());
        assertTrue(ticked(list, 0) && !ticked(list, 1) && ticked(list, 2));
        tapRow(list, "新概念英语");
        tapRow(list, "英语听力入门");
        assertTrue(texts(books).containsAll(Arrays.asList("全选", "删除")));
        // leaving edit mode clears the ticks
        click(books.findViewById(R.id.all_check_layout));
        click(collect.findViewById(R.id.edit_book));
        click(collect.findViewById(R.id.edit_book));
        assertTrue(texts(books).containsAll(Arrays.asList("全选", "删除")));
        assertFalse(ticked(list, 0) || ticked(list, 1) || ticked(list, 2));
        // Edit mode is left here because it disables the other tabs, and the video tab is tapped
        // next.
        click(collect.findViewById(R.id.edit_book));

        // two books' video parts: the count runs over the groups
        click(collect.findViewById(R.id.collect_video));
        View video = page(collect, VideoCollectFragment.class);
        waitFor(() -> texts(video).contains("视频讲解1"));
        click(collect.findViewById(R.id.edit_video));
        // The two parts come from different books. Ticking both gives "删除(2)" and "取消全选", so the
        // count and the all state span every group.
        tapRow(video.findViewById(R.id.collect_voice_list), "视频讲解2");
        assertTrue(texts(video).containsAll(Arrays.asList("全选", "删除(1)")));
        tapRow(video.findViewById(R.id.collect_voice_list), "视频讲解1");
        assertTrue(texts(video).containsAll(Arrays.asList("取消全选", "删除(2)")));
    }

    /** A delete that fails shows the error image (tap retries); one that empties the list shows the empty image; edit mode ends. */
    @Test
    public void deleteReplyPaths() {
        seed("u1001", "0:101", "0:102");
        CollectActivity collect = openCollections("u1001");
        View books = page(collect, BookCollectFragment.class);
        waitFor(() -> texts(books).contains("新概念英语"));
        // no audio collected: that page shows the empty image
        View audio = page(collect, VoiceCollectFragment.class);
        // The audio page exists without its tab being opened, and with no audio seeded it shows
        // empty_collect once its load finishes.
        waitFor(() -> audio.findViewById(R.id.empty_collect).getVisibility() == View.VISIBLE);
        click(collect.findViewById(R.id.edit_book));
        tapRow(books.findViewById(R.id.collect_book_list), "新概念英语");

        // The real address is saved so the later retry can be pointed back at the server after the
        // dead address makes the delete fail.
        String address = RetrofitClient.baseUrl;
        RetrofitClient.baseUrl = deadUrl();
        click(books.findViewById(R.id.delete_book_layout));
        View error = books.findViewById(R.id.collect_error);
        waitFor(error::isShown);
        // The failed delete leaves both server rows in place.
        assertEquals(Arrays.asList("101", "102"), collected("u1001"));
        click(error);
        // A retry while the address is still dead shows the error again.
        waitFor(error::isShown);
        RetrofitClient.baseUrl = address;
        click(error);
        // With the address restored, tapping the error image reloads the list.
        waitFor(() -> texts(books).contains("新概念英语"));

        click(books.findViewById(R.id.all_check_layout));
        // Ticking all and deleting removes every row, which leads to the empty image rather than
        // an empty list.
        click(books.findViewById(R.id.delete_book_layout));
        View empty = books.findViewById(R.id.empty_collect);
        waitFor(empty::isShown);
        assertEquals(Collections.emptyList(), collected("u1001"));
        assertFalse(books.findViewById(R.id.collect_book_list).isShown());
        assertEquals("编辑", ((CheckBox) collect.findViewById(R.id.edit_book)).getText().toString());
        // The swipe reaching the audio tab shows that the pager is unlocked once the delete has
        // ended edit mode.
        swipeLeft(collect.findViewById(R.id.collect_vp));
        assertEquals(R.id.collect_voice, ((android.widget.RadioGroup) collect.findViewById(R.id.collect_radio_group)).getCheckedRadioButtonId());
    }
}
