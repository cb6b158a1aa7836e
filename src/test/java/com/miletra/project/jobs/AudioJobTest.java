/*
 * Drives the audio screens for book 101 under Robolectric: the chapter list reached from
 * BookActivity, the player, listening history and downloads. Each test taps views, moves the main
 * looper's clock, then checks screen texts, the shadowed MediaPlayer's data source and state,
 * database rows and downloaded files. prepare() runs before every test; it empties the history and
 * download tables and registers a length and preparation delay for parts 301 to 306 with
 * ShadowMediaPlayer. The static helpers are shared with AudioRulesTest through a static import.
 * openPart and openDownloads each build on openAudio, so every call opens a fresh book screen and
 * list.
 */
package com.miletra.project.jobs;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.miletra.project.JobSupport;
import com.miletra.project.R;
import com.miletra.project.activitys.cache.VoiceCacheActivity;
import com.miletra.project.activitys.player.AudioActivity;
import com.miletra.project.activitys.player.AudioPlayer;
import com.miletra.project.activitys.recommend.AudioRelativeActivity;
import com.miletra.project.activitys.recommend.BookActivity;
import com.miletra.project.database.BookDatabaseHelper;
import com.miletra.project.database.DownloadDatabaseHelper;
import com.miletra.project.database.AudioHistoryDao;
import com.miletra.project.download.db.DownloadDao;
import com.miletra.project.weight.CustomCircleProgress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A book's audio, the audio player, listening history and audio downloads, from BookActivity for book 101. */
@RunWith(RobolectricTestRunner.class)
public class AudioJobTest extends JobSupport {
    @Before
    public void freshProcess() throws Exception {
        // Runs before each test so history and download rows from an earlier test cannot show up
        // as continue marks or finished downloads.
        prepare();
    }

    /** Chapters and parts; a part opens the player with its chapter's parts; back on the list it is marked; "下载" opens the downloads. */
    @Test
    public void bookAudioListsChaptersOpensPartAndDownloads() {
        AudioRelativeActivity list = openAudio();
        assertTrue(texts(list).containsAll(Arrays.asList("相关音频", "新概念英语", "第1单元", "第1课 音频1", "第2单元", "第2课 音频2", "下载")));
        // Nothing has been played yet because prepare() emptied tbl_audio_history, so no row
        // carries the mark.
        assertEquals(null, continueMark(list));
        // Zero-based indexes, so group 1 and child 1 select the second chapter's second part, "第2课
        // 音频2".
        clickChild(list.findViewById(R.id.audio_list), 1, 1);
        // Peeking leaves the intent queued, so following(...) can still pick up the started
        // player.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        AudioActivity player = following(AudioActivity.class);
        assertEquals(101, intent.getIntExtra("bookId", 0));
        // The player receives the whole chapter's part list, three entries, and not only the
        // tapped part.
        assertEquals(3, ((List<?>) intent.getSerializableExtra("beanChildList")).size());
        assertEquals("第2课 音频2", title(player));
        closeLast();
        // Resuming the list by hand and then idling lets it re-read history, so the mark now names
        // the part just played.
        new android.app.Instrumentation().callActivityOnResume(list);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("第2课 音频2", continueMark(list));

        click(list.findViewById(R.id.title_right));
        VoiceCacheActivity downloads = following(VoiceCacheActivity.class);
        assertTrue(texts(downloads).containsAll(Arrays.asList("音频下载", "第1单元", "第1课 音频1", "1.2M", "全部下载")));
    }

    /** "加载中" until prepared, then length, position, pause; the list dialog (its header row plays nothing); the next part on completion; leaving stops. */
    @Test
    public void playerPlaysTheChosenPart() {
        // A mobile connection is what leads to the "正在使用流量播放" toast checked once the part opens.
        network(ConnectivityManager.TYPE_MOBILE);
        // Part 301 is stored as collected for u1001, so the collect box is checked later, once
        // playback reaches 301.
        backend.user("u1001").add("collections", collected(301));
        AudioActivity player = openPart(0, 1);
        assertEquals("正在使用流量播放", ShadowToast.getTextOfLatestToast());
        // Tapped before the 500 ms preparation is over, so the player answers with "加载中" and does
        // not start.
        click(player.findViewById(R.id.voice_play_button));
        assertEquals("加载中", ShadowToast.getTextOfLatestToast());
        // 600 ms passes the 500 ms preparation delay that prepare() registered.
        idle(600);
        assertEquals(DataSource.toDataSource(url(302)), shadowOf(mediaPlayer()).getDataSource());
        SeekBar seekBar = player.findViewById(R.id.voice_seekBar);
        // The bar's maximum is the part's length in ms: 200_000 + 302 = 200_302.
        assertEquals(200_302, seekBar.getMax());
        idle(2500);
        // Progress is in ms, so 2500 ms of playback must land between 2000 and 2999.
        assertTrue(seekBar.getProgress() >= 2000 && seekBar.getProgress() < 3000);
        // "03:20" is 200_302 ms cut to whole seconds: 200 s, or 3 min 20 s; "00:02" is the 2.5 s
        // played so far.
        assertEquals(Arrays.asList("第1课 音频2", "收藏", "00:02", "03:20"), texts(player));
        click(player.findViewById(R.id.voice_play_button));
        assertFalse(mediaPlayer().isPlaying());
        click(player.findViewById(R.id.voice_play_button));
        assertTrue(mediaPlayer().isPlaying());

        click(player.findViewById(R.id.voice_list));
        ListView rows = find(player.getWindow().getDecorView(), ListView.class);
        // Four rows: a header row followed by the chapter's three parts.
        assertEquals(4, rows.getCount());
        // Row 0 is the header; tapping it leaves the current part unchanged.
        rows.performItemClick(null, 0, 0);
        assertEquals("第1课 音频2", title(player));
        // Row 3 is the third part, 303; idling lets the posted switch run.
        rows.performItemClick(null, 3, 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("第1课 音频3", title(player));
        assertEquals(DataSource.toDataSource(url(303)), shadowOf(mediaPlayer()).getDataSource());

        // 600 ms of preparation plus the full 200_303 ms reaches completion, which moves on to the
        // next part and wraps from the last part to 301.
        idle(600 + 200_303);
        assertEquals("第1课 音频1", title(player));
        // 301 was stored as collected for u1001, so the collect box follows once its state has
        // been fetched.
        waitFor(() -> ((CheckBox) player.findViewById(R.id.collect_checkBox)).isChecked());
        idle(600);
        assertEquals(DataSource.toDataSource(url(301)), shadowOf(mediaPlayer()).getDataSource());
        assertTrue(mediaPlayer().isPlaying());
        click(player.findViewById(R.id.voice_list));
        rows = find(player.getWindow().getDecorView(), ListView.class);
        // getChildAt(1) skips the header row; the row of the playing part, 301, is drawn in the
        // highlight colour.
        assertEquals(Color.parseColor("#029BE5"), ((TextView) rows.getChildAt(1).findViewById(R.id.voice_list_text)).getCurrentTextColor());

        click(player.findViewById(R.id.title_layout_return));
        assertTrue(player.isFinishing());
        closeLast();
        // After the player screen is gone, the process-wide MediaPlayer has been reset to IDLE
        // instead of left playing.
        assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(mediaPlayer()).getState());
    }

    /** Playing a part records book, chapter and part for the user; the book's audio list marks where to continue. */
    @Test
    public void listeningHistoryMarksWhereToContinue() {
        // Starts on the second chapter's first part.
        AudioActivity player = openPart(1, 0);
        idle(600);
        click(player.findViewById(R.id.voice_next));
        // Both positions are zero-based: after "next", the history holds chapter 1 and part 1, the
        // second chapter's second part.
        assertEquals(1, AudioHistoryDao.queryHistory(101, 1).getChapterPosition());
        assertEquals(1, AudioHistoryDao.queryHistory(101, 1).getChapterPartPosition());
        closeAll();
        // A list opened fresh reads the stored history and marks that same part.
        assertEquals("第2课 音频2", continueMark(openAudio()));
    }

    /** A part, a chapter and "all" queue downloads one after another; rings and the queued count follow; status 4 at the end. */
    @Test
    public void audioDownloadsQueueAndComplete() {
        VoiceCacheActivity downloads = openDownloads();
        ExpandableListView parts = downloads.findViewById(R.id.voice_cache_list);
        TextView queued = downloads.findViewById(R.id.cacheing_number_voice);
        // Queues part 302, the first chapter's second part.
        clickChild(parts, 0, 1);
        assertEquals("已加入下载队列", ShadowToast.getTextOfLatestToast());
        // Status 4 is the finished state this test waits for.
        waitFor(() -> DownloadDao.queryDownloadStatus(302) == 4);
        assertEquals("Ok 100", ring(parts, 0, 1));
        // The neighbouring row, never queued, keeps its initial ring.
        assertEquals("End 0", ring(parts, 0, 2));
        File files = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        // The segment file and the playlist are written to the app's external files directory
        // under the part id.
        assertEquals(188 * 8, new File(files, "302_3.ts").length());
        assertTrue(new File(files, "302.m3u8").exists());
        waitFor(() -> backend.user("u1001").has("downloads") && backend.user("u1001").get("downloads").toString().contains("302"));

        int group = parts.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(1));
        // Tapping a chapter's group row queues all three of its parts, so the queued count reads
        // "3".
        parts.performItemClick(parts.getChildAt(group), group, parts.getItemIdAtPosition(group));
        assertEquals("3", queued.getText().toString());
        // 306 is the last part of the second chapter; once it is done, the queue is empty and the
        // count is hidden.
        waitFor(() -> DownloadDao.queryDownloadStatus(306) == 4);
        assertEquals(View.GONE, queued.getVisibility());

        downloads.findViewById(R.id.all_download).performClick();
        // "全部下载" queues only what is not yet done: 301 and 303, so the count is 2.
        assertEquals("2", queued.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ring(parts, 0, 2).startsWith("Starting"));
        waitFor(() -> DownloadDao.queryDownloadStatus(303) == 4);
        // Six completed entries mean every part, 301 to 306, is now downloaded.
        assertEquals(6, DownloadDao.queryCompletedType1Chapters(101).size());
    }

    /** The player's download button queues the part it plays. */
    @Test
    public void playerDownloadsThePlayingPart() {
        // Opens the first chapter's third part, 303.
        AudioActivity player = openPart(0, 2);
        player.findViewById(R.id.voice_download).performClick();
        assertEquals("已加入下载队列", ShadowToast.getTextOfLatestToast());
        waitFor(() -> DownloadDao.queryDownloadStatus(303) == 4);
        assertEquals("第1课 音频3", DownloadDao.queryCompletedType1Chapters(101).get(0).getChapterTitle());
        // A second tap on a part already downloaded gives "已下载" instead of queuing it again.
        player.findViewById(R.id.voice_download).performClick();
        assertEquals("已下载", ShadowToast.getTextOfLatestToast());
    }

    // ---- shared with AudioRulesTest ----

    /**
     * A fresh process for u1001 on Wi-Fi: no history, no downloads, no player. Parts play 200 s plus their id in ms after half a
     * second of preparing; animations end at once, so the clock moves only when a test moves it.
     */
    static void prepare() throws Exception {
        // setDurationScale is called by reflection; a scale of 0 makes every animator end at once,
        // so only idle(...) moves time.
        ValueAnimator.class.getMethod("setDurationScale", float.class).invoke(null, 0f);
        signIn("u1001");
        network(ConnectivityManager.TYPE_WIFI);
        for (int part = 301; part <= 306; part++) {
            // Each part lasts 200_000 + its id in ms and prepares after 500 ms; for example, 301
            // lasts 200_301 ms.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url(part)), new ShadowMediaPlayer.MediaInfo(200_000 + part, 500));
        }
        // Emptying these tables gives each test no listening history and no download records.
        BookDatabaseHelper.getInstance().getWritableDatabase().delete("tbl_audio_history", null, null);
        DownloadDatabaseHelper.getInstance().getWritableDatabase().delete("user", null, null);
    }

    static AudioRelativeActivity openAudio() {
        BookActivity book = open(BookActivity.class, new Intent().putExtra("bookId", 101).putExtra("bookName", "新概念英语"));
        // The voice section becomes visible only once the book's details have loaded, so clicking
        // before that would miss it.
        waitFor(() -> book.findViewById(R.id.recommend_voice_layout).getVisibility() == View.VISIBLE);
        click(book.findViewById(R.id.recommend_detail_voice));
        AudioRelativeActivity list = following(AudioRelativeActivity.class);
        ExpandableListView chapters = list.findViewById(R.id.audio_list);
        // Waits until both chapters are loaded; indexes in clickChild would fail on an empty
        // adapter.
        waitFor(() -> chapters.getExpandableListAdapter().getGroupCount() == 2);
        return list;
    }

    static AudioActivity openPart(int chapter, int part) {
        // Opens a fresh book and audio list each time, so callers get a newly started player.
        clickChild(openAudio().findViewById(R.id.audio_list), chapter, part);
        return following(AudioActivity.class);
    }

    static VoiceCacheActivity openDownloads() {
        click(openAudio().findViewById(R.id.title_right));
        return following(VoiceCacheActivity.class);
    }

    static String url(int part) {
        return backend.url() + "media/" + part + ".m3u8";
    }

    /**
     * Builds a one-entry collection list for the backend; for part 301 this gives colid 1201, t 1
     * and bcpid "301".
     */
    static JsonArray collected(int part) {
        JsonObject collection = new JsonObject();
        collection.addProperty("colid", 900 + part);
        collection.addProperty("t", 1);
        collection.addProperty("bcpid", String.valueOf(part));
        JsonArray list = new JsonArray();
        list.add(collection);
        return list;
    }

    static String title(AudioActivity player) {
        return ((TextView) player.findViewById(R.id.title_layout_title)).getText().toString();
    }

    static void idle(long ms) {
        // Moves the main looper's clock forward by ms and runs every task that falls due, such as
        // preparation and completion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Taps a part's row as the user would; what the tap posts is left for the test to run. */
    static void clickChild(ExpandableListView list, int group, int child) {
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        // getChildAt counts only attached rows, so the flat position is shifted by the first
        // visible position.
        list.performItemClick(list.getChildAt(flat - list.getFirstVisiblePosition()), flat, list.getItemIdAtPosition(flat));
    }

    /** The title of the part the list marks with "上次学到这里", or null. */
    static String continueMark(AudioRelativeActivity list) {
        ExpandableListView chapters = list.findViewById(R.id.audio_list);
        // Scans only the rows currently attached and returns the first one whose mark is visible.
        for (int i = 0; i < chapters.getChildCount(); i++) {
            View mark = chapters.getChildAt(i).findViewById(R.id.audio_continue_learning);
            if (mark != null && mark.getVisibility() == View.VISIBLE) {
                return ((TextView) chapters.getChildAt(i).findViewById(R.id.expandable_child_text)).getText().toString();
            }
        }
        return null;
    }

    /** The download ring of a part's row: its status and progress as the adapter set them. */
    static String ring(ExpandableListView list, int group, int child) {
        // Same flat-to-attached offset as clickChild; the row must be on screen or this fails.
        View row = list.getChildAt(list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)) - list.getFirstVisiblePosition());
        CustomCircleProgress ring = row.findViewById(R.id.download_progress_voice);
        // Reads the ring's private fields, since it exposes no getters for them; e.g. "Ok 100"
        // after a finished download.
        return field(ring, "status") + " " + field(ring, "progress");
    }

    /** The process-wide player's MediaPlayer (the screen shows no playback state of its own). */
    static MediaPlayer mediaPlayer() {
        return (MediaPlayer) field(AudioPlayer.getInstance(), "mediaPlayer");
    }

    static Object field(Object owner, String name) {
        try {
            // getDeclaredField searches only the runtime class itself, not its superclasses; a
            // missing field becomes IllegalStateException.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static <V extends View> V find(View root, Class<V> type) {
        // Depth-first search in pre-order: returns the first matching view met, the root included,
        // or null if none.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
