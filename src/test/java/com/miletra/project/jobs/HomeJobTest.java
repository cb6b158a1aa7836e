/*
 * Drives the home tab of MainFrameActivity under Robolectric against the backend object that
 * JobSupport provides. Each test signs a user in, starts the main frame and waits until the home
 * scroll view is visible, then taps views or sends touch events. The helpers share the
 * application's queue of started intents, so started() is called before an action to drop earlier
 * intents and after it to collect the new ones. Scanning goes through the real CaptureActivity:
 * scan() starts it with the intent the host asked for, then hands the scanner's result back to the
 * host. Two tests edit a store record and undo the edit in a finally block.
 */
package com.miletra.project.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.miletra.project.JobSupport;
import com.miletra.project.MainFrameActivity;
import com.miletra.project.R;
import com.miletra.project.activitys.course.detail.CourseActivity;
import com.miletra.project.activitys.recommend.BookActivity;
import com.miletra.project.api.RetrofitClient;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the home tab: its first load and refresh, the banner, and scanning. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest extends JobSupport {
    /**
     * The prefix the home scan accepts as a book link, with the ISBN appended. The same path on
     * another host is refused, as homeScanBranches shows, so the whole prefix counts, host
     * included.
     */
    static final String HOME_ISBN = "https://download.bookscan.example/scan/app/rewrite.do?isbn=";

    /** The main frame of a signed-in user, its home tab loaded. */
    static MainFrameActivity home(String user) {
        signIn(user);
        MainFrameActivity main = start(MainFrameActivity.class, null);
        View scroll = main.findViewById(R.id.home_scroll);
        // The scroll view is visible only after a successful first load; the error test sees it
        // GONE while the empty layout shows. Waiting on it therefore means the banner and sections
        // are filled.
        waitFor(() -> scroll.getVisibility() == View.VISIBLE);
        return main;
    }

    /** An address on the loopback where nothing listens. */
    static List<Intent> started() {
        List<Intent> all = new ArrayList<>();
        // Drains the queue: each getNextStartedActivity call removes one intent and returns null
        // once none remain. The loop stops at the first null, so a second call right afterwards
        // returns an empty list.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) all.add(i);
        return all;
    }

    /** Taps the scan button (camera already granted), types the code into the scanner and hands its result back. */
    static void scan(Activity host, int button, String code) {
        click(host.findViewById(button));
        // The tap must have asked CaptureActivity for a result. The request intent is kept so the
        // result can be delivered against it.
        ShadowActivity.IntentForResult toScanner = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), toScanner.intent.getComponent().getClassName());
        // Clears whatever the tap left in the application's queue, so callers that check started()
        // afterwards see only intents caused by the scan result.
        started();
        CaptureActivity scanner = start(CaptureActivity.class, toScanner.intent);
        ((EditText) scanner.findViewById(android.R.id.edit)).setText(code);
        // The code is typed into the scanner's edit field and confirmed with button1, instead of
        // being decoded from a camera frame.
        click(scanner.findViewById(android.R.id.button1));
        // receiveResult runs the host's onActivityResult with the scanner's result code and
        // intent. Idling the main looper then runs what it posted, such as a toast or the start of
        // the next screen.
        shadowOf(host).receiveResult(toScanner.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Fakes a pull on the refresh layout: a down at y 50, then a move and an up at y 300, all at x
     * 100 and with one timestamp, which gives a 250-pixel downward drag.
     */
    static void pullDown(View layout) {
        long t = SystemClock.uptimeMillis();
        // Each step holds the action and y as floats. The action is cast back to int for
        // MotionEvent.obtain, and every event is recycled once it has been dispatched.
        for (float[] step : new float[][]{{MotionEvent.ACTION_DOWN, 50}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300}}) {
            MotionEvent e = MotionEvent.obtain(t, t, (int) step[0], 100, step[1], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** First load: banner pages with their dots and the four sections; a pull down loads the page again. */
    @Test
    public void homeLoadsBannerAndSectionsAndPullRefreshes() {
        MainFrameActivity main = home("u1001");
        ViewGroup banner = main.findViewById(R.id.homepage_banner);
        // Child 0 of the banner is the pager and child 1 the row of dots, so three pages must come
        // with three dots.
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        assertEquals(3, ((ViewGroup) banner.getChildAt(1)).getChildCount());
        assertTrue(texts(main).containsAll(Arrays.asList("热门推荐", "新概念英语", "英语听力入门", "标准日本语", "日语能力考N2", "标准韩国语", "韩语发音")));

        // Renaming the stored book at index 17 lets the refresh prove that new data arrived. The
        // edit is made while holding the backend's lock and is reset in finally, so later tests
        // see the original title.
        JsonObject book = backend.store.getAsJsonArray("books").get(17).getAsJsonObject();
        synchronized (backend) {
            book.addProperty("bn", "标准日本语（新版）");
        }
        try {
            pullDown(main.findViewById(R.id.home_refresh));
            waitFor(() -> texts(main).contains("标准日本语（新版）"));
        } finally {
            synchronized (backend) {
                book.addProperty("bn", "标准日本语");
            }
        }
    }

    /** An error on the first load shows the empty layout; its tap loads again. */
    @Test
    public void firstLoadErrorShowsEmptyLayoutWhoseTapRetries() throws Exception {
        signIn("u1001");
        // With baseUrl on deadUrl() the first request fails, which the 网络错误 toast and the empty
        // layout confirm.
        RetrofitClient.baseUrl = deadUrl();
        MainFrameActivity main = start(MainFrameActivity.class, null);
        View empty = main.findViewById(R.id.empty_layout);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.findViewById(R.id.home_scroll).getVisibility());

        // baseUrl is pointed back at the backend before the empty layout is tapped, so the retry
        // succeeds and the scroll view replaces the empty layout.
        RetrofitClient.baseUrl = backend.url();
        click(empty);
        waitFor(() -> main.findViewById(R.id.home_scroll).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.getVisibility());
        // a later failed refresh keeps what is shown
        RetrofitClient.baseUrl = deadUrl();
        // The first load already left the same toast text, so toasts are reset first. Only the
        // failed refresh can then satisfy the wait below.
        ShadowToast.reset();
        pullDown(main.findViewById(R.id.home_refresh));
        waitFor(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_scroll).getVisibility());
    }

    /** The link banner opens its address; a course banner opens the course with code, image, bought flag and title. */
    @Test
    public void bannerTapOpensLinkOrCourse() {
        // Adding C004 to u1002's bought courses before the load makes that banner open with isBuy
        // 1, while C003 stays unbought with 0.
        backend.user("u1002").getAsJsonArray("courses").add("C004");
        MainFrameActivity main = home("u1002");
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.homepage_banner)).getChildAt(0);
        // Drops the intents left by loading, so only banner taps are collected.
        started();
        List<Intent> opened = new ArrayList<>();
        for (int page = 0; page < 3; page++) {
            // Each page is selected and the looper idled so its views exist. Every pager child is
            // clicked, because the ViewPager keeps neighbouring pages attached. The same banner
            // can therefore open more than once, and intents are collected rather than matched by
            // position.
            pager.setCurrentItem(page, false);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            for (int i = 0; i < pager.getChildCount(); i++) {
                click(pager.getChildAt(i));
                opened.addAll(started());
            }
        }
        // Each flag is reassigned rather than OR-ed, so the last intent of each kind decides it,
        // and a duplicate must match as well.
        boolean link = false, c003 = false, c004 = false;
        for (Intent i : opened) {
            if (Intent.ACTION_VIEW.equals(i.getAction())) link = "https://shop.example/sale".equals(i.getDataString());
            else {
                assertEquals(CourseActivity.class.getName(), i.getComponent().getClassName());
                String code = i.getStringExtra("courseCode");
                // The image address is the backend URL plus img/course-<code>.png; for example,
                // C003 gives <backend url>img/course-C003.png.
                assertEquals(backend.url() + "img/course-" + code + ".png", i.getStringExtra("imageUrl"));
                if (code.equals("C003")) c003 = i.getIntExtra("isBuy", -1) == 0 && "进阶课：英语口语第1期".equals(i.getStringExtra("courseTitle"));
                if (code.equals("C004")) c004 = i.getIntExtra("isBuy", -1) == 1;
            }
        }
        // On failure the message lists every collected intent.
        assertTrue(opened.toString(), link && c003 && c004);
    }

    /** A shop product link without ".html" opens in the browser, and with its product number in the shop app once that is installed. */
    @Test
    public void shopProductBannerWithoutHtmlOpens() {
        JsonObject banner = backend.store.getAsJsonArray("banners").get(0).getAsJsonObject();
        // A product link with no .html suffix and a numeric product id at the end of the path.
        banner.addProperty("shopUrl", "https://item.jd.com/100012043978");
        try {
            MainFrameActivity main = home("u1001");
            ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.homepage_banner)).getChildAt(0);
            pager.setCurrentItem(0, false);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            started();
            List<String> links = new ArrayList<>();
            // Two rounds of taps: the first with no shop app, the second after the loop body has
            // installed it. The first round yields the web link and the second the app link.
            for (int installed = 0; installed < 2; installed++) {
                for (int i = 0; i < pager.getChildCount(); i++) {
                    click(pager.getChildAt(i));
                    for (Intent it : started()) if (Intent.ACTION_VIEW.equals(it.getAction())) links.add(it.getDataString());
                }
                // A PackageInfo registered with the shadow package manager under the shop app's
                // package name makes that app count as installed for the code under test.
                PackageInfo shop = new PackageInfo();
                shop.packageName = "com.jingdong.app.mall";
                shop.applicationInfo = new ApplicationInfo();
                shop.applicationInfo.packageName = shop.packageName;
                shadowOf(main.getPackageManager()).installPackage(shop);
            }
            // Exactly two links are expected, one per round, whatever the other pager children
            // open.
            assertEquals(2, links.size());
            assertEquals("https://item.jd.com/100012043978", links.get(0));
            // The app link carries the product number inside URL-encoded JSON, where %22 is a
            // quote, hence skuId%22:%22100012043978%22.
            assertTrue(links.get(1), links.get(1).startsWith("openapp.jdmobile://") && links.get(1).contains("skuId%22:%22100012043978%22"));
        } finally {
            banner.addProperty("shopUrl", "https://shop.example/sale");
        }
    }

    /** Scan from the home tab: the camera permission is asked, its grant opens the scanner, an ISBN link opens the book. */
    @Test
    public void scanFromHomeAsksCameraThenOpensBookByIsbn() {
        MainFrameActivity main = home("u1001");
        // Without the camera permission the first tap only requests it and shows the hint to tap
        // again.
        click(main.findViewById(R.id.camera));
        assertEquals("授权后请再次点击扫一扫", ShadowToast.getTextOfLatestToast());
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // The grant is recorded in the shadow application before the result callback, so the
        // activity's own permission check passes. The callback alone then opens the scanner.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult toScanner = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), toScanner.intent.getComponent().getClassName());

        // scan() taps again; with the permission held, the tap goes straight to the scanner.
        scan(main, R.id.camera, HOME_ISBN + "9787000000102");
        BookActivity book = next(BookActivity.class);
        TextView author = book.findViewById(R.id.book_author);
        // The title is checked only after the author line is filled, which shows the book details
        // have loaded.
        waitFor(() -> author.length() > 0);
        assertEquals("英语语法精讲", ((TextView) book.findViewById(R.id.book_title)).getText().toString());
    }

    /** Scan results on the home tab: refused camera, other links, other text, the book list's prefix, a failed scan, an unknown ISBN. */
    @Test
    public void homeScanBranches() {
        MainFrameActivity main = home("u1001");
        click(main.findViewById(R.id.camera));
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // Drains first, so the empty check after the denial sees only what the denial caused.
        started();
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("扫一扫需要相机权限", ShadowToast.getTextOfLatestToast());
        assertTrue(started().isEmpty());
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        // A link that does not carry the HOME_ISBN prefix opens in the browser, its text
        // unchanged.
        scan(main, R.id.camera, "http://www.zhizhuma.com/qr.html?crcode=77");
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.zhizhuma.com/qr.html?crcode=77", browser.getDataString());
        // Plain text and the book path on a different host both get the same refusal toast, and no
        // screen starts.
        for (String other : new String[]{"hello", "https://download.example/scan/app/rewrite.do?isbn=9787000000102"}) {
            scan(main, R.id.camera, other);
            assertEquals("请扫描新版书苑的书籍", ShadowToast.getTextOfLatestToast());
            assertTrue(started().isEmpty());
        }
        // An empty code counts as a failed scan.
        scan(main, R.id.camera, "");
        assertEquals("解析二维码失败", ShadowToast.getTextOfLatestToast());

        // ISBN 0000 is not in the store: the book screen still opens, then shows the removed-book
        // title and a toast.
        scan(main, R.id.camera, HOME_ISBN + "0000");
        BookActivity book = next(BookActivity.class);
        TextView title = book.findViewById(R.id.book_title);
        waitFor(() -> title.getText().toString().equals("该书已下架"));
        assertEquals("书籍已下架", ShadowToast.getTextOfLatestToast());
    }
}
