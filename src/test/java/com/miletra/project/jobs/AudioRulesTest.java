/*
 * Checks the rules beneath the audio jobs: previous/next wrapping and the single-part loop, the
 * prepared gate on seeking and playing, per-user history rows, and download behaviour without a
 * network and on a second tap. It reuses AudioJobTest's prepare() and static helpers, so every
 * test starts with empty history and download tables and the same 301–306 media lengths.
 */
package com.miletra.project.jobs;

import android.database.Cursor;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.miletra.project.JobSupport;
import com.miletra.project.R;
import com.miletra.project.activitys.cache.VoiceCacheActivity;
import com.miletra.project.activitys.player.AudioActivity;
import com.miletra.project.activitys.recommend.AudioRelativeActivity;
import com.miletra.project.bean.AudioHistoryBean;
import com.miletra.project.database.BookDatabaseHelper;
import com.miletra.project.database.AudioHistoryDao;
import com.miletra.project.download.db.DownloadDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import static com.miletra.project.jobs.AudioJobTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the audio jobs rest on (steps, loop, the prepared gate, history rows, download branches). */
@RunWith(RobolectricTestRunner.class)
public class AudioRulesTest extends JobSupport {

    @Before
    public void freshProcess() throws Exception {
        // Same fresh start as AudioJobTest, so history counts and download statuses begin empty.
        prepare();
    }

    /** Previous/next wrap around the chapter's parts; with the single-part loop on, every step and the end replay the part. */
    @Test
    public void stepsWrapAroundAndLoopRepeatsThePart() {
        AudioActivity player = openPart(0, 0);
        idle(600);
        // From the first part, "previous" wraps to the last part of the chapter, 303.
        click(player.findViewById(R.id.voice_previous));
        assertEquals("第1课 音频3", title(player));
        assertEquals(DataSource.toDataSource(url(303)), shadowOf(mediaPlayer()).getDataSource());
        click(player.findViewById(R.id.voice_next));
        assertEquals("第1课 音频1", title(player));
        // From 303, "next" wraps to 301, then moves on to 302.
        click(player.findViewById(R.id.voice_next));
        assertEquals("第1课 音频2", title(player));

        click(player.findViewById(R.id.one_play));
        assertEquals(R.drawable.single_cycle_icon, icon(player));
        click(player.findViewById(R.id.voice_next));
        // With the loop on, "next" followed by "previous" leaves 302 in place instead of moving.
        click(player.findViewById(R.id.voice_previous));
        // Running 302 to its end (600 + 200_302 ms) replays it instead of advancing to 303.
        idle(600 + 200_302);
        assertEquals("第1课 音频2", title(player));
        idle(600);
        assertEquals(DataSource.toDataSource(url(302)), shadowOf(mediaPlayer()).getDataSource());
        assertTrue(mediaPlayer().isPlaying());

        click(player.findViewById(R.id.one_play));
        assertEquals(R.drawable.circulation_icon, icon(player));
        // Loop off again, so "next" moves on normally, to 303.
        click(player.findViewById(R.id.voice_next));
        assertEquals("第1课 音频3", title(player));
    }

    /** Seeking and the play button act only on a prepared part; after a pause, a new part plays and one tap pauses it. */
    @Test
    public void seekAndPlayButtonWaitForThePreparedPart() {
        AudioActivity player = openPart(0, 0);
        SeekBar seekBar = player.findViewById(R.id.voice_seekBar);
        idle(600);
        seekBar.setProgress(150_000);
        // setProgress alone fires no touch callback, so the release is called directly; that is
        // where the player seeks.
        player.onStopTrackingTouch(seekBar);
        // Runs the posted seek without moving the clock.
        idle(0);
        assertEquals(150_000, mediaPlayer().getCurrentPosition());

        click(player.findViewById(R.id.voice_play_button));
        assertFalse(mediaPlayer().isPlaying());
        // The new part is not prepared yet, so the end time still reads "00:00".
        click(player.findViewById(R.id.voice_next));
        assertEquals("00:00", ((TextView) player.findViewById(R.id.end_time)).getText().toString());
        seekBar.setProgress(150_000);
        // This seek comes before preparation and is ignored; the position stays near 0 once the
        // part plays.
        player.onStopTrackingTouch(seekBar);
        click(player.findViewById(R.id.voice_play_button));
        assertEquals("加载中", ShadowToast.getTextOfLatestToast());
        idle(600);
        // Though the last part was paused, the new part starts on its own once prepared.
        assertTrue(mediaPlayer().isPlaying());
        assertTrue(mediaPlayer().getCurrentPosition() < 1000);
        click(player.findViewById(R.id.voice_play_button));
        assertFalse(mediaPlayer().isPlaying());
    }

    /** The first part played inserts the user's row for the book; later parts update it; another user gets a row of their own. */
    @Test
    public void historyRowInsertedOnceThenUpdated() {
        AudioRelativeActivity list = openAudio();
        ExpandableListView chapters = list.findViewById(R.id.audio_list);
        clickChild(chapters, 0, 0);
        following(AudioActivity.class);
        // One row for u1001: chapter 0, part 0.
        assertEquals("1 0 0", history());
        closeLast();
        // A later part updates the same row instead of adding one.
        clickChild(chapters, 1, 2);
        AudioActivity player = following(AudioActivity.class);
        assertEquals("1 1 2", history());
        idle(600);
        // From the third part, "next" wraps to part 0 of the same chapter.
        click(player.findViewById(R.id.voice_next));
        assertEquals("1 1 0", history());
        closeAll();

        signIn("u1002");
        list = openAudio();
        assertNull(continueMark(list));
        clickChild(list.findViewById(R.id.audio_list), 0, 1);
        following(AudioActivity.class);
        // u1002 gets a row of its own, so the count becomes 2.
        assertEquals("2 0 1", history());
        signIn("u1001");
        // u1001's row still holds the position it had before u1002 signed in.
        assertEquals("2 1 0", history());
    }

    /** Without a network nothing queues; a queued part tapped again is paused and stays so; a tap resumes it. */
    @Test
    public void downloadNeedsNetworkAndTapPausesQueuedPart() {
        VoiceCacheActivity downloads = openDownloads();
        ExpandableListView parts = downloads.findViewById(R.id.voice_cache_list);
        // With the network set to -1, "全部下载" only toasts and 301 keeps status -1.
        network(-1);
        downloads.findViewById(R.id.all_download).performClick();
        assertEquals("没网哟", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, DownloadDao.queryDownloadStatus(301));

        network(android.net.ConnectivityManager.TYPE_WIFI);
        clickChild(parts, 0, 0);
        clickChild(parts, 0, 1);
        // Two parts queued, 301 and 302.
        assertEquals("2", ((TextView) downloads.findViewById(R.id.cacheing_number_voice)).getText().toString());
        clickChild(parts, 0, 1);
        assertEquals("已暂停", ShadowToast.getTextOfLatestToast());
        waitFor(() -> DownloadDao.queryDownloadStatus(301) == 4);
        // 302 stays paused at status 3 even after 301 finishes.
        assertEquals(3, DownloadDao.queryDownloadStatus(302));
        assertEquals("End 0", ring(parts, 0, 1));
        // Tapping the paused part resumes it, and it completes.
        clickChild(parts, 0, 1);
        waitFor(() -> DownloadDao.queryDownloadStatus(302) == 4);
    }

    /** Rows in the history table, then the signed-in user's chapter and part for book 101. */
    private static String history() {
        // Counts the rows of every user, not only the signed-in one.
        Cursor rows = BookDatabaseHelper.getInstance().getReadableDatabase().rawQuery("select count(*) from tbl_audio_history", null);
        rows.moveToFirst();
        int count = rows.getInt(0);
        rows.close();
        AudioHistoryBean bean = AudioHistoryDao.queryHistory(101, 1);
        return count + " " + bean.getChapterPosition() + " " + bean.getChapterPartPosition();
    }

    private static int icon(AudioActivity player) {
        // Reads which drawable resource the background was created from, so it can be compared
        // with a drawable id.
        return shadowOf(((ImageView) player.findViewById(R.id.one_play_image)).getBackground()).getCreatedFromResId();
    }
}
