/*
 * Robolectric tests of daily practice. The first goes from the home tab through the paged day list
 * to a day's page and plays its sound on ShadowMediaPlayer, driving time through the main looper.
 * The second points RetrofitClient at a dead address for the first load, then back at the backend
 * fixture so a tap on the empty layout retries. Each test runs in touch mode, set before it
 * starts.
 */
package com.miletra.project.jobs;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.miletra.project.JobSupport;
import com.miletra.project.MainFrameActivity;
import com.miletra.project.R;
import com.miletra.project.activitys.day.DayActivity;
import com.miletra.project.activitys.day.DayDetailActivity;
import com.miletra.project.api.RetrofitClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Arrays;

import static com.miletra.project.jobs.BookJobTest.scrollToEnd;
import static com.miletra.project.jobs.HomeJobTest.home;
import static com.miletra.project.jobs.HomeJobTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Daily practice by language, a day's page and its sound. */
@RunWith(RobolectricTestRunner.class)
public class DayJobTest extends JobSupport {

    /** A phone used with fingers: windows are in touch mode (lists keep no selection while scrolled). */
    @Before
    public void touchMode() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    /** English practice from the home tab pages to its end; a row opens the day, whose sound plays until it completes. */
    @Test
    public void dayPracticePagesAndDayPlaysItsSound() {
        MainFrameActivity main = home("u1001");
        started();
        click(main.findViewById(R.id.homepager_day_english));
        // next() hands back the DayActivity started by the tap.
        DayActivity days = next(DayActivity.class);
        ListView list = days.findViewById(R.id.day_list);
        // The first page holds 15 rows. Scrolling to the end loads two more, and a second scroll
        // finds nothing left and shows the no-more text.
        waitFor(() -> list.getCount() == 15);
        scrollToEnd(list);
        waitFor(() -> list.getCount() == 17);
        scrollToEnd(list);
        assertTrue(texts(days).contains("没有更多了"));

        // Position 16 is the 17th and last row, matching the "(17)" text checked on the detail
        // page.
        list.performItemClick(list.getChildAt(list.getChildCount() - 1), 16, 0);
        DayDetailActivity day = next(DayDetailActivity.class);
        assertTrue(texts(day).toString(), texts(day).containsAll(Arrays.asList("Practice makes perfect. (17)", "熟能生巧。", "天天练编辑部")));
        String audio = backend.url() + "media/301.m3u8";
        // Registers the audio address with a duration of 3000 ms and a preparation delay of 100
        // ms. The shadow player uses this info to decide when the audio is ready and when it
        // completes.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(3000, 100));
        MediaPlayer[] player = new MediaPlayer[1];
        // Captures the MediaPlayer the page creates so its data source and state can be checked.
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = created);
        View sound = day.findViewById(R.id.day_detail_sound);
        click(sound);
        // While the sound plays, the view's background is an animation that is already running
        // after the click.
        AnimationDrawable playing = (AnimationDrawable) sound.getBackground();
        assertTrue(playing.isRunning());
        // 500 ms passes the 100 ms preparation delay, so the player has started by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(DataSource.toDataSource(audio), shadowOf(player[0]).getDataSource());
        assertTrue(player[0].isPlaying());
        // Four more seconds pass the 3000 ms duration. Completion stops the animation and sets the
        // background back to day_song_button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(playing.isRunning());
        assertEquals(R.drawable.day_song_button, shadowOf(sound.getBackground()).getCreatedFromResId());
    }

    /** A failed first load shows the empty layout; its tap loads the list. */
    @Test
    public void dayListErrorShowsEmptyLayoutWhoseTapRetries() throws Exception {
        signIn("u1001");
        // Any request to this address fails, so the first load of type 1 ends in the empty layout.
        RetrofitClient.baseUrl = deadUrl();
        DayActivity days = start(DayActivity.class, new Intent().putExtra("type", 1));
        View empty = days.findViewById(R.id.empty_layout);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        // The backend is reachable again before the tap, so the retry loads its 3 rows and hides
        // the empty layout.
        RetrofitClient.baseUrl = backend.url();
        click(empty);
        ListView list = days.findViewById(R.id.day_list);
        waitFor(() -> list.getCount() == 3);
        assertEquals(View.GONE, empty.getVisibility());
    }
}
