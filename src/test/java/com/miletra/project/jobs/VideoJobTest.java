/*
 * Robolectric tests that drive the app's book-video screens, downloads, offline cache and local
 * playback against the shared test backend from JobSupport, then check screens, the download
 * tables, files on disk and the server's records. Before each test, freshProcess signs in user
 * u1001 on Wi-Fi and empties the download and book tables. The helpers chain screens: openBook
 * leads to openVideos, which leads to openDownloads, and fromMineTab leads to bookCache. Download
 * progress is read as DownloadDao statuses: 1 queued, 2 running, 3 after a tap takes a part off
 * the queue or stops it, 4 done, and -1 before a part starts or after its rows are deleted. done()
 * waits for status 4 plus the server's report, so no late answer reaches the next test.
 */
package com.miletra.project.jobs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dl7.player.media.IjkPlayerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.miletra.project.JobSupport;
import com.miletra.project.MainFrameActivity;
import com.miletra.project.MyApplication;
import com.miletra.project.R;
import com.miletra.project.activitys.cache.OffLineCacheActivity;
import com.miletra.project.activitys.cache.OneBookCacheDetailActivity;
import com.miletra.project.activitys.cache.VideoCacheActivity;
import com.miletra.project.activitys.cache.cache_fragment.VoiceCacheFragment;
import com.miletra.project.activitys.cache.player.VideoCopyActivity;
import com.miletra.project.activitys.player.AudioActivity;
import com.miletra.project.activitys.player.VideoActivity;
import com.miletra.project.activitys.recommend.BookActivity;
import com.miletra.project.activitys.recommend.VideoRelativeActivity;
import com.miletra.project.activitys.splash.SplashActivity;
import com.miletra.project.bean.DownLoadBean;
import com.miletra.project.database.BookDatabaseHelper;
import com.miletra.project.database.DownloadDatabaseHelper;
import com.miletra.project.download.db.DownloadDao;
import com.miletra.project.state.DownloadState;
import com.miletra.project.util.DownloadManager;
import com.miletra.project.util.LocalFileServer;
import com.miletra.project.util.prefs.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A book's videos and player, downloads, the offline cache, local playback, resume at start. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobTest extends JobSupport {

    /**
     * Runs before every test, so each one starts signed in as u1001, on Wi-Fi, with no download or
     * book rows left by an earlier test.
     */
    @Before
    public void freshProcess() throws Exception {
        // u1001 is the user whose "downloads" list done() and downloads() read, so reports only
        // match for this user.
        signIn("u1001");
        network(ConnectivityManager.TYPE_WIFI);
        resetDownloads();
    }

    /** What a new process has: no download running or queued, empty download and book tables. */
    static void resetDownloads() throws Exception {
        // Deleting with null selection removes every row of the table, leaving the chapter
        // statuses at -1 for any id.
        DownloadDatabaseHelper.getInstance().getWritableDatabase().delete("user", null, null);
        BookDatabaseHelper.getInstance().getWritableDatabase().delete("book", null, null);
    }

    /** BookActivity for book 101 -> its videos: the parts list; a part plays, a tap switches; "下载" opens the downloads. */
    @Test
    public void bookVideosPlayAndOpenDownloads() {
        VideoRelativeActivity list = openVideos();
        // The message of each assertion is the screen's full text, so a failure shows what was on
        // screen.
        assertTrue(texts(list).toString(), texts(list).containsAll(Arrays.asList("相关视频", "下载", "新概念英语", "视频讲解1", "视频讲解3")));
        assertEquals(View.GONE, list.findViewById(R.id.progress).getVisibility());
        // The three rows are parts 307, 308 and 309 in order; row 1 is part 308, which is why the
        // player shows media/308.m3u8.
        tap(list.findViewById(R.id.media_list), 1);
        VideoActivity video = following(VideoActivity.class);
        IjkPlayerView player = video.findViewById(R.id.player_view);
        assertEquals("视频讲解2", player.getTitle());
        assertEquals(backend.url() + "media/308.m3u8", player.getVideoPath());
        assertTrue(player.isPlaying());
        // A tap in the player's own list swaps the playing part in the same VideoActivity: row 2
        // gives part 309.
        tap(video.findViewById(R.id.book_list), 2);
        assertEquals("视频讲解3", player.getTitle());
        assertEquals(backend.url() + "media/309.m3u8", player.getVideoPath());
        assertEquals("视频讲解3", ((TextView) video.findViewById(R.id.book_name_video)).getText().toString());
        // The button belongs to the list screen, which is still alive under the player.
        click(list.findViewById(R.id.title_right));
        VideoCacheActivity cache = following(VideoCacheActivity.class);
        assertTrue(texts(cache).toString(), texts(cache).containsAll(Arrays.asList("视频下载", "视频讲解1", "8.5M")));
    }

    /** A book the server does not know: the loading state, then the empty page; a tap on it asks again. */
    @Test
    public void videoListFailureShowsEmptyPageAndRetries() {
        // Book 999 is unknown to the backend, which answers with error 1014, shown in the toast
        // below.
        VideoRelativeActivity list = open(VideoRelativeActivity.class, new Intent().putExtra("bookId", 999).putExtra("bookName", "无"));
        View empty = list.findViewById(R.id.empty_layout);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("错误码：1014", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, list.findViewById(R.id.progress).getVisibility());
        // Clicking the empty page asks again: it shows the progress and hides itself at once, and
        // the second failure brings the empty page back.
        empty.performClick();
        assertEquals(View.VISIBLE, list.findViewById(R.id.progress).getVisibility());
        assertEquals(View.GONE, empty.getVisibility());
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
    }

    /**
     * VideoCacheActivity: on Wi-Fi a part starts, the next one queues; on mobile data a dialog asks; without network
     * nothing starts. Chapters download one at a time, segment by segment, and each finished one is reported.
     */
    @Test
    public void downloadsOnWifiAskOnMobileAndReportToServer() throws Exception {
        VideoCacheActivity cache = openDownloads();
        ListView rows = cache.findViewById(R.id.video_cache_list);
        TextView badge = cache.findViewById(R.id.cacheing_number);
        // Both taps land in one looper turn. Part 307 starts (status 2), 308 queues (status 1),
        // and the badge counts both.
        taps(rows, 0, 1);
        assertEquals("已加入下载队列", ShadowToast.getTextOfLatestToast());
        assertEquals("2", badge.getText().toString());
        assertEquals(2, DownloadDao.queryDownloadStatus(307));
        assertEquals(1, DownloadDao.queryDownloadStatus(308));
        // Both parts finish one after the other, each segment by segment. 308 has three segments,
        // all downloaded.
        done(307, 308);
        assertEquals(3, DownloadDao.queryDownloadedNumber(308));
        assertEquals(3, DownloadDao.queryAllNumber(308));
        // Segments are stored as <id>_<n>.ts with n counted from 1, next to the playlist
        // <id>.m3u8.
        for (String name : new String[]{"307.m3u8", "307_1.ts", "307_2.ts", "307_3.ts", "308_3.ts"}) assertTrue(name, file(name).isFile());
        // The server's segment 2.ts is the third in its playlist, so it lands in 307_3.ts: local
        // number = server number + 1.
        assertArrayEquals(fetch(backend.url() + "media/307/2.ts"), Files.readAllBytes(file("307_3.ts").toPath()));
        assertEquals(View.GONE, badge.getVisibility());

        // With no connection a tap only shows a toast, and part 309 gets no row (status -1).
        network(-1);
        tap(rows, 2);
        assertEquals("没网哟", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, DownloadDao.queryDownloadStatus(309));
        // On mobile data nothing starts until the dialog is confirmed; status stays -1 while it is
        // open.
        network(ConnectivityManager.TYPE_MOBILE);
        tap(rows, 2);
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("流量网络，确定下载？", shadowOf(ask).getMessage().toString());
        assertEquals(-1, DownloadDao.queryDownloadStatus(309));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        done(309);
    }

    /** Tapping a queued part takes it off the queue; tapping the running one stops it after its segment; a tap goes on. */
    @Test
    public void tapPausesRunningAndQueuedPartsAndResumes() throws Exception {
        VideoCacheActivity cache = openDownloads();
        ListView rows = cache.findViewById(R.id.video_cache_list);
        // In one looper turn: row 0 starts 307, row 1 queues 308, row 1 again takes 308 off the
        // queue, row 0 stops 307.
        taps(rows, 0, 1, 1, 0);
        assertEquals("已暂停", ShadowToast.getTextOfLatestToast());
        assertEquals(3, DownloadDao.queryDownloadStatus(308));
        // The stopped part finishes the segment it was fetching before it halts, so exactly one
        // segment of 307 is kept.
        waitFor(() -> DownloadState.getRunningCount() == 0 && DownloadDao.queryDownloadedNumber(307) == 1);
        // Lets any delayed callback of the stop run before the status is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3, DownloadDao.queryDownloadStatus(307));
        assertEquals(1, DownloadDao.queryDownloadedNumber(307));
        assertFalse(file("307_2.ts").exists());
        // The pause flag is cleared once the running download has stopped, so the next tap can
        // start again.
        assertFalse(DownloadState.paused);
        byte[] first = Files.readAllBytes(file("307_1.ts").toPath());
        // Resuming fetches the remaining segments and leaves the existing first segment with the
        // same bytes.
        tap(rows, 0);
        done(307);
        assertArrayEquals(first, Files.readAllBytes(file("307_1.ts").toPath()));
        // Resuming 307 does not put 308 back on the queue.
        assertEquals(3, DownloadDao.queryDownloadStatus(308));
    }

    /** Mine tab -> 离线缓存: the books with downloaded parts, the storage bar; a book opens its video and audio tabs. */
    @Test
    public void offlineCacheListsDownloadedBooks() throws Exception {
        // Opening the book stores it, giving the offline list its name and publisher.
        openBook();
        // Type 2 parts appear in the video tab and type 1 parts in the audio tab, as the
        // assertions below check.
        download(307, 2, "视频讲解1");
        download(301, 1, "第1课 音频1");
        OffLineCacheActivity offline = fromMineTab();
        // One book with one video and one audio part counts as two files.
        assertTrue(texts(offline).toString(), texts(offline).containsAll(Arrays.asList("离线缓存", "新概念英语", "外语教学出版社", "2个文件")));
        assertTrue(((TextView) offline.findViewById(R.id.memory_text)).getText().toString().startsWith("已用"));
        assertEquals(View.GONE, offline.findViewById(R.id.cache_empty_layout).getVisibility());
        tap(offline.findViewById(R.id.off_line_list), 0);
        OneBookCacheDetailActivity book = following(OneBookCacheDetailActivity.class);
        assertTrue(texts(book).toString(), texts(book).containsAll(Arrays.asList("新概念英语", "编辑", "视频讲解1")));
        click(book.findViewById(R.id.cache_voice));
        // Page 1 of the pager is the audio tab.
        assertEquals(1, ((android.support.v4.view.ViewPager) book.findViewById(R.id.cache_viewpager)).getCurrentItem());
        assertTrue(texts(book).toString(), texts(book).contains("第1课 音频1"));
    }

    /** Edit, tick, all, delete: in both tabs the rows go, and with them their playlist and segment files. */
    @Test
    public void deleteInOfflineTabsRemovesRowsAndFiles() throws Exception {
        openBook();
        download(307, 2, "视频讲解1");
        download(308, 2, "视频讲解2");
        download(301, 1, "第1课 音频1");
        OneBookCacheDetailActivity book = bookCache();
        // Edit mode switches the button's text to cancel; the row taps below then tick rows
        // instead of playing them.
        click(book.findViewById(R.id.title_right_copy));
        assertEquals("取消", ((TextView) book.findViewById(R.id.title_right_copy)).getText().toString());
        ListView videos = videoTab(book).findViewById(R.id.cache_video_list);
        // One ticked row gives a count of 1; select-all then gives 2 and switches its label to
        // deselect-all.
        tap(videos, 1);
        assertTrue(texts(book).toString(), texts(book).contains("删除(1)"));
        click(videoTab(book).findViewById(R.id.all_check_video));
        assertTrue(texts(book).toString(), texts(book).containsAll(Arrays.asList("删除(2)", "取消全选")));
        // Deleting removes the rows, their chapter records (status -1) and their playlist and
        // segment files.
        click(videoTab(book).findViewById(R.id.delete_video_cache));
        assertEquals(0, videos.getAdapter().getCount());
        assertEquals(-1, DownloadDao.queryDownloadStatus(307));
        for (String name : new String[]{"307.m3u8", "307_1.ts", "308_3.ts"}) assertFalse(name, file(name).exists());

        click(book.findViewById(R.id.cache_voice));
        // The audio tab has its own edit button, which goes back to its edit label after the
        // delete.
        click(book.findViewById(R.id.title_right_voice));
        View voice = voiceTab(book).getView();
        tap(voice.findViewById(R.id.cache_video_list), 0);
        click(voice.findViewById(R.id.delete_video_cache));
        assertEquals(0, ((ListView) voice.findViewById(R.id.cache_video_list)).getAdapter().getCount());
        assertEquals(-1, DownloadDao.queryDownloadStatus(301));
        assertFalse(file("301.m3u8").exists());
        assertFalse(file("301_2.ts").exists());
        assertEquals("编辑", ((TextView) book.findViewById(R.id.title_right_voice)).getText().toString());
    }

    /** Downloaded parts play offline through http://127.0.0.1:8088/<file>: the video in VideoCopyActivity, the audio in AudioActivity. */
    @Test
    public void downloadedPartsPlayThroughLocalAddress() throws Exception {
        openBook();
        download(307, 2, "视频讲解1");
        download(308, 2, "视频讲解2");
        download(302, 1, "第1课 音频2");
        // The local address is the playback server's host and port followed by the absolute path
        // of the app's external files directory.
        String dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null).toString();
        OneBookCacheDetailActivity book = bookCache();
        tap(videoTab(book).findViewById(R.id.cache_video_list), 1);
        VideoCopyActivity copy = following(VideoCopyActivity.class);
        IjkPlayerView player = copy.findViewById(R.id.player_view);
        assertEquals("视频讲解2", player.getTitle());
        assertEquals("http://127.0.0.1:8088/" + dir + "/308.m3u8", player.getVideoPath());
        assertTrue(player.isPlaying());
        // The stored playlist is served with its segment lines pointing at the same local address.
        String playlist = new String(local(player.getVideoPath()), StandardCharsets.UTF_8);
        String segment = "http://127.0.0.1:8088/" + dir + "/308_2.ts";
        // 308_2.ts is followed by another segment entry, so it is not the last one of the list.
        assertTrue(playlist, playlist.contains(segment + "\n#EXTINF:10.0,"));
        // Local segment 2 holds the server's segment 1, the same number offset as in the downloads
        // test.
        assertArrayEquals(fetch(backend.url() + "media/308/1.ts"), local(segment));
        tap(copy.findViewById(R.id.book_list), 0);
        assertEquals("http://127.0.0.1:8088/" + dir + "/307.m3u8", player.getVideoPath());

        String audio = "http://127.0.0.1:8088/" + dir + "/302.m3u8";
        // Robolectric's media player needs the duration for this source: 123000 ms, ready after a
        // 100 ms preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(123_000, 100));
        click(book.findViewById(R.id.cache_voice));
        tap(voiceTab(book).getView().findViewById(R.id.cache_video_list), 0);
        AudioActivity voice = following(AudioActivity.class);
        assertEquals("第1课 音频2", ((TextView) voice.findViewById(R.id.title_layout_title)).getText().toString());
        // One second covers the 100 ms preparation, after which the seek bar's maximum is the
        // duration.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(123_000, ((SeekBar) voice.findViewById(R.id.voice_seekBar)).getMax());
        // The audio playlist ends with its third segment followed by the end tag.
        assertTrue(new String(local(audio), StandardCharsets.UTF_8).contains("/302_3.ts\n#EXT-X-ENDLIST"));
    }

    /** A start with downloads left running (status 2) and queued (1) by the last run: the splash resumes both. */
    @Test
    public void unfinishedDownloadsResumeAtStart() throws Exception {
        // Rows as a previous run would leave them: 307 running (status 2) and 308 queued (status
        // 1).
        DownloadDao.insertChapter(part(307, 2, "视频讲解1", 2));
        DownloadDao.insertChapter(part(308, 2, "视频讲解2", 1));
        byte[] kept = "saved in the last run".getBytes(StandardCharsets.UTF_8);
        // A first segment of 307 already on disk; the assertion below shows the resumed download
        // keeps these bytes.
        Files.write(file("307_1.ts").toPath(), kept);
        // Both preferences are set as a previous start would leave them, with the stored version
        // equal to the installed one.
        PrefsHelper.putString("IsOneStart", "NO");
        PrefsHelper.putString("versonname", RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionName);
        open(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        done(307, 308);
        assertArrayEquals(kept, Files.readAllBytes(file("307_1.ts").toPath()));
        assertTrue(file("308_3.ts").isFile());
        // Once both parts are done, no row is left with an unfinished status.
        assertEquals(0, DownloadDao.countUnfinishedChapters());
    }

    // ---- the app's screens ----

    static BookActivity openBook() {
        BookActivity book = open(BookActivity.class, new Intent().putExtra("bookId", 101).putExtra("bookName", "新概念英语"));
        // The video section appears only once the server's answer for book 101 has arrived.
        waitFor(() -> book.findViewById(R.id.recommend_video_layout).getVisibility() == View.VISIBLE);
        return book;
    }

    static VideoRelativeActivity openVideos() {
        click(openBook().findViewById(R.id.recommend_detail_video));
        VideoRelativeActivity list = following(VideoRelativeActivity.class);
        ListView parts = list.findViewById(R.id.media_list);
        // The list is ready when the server's three parts are in the adapter.
        waitFor(() -> parts.getAdapter().getCount() == 3);
        return list;
    }

    static VideoCacheActivity openDownloads() {
        click(openVideos().findViewById(R.id.title_right));
        return following(VideoCacheActivity.class);
    }

    static OffLineCacheActivity fromMineTab() {
        MainFrameActivity main = open(MainFrameActivity.class, null);
        click(main.findViewById(R.id.mine));
        RecyclerView menu = main.findViewById(R.id.mine_recycle);
        waitFor(() -> texts(menu).contains("离线缓存"));
        for (int i = 0; i < menu.getChildCount(); i++) {
            // The menu rows are checked one by one, and the row whose text has the offline-cache
            // label gets its item clicked.
            if (texts(menu.getChildAt(i)).contains("离线缓存")) click(menu.getChildAt(i).findViewById(R.id.mine_item));
        }
        return following(OffLineCacheActivity.class);
    }

    static OneBookCacheDetailActivity bookCache() {
        OffLineCacheActivity offline = fromMineTab();
        tap(offline.findViewById(R.id.off_line_list), 0);
        return following(OneBookCacheDetailActivity.class);
    }

    static View videoTab(OneBookCacheDetailActivity book) {
        // Fragment 0 is taken to be the video tab; voiceTab looks its fragment up by type instead.
        return book.getSupportFragmentManager().getFragments().get(0).getView();
    }

    static Fragment voiceTab(OneBookCacheDetailActivity book) {
        for (Fragment f : book.getSupportFragmentManager().getFragments()) if (f instanceof VoiceCacheFragment) return f;
        // Fails the test when the pager holds no audio fragment.
        throw new AssertionError("no audio tab");
    }

    static void tap(ListView list, int row) {
        // Scrolls the row into view; the idle lays the list out so the row's child view exists.
        list.setSelection(row);
        shadowOf(Looper.getMainLooper()).idle();
        // Children are indexed from the first visible row, so row 5 with row 3 first is child 2.
        View view = list.getChildAt(row - list.getFirstVisiblePosition());
        assertTrue("no row " + row, view != null);
        list.performItemClick(view, row, list.getItemIdAtPosition(row));
        // Runs the screen or player the click started before the caller looks at it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps in one turn of the main looper: no answer of the server comes in between. */
    static void taps(ListView list, int... rows) {
        // Idling first settles the layout; no idling between clicks keeps the server's answers out
        // of the sequence. Rows must already be visible, as no scrolling happens here.
        shadowOf(Looper.getMainLooper()).idle();
        for (int row : rows) list.performItemClick(list.getChildAt(row - list.getFirstVisiblePosition()), row, 0);
    }

    // ---- state and media ----

    /** A part as the download screens hand it to DownloadManager. */
    static DownLoadBean part(int id, int type, String title, int status) {
        DownLoadBean bean = new DownLoadBean();
        bean.setChapterId(id);
        bean.setChapterType(type);
        bean.setChapterTitle(title);
        // The URL has the same form as the backend serves for the player, media/<id>.m3u8, under
        // book 101.
        bean.setDownLoadUrl(backend.url() + "media/" + id + ".m3u8");
        bean.setBookId(101);
        bean.setDownloadStatus(status);
        return bean;
    }

    static void download(int id, int type, String title) {
        // Status -1 is the state of a part never downloaded; the call returns before the download
        // ends, so done() waits.
        DownloadManager.getInstance().addDownload(part(id, type, title, -1));
        done(id);
    }

    /** The parts are downloaded and the server has their report (so no answer is left for the next test). */
    static void done(int... ids) {
        // A part counts only when its status is 4 and the server's list holds its id, reported
        // after the download.
        waitFor(() -> Arrays.stream(ids).allMatch(id -> DownloadDao.queryDownloadStatus(id) == 4 && downloads().contains(new JsonPrimitive(id))));
        // Runs what the last callbacks posted to the main thread before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static File file(String name) {
        // Downloads are stored flat in the app's external files directory.
        return new File(MyApplication.appContext.getExternalFilesDir(null), name);
    }

    /** The parts the server has as downloaded by the user (read under the server's lock). */
    static JsonArray downloads() {
        // The backend's thread may change the user's record; the deep copy lets the caller read it
        // after the lock is released.
        synchronized (backend) {
            JsonArray list = backend.user("u1001").getAsJsonArray("downloads");
            // A user with no reports yet has no "downloads" member, read here as an empty list.
            return list == null ? new JsonArray() : list.deepCopy();
        }
    }

    static byte[] fetch(String url) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        // Anything but 200 fails the test with the URL as the message.
        assertEquals(url, 200, http.getResponseCode());
        try (InputStream in = http.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads the whole body into memory.
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    /** The HTTP status of a GET, or -1 when nothing listens. */
    static int status(String url) {
        try {
            // Only the status line is read; the body is left unread.
            return ((HttpURLConnection) new URL(url).openConnection()).getResponseCode();
        } catch (java.io.IOException e) {
            // A refused connection means no server holds the port yet.
            return -1;
        }
    }

    /** A file through the app's local address (the server of whichever process holds port 8088, or a new one). */
    static byte[] local(String url) throws Exception {
        // Tries for at most ten seconds, starting the server and checking again every 200 ms until
        // the file answers with 200.
        long end = System.currentTimeMillis() + 10_000;
        while (status(url) != 200 && System.currentTimeMillis() < end) {
            LocalFileServer.startOnce();
            Thread.sleep(200);
        }
        // If the deadline passed without a 200, fetch fails the test on the status check.
        return fetch(url);
    }
}
