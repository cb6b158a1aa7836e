package com.miletra.project.jobs;

import android.net.ConnectivityManager;
import android.widget.ListView;

import com.miletra.project.JobSupport;
import com.miletra.project.R;
import com.miletra.project.activitys.cache.VideoCacheActivity;
import com.miletra.project.bean.DownLoadBean;
import com.miletra.project.download.db.DownloadDao;
import com.miletra.project.state.DownloadState;
import com.miletra.project.util.CacheFileUtils;
import com.miletra.project.util.DownloadManager;
import com.miletra.project.util.LocalFileServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.miletra.project.jobs.VideoJobTest.done;
import static com.miletra.project.jobs.VideoJobTest.download;
import static com.miletra.project.jobs.VideoJobTest.fetch;
import static com.miletra.project.jobs.VideoJobTest.file;
import static com.miletra.project.jobs.VideoJobTest.local;
import static com.miletra.project.jobs.VideoJobTest.part;
import static com.miletra.project.jobs.VideoJobTest.status;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the downloads rest on: playlist parsing, failures that free the slot, pause and its flag, segment files, the table, the local address. */
@RunWith(RobolectricTestRunner.class)
public class DownloadRulesTest extends JobSupport {
    /** Playlists the backend does not make (titles, CRLF, other places); segments answer with their own path. */
    private static HttpServer media;
    /**
     * Filled after the server starts, because some playlists embed the server's own address and
     * its port is known only then.
     */
    private static final Map<String, String> playlists = new HashMap<>();
    /**
     * Synchronized because the server's handler threads add to it while the test thread reads it.
     */
    private static final List<String> asked = Collections.synchronizedList(new ArrayList<>());

    @BeforeClass
    public static void startMedia() throws Exception {
        // Port 0 lets the system choose a free port; mediaUrl reads it back.
        media = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        media.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            asked.add(path);
            // A segment body is the text "segment " plus its request path, so a saved file shows
            // which address it came from.
            byte[] body = path.endsWith(".m3u8") ? playlists.get(path).getBytes(StandardCharsets.UTF_8) : ("segment " + path).getBytes(StandardCharsets.UTF_8);
            if (path.contains("missing")) body = null;
            // For a 404, length -1 means no response body is sent.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) out.write(body);
            }
        });
        media.start();
        // Playlist a has CRLF line ends and a title after the first #EXTINF. Its three segments
        // are given as relative, root-relative and absolute addresses.
        playlists.put("/hls/a/list.m3u8", "#EXTM3U\r\n#EXT-X-TARGETDURATION:10\r\n#EXTINF:10.0,第一段\r\nseg1.ts\r\n#EXTINF:9.5,\r\n"
                + "/root/seg2.ts\r\n#EXTINF:4.0,\r\n" + mediaUrl("/abs/seg3.ts") + "\r\n#EXT-X-ENDLIST\r\n");
        // The second segment of b answers 404, so the first one downloads and the second fails.
        playlists.put("/hls/b/list.m3u8", "#EXTM3U\n#EXTINF:10.0,\nseg1.ts\n#EXTINF:10.0,\nmissing2.ts\n#EXTINF:10.0,\nseg3.ts\n#EXT-X-ENDLIST\n");
        playlists.put("/hls/c/list.m3u8", "#EXTM3U\n#EXTINF:10.0,\nonly.ts\n#EXT-X-ENDLIST\n");
        // Playlist d has eleven segments, s1.ts to s11.ts.
        StringBuilder eleven = new StringBuilder("#EXTM3U\n");
        for (int k = 1; k <= 11; k++) eleven.append("#EXTINF:10.0,\ns").append(k).append(".ts\n");
        playlists.put("/hls/d/list.m3u8", eleven.append("#EXT-X-ENDLIST\n").toString());
    }

    @AfterClass
    public static void stopMedia() {
        media.stop(0);
    }

    private static String mediaUrl(String path) {
        return "http://127.0.0.1:" + media.getAddress().getPort() + path;
    }

    private static DownLoadBean own(int id, String path) {
        // Starts from a part() chapter and points its download at this server.
        DownLoadBean bean = part(id, 2, "片段" + id, -1);
        bean.setDownLoadUrl(mediaUrl(path));
        return bean;
    }

    @Before
    public void freshProcess() throws Exception {
        signIn("u1001");
        network(ConnectivityManager.TYPE_WIFI);
        VideoJobTest.resetDownloads();
        asked.clear();
    }

    /** Each segment is the URI line after its #EXTINF line (titles, CRLF), resolved against the playlist's address. */
    @Test
    public void segmentAddressesComeFromPlaylistLines() throws Exception {
        DownloadManager.getInstance().addDownload(own(901, "/hls/a/list.m3u8"));
        done(901);
        assertEquals(Arrays.asList("/hls/a/list.m3u8", "/hls/a/seg1.ts", "/root/seg2.ts", "/abs/seg3.ts"), asked);
        assertEquals(3, DownloadDao.queryAllNumber(901));
        // Segment files are named by chapter id and 1-based segment number: 901_2.ts holds the
        // second segment, served from /root/seg2.ts.
        assertEquals("segment /root/seg2.ts", new String(Files.readAllBytes(file("901_2.ts").toPath()), StandardCharsets.UTF_8));
        String dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null).toString();
        String playlist = new String(Files.readAllBytes(file("901.m3u8").toPath()), StandardCharsets.UTF_8);
        // The rewritten playlist keeps each #EXTINF and replaces each segment address with the
        // local address of its saved file.
        assertTrue(playlist, playlist.contains("http://127.0.0.1:8088/" + dir + "/901_2.ts\n#EXTINF:4.0,\nhttp://127.0.0.1:8088/" + dir + "/901_3.ts\n#EXT-X-ENDLIST"));
        assertEquals("segment /abs/seg3.ts", new String(local("http://127.0.0.1:8088/" + dir + "/901_3.ts"), StandardCharsets.UTF_8));
    }

    /** A non-2xx playlist or segment, or a file that cannot be saved: the part is paused and the next one in the queue runs. */
    @Test
    public void failureFreesTheSlotAndPausesThePart() throws Exception {
        // Directories at these file paths make saving fail: 992's playlist and 308's second
        // segment cannot be written.
        assertTrue(file("992.m3u8").mkdir());
        assertTrue(file("308_2.ts").mkdir());
        DownloadManager manager = DownloadManager.getInstance();
        manager.addDownload(part(990, 2, "没有的", -1));
        manager.addDownload(own(992, "/hls/c/list.m3u8"));
        manager.addDownload(own(993, "/hls/b/list.m3u8"));
        manager.addDownload(part(308, 2, "视频讲解2", -1));
        manager.addDownload(part(307, 2, "视频讲解1", -1));
        // 307 is queued last, so its completion shows that each earlier failure released the
        // download slot.
        done(307);
        // Status 3 is the paused state the description refers to: each failed part ends in it.
        for (int id : new int[]{990, 992, 993, 308}) assertEquals("part " + id, 3, DownloadDao.queryDownloadStatus(id));
        // 993 and 308 each keep the one segment they saved before failing.
        assertEquals(1, DownloadDao.queryDownloadedNumber(993));
        assertEquals(1, DownloadDao.queryDownloadedNumber(308));
        assertEquals(0, DownloadState.getRunningCount());
        // The failures leave no running count and do not set the global pause flag.
        assertFalse(DownloadState.paused);
    }

    /**
     * A pause asked during a chapter's last segment ends with the chapter, so the next one runs through; a tap on a
     * part the last run left queued pauses it although nothing has downloaded in this run.
     */
    @Test
    public void pauseFlagEndsWithItsChapterAndPausesLeftoverParts() throws Exception {
        DownloadManager manager = DownloadManager.getInstance();
        DownLoadBean single = own(994, "/hls/c/list.m3u8");
        manager.addDownload(single);
        manager.addDownload(part(307, 2, "视频讲解1", -1));
        // Pauses the single-segment chapter while it runs. The flag must end with that chapter and
        // leave 307 alone.
        manager.pauseDownload(single);
        waitFor(() -> DownloadDao.queryDownloadStatus(307) == 4 || DownloadDao.queryDownloadStatus(307) == 3);
        done(994, 307);
        // 307 finishes with status 4 and its 3 segments, so the pause did not carry over.
        assertEquals(4, DownloadDao.queryDownloadStatus(307));
        assertEquals(3, DownloadDao.queryDownloadedNumber(307));

        VideoJobTest.resetDownloads();
        // Inserted straight into the table with a last argument of 1, as a part left queued by an
        // earlier run.
        DownloadDao.insertChapter(part(308, 2, "视频讲解2", 1));
        VideoCacheActivity cache = VideoJobTest.openDownloads();
        VideoJobTest.tap((ListView) cache.findViewById(R.id.video_cache_list), 1);
        assertEquals("已暂停", ShadowToast.getTextOfLatestToast());
        // The tap pauses it although no download ran in this test.
        assertEquals(3, DownloadDao.queryDownloadStatus(308));
    }

    /** Chapter 90's eleventh segment and chapter 901's first are files of their own: both fetched, and deleting 90 keeps 901's. */
    @Test
    public void segmentFilesOfChaptersStayApart() throws Exception {
        DownloadManager.getInstance().addDownload(own(901, "/hls/c/list.m3u8"));
        done(901);
        // Chapter 90 with segment 11 and chapter 901 with segment 1 both join to the digits 9011.
        // The test checks that each still gets its own file.
        DownloadManager.getInstance().addDownload(own(90, "/hls/d/list.m3u8"));
        done(90);
        assertTrue(asked.toString(), asked.contains("/hls/d/s11.ts"));
        // Index 10 is the eleventh segment of chapter 90.
        assertEquals("segment /hls/d/s11.ts", new String(local(segments(90).get(10)), StandardCharsets.UTF_8));
        // Deleting chapter 90's cache must not take 901's only segment with it.
        assertTrue(CacheFileUtils.deleteHlsCache(90));
        assertEquals("segment /hls/c/only.ts", new String(local(segments(901).get(0)), StandardCharsets.UTF_8));
    }

    /** The local segment addresses in a chapter's rewritten playlist. */
    private static List<String> segments(int id) throws Exception {
        List<String> urls = new ArrayList<>();
        // Only lines starting with the local address are segment entries; tags such as #EXTINF are
        // skipped.
        for (String line : Files.readAllLines(file(id + ".m3u8").toPath())) if (line.startsWith("http://127.0.0.1:8088/")) urls.add(line);
        return urls;
    }

    /** The downloaded books are read while another thread reads the table: neither call fails or loses rows. */
    @Test
    public void downloadedBooksReadWhileTheTableIsInUse() throws Exception {
        // The expected counts assume part() files all twenty completed chapters under book 101.
        for (int id = 1; id <= 20; id++) DownloadDao.insertChapter(part(id, 2, "片段" + id, 4));
        List<Throwable> failed = Collections.synchronizedList(new ArrayList<>());
        Thread other = new Thread(() -> {
            try {
                // An assertion failing on this thread would not fail the test, so errors are
                // caught and collected in failed instead.
                for (int k = 0; k < 200; k++) assertEquals(20, DownloadDao.countCompletedByBook(101));
            } catch (Throwable e) {
                failed.add(e);
            }
        });
        other.start();
        // The main thread queries the same table at the same time, 200 times, and must always get
        // book 101 alone.
        for (int k = 0; k < 200; k++) assertEquals(Collections.singletonList(101), DownloadDao.queryDownloadedBookIds());
        other.join();
        // Join first, so the check sees every error the other thread could record.
        assertEquals(Collections.emptyList(), failed);
    }

    /** The local address serves playlists and segments by their absolute path, typed for players, and nothing else. */
    @Test
    public void localAddressServesOnlyDownloadedFiles() throws Exception {
        download(307, 2, "视频讲解1");
        String dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null).toString();
        String playlist = "http://127.0.0.1:8088/" + dir + "/307.m3u8";
        // The local address reads this file back by its absolute path under the external files
        // directory.
        assertTrue(new String(local(playlist), StandardCharsets.UTF_8).startsWith("#EXTM3U"));
        LocalFileServer.startOnce();
        assertEquals("application/vnd.apple.mpegurl", new URL(playlist).openConnection().getContentType());
        String segment = "http://127.0.0.1:8088/" + dir + "/307_1.ts";
        assertEquals("video/mp2t", new URL(segment).openConnection().getContentType());
        // The local second segment 307_1.ts has the same bytes as the backend's 0.ts, because
        // local numbering starts at 1.
        assertArrayEquals(fetch(backend.url() + "media/307/0.ts"), fetch(segment));
        File secret = new File(RuntimeEnvironment.getApplication().getFilesDir(), "secret.txt");
        Files.write(secret.toPath(), "token".getBytes(StandardCharsets.UTF_8));
        // A file outside the downloaded set, a playlist for a chapter never downloaded, and the
        // directory itself all answer 404.
        assertEquals(404, status("http://127.0.0.1:8088/" + secret));
        assertEquals(404, status("http://127.0.0.1:8088/" + dir + "/308.m3u8"));
        assertEquals(404, status("http://127.0.0.1:8088/" + dir));
    }
}
