/*
 * Robolectric tests for the collections screen, run against the fake server held in the inherited
 * backend object. seed writes a user's collection rows into that server, and openCollections then
 * signs in and walks the main frame to CollectActivity. Seeding has to come first because each
 * page loads its list from the server. page, tapRow and swipeLeft reach the book, audio and video
 * pages and act on them, and collected reads the server rows back so a test can check what a
 * delete or a box tap changed there. The other rules test reuses these static helpers.
 */
package com.miletra.project.jobs;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.miletra.project.JobSupport;
import com.miletra.project.MainFrameActivity;
import com.miletra.project.R;
import com.miletra.project.activitys.collect.BookCollectFragment;
import com.miletra.project.activitys.collect.CollectActivity;
import com.miletra.project.activitys.collect.VideoCollectFragment;
import com.miletra.project.activitys.collect.VoiceCollectFragment;
import com.miletra.project.activitys.player.AudioActivity;
import com.miletra.project.activitys.player.VideoActivity;
import com.miletra.project.activitys.recommend.BookActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CollectJobTest extends JobSupport {

    /** The user's collections on the server, each "type:id" (0 book bid, 1 audio part, 2 video part bcpid). */
    static void seed(String uc, String... rows) {
        // Each row is "type:id", split at the colon. For example, "1:302" as the fourth argument
        // becomes colid 9003, t 1 and bcpid "302". A row with no colon fails on typeAndId[1], and
        // a non-numeric type fails in parseInt.
        JsonArray collections = new JsonArray();
        for (int i = 0; i < rows.length; i++) {
            String[] typeAndId = rows[i].split(":");
            JsonObject row = new JsonObject();
            row.addProperty("colid", 9000 + i);
            row.addProperty("t", Integer.parseInt(typeAndId[0]));
            // The id is stored as a JSON string, which is why collected reads it back with
            // getAsString. Type "0" gets a bid key and every other type gets bcpid.
            row.addProperty(typeAndId[0].equals("0") ? "bid" : "bcpid", typeAndId[1]);
            collections.add(row);
        }
        // Gson's add puts the array under "collections", so seeding the same user twice replaces
        // the earlier rows rather than appending to them.
        backend.user(uc).add("collections", collections);
    }

    /** Signed in, the mine tab of the main frame, its row "我的收藏". */
    static CollectActivity openCollections(String uc) {
        // The sign-in happens before the main frame starts so that its mine tab is built for this
        // user.
        signIn(uc);
        MainFrameActivity main = start(MainFrameActivity.class, null);
        click(main.findViewById(R.id.mine));
        View list = main.findViewById(R.id.mine_recycle);
        // The mine list fills after the activity starts, so the test waits for the row text before
        // looking for it.
        waitFor(() -> texts(list).contains("我的收藏"));
        // find returns the text view, and the click goes to its parent, the row that carries the
        // click handler.
        click((View) find(list, "我的收藏").getParent());
        return next(CollectActivity.class);
    }

    static View page(CollectActivity activity, Class<? extends Fragment> type) {
        // This returns the view of the first fragment the manager holds of that type. A page the
        // pager has not created yet is not in the list, so this throws AssertionError.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError("no page " + type);
    }

    /** Taps the list row that shows the text. */
    static void tapRow(AbsListView list, String text) {
        // Only rows that are laid out are scanned, so a row scrolled out of view cannot be tapped.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                // Child indexes start at the first visible row. For example, with first visible
                // position 3, child 2 is adapter position 5.
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                // Idling the main looper runs the click handler and anything it posted before the
                // caller asserts.
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** A finger dragged right to left across the pager, once the frames have ended a page animation a tab tap began. */
    static void swipeLeft(View pager) {
        // One second of looper time lets a page animation started by a tab tap run out. The two
        // computeScroll calls then settle the pager's scroller, so the drag starts from a resting
        // page.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        pager.computeScroll();
        pager.computeScroll();
        long down = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        // The drag starts at 90% of the width, and ten moves of 8% each end it at 10% (0.9 − 10 ×
        // 0.08). The moves are 10 ms apart and the up comes at 110 ms, all at mid height.
        float x = pager.getWidth() * 0.9f;
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            x -= pager.getWidth() * 0.08f;
            pager.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, x, y, 0));
        // Idling after the up lets the pager settle on the new page and update the tabs.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The collected parts' (bcpid) or books' (bid) ids on the server, in order. */
    static List<String> collected(String uc) {
        // Ids come back in server order. A type-0 row gives its bid and any other row its bcpid. A
        // user with no collections array makes the loop throw.
        List<String> ids = new ArrayList<>();
        for (com.google.gson.JsonElement c : backend.user(uc).getAsJsonArray("collections")) {
            JsonObject row = c.getAsJsonObject();
            ids.add(row.get(row.has("bid") ? "bid" : "bcpid").getAsString());
        }
        return ids;
    }

    /**
     * Each part's stream URL is registered with the media player shadow, with a 200000 ms duration
     * and no preparation delay. Without this the player cannot prepare that part, so it must be
     * called before a row opens AudioActivity.
     */
    private static void playable(int... parts) {
        for (int part : parts) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(backend.url() + "media/" + part + ".m3u8"), new ShadowMediaPlayer.MediaInfo(200_000, 0));
        }
    }

    /** Books, audio and video tabs by tap and swipe, each from the server; a row opens the book, an audio part the player with its group's parts, a video part the video screen. */
    @Test
    public void collectionsListByTabAndSwipeAndOpen() {
        // Two books, three audio parts and one video part.
        seed("u1001", "0:101", "0:102", "1:301", "1:302", "1:319", "2:307");
        CollectActivity collect = openCollections("u1001");
        View books = page(collect, BookCollectFragment.class);
        waitFor(() -> texts(books).contains("新概念英语"));
        assertTrue(texts(books).contains("英语语法精讲"));
        tapRow(books.findViewById(R.id.collect_book_list), "英语语法精讲");
        // The book row passes its bid as the int extra bookId, here 102.
        assertEquals(102, next(BookActivity.class).getIntent().getIntExtra("bookId", 0));

        click(collect.findViewById(R.id.collect_voice));
        View audio = page(collect, VoiceCollectFragment.class);
        waitFor(() -> texts(audio).contains("第1课 音频2"));
        assertTrue(texts(audio).containsAll(Arrays.asList("新概念英语", "标准日本语")));
        // Only 301 and 302 are registered, the two parts that the playlist checks below expect.
        playable(301, 302);
        tapRow(audio.findViewById(R.id.collect_voice_list), "第1课 音频2");
        AudioActivity player = next(AudioActivity.class);
        assertTrue(texts(player).contains("第1课 音频2"));
        click(player.findViewById(R.id.voice_list));
        assertTrue(texts(player).containsAll(Arrays.asList("播放列表", "第1课 音频1", "第1课 音频2")));

        // The swipe starts on the audio page (index 1), and the radio group has to follow the
        // pager to the video tab.
        swipeLeft(collect.findViewById(R.id.collect_vp));
        assertEquals(R.id.collect_video, ((RadioGroup) collect.findViewById(R.id.collect_radio_group)).getCheckedRadioButtonId());
        View video = page(collect, VideoCollectFragment.class);
        waitFor(() -> texts(video).contains("视频讲解1"));
        // The video page reuses the collect_voice_list id for its list.
        tapRow(video.findViewById(R.id.collect_voice_list), "视频讲解1");
        assertTrue(texts(next(VideoActivity.class)).contains("视频讲解1"));
    }

    /** "编辑" locks tabs and swipe; nothing ticked says so; all/none; the ticked part is deleted on the server and edit mode ends. */
    @Test
    public void editModeTicksAndDeletesOnServer() {
        seed("u1001", "1:301", "1:302", "1:319");
        CollectActivity collect = openCollections("u1001");
        click(collect.findViewById(R.id.collect_voice));
        View audio = page(collect, VoiceCollectFragment.class);
        waitFor(() -> texts(audio).contains("第1课 音频2"));
        CheckBox edit = collect.findViewById(R.id.edit_audio);
        // Tapping the edit box turns its label to "取消" and shows the hidden delete bar.
        click(edit);
        assertEquals("取消", edit.getText().toString());
        assertTrue(audio.findViewById(R.id.delete_hidden).isShown());
        assertFalse(collect.findViewById(R.id.collect_book).isEnabled());
        swipeLeft(collect.findViewById(R.id.collect_vp));
        // With edit mode on, the swipe must leave the pager on page 1, and the book tab is
        // disabled.
        assertEquals(1, ((ViewPager) collect.findViewById(R.id.collect_vp)).getCurrentItem());

        // A delete with nothing ticked sends no request. It only shows the toast.
        click(audio.findViewById(R.id.delete_book_layout));
        assertEquals("未选中任何一项", ShadowToast.getTextOfLatestToast());
        // The first tap on all_check_layout ticks all three parts, and the second clears them.
        click(audio.findViewById(R.id.all_check_layout));
        assertTrue(texts(audio).containsAll(Arrays.asList("取消全选", "删除(3)")));
        click(audio.findViewById(R.id.all_check_layout));
        assertTrue(texts(audio).containsAll(Arrays.asList("全选", "删除")));
        // In edit mode a row tap ticks the part instead of opening the player.
        tapRow(audio.findViewById(R.id.collect_voice_list), "第1课 音频2");
        assertTrue(texts(audio).contains("删除(1)"));
        click(audio.findViewById(R.id.delete_book_layout));
        waitFor(() -> !texts(audio).contains("第1课 音频2"));
        // Only 302 is gone, and the other rows keep their seeded order.
        assertEquals(Arrays.asList("301", "319"), collected("u1001"));
        assertEquals("编辑", edit.getText().toString());
        assertFalse(audio.findViewById(R.id.delete_hidden).isShown());
        assertTrue(collect.findViewById(R.id.collect_book).isEnabled());
    }

    /** The book's and the audio part's box show the server's state, and a tap changes it there; each part change reads it again. */
    @Test
    public void collectStateFollowsServerInAudioAndBook() {
        seed("u1001", "1:301", "1:302", "0:101");
        CollectActivity collect = openCollections("u1001");
        View books = page(collect, BookCollectFragment.class);
        waitFor(() -> texts(books).contains("新概念英语"));
        tapRow(books.findViewById(R.id.collect_book_list), "新概念英语");
        BookActivity book = next(BookActivity.class);
        CheckBox bookBox = book.findViewById(R.id.collect_checkBox);
        // The box starts unticked and turns on only after the server's state has been read, hence
        // the wait.
        waitFor(bookBox::isChecked);
        click(book.findViewById(R.id.recommend_collect));
        waitFor(() -> !bookBox.isChecked());
        // Each tap on the recommend_collect layout removes or adds the book on the server, and the
        // box follows the server's reply.
        assertFalse(collected("u1001").contains("101"));
        click(book.findViewById(R.id.recommend_collect));
        waitFor(bookBox::isChecked);
        assertTrue(collected("u1001").contains("101"));

        click(collect.findViewById(R.id.collect_voice));
        View audio = page(collect, VoiceCollectFragment.class);
        waitFor(() -> texts(audio).contains("第1课 音频2"));
        playable(301, 302);
        tapRow(audio.findViewById(R.id.collect_voice_list), "第1课 音频2");
        AudioActivity player = next(AudioActivity.class);
        CheckBox box = player.findViewById(R.id.collect_checkBox);
        waitFor(box::isChecked);
        click(player.findViewById(R.id.voice_collect));
        waitFor(() -> !box.isChecked());
        assertFalse(collected("u1001").contains("302"));
        // the next part (301, still collected) reads its own state
        click(player.findViewById(R.id.voice_next));
        // The wait covers both the title and the box, because the box's state arrives after the
        // part change.
        waitFor(() -> texts(player).contains("第1课 音频1") && box.isChecked());
        click(player.findViewById(R.id.voice_previous));
        // Back on 302, which was removed, the box is unticked while 301's was ticked, so the state
        // is not carried from one part to the next.
        waitFor(() -> texts(player).contains("第1课 音频2") && !box.isChecked());
        click(player.findViewById(R.id.voice_collect));
        waitFor(box::isChecked);
        assertTrue(collected("u1001").contains("302"));
    }
}
