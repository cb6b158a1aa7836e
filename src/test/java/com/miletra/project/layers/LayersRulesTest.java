/*
 * Tests the layers under the screens through their static entry points. These are the request
 * parameter maps and their MD5 sign, error texts by code and how a stale token reaches presenter
 * views, prefs defaults, and the download and audio-history DAOs. Prefs act as shared state: the
 * userCode written with PrefsHelper picks the signing user and which user's DAO data is read, so
 * each DAO test first writes a code of its own. The stale-token test signs in against the fake
 * backend and checks the store afterwards.
 */
package com.miletra.project.layers;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.os.Build;

import com.miletra.project.JobSupport;
import com.miletra.project.R;
import com.miletra.project.bean.AudioHistoryBean;
import com.miletra.project.bean.DownLoadBean;
import com.miletra.project.contract.CourseIndexContract;
import com.miletra.project.contract.PayContract;
import com.miletra.project.presenter.CourseIndexPresenter;
import com.miletra.project.presenter.ExchangePresenter;
import com.miletra.project.util.prefs.PrefsHelper;
import com.miletra.project.util.prefs.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.MessageDigest;
import java.util.*;

import static com.miletra.project.api.RequestParams.*;
import static com.miletra.project.database.AudioHistoryDao.*;
import static com.miletra.project.download.db.DownloadDao.*;
import static com.miletra.project.layers.LoaderRoutesTest.is;
import static com.miletra.project.layers.LoaderRoutesTest.reply;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The rules below the screens that every job rests on: request maps and sign, error texts, prefs, the two DAOs. */
@RunWith(RobolectricTestRunner.class)
public class LayersRulesTest extends JobSupport {

    /**
     * Uppercase hex of the MD5 of the UTF-8 bytes, the form the tests expect in sg. %02X keeps
     * each byte's leading zero.
     */
    private static String md5Upper(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) hex.append(String.format("%02X", b));
        return hex.toString();
    }

    @Test
    public void requestMapsCarryKeysNonceAndSign() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrefsHelper.putString("userCode", "u1001");
        // baseParams carries ptl "1.0" and v "1.3.0" and returns the same map object on every
        // call.
        assertEquals(asList("1.0", "1.3.0", true), asList(baseParams().get("ptl"), baseParams().get("v"), baseParams() == baseParams()));

        // On Wi-Fi nk is "2"; below, mobile gives "1" and type -1 gives "0".
        network(ConnectivityManager.TYPE_WIFI);
        Map<String, Object> built = buildParams(activity);
        assertTrue(built.keySet().containsAll(asList("v", "ln", "lt", "ot", "ov", "w", "h", "nk", "ns", "sg")));
        // ot is the integer 2 while ov, nk and w are strings, and w parses to a positive number.
        assertEquals(asList(2, Build.VERSION.SDK_INT + "", "2", true), asList(built.get("ot"), built.get("ov"), built.get("nk"), Integer.parseInt((String) built.get("w")) > 0));
        String nonce = (String) built.get("ns");
        assertTrue(nonce, nonce.matches("\\d{5}"));
        // The sign is the uppercase MD5 of the nonce followed by the user code in prefs.
        assertEquals(md5Upper(nonce + "u1001"), built.get("sg"));

        network(ConnectivityManager.TYPE_MOBILE);
        PrefsHelper.putString("userCode", "u1002");
        // buildLocatedParams returns a new map, not the one buildParams gave, and it also carries
        // ptl and v. Its sign uses u1002, the code written just before.
        Map<String, Object> located = buildLocatedParams(activity);
        assertNotSame(built, located);
        assertEquals(asList("1.0", "1.3.0", "1", md5Upper(located.get("ns") + "u1002")), asList(located.get("ptl"), located.get("v"), located.get("nk"), located.get("sg")));
        network(-1);
        assertEquals("0", buildParams(activity).get("nk"));
        // the hex keeps each byte's leading zero: always 32 characters
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", md5(""));
    }

    @Test
    public void errorTextByCodeAndLoginExpiredReachesTheView() {
        // 1024 and 0 have no text of their own and both get 请联系客服. 1011 gives the login_exchange
        // string.
        assertEquals(asList("余额不足", "兑换卡已兑换", "请联系客服", "请联系客服", RuntimeEnvironment.getApplication().getString(R.string.login_exchange)),
                asList(errorMessage(1023), errorMessage(1017), errorMessage(1024), errorMessage(0), errorMessage(1011)));
        // a token that is not the user's latest: the server answers 1011 and the presenters ask their views for a login
        signIn("u1001");
        // A token other than the one signIn stored makes the backend answer 1011.
        PrefsHelper.putString("userToken", "stale");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The exchange presenter must report onLoginRequired to its view, while the course index
        // presenter reports onLoadFailed.
        is(reply(PayContract.PayView.class, view -> new ExchangePresenter(view).exchangeCode(activity, "GIFT2026C")), "onLoginRequired", true);
        is(reply(CourseIndexContract.CourseIndexView.class, view -> new CourseIndexPresenter(view).loadCourseIndex(activity)), "onLoadFailed", true);
        // The rejected exchange must leave every redeem code without a usedBy mark.
        assertFalse(backend.store.get("redeemCodes").toString().contains("usedBy"));
    }

    @Test
    public void prefsGiveEmptyStringWhenAbsent() {
        // A missing key gives "" as a string and 0 as an int.
        assertEquals(asList("", 0), asList(PrefsHelper.getString("never-written"), PrefsHelper.getInt("never-written")));
        PrefsHelper.putString("userToken", "t1");
        // UserPrefs reads the same userToken key that PrefsHelper writes.
        assertEquals("t1", UserPrefs.getUserToken());
    }

    private static DownLoadBean chapter(int id, int book, int type, int status) {
        // Inserts a chapter of 10 parts with the given id, book, type and status, titled "c" plus
        // the id.
        DownLoadBean bean = new DownLoadBean();
        bean.setChapterId(id);
        bean.setBookId(book);
        bean.setChapterType(type);
        bean.setDownloadStatus(status);
        bean.setChapterTitle("c" + id);
        bean.setAllNumber(10);
        insertChapter(bean);
        return bean;
    }

    private static List<Integer> ids(List<DownLoadBean> beans) {
        List<Integer> ids = new ArrayList<>();
        for (DownLoadBean bean : beans) ids.add(bean.getChapterId());
        return ids;
    }

    @Test
    public void downloadDaoStatusQueries() {
        // a user of its own: the download database is per user
        PrefsHelper.putString("userCode", "dao" + System.nanoTime());
        // In this data 4 counts as completed, 1 and 2 as unfinished, and 3 as neither. Books 7 and
        // 9 get three chapters each.
        chapter(1, 7, 1, 4);
        chapter(2, 7, 2, 4);
        DownLoadBean running = chapter(3, 7, 1, 1);
        chapter(4, 9, 2, 2);
        chapter(5, 9, 1, 3);
        chapter(6, 9, 1, 4);
        // Chapters 3 and 4 are unfinished. Book 7 has chapters 1 and 2 completed, book 9 only
        // chapter 6.
        assertEquals(asList(asList(3, 4), 2, 2, 1), asList(ids(queryUnfinishedChapters()), countUnfinishedChapters(), countCompletedByBook(7), countCompletedByBook(9)));
        assertEquals(asList(7, 9), queryDownloadedBookIds());
        // Completed chapters split by type: chapter 1 is type 1 and chapter 2 is type 2.
        assertEquals(asList(asList(1), asList(2)), asList(ids(queryCompletedType1Chapters(7)), ids(queryCompletedType2Chapters(7))));
        // An unknown chapter id gives status -1.
        assertEquals(asList(3, -1), asList(queryDownloadStatus(5), queryDownloadStatus(99)));

        running.setDownloadStatus(4);
        running.setDownloadedNumber(10);
        // updateProgress writes the status and downloaded count, while the total and title stay as
        // inserted.
        updateProgress(running);
        assertEquals(asList(3, 10, 10, "c3"), asList(countCompletedByBook(7), queryDownloadedNumber(3), queryAllNumber(3), queryChapter(3).getChapterTitle()));
        // Pausing chapter 4 sets its status to 3, which is not counted as unfinished.
        markChapterPaused(4);
        assertEquals(asList(0, 3), asList(countUnfinishedChapters(), queryDownloadStatus(4)));
        deleteChapter(1);
        assertNull(queryChapter(1));
        // With chapter 1 deleted, chapter 3, now completed, is the only type 1 completed chapter
        // of book 7.
        assertEquals(asList(3), ids(queryCompletedType1Chapters(7)));
    }

    @Test
    public void audioHistoryPerBookTypeAndUser() {
        String user = "h" + System.nanoTime();
        PrefsHelper.putString("userCode", user);
        assertNull(queryHistory(5, 1));
        // The arguments are book, type, chapter position and part position.
        insertHistory(5, 1, 2, 3);
        insertHistory(5, 2, 8, 9);
        AudioHistoryBean audio = queryHistory(5, 1);
        assertEquals(asList(2, 3, 8), asList(audio.getChapterPosition(), audio.getChapterPartPosition(), queryHistory(5, 2).getChapterPosition()));
        // updatePartPosition changes the part only and keeps chapter 2.
        updatePartPosition(5, 1, 7);
        audio = queryHistory(5, 1);
        assertEquals(asList(2, 7), asList(audio.getChapterPosition(), audio.getChapterPartPosition()));
        // updatePosition sets both positions and leaves the type 2 record of the same book alone.
        updatePosition(5, 1, 4, 0);
        audio = queryHistory(5, 1);
        assertEquals(asList(4, 0, 8), asList(audio.getChapterPosition(), audio.getChapterPartPosition(), queryHistory(5, 2).getChapterPosition()));
        // History is per user: another user code finds nothing for the same book and type.
        PrefsHelper.putString("userCode", user + "x");
        assertNull(queryHistory(5, 1));
    }
}
