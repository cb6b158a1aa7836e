/*
 * Robolectric tests of the course flows, from the course tab and course lists to the course page,
 * its player, the join dialog, live classes and replays. The helpers first change the inherited
 * fake server's store, adding a user with newUser, a course with addCourse or a purchase with buy.
 * Each change is made under a lock on backend, and only then is a screen started and waited on.
 * Three static fields are shared: users numbers the user codes, page keeps the controller of the
 * last course page so a test can pause and resume it, and classes keeps the live and replay
 * controllers that leave tears down after each test.
 */
package com.miletra.project.jobs;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dl7.player.media.IjkPlayerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.miletra.project.JobSupport;
import com.miletra.project.MainFrameActivity;
import com.miletra.project.R;
import com.miletra.project.activitys.buy.OrderActivity;
import com.miletra.project.activitys.course.CourseListActivity;
import com.miletra.project.activitys.course.MyCourseActivity;
import com.miletra.project.activitys.course.OneBookCourseListActivity;
import com.miletra.project.activitys.course.detail.CourseActivity;
import com.miletra.project.activitys.zalrerex.LiveNativeActivity;
import com.miletra.project.activitys.zalrerex.PlaybackNativeActivity;
import com.zalrerex.sdk.HtSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The course jobs, from the course tab to lessons, live classes and replays. A tall screen lays out every row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class CourseJobTest extends JobSupport {
    /**
     * This counter is raised once per newUser call, so codes run j9u1, j9u2 and so on.
     */
    private static int users;
    /**
     * Set by openCourse and read where a test drives the page's lifecycle, as in
     * page.pause().resume().
     */
    static ActivityController<CourseActivity> page;
    /**
     * Filled by enter and emptied by leave.
     */
    private static final List<ActivityController<?>> classes = new ArrayList<>();

    /** A fresh signed-in user owning the given courses, so no test sees another's purchases. */
    static String newUser(String... courses) {
        JsonObject user = new JsonObject();
        // users is raised once here. The sign-in and return value below reuse the same number, so
        // all three uses agree, for example on j9u3.
        user.addProperty("uc", "j9u" + (++users));
        user.addProperty("gold", 0);
        JsonArray bought = new JsonArray();
        for (String cc : courses) bought.add(cc);
        user.add("courses", bought);
        // The store is changed while holding backend's monitor, the same lock that addCourse and
        // buy take.
        synchronized (backend) {
            backend.store.getAsJsonArray("users").add(user);
        }
        signIn("j9u" + users);
        return "j9u" + users;
    }

    /** A paid course no list shows, with lessons given as {status cls, category clc, bcm}. */
    static void addCourse(String cc, int[]... lessons) {
        // The second stored course is deep-copied, so the template in the store stays unchanged.
        // This needs at least two courses in the store.
        JsonObject course = backend.store.getAsJsonArray("courses").get(1).getAsJsonObject().deepCopy();
        course.addProperty("cc", cc);
        course.addProperty("group", 9);
        JsonArray list = new JsonArray();
        for (int[] l : lessons) {
            JsonObject lesson = new JsonObject();
            // Lesson numbers come from the list size before each add. For "C902" the first lesson
            // is clcc "C902-L1" with title "第1讲". Each int array must hold at least three values.
            lesson.addProperty("clcc", cc + "-L" + (list.size() + 1));
            lesson.addProperty("clt", "第" + (list.size() + 1) + "讲");
            lesson.addProperty("cls", l[0]);
            lesson.addProperty("clc", l[1]);
            lesson.addProperty("bcm", l[2]);
            lesson.addProperty("cld", "10:00");
            // Every added lesson points at part 307, so any of them plays the same media.
            lesson.addProperty("part", 307);
            list.add(lesson);
        }
        course.add("lessons", list);
        synchronized (backend) {
            backend.store.getAsJsonArray("courses").add(course);
        }
    }

    static void buy(String uc, String cc) {
        synchronized (backend) {
            // The code is appended even when the user already owns the course.
            backend.user(uc).getAsJsonArray("courses").add(cc);
        }
    }

    /** The course page as the course tab opens it, once both tabs have loaded. */
    static CourseActivity openCourse(String courseCode, int isBuy, String title) {
        // setup takes the activity through create, start and resume. The controller is kept in
        // page so the test can later pause and resume it.
        page = Robolectric.buildActivity(CourseActivity.class, new Intent().putExtra("courseCode", courseCode)
                .putExtra("imageUrl", backend.url() + "img/course-" + courseCode + ".png").putExtra("isBuy", isBuy)
                .putExtra("courseTitle", title)).setup();
        CourseActivity course = page.get();
        // Both tabs must have loaded, the catalog rows and the summary text, before the page is
        // returned.
        waitFor(() -> lessons(course) > 0 && ((TextView) course.findViewById(R.id.course_summary)).length() > 0);
        return course;
    }

    static int lessons(Activity course) {
        int rows = ((RecyclerView) course.findViewById(R.id.catalog_recycle)).getAdapter().getItemCount();
        // The first adapter row is a header and is not counted. For example, 5 rows give 4
        // lessons, and an empty adapter gives 0 instead of −1.
        return Math.max(rows - 1, 0);
    }

    /** The status icon of lesson i in the catalog (row 0 is the header). */
    static ImageView lessonIcon(Activity course, int i) {
        RecyclerView recycler = course.findViewById(R.id.catalog_recycle);
        // Lesson i is at adapter position i + 1. findViewHolderForAdapterPosition gives null when
        // that row is not laid out, and this line then throws.
        return recycler.findViewHolderForAdapterPosition(i + 1).itemView.findViewById(R.id.lesson_status);
    }

    static int icon(Activity course, int i) {
        // The resource id the status background was inflated from, so tests can compare it with
        // R.drawable ids.
        return shadowOf(lessonIcon(course, i).getBackground()).getCreatedFromResId();
    }

    static int tab(Activity course) {
        return ((TabLayout) course.findViewById(R.id.activity_search_tab)).getSelectedTabPosition();
    }

    static void selectTab(Activity course, int index) {
        // The TabLayout's first child is the strip that holds the tab views. Clicking the index-th
        // one must select that tab.
        click(((ViewGroup) ((ViewGroup) course.findViewById(R.id.activity_search_tab)).getChildAt(0)).getChildAt(index));
        assertEquals(index, tab(course));
    }

    /** What a swipe down on the catalog calls. */
    static void swipe(Activity course) throws Exception {
        // Reflection reads the layout's private refresh listener and calls onRefresh directly,
        // without a gesture or the spinner. getDeclaredField throws if the field is absent.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(course.findViewById(R.id.catalog_refresh))).onRefresh();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        // An id missing from the layout counts as not shown instead of throwing.
        return view != null && view.isShown();
    }

    static Intent started(Class<?> screen) {
        // This takes the next activity intent the application started, consuming it. If nothing
        // was started, the intent is null and the next line throws.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void idle(long millis) {
        // This advances the main looper clock by millis and runs every task that comes due.
        // idle(0) runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void wifi() {
        // The active network becomes a connected wifi network, so code that checks the connection
        // sees wifi.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** A finger dragging across the middle of the view from x0 to x1, sent through its window. */
    static void drag(View view, float x0, float x1) {
        long t = SystemClock.uptimeMillis();
        int[] at = new int[2];
        // The view's position in its window is added to each x and to the mid-height y, because
        // the events go through the root view.
        view.getLocationInWindow(at);
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, x0}, {MotionEvent.ACTION_MOVE, (x0 + x1) / 2},
                {MotionEvent.ACTION_MOVE, x1}, {MotionEvent.ACTION_UP, x1}}) {
            // There are four events sharing one time, t: down at x0, a move to the midpoint, a
            // move to x1 and up at x1. Equal x0 and x1 therefore make a tap.
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], at[0] + e[1], at[1] + view.getHeight() / 2f, 0));
        }
        idle(0);
    }

    /** The user scrolls the list to its end and pulls it further up: the refresh layout's load-more. */
    static void pullUp(Activity screen) {
        ListView rows = screen.findViewById(R.id.course_list);
        // Selecting the last row puts the list at its end before the pull.
        rows.setSelection(rows.getCount() - 1);
        idle(0);
        View refresh = screen.findViewById(R.id.course_list_refresh);
        long t = SystemClock.uptimeMillis();
        // The down at y 1000 and the up at y 200 make an 800-pixel upward pull, with no move
        // events in between.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 1000, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 200, 0));
        idle(0);
    }

    /** The live or replay screen the app just started, kept so that leaving it pauses it as Android would. */
    static <A extends Activity> A enter(Class<A> screen) {
        // The controller is built from the intent the app started, so the screen receives the
        // app's own extras.
        ActivityController<A> controller = Robolectric.buildActivity(screen, started(screen)).setup();
        classes.add(controller);
        return controller.get();
    }

    static void leave() {
        // Each screen is paused, stopped and destroyed in turn. The list is then cleared so the
        // next test starts with no screens.
        for (ActivityController<?> controller : classes) controller.pause().stop().destroy();
        classes.clear();
    }

    /**
     * Runs after every test, a failing one included.
     */
    @After
    public void leaveClasses() {
        leave();
    }

    static ExpandableListView courseTab() {
        MainFrameActivity main = start(MainFrameActivity.class, null);
        // The tab with id collect is the one that shows course_index_list.
        click(main.findViewById(R.id.collect));
        ExpandableListView list = main.findViewById(R.id.course_index_list);
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        return list;
    }

    static void clickLive(ExpandableListView list) {
        // This is the flat position of group 0's first child. It is used directly as a child
        // index, which matches only while the list's first visible position is 0.
        int live = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0));
        list.performItemClick(list.getChildAt(live), live, 0);
    }

    /** Job 1: the course tab shows the live course, the advance and the discover courses; "more" opens that group's list. */
    @Test
    public void courseTabShowsTheThreeGroupsAndMoreOpensTheGroupList() {
        newUser();
        ExpandableListView list = courseTab();
        assertTrue(texts(list).toString(), texts(list).containsAll(Arrays.asList("正在直播", "直播课：英语口语第1期", "课程预告",
                "进阶课：英语口语第1期", "进阶课：英语口语第3期", "发现课程", "发现课：英语口语第1期", "发现课：英语口语第3期")));
        // Group 2 must hold exactly three children.
        assertEquals(3, list.getExpandableListAdapter().getChildrenCount(2));
        click(list.findViewById(R.id.discover_course_more));
        assertTrue(texts(next(CourseListActivity.class)).contains("发现课程"));
    }

    /** Job 2: a group's list pages; my courses page; a book's courses; rows open the course page or the live class. */
    @Test
    public void courseListsPageAndOpenTheirRows() {
        // The user owns C001 to C016, 16 courses in all.
        newUser("C001", "C002", "C003", "C004", "C005", "C006", "C007", "C008", "C009", "C010", "C011", "C012", "C013",
                "C014", "C015", "C016");
        CourseListActivity discover = start(CourseListActivity.class, new Intent().putExtra("type", 2));
        ListView rows = discover.findViewById(R.id.course_list);
        // The first page has 15 rows, and one pull-up loads the rest, 17 in all.
        waitFor(() -> rows.getCount() == 15);
        pullUp(discover);
        waitFor(() -> rows.getCount() == 17);
        // Position 16 is the 17th row, so its title ends in 第17期. The child index subtracts the
        // first visible position because the list was scrolled to its end.
        rows.performItemClick(rows.getChildAt(16 - rows.getFirstVisiblePosition()), 16, 16);
        CourseActivity course = next(CourseActivity.class);
        assertEquals("发现课：英语口语第17期", ((Toolbar) course.findViewById(R.id.course_toolbar)).getTitle());

        MyCourseActivity mine = start(MyCourseActivity.class, null);
        ListView mineRows = mine.findViewById(R.id.course_list);
        // My courses lists the 16 owned courses, 15 on the first page and the 16th after the pull.
        waitFor(() -> mineRows.getCount() == 15);
        pullUp(mine);
        waitFor(() -> mineRows.getCount() == 16);
        assertTrue(texts(mine).containsAll(Arrays.asList("我的课程", "发现课：英语口语第9期")));
        // The list goes back to the top so child 0 is position 0 again.
        mineRows.setSelection(0);
        idle(0);
        // the bought live course opens its live class
        mineRows.performItemClick(mineRows.getChildAt(0), 0, 0);
        // The live screen is entered only to record its controller and is closed at once. The
        // check is on the class token it left behind.
        enter(LiveNativeActivity.class).finish();
        assertEquals("live-C001", HtSdk.getInstance().getToken());

        OneBookCourseListActivity book = start(OneBookCourseListActivity.class, new Intent().putExtra("bookId", 101));
        ListView bookRows = book.findViewById(R.id.course_list);
        waitFor(() -> bookRows.getCount() == 8);
        assertTrue(texts(book).containsAll(Arrays.asList("相关课程", "进阶课：英语口语第3期", "发现课：英语口语第3期")));
        // Row 2 opens C003 with isBuy 1, since this user owns C003.
        bookRows.performItemClick(bookRows.getChildAt(2), 2, 2);
        Intent opened = started(CourseActivity.class);
        assertEquals("C003", opened.getStringExtra("courseCode"));
        assertEquals(1, opened.getIntExtra("isBuy", -1));
    }

    /** Job 3: the course page shows title, image, the tab by bought state, detail and catalog; swipe and resume reload. */
    @Test
    public void coursePageShowsDetailAndCatalogAndReloads() throws Exception {
        // A user with no courses, so the page is opened with isBuy 0.
        String uc = newUser();
        CourseActivity course = openCourse("C002", 0, "进阶英语口语提升强化训练营第二期课程");
        // The 18-character title keeps its first 12 characters and gains "...".
        assertEquals("进阶英语口语提升强化训练...", ((Toolbar) course.findViewById(R.id.course_toolbar)).getTitle());
        // The wait ends when the big image no longer holds a ColorDrawable, that is, once the
        // loaded picture has replaced it.
        waitFor(() -> !(((ImageView) course.findViewById(R.id.course_big_image)).getDrawable() instanceof ColorDrawable));
        // A course that is not bought opens on tab 0, and its join button stays enabled.
        assertEquals(0, tab(course));
        assertTrue(texts(course).containsAll(Arrays.asList("课程简介：系统学习英语口语。", "王老师", "十年外语教学经验。", "实付：300秀豆", "新概念英语", "立即学习")));
        assertTrue(course.findViewById(R.id.join).isEnabled());

        selectTab(course, 1);
        assertEquals(4, lessons(course));
        assertTrue(texts(course).containsAll(Arrays.asList("直播：第1讲", "回放：第2讲", "直播时间 2026-12-10 19:00", "进入直播")));
        // Rows 0 to 2 show the living, pay and unplayed backgrounds for this course that is not
        // bought.
        assertEquals(R.drawable.living_button, icon(course, 0));
        assertEquals(R.drawable.lesson_paymoney_button, icon(course, 1));
        assertEquals(R.drawable.unplayed_button, icon(course, 2));

        // bought elsewhere: a swipe reloads the catalog, coming back to the page reloads the detail
        buy(uc, "C002");
        swipe(course);
        // After the refresh, lesson 1's icon turns to the replaying background because the course
        // is now owned.
        waitFor(() -> icon(course, 1) == R.drawable.replaying_button);
        // Pausing and resuming reloads the detail, and the join button then reads "报名成功" and is
        // disabled.
        page.pause().resume();
        waitFor(() -> "报名成功".equals(text(course, R.id.join)));
        assertFalse(course.findViewById(R.id.join).isEnabled());
    }

    /** Job 4: a free lesson plays in the page's player, title and address in their places, and the play is recorded. */
    @Test
    public void lessonPlaysInThePlayerAndIsRecorded() {
        String uc = newUser();
        // The lesson plays with a connected wifi network in place.
        wifi();
        CourseActivity course = openCourse("C003", 0, "进阶课：英语口语第1期");
        selectTab(course, 1);
        click(lessonIcon(course, 0));
        IjkPlayerView player = course.findViewById(R.id.q_niu_play);
        assertTrue(player.isShown());
        assertEquals("第1讲", player.getTitle());
        // The player's address is built from the server URL and part 307.
        assertEquals(backend.url() + "media/307.m3u8", player.getVideoPath());
        assertTrue(player.isPlaying());
        // The whole played array is compared as JSON text, so the test fails on a missing record,
        // an extra entry or a repeated play.
        waitFor(() -> String.valueOf(backend.user(uc).get("played")).equals("[\"C003-L1\"]"));
    }

    /** Job 5: a locked lesson and the live entry of a course not bought open the join dialog; "sure" asks the pay info. */
    @Test
    public void lockedLessonOpensJoinDialogWhoseSureAsksThePayInfo() {
        newUser();
        // C902 has two lessons, {2, 1, 0} and {1, 1, 1}, and this user does not own it.
        addCourse("C902", new int[]{2, 1, 0}, new int[]{1, 1, 1});
        CourseActivity course = openCourse("C902", 0, "付费直播课");
        selectTab(course, 1);
        click(course.findViewById(R.id.catalog_living));
        assertTrue(shown(course, R.id.join_sure));
        click(course.findViewById(R.id.join_cancel));
        // Cancel closes the dialog without opening anything.
        assertFalse(shown(course, R.id.join_sure));

        click(lessonIcon(course, 1));
        assertTrue(shown(course, R.id.join_sure));
        // The locked lesson opens the dialog and does not start the page's player.
        assertFalse(shown(course, R.id.q_niu_play));
        click(course.findViewById(R.id.join_sure));
        // After "sure" the dialog closes, and the pay info the server sends goes to OrderActivity
        // in the bean extra.
        waitFor(() -> !shown(course, R.id.join_sure));
        Intent order = started(OrderActivity.class);
        assertEquals("C902", order.getStringExtra("courseCode"));
        assertNotNull(order.getSerializableExtra("bean"));
    }

    /** Job 6a: the course tab's live entry opens the live class with the class token and the lesson id. */
    @Test
    public void courseTabLiveEntryOpensTheLiveClass() {
        newUser();
        clickLive(courseTab());
        LiveNativeActivity live = enter(LiveNativeActivity.class);
        // The id extra carries the lesson code of the first lesson of the live course.
        assertEquals("C001-L1", live.getIntent().getStringExtra("id"));
        assertEquals("live-C001", HtSdk.getInstance().getToken());
        assertTrue(HtSdk.getInstance().isPlaying());
        assertTrue(texts(live).containsAll(Arrays.asList("直播课堂", "直播中")));
        click(live.findViewById(R.id.iv_go_back));
        assertTrue(live.isFinishing());
    }

    /** Job 6b: a replay lesson opens the replay: play/pause, drag seek, speed, tabs, full screen and back. */
    @Test
    public void replayLessonPlaysWithItsControls() {
        // The user owns C001, so the page opens with isBuy 1 and lands on tab 1.
        newUser("C001");
        CourseActivity course = openCourse("C001", 1, "直播课：英语口语第1期");
        assertEquals(1, tab(course));
        // Lesson 1's icon opens the replay for lesson C001-L2.
        click(lessonIcon(course, 1));
        PlaybackNativeActivity replay = enter(PlaybackNativeActivity.class);
        assertEquals("C001-L2", replay.getIntent().getStringExtra("id"));
        assertEquals("live-C001-L2", HtSdk.getInstance().getToken());
        // The replay lasts 3600 seconds.
        assertEquals("01:00:00", text(replay, R.id.total_duration));
        SeekBar seekBar = replay.findViewById(R.id.seek_bar);

        // Each tap on controller_iv toggles between pause and play.
        click(replay.findViewById(R.id.controller_iv));
        assertFalse(HtSdk.getInstance().isPlaying());
        click(replay.findViewById(R.id.controller_iv));
        assertTrue(HtSdk.getInstance().isPlaying());

        // a swipe over a tenth of the screen across the courseware moves a tenth of the replay on; the bar then follows the class clock
        drag(replay.findViewById(R.id.ppt_container), 0, replay.getResources().getDisplayMetrics().widthPixels / 10f);
        // A tenth of the 3600-second replay is 360 seconds, shown as "00:06:00".
        assertEquals(360, HtSdk.getInstance().getVideoCurrentTime());
        assertEquals("00:06:00", text(replay, R.id.current_duration));
        // a tap there toggles the title bar
        boolean bar = shown(replay, R.id.title_bar);
        // A drag with equal ends is a tap.
        drag(replay.findViewById(R.id.ppt_container), 10, 10);
        assertEquals(!bar, shown(replay, R.id.title_bar));
        idle(5000);
        // After five more seconds of clock time, progress must reach 365, the 360-second seek plus
        // the 5 seconds idled.
        waitFor(() -> seekBar.getProgress() >= 365);

        click(replay.findViewById(R.id.tv_speed));
        // One tap moves the speed to "1.25X".
        assertEquals("1.25X", text(replay, R.id.tv_speed));

        // The question tab turns the pager to page 1, which is empty and shows "暂无问答".
        click(replay.findViewById(R.id.question_tab_layout));
        assertEquals(1, ((ViewPager) replay.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(texts(replay).contains("暂无问答"));
        assertTrue(replay.findViewById(R.id.question_tab).isSelected());
        assertFalse(shown(replay, R.id.question_red_dot));

        click(replay.findViewById(R.id.fullScreen_iv));
        idle(200);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, replay.getRequestedOrientation());
        Configuration land = new Configuration(replay.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The test builds a landscape configuration and calls onConfigurationChanged itself, which
        // the requested orientation alone does not do.
        replay.onConfigurationChanged(land);
        assertFalse(shown(replay, R.id.ll_tablayout));
        // back leaves the full screen first, then the replay
        replay.onBackPressed();
        idle(200);
        // The first back only restores portrait, and the screen stays open. The back icon then
        // finishes it.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, replay.getRequestedOrientation());
        assertFalse(replay.isFinishing());
        click(replay.findViewById(R.id.iv_go_back));
        assertTrue(replay.isFinishing());
    }
}
