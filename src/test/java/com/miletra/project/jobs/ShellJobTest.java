/*
 * Tests that drive the app's outer screens through Robolectric with a backend shared through
 * JobSupport. They cover the splash countdown on a later start, the main frame's tab switching,
 * back key and recreation, the update dialog and logout from the mine tab. laterStart prepares the
 * stored values that make the splash skip guidance. fragment looks up one of the main frame's
 * pages by type, so the tests can check whether each page is hidden or shown. One test holds the
 * backend's lock while it builds and destroys screens, so every answer arrives after its screen is
 * gone.
 */
package com.miletra.project.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.miletra.project.JobSupport;
import com.miletra.project.MainFrameActivity;
import com.miletra.project.R;
import com.miletra.project.activitys.collect.CollectActivity;
import com.miletra.project.activitys.login.LoginActivity;
import com.miletra.project.activitys.main.CourseFragment;
import com.miletra.project.activitys.main.HomePageFragment;
import com.miletra.project.activitys.main.MineFragment;
import com.miletra.project.activitys.search.SearchActivity;
import com.miletra.project.activitys.splash.SplashActivity;
import com.miletra.project.bean.DownLoadBean;
import com.miletra.project.download.db.DownloadDao;
import com.miletra.project.util.prefs.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The program's shell: later starts, the main frame's tabs and back key, the update check, logout. */
@RunWith(RobolectricTestRunner.class)
public class ShellJobTest extends JobSupport {

    /**
     * ShellRulesTest shows a first launch storing "NO" and "1.3.0", and a later launch with both
     * stored showing SplashFragment, so writing them first puts this start on the countdown path.
     */
    static SplashActivity laterStart() {
        PrefsHelper.putString("IsOneStart", "NO");
        PrefsHelper.putString("versonname", "1.3.0");
        return start(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /**
     * The countdown swaps the skip image's background, so the resource the current drawable came
     * from tells which count shows: skip3, then skip2, then skip1.
     */
    static int skipDrawable(SplashActivity splash) {
        return shadowOf(((ImageView) splash.findViewById(R.id.skip_image)).getBackground()).getCreatedFromResId();
    }

    /** A later start counts 3-2-1 over the splash image, resumes an unfinished download, then opens login (no user). */
    @Test
    public void laterStartCountsDownToLogin() throws Exception {
        // The chapter row has to be in the database before the splash is created, since the test
        // later waits for its downloaded number to rise above zero.
        DownLoadBean chapter = new DownLoadBean();
        chapter.setChapterId(307);
        chapter.setBookId(101);
        chapter.setChapterType(2);
        chapter.setDownloadStatus(2);
        chapter.setDownLoadUrl(backend.url() + "media/307.m3u8");
        DownloadDao.insertChapter(chapter);

        SplashActivity splash = laterStart();
        assertEquals(R.drawable.skip3, skipDrawable(splash));
        // Advances the main looper's clock by one second and runs what falls due, so the count
        // moves from 3 to 2 without real waiting; a second call brings it to 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(R.drawable.skip2, skipDrawable(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(R.drawable.skip1, skipDrawable(splash));
        // Both the loaded splash image and download progress are polled in one wait, because they
        // finish on their own schedules while the count holds at 1.
        waitFor(() -> ((ImageView) splash.findViewById(R.id.splash_image)).getDrawable() != null
                && DownloadDao.queryChapter(307).getDownloadedNumber() > 0);
        // The third second ends the countdown, which finishes the splash and starts the next
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());
        next(LoginActivity.class);
    }

    /** With a stored user the skip button opens the main frame at once. */
    @Test
    public void skipWithUserOpensMainFrame() {
        signIn("u1001");
        SplashActivity splash = laterStart();
        click(splash.findViewById(R.id.skip_image));
        assertTrue(splash.isFinishing());
        next(MainFrameActivity.class);
        // Five more seconds let any countdown step still posted run; since next already took the
        // main frame's intent, a null here means no second screen was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(shadowOf(splash.getApplication()).getNextStartedActivity() == null);
    }

    /**
     * Returns the first attached fragment of the given type, or null when none is attached.
     */
    static <F extends Fragment> F fragment(MainFrameActivity main, Class<F> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** The bottom navigation switches home, courses and mine, each kept with its view; back twice within 2 s leaves. */
    @Test
    public void mainFrameTabsAndBackTwice() {
        signIn("u1001");
        MainFrameActivity main = start(MainFrameActivity.class, null);
        // The home page and its view are kept, so that assertSame later can prove switching tabs
        // hides and shows pages rather than replacing them.
        HomePageFragment home = fragment(main, HomePageFragment.class);
        android.view.View homeView = home.getView();
        click(main.findViewById(R.id.collect));
        assertTrue(home.isHidden());
        assertTrue(fragment(main, CourseFragment.class).isVisible());
        click(main.findViewById(R.id.mine));
        assertTrue(fragment(main, MineFragment.class).isVisible());
        assertTrue(fragment(main, CourseFragment.class).isHidden());
        waitFor(() -> texts(main).contains("小明"));
        click(main.findViewById(R.id.home_pager));
        assertSame(home, fragment(main, HomePageFragment.class));
        assertSame(homeView, home.getView());
        assertTrue(home.isVisible() && fragment(main, MineFragment.class).isHidden());

        // Both back presses are sent without advancing the clock, so the gap between them is zero
        // and lies within the two-second window; only the second finishes the activity.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一遍退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    /** Rotated, the main frame keeps one of each restored page and the tab it showed. */
    @Test
    public void mainFrameRecreatedKeepsItsPagesAndTab() {
        signIn("u1001");
        ActivityController<MainFrameActivity> controller = Robolectric.buildActivity(MainFrameActivity.class).setup();
        click(controller.get().findViewById(R.id.collect));
        click(controller.get().findViewById(R.id.mine));
        // recreate runs a configuration change on the same controller; three children in the
        // container afterwards means the restored pages were not added a second time.
        MainFrameActivity main = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ((ViewGroup) main.findViewById(R.id.container)).getChildCount());
        assertTrue(fragment(main, MineFragment.class).isVisible() && fragment(main, HomePageFragment.class).isHidden());
        controller.pause().stop().destroy();
    }

    /** Screens left while their pages load (home, courses, mine; the collections; a search) drop the answers that come after. */
    @Test
    public void screensLeftWhileLoadingDropLateAnswers() throws Exception {
        signIn("u1001");
        List<ActivityController<?>> screens = new ArrayList<>();
        // Holding the lock across building and destroying makes every reply arrive after destroy,
        // so the late-answer paths of all three screens run.
        synchronized (backend) { // the backend answers nothing until the screens are gone
            screens.add(Robolectric.buildActivity(MainFrameActivity.class).setup());
            click(((Activity) screens.get(0).get()).findViewById(R.id.collect));
            click(((Activity) screens.get(0).get()).findViewById(R.id.mine));
            screens.add(Robolectric.buildActivity(CollectActivity.class).setup());
            click(((Activity) screens.get(1).get()).findViewById(R.id.collect_video));
            screens.add(Robolectric.buildActivity(SearchActivity.class).setup());
            ((EditText) ((Activity) screens.get(2).get()).findViewById(R.id.search_edit)).append("英");
            // Idling once lets the screens send their requests before they are destroyed.
            shadowOf(Looper.getMainLooper()).idle();
            for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        }
        // Runs the main looper about 200 times over roughly two seconds so the held answers get
        // delivered; the test has no assertion and fails only if handling one throws.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The main frame's start checks the update URL; the server's newer version (14 > 13) shows the app's dialog. */
    @Test
    public void mainFrameStartOffersUpdate() {
        signIn("u1001");
        start(MainFrameActivity.class, null);
        // The update check answers asynchronously, so the test waits for a dialog before reading
        // it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's collected texts are passed as the failure message, so a mismatch shows what
        // the dialog held.
        assertTrue(texts(dialog.getWindow().getDecorView()).toString(), texts(dialog.getWindow().getDecorView()).contains("发现新版本：1.4.0"));
    }

    /** The mine tab's footer logs out: the user is cleared and the login screen opens. */
    @Test
    public void logoutFromMineFooter() {
        signIn("u1001");
        MainFrameActivity main = start(MainFrameActivity.class, null);
        click(main.findViewById(R.id.mine));
        RecyclerView list = main.findViewById(R.id.mine_recycle);
        // Scrolling to the last item and idling lets the list bind the footer, whose logout view
        // can only be found once it is laid out.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        click(list.findViewById(R.id.mine_off_login));
        assertEquals("", PrefsHelper.getString("userCode"));
        assertTrue(main.isFinishing());
        next(LoginActivity.class);
    }
}
