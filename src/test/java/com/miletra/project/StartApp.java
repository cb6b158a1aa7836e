package com.miletra.project;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start under Robolectric, not a test (Surefire's default includes skip it):
 * mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * Starts the backend replacement on 127.0.0.1, points the app at it (the setting backend.url), starts the manifest's
 * LAUNCHER activity, lets the main looper's clock run, and for each screen the app reaches by itself prints its class
 * and visible texts and draws it to target/screenshots where drawing works.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
        System.setProperty("backend.url", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** The first start, then a later start (as when the user opens the app again), each followed screen by screen. */
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        String name = context.getPackageManager().queryIntentActivities(launch, 0).get(0).activityInfo.name;
        int screen = 0;
        for (int start = 1; start <= 2; start++) {
            System.out.println("== start " + start);
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name),
                    new Intent(launch).setClassName(context, name)).setup().get();
            show(activity, screen++);
            for (int step = 0; step < 5; step++) {
                Intent next = null;
                for (int second = 0; second < 10 && next == null; second++) {
                    idle(Duration.ofSeconds(1));
                    next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                    if (next != null && next.getComponent() == null) {
                        System.out.println("   asks the system: " + next.getAction());
                        next = null;
                    }
                }
                if (next == null) break;
                activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next)
                        .setup().get();
                show(activity, screen++);
            }
        }
    }

    /** Lets the main looper's clock run, and the background calls to the backend answer. */
    static void idle(Duration duration) throws InterruptedException {
        for (long waited = 0; waited < duration.toMillis(); waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    static void show(Activity activity, int index) {
        String shot;
        try {
            shot = screenshot(activity, index + "-" + activity.getClass().getSimpleName()).getPath();
        } catch (Throwable e) {
            shot = "not drawn here (" + e.getClass().getSimpleName() + ")";
        }
        System.out.println("== screen " + index + ": " + activity.getClass().getName() + ", screenshot " + shot);
        for (String text : visibleTexts(activity.getWindow().getDecorView())) System.out.println("   text: " + text);
    }

    /** Draws the decor view into target/screenshots/NAME.png (needs @GraphicsMode(NATIVE)). */
    static File screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File(System.getProperty("screenshot.dir", "target/screenshots"), name + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (!view.isShown()) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
