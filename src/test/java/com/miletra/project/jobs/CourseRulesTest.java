/*
 * Robolectric tests on a tall screen (w400dp by h2400dp) that open the course screens against the
 * backend fixture reached through JobSupport and check one rule or failure path each. The failure
 * tests set PrefsHelper's "userToken" to "stale" so requests fail. They then put the saved token
 * back to show that a tap or refresh recovers. Tests that change shared state (the store's first
 * course price, the JVM default time zone) restore it in a finally block. Replay tests share the
 * replay() helper and read the replay position from the HtSdk singleton.
 */
package com.miletra.project.jobs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import com.dl7.player.media.IjkPlayerView;
import com.dl7.player.talkfunlibrary.TimeUtils;
import com.google.gson.JsonObject;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.miletra.project.JobSupport;
import com.miletra.project.MainFrameActivity;
import com.miletra.project.R;
import com.miletra.project.activitys.course.CourseListActivity;
import com.miletra.project.activitys.course.MyCourseActivity;
import com.miletra.project.activitys.course.detail.CourseActivity;
import com.miletra.project.activitys.login.JustLoginActivity;
import com.miletra.project.activitys.zalrerex.LiveNativeActivity;
import com.miletra.project.activitys.zalrerex.PlaybackNativeActivity;
import com.miletra.project.bean.CourseListResultEntity;
import com.miletra.project.contract.CourseBrowseContract;
import com.miletra.project.presenter.MyCourseListPresenter;
import com.miletra.project.util.prefs.PrefsHelper;
import com.zalrerex.sdk.HtSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import static com.miletra.project.jobs.CourseJobTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules and error paths the course jobs rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class CourseRulesTest extends JobSupport {

    @After
    public void leaveClasses() {
        // Runs after each test. The replay test below shows this same call letting go of the
        // replay's sensor listener.
        leave();
    }

    /** A title of 12 characters shows whole, one of 13 is cut to 12 and "..."; the page opens on the catalog when bought. */
    @Test
    public void titleIsCutAfterTwelveCharactersAndTheTabFollowsTheBoughtState() {
        newUser("C003");
        // The second argument is the bought flag: 1 here, 0 for notBought below. This title is
        // exactly 12 characters, the cut length, so the toolbar shows it unchanged.
        CourseActivity bought = openCourse("C003", 1, "一二三四五六七八九十一二");
        assertEquals("一二三四五六七八九十一二", ((Toolbar) bought.findViewById(R.id.course_toolbar)).getTitle());
        assertEquals(1, tab(bought));
        // Thirteen characters is one past the limit, so the toolbar keeps the first 12 and appends
        // "...".
        CourseActivity notBought = openCourse("C003", 0, "一二三四五六七八九十一二三");
        assertEquals("一二三四五六七八九十一二...", ((Toolbar) notBought.findViewById(R.id.course_toolbar)).getTitle());
        assertEquals(0, tab(notBought));
    }

    /** Lesson icons: 2 live, 4 processing, 1 unplayed; a played one is free, to pay, or replay once bought. */
    @Test
    public void lessonIconsFollowStatusCategoryAndPurchase() throws Exception {
        // newUser() returns the user code that buy() needs later to grant this course.
        String uc = newUser();
        // Five lessons in order; the first number of each triple is the status. Lessons 3 and 4
        // are both status 5 and differ only in the second number: 0 gives the free icon and 1 the
        // pay icon.
        addCourse("C903", new int[]{2, 1, 0}, new int[]{4, 1, 0}, new int[]{1, 1, 0}, new int[]{5, 0, 0}, new int[]{5, 1, 0});
        CourseActivity course = openCourse("C903", 0, "图标");
        int[] icons = {R.drawable.living_button, R.drawable.processing_icon, R.drawable.unplayed_button,
                R.drawable.lesson_free_button, R.drawable.lesson_paymoney_button};
        // Lesson i must show icons[i]; the message names the lesson when one fails.
        for (int i = 0; i < icons.length; i++) assertEquals("lesson " + i, icons[i], icon(course, i));
        buy(uc, "C903");
        // Buying happens on the backend only, so the page has to be swiped to reload. The reload
        // is asynchronous, hence the waitFor on the next line.
        swipe(course);
        waitFor(() -> icon(course, 4) == R.drawable.replaying_button);
        // Buying changes only the paid played lesson; the free one keeps its icon.
        assertEquals(R.drawable.lesson_free_button, icon(course, 3));
    }

    /** The live-class SDK's time texts. */
    @Test
    public void sdkTimeFormats() {
        // Hours are not capped at two digits: 3725 s is 1 h 2 min 5 s, and 360000 s becomes 100
        // hours.
        assertEquals("00:00:00", TimeUtils.formatSeconds(0));
        assertEquals("01:02:05", TimeUtils.formatSeconds(3725));
        assertEquals("100:00:00", TimeUtils.formatSeconds(360000));
        // The fraction is dropped: "90.7" counts as 90 s, which is 1 min 30 s.
        assertEquals("00:01:30", TimeUtils.formatSecondsString("90.7"));
        assertEquals("01:00:00", TimeUtils.formatSecondsString("3600"));
        // The two inputs handle empty or invalid values differently: an empty string gives null,
        // while timestamp -1 gives an empty text.
        assertNull(TimeUtils.formatSecondsString(""));
        assertEquals("", TimeUtils.formatTimestamp(-1));
        // The default zone is JVM-wide, so it is saved here and restored in finally; otherwise the
        // next tests would run in UTC.
        TimeZone zone = TimeZone.getDefault();
        try {
            // UTC makes the month-day hour:minute text the same on every machine.
            TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
            assertEquals("12-17 19:00", TimeUtils.formatTimestampString("1797534000"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** The course tab's first failed load shows the retry image and asks for login; its tap retries; a later failure keeps the list. */
    @Test
    public void courseTabFirstLoadFailureShowsRetryImage() {
        newUser();
        // The real token is kept so the retry below can succeed.
        String token = PrefsHelper.getString("userToken");
        PrefsHelper.putString("userToken", "stale");
        MainFrameActivity main = start(MainFrameActivity.class, null);
        ShadowApplication app = shadowOf(main.getApplication());
        // Switches the main frame to the course tab, which starts its first load with the stale
        // token.
        click(main.findViewById(R.id.collect));
        // The lookup is scoped to the parent of course_refresh. A window-wide findViewById would
        // return the first empty_layout anywhere in main.
        View empty = ((View) main.findViewById(R.id.course_refresh).getParent()).findViewById(R.id.empty_layout);
        waitFor(empty::isShown);
        assertFalse(shown(main, R.id.course_index_list));
        // The first failure both shows the retry image and starts the login screen.
        assertEquals(JustLoginActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());

        PrefsHelper.putString("userToken", token);
        click(empty);
        waitFor(() -> shown(main, R.id.course_index_list));
        // getNextStartedActivity pops one queued intent per call, so this loop empties the queue.
        // The peek below then sees only what the next failure starts.
        while (app.getNextStartedActivity() != null) {
            // only a later failure may start the login below
        }
        PrefsHelper.putString("userToken", "stale");
        ((TwinklingRefreshLayout) main.findViewById(R.id.course_refresh)).startRefresh();
        // peek leaves the intent in the queue for started() to check on the next line.
        waitFor(() -> app.peekNextStartedActivity() != null);
        started(JustLoginActivity.class);
        // A failure after the list has loaded leaves the rows visible and the retry image hidden.
        assertTrue(shown(main, R.id.course_index_list));
        assertFalse(empty.isShown());
    }

    /** A live course opens the live class only when free or bought, else the course page: on the course tab and in the lists. */
    @Test
    public void liveEntriesOpenTheLiveClassOnlyWhenFreeOrBought() {
        // The store's first course is C001. A price of 300 makes it paid, so only a user who
        // bought it gets the live class.
        JsonObject first = backend.store.getAsJsonArray("courses").get(0).getAsJsonObject();
        first.addProperty("price", 300);
        try {
            newUser();
            // A new user has not bought the now-paid C001, so the live entry falls back to the
            // course page.
            clickLive(courseTab());
            assertEquals("C001", started(CourseActivity.class).getStringExtra("courseCode"));
            newUser("C001");
            clickLive(courseTab());
            started(LiveNativeActivity.class);
        } finally {
            // The price is reset even if an assertion fails, because later tests and the lists
            // below expect C001 free.
            first.addProperty("price", 0);
        }
        newUser();
        // Type 0 lists the live courses; the waitFor below expects two rows.
        CourseListActivity live = start(CourseListActivity.class, new Intent().putExtra("type", 0));
        ListView rows = live.findViewById(R.id.course_list);
        waitFor(() -> rows.getCount() == 2);
        // Row 0 is the free C001, so the live class opens with that course's token. Row 1, C002,
        // is neither free nor bought by this user, so it opens the course page.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        assertEquals("live-C001", started(LiveNativeActivity.class).getStringExtra("token"));
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        assertEquals("C002", started(CourseActivity.class).getStringExtra("courseCode"));
    }

    /** A list's failed first page shows the retry image, whose tap retries; my courses' failed load-more reports state 2. */
    @Test
    public void courseListFailures() {
        // Sixteen owned courses give a first page of 15 rows with one left over, so loadMore below
        // has something to request.
        newUser("C001", "C002", "C003", "C004", "C005", "C006", "C007", "C008", "C009", "C010", "C011", "C012", "C013",
                "C014", "C015", "C016");
        String token = PrefsHelper.getString("userToken");
        PrefsHelper.putString("userToken", "stale");
        MyCourseActivity mine = start(MyCourseActivity.class, null);
        waitFor(() -> shown(mine, R.id.course_list_empty));
        // With the stale token the first page fails: the empty view shows and the login screen
        // starts.
        started(JustLoginActivity.class);
        PrefsHelper.putString("userToken", token);
        click(mine.findViewById(R.id.course_list_empty));
        ListView rows = mine.findViewById(R.id.course_list);
        waitFor(() -> rows.getCount() == 15);

        List<String> states = new ArrayList<>();
        // A second presenter with a view that records each callback as a string. Its calls can
        // then be asserted in order without the activity.
        MyCourseListPresenter presenter = new MyCourseListPresenter(new CourseBrowseContract.CourseBrowseView() {
            public void showCourseList(List<CourseListResultEntity.DataBean.CourseListBean> courses) {
                states.add("list " + courses.size());
            }

            public void showLoadState(int state, boolean needLogin) {
                states.add(state + " " + needLogin);
            }
        });
        // Each call waits for its callback before the next one, so the recorded order matches the
        // call order.
        presenter.refresh(mine);
        waitFor(() -> states.size() == 1);
        PrefsHelper.putString("userToken", "stale");
        // A failed load-more reports state 2 with needLogin true. A failed refresh on the next
        // call reports state 0.
        presenter.loadMore(mine);
        waitFor(() -> states.size() == 2);
        presenter.refresh(mine);
        waitFor(() -> states.size() == 3);
        assertEquals("[list 15, 2 true, 0 true]", states.toString());
    }

    /** The two tabs reach each other: a free course joined from the catalog's dialog updates the detail, and one joined on the detail unlocks the catalog. */
    @Test
    public void tabsReloadEachOtherWhenAFreeCourseIsJoined() {
        newUser();
        // Opened as not bought, so tapping a lesson in the catalog tab (index 1) raises the join
        // dialog.
        CourseActivity course = openCourse("C003", 0, "进阶课：英语口语第1期");
        selectTab(course, 1);
        click(lessonIcon(course, 1));
        click(course.findViewById(R.id.join_sure));
        waitFor(() -> "报名成功".equals(text(course, R.id.join)));
        // After joining, the detail tab's join button shows the joined label and is disabled.
        assertFalse(course.findViewById(R.id.join).isEnabled());

        newUser();
        CourseActivity other = openCourse("C007", 0, "进阶课：英语口语第5期");
        // This time the join is done on the detail tab. The catalog must finish its own reload
        // before a lesson tap can play.
        click(other.findViewById(R.id.join));
        waitFor(() -> "报名成功".equals(text(other, R.id.join)));
        waitFor(() -> !((SwipeRefreshLayout) other.findViewById(R.id.catalog_refresh)).isRefreshing());
        click(lessonIcon(other, 1));
        // The tapped lesson now goes straight to the player, with no join dialog.
        assertTrue(shown(other, R.id.q_niu_play));
        assertFalse(shown(other, R.id.join_sure));
    }

    /** Outside Wi-Fi a lesson is set in the player but not started; the next lesson swaps address and title. */
    @Test
    public void playerStartsOnlyOnWifiAndSwitchesLessons() {
        newUser("C004");
        CourseActivity course = openCourse("C004", 1, "进阶英语口语提升强化训练营第二期课程");
        // The test network is not Wi-Fi at this point, so the lesson is loaded into the player
        // with its title but stays stopped, and a toast warns.
        click(lessonIcon(course, 0));
        IjkPlayerView player = course.findViewById(R.id.q_niu_play);
        assertEquals("第1讲", player.getTitle());
        assertFalse(player.isPlaying());
        assertEquals("提示，非wifi网络！", ShadowToast.getTextOfLatestToast());
        wifi();
        click(lessonIcon(course, 1));
        assertEquals("第2讲", player.getTitle());
        // Switching lessons replaces both the title and the media address from the backend
        // fixture.
        assertEquals(backend.url() + "media/307.m3u8", player.getVideoPath());
        assertTrue(player.isPlaying());
    }

    /** A new user of C001 enters its first lesson's replay. */
    private static Activity replay() {
        // Owning C001 makes the lesson playable. Tapping lesson 1 leads into
        // PlaybackNativeActivity, which enter returns.
        newUser("C001");
        CourseActivity course = openCourse("C001", 1, "直播课：英语口语第1期");
        click(lessonIcon(course, 1));
        return enter(PlaybackNativeActivity.class);
    }

    /** Replay drags: under 5% of the width nothing moves; back past the start stops at 0. */
    @Test
    public void replayDragsSeekOnlyFarEnoughAndNotBeforeTheStart() {
        Activity replay = replay();
        View ppt = replay.findViewById(R.id.ppt_container);
        // Drag distances are fractions of the screen width, because the seek threshold is 5% of
        // it.
        float width = replay.getResources().getDisplayMetrics().widthPixels;
        // A forward drag of a fifth of the width moves the replay to 720 seconds.
        drag(ppt, 0, width * 0.2f);
        assertEquals(720, HtSdk.getInstance().getVideoCurrentTime());
        // 4% of the width is under the 5% threshold, so the position stays at 720.
        drag(ppt, 0, width * 0.04f);
        assertEquals(720, HtSdk.getInstance().getVideoCurrentTime());
        // This backward drag would end before the start, so the seek is clamped to 0 and the time
        // label shows zero.
        drag(ppt, width * 0.9f, 0);
        assertEquals(0, HtSdk.getInstance().getVideoCurrentTime());
        assertEquals("00:00:00", text(replay, R.id.current_duration));
    }

    /** Each seek's progress timer takes the last one's place, leaving no idle thread; leaving the replay lets go of the tilt sensor. */
    @Test
    public void replayLetsGoOfTimerThreadsAndTheSensor() {
        Activity replay = replay();
        SensorManager sensors = (SensorManager) replay.getSystemService(Context.SENSOR_SERVICE);
        // While the replay is open it holds exactly one sensor listener.
        assertEquals(1, shadowOf(sensors).getListeners().size());
        // Baseline count taken before any seek. Other scheduled executors in the JVM may already
        // be running, so the test compares counts instead of expecting zero.
        long timers = timerThreads();
        View ppt = replay.findViewById(R.id.ppt_container);
        // Four drags of 10% each pass the 5% threshold, so each one seeks and starts a fresh
        // progress timer.
        for (int i = 0; i < 4; i++) drag(ppt, 0, replay.getResources().getDisplayMetrics().widthPixels * 0.1f);
        // Each replaced timer's thread must end, bringing the count back to the baseline or below.
        waitFor(() -> timerThreads() <= timers);
        leave();
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    /** Live threads of scheduled executors (the replay's progress timers). */
    private static long timerThreads() {
        // Counts every live thread whose stack mentions ScheduledThreadPoolExecutor, whatever
        // created it. That is why the caller compares against a baseline.
        return Thread.getAllStackTraces().entrySet().stream().filter(e -> Arrays.toString(e.getValue()).contains("ScheduledThreadPoolExecutor")).count();
    }
}
