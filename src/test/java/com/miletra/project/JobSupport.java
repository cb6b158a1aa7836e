package com.miletra.project;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miletra.project.activitys.player.AudioPlayer;
import com.miletra.project.database.BookDatabaseHelper;
import com.miletra.project.database.DownloadDatabaseHelper;
import com.miletra.project.state.DownloadState;
import com.miletra.project.util.DownloadManager;
import com.miletra.project.util.prefs.PrefsHelper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the job tests share: the backend replacement on 127.0.0.1, a signed-in user, and waiting for answers. */
public abstract class JobSupport {
    protected static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
        // read by MyApplication.onCreate, the app's setting for the backend address
        System.setProperty("backend.url", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * Each test is a new process: Robolectric keeps the app's statics between tests, so the download queue, the
     * database helpers, the audio player, the orientation helper, EventBus's subscribers and ButterKnife's click
     * debounce (re-armed by a post that a test's end may drop) start anew.
     */
    @Before
    public void newProcess() throws Exception {
        DownloadState.setRunningCount(0);
        DownloadState.paused = false;
        setStatic(DownloadManager.class, "mDownloadManager", null);
        setStatic(DownloadDatabaseHelper.class, "instance", null);
        setStatic(BookDatabaseHelper.class, "instance", null);
        setStatic(AudioPlayer.class, "instance", null);
        setStatic(com.dl7.player.talkfunlibrary.OrientationHelper.class, "instance", null);
        setStatic(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        setStatic(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    private static void setStatic(Class<?> owner, String name, Object value) throws Exception {
        java.lang.reflect.Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Clicks as a user would and lets the main looper run what the click posted. */
    protected static void click(View view) {
        assertTrue("not clickable: " + view, view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs the user in as a login would leave it: a fresh token on the server, user code and token stored. */
    protected static void signIn(String userCode) {
        String token = "token-" + System.nanoTime();
        backend.user(userCode).addProperty("tn", token);
        PrefsHelper.putString("userCode", userCode);
        PrefsHelper.putString("userToken", token);
    }

    /** Lets the main looper run until the condition holds (the backend answers on OkHttp's threads). */
    protected static void waitFor(BooleanSupplier condition) {
        idleUntil(condition, 30_000);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out waiting", condition.getAsBoolean());
    }

    private static void idleUntil(BooleanSupplier condition, long millis) {
        long deadline = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** An address on this machine where nothing answers: the backend unreachable. */
    protected static String deadUrl() {
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/";
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static <A extends Activity> A start(Class<A> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent == null ? new Intent() : intent).setup().get();
    }

    /** The next screen the app started (it must be the expected one), started as Android would. */
    protected static <A extends Activity> A next(Class<A> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("started " + intent, intent != null && intent.getComponent().getClassName().equals(expected.getName()));
        return start(expected, intent);
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Starts a screen as Android would and keeps it, so that the test's end closes it (its EventBus, the player). */
    protected static <A extends Activity> A open(Class<A> screen, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(screen, intent == null ? new Intent() : intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The next screen the app started (it must be the expected one), started with open. */
    protected static <A extends Activity> A following(Class<A> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("started " + intent, intent != null && intent.getComponent().getClassName().equals(expected.getName()));
        return open(expected, intent);
    }

    /**
     * Ends every screen the test opened with open, as leaving them would, and lets a running download reach its end
     * (or its pause), so that no answer to this test's download lands in the next test's app.
     */
    @After
    public void closeScreens() {
        closeAll();
        idleUntil(() -> DownloadState.getRunningCount() <= 0, 10_000);
    }

    protected static void closeAll() {
        while (!opened.isEmpty()) closeLast();
    }

    protected static void closeLast() {
        opened.remove(opened.size() - 1).pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The active network: a ConnectivityManager.TYPE_*, or -1 for none. */
    protected static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The shown TextView under root with exactly this text, or null. */
    protected static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    protected static List<String> texts(View view) {
        return StartApp.visibleTexts(view);
    }
}
