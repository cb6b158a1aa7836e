/*
 * Runs the app's loaders and models against the backend server and checks what each request makes
 * them call back. reply() passes a recording proxy of a callback interface to the request, waits
 * until one call arrives and returns it as the method name followed by its arguments. ok(),
 * error(), is() and list() then assert what kind of call it was and pick out the payload. Every
 * test starts signed in as u1001. Several tests also read or change the backend's store through
 * backend.user, backend.order, backend.smsCode and backend.markPaid, to check effects that the
 * callback does not show.
 */
package com.miletra.project.layers;

import android.app.Activity;
import android.util.Base64;

import com.miletra.project.JobSupport;
import com.miletra.project.api.RetrofitClient;
import com.miletra.project.api2.*;
import com.miletra.project.bean.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

/** One test per route group: the app's own loader against the backend replacement, checked by what its callback receives. */
@RunWith(RobolectricTestRunner.class)
public class LoaderRoutesTest extends JobSupport {
    /**
     * A real Activity built by Robolectric, for the loaders whose methods take one.
     */
    private Activity activity;

    /**
     * Runs before each test, so every test starts signed in as u1001 with a freshly set-up
     * activity, whatever an earlier test signed in as.
     */
    @Before
    public void signedIn() {
        signIn("u1001");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** What the loader handed its callback: the method's name, then its arguments. */
    @SuppressWarnings("unchecked")
    static <T> Object[] reply(Class<T> type, Consumer<T> request) {
        // A thread-safe list, so a callback made on another thread is seen by the test thread
        // while waitFor polls it.
        List<Object[]> got = new CopyOnWriteArrayList<>();
        request.accept((T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, args) -> {
            // Object's own methods are answered here and never recorded: equals is identity,
            // hashCode is 0 and toString is "cb". This lets the loader put the callback in
            // collections or logs without that counting as its reply.
            if (m.getDeclaringClass() == Object.class) return m.getName().equals("equals") ? proxy == args[0] : m.getName().equals("hashCode") ? 0 : "cb";
            // The name followed by the arguments: a call onSuccess(true, list) is recorded as
            // ["onSuccess", true, list]. A call with no arguments records just its name.
            Object[] r = new Object[1 + (args == null ? 0 : args.length)];
            r[0] = m.getName();
            if (args != null) System.arraycopy(args, 0, r, 1, args.length);
            got.add(r);
            return null;
        }));
        // Only the first recorded call is returned; later callbacks from the same request are not
        // looked at.
        waitFor(() -> !got.isEmpty());
        return got.get(0);
    }

    /** The success callback's first argument (null when it has none). */
    @SuppressWarnings("unchecked")
    static <T, R> R ok(Class<T> type, Consumer<T> request) {
        Object[] r = reply(type, request);
        // A substring test, so onSuccess and onClearSuccess both pass. The assertion message shows
        // the whole recorded call when it fails.
        assertTrue(Arrays.toString(r), ((String) r[0]).contains("Success"));
        // The cast is unchecked, so a wrong expected type only fails as a ClassCastException where
        // the caller uses the result.
        return r.length > 1 ? (R) r[1] : null;
    }

    /**
     * The error callback's first argument, taken as the message text the loader produced; the
     * call's name must contain "Error".
     */
    static <T> String error(Class<T> type, Consumer<T> request) {
        Object[] r = reply(type, request);
        assertTrue(Arrays.toString(r), ((String) r[0]).contains("Error"));
        return (String) r[1];
    }

    /**
     * Compares the whole recorded call, name included, so is(r, "onPayFailure") also requires that
     * the call had no arguments.
     */
    static void is(Object[] reply, Object... expected) {
        assertEquals(asList(expected), asList(reply));
    }

    /** A collection list as loaded (isBottom true). */
    @SuppressWarnings("unchecked")
    private static <E> List<E> list(Object[] r) {
        // Requires the call to be onSuccess with true as its first argument; the list is the
        // second argument.
        assertEquals(Arrays.toString(r), asList("onSuccess", true), asList(r).subList(0, 2));
        return (List<E>) r[2];
    }

    @Test
    public void smsCodeThenPhoneLoginAndWechatLogin() {
        LoginLoader login = new LoginLoader();
        // The first code sent to this number succeeds; sending again at once must be refused with
        // the message below.
        ok(LoginLoader.SmsCodeCallback.class, cb -> login.sendSmsCode("13800000003", cb));
        assertEquals("验证码2分钟内不可再次发送", error(LoginLoader.SmsCodeCallback.class, cb -> login.sendSmsCode("13800000003", cb)));
        // backend.smsCode gives the code the server actually stored for this number, so the login
        // uses a valid code.
        Object[] r = reply(LoginLoader.PhoneLoginCallback.class, cb -> login.loginByPhone("13800000003", backend.smsCode("13800000003"), 0, 0, cb));
        // The success arguments are the user code and the token the backend has just saved for
        // that user.
        is(r, "onSuccess", "u1003", backend.user("u1003").get("tn").getAsString());
        // The WeChat code "wx1" signs in the user bound to WeChat (u1002). Reusing the same code
        // is refused with code 1007, because the server counts each code once.
        is(reply(LoginLoader.QuickLoginCallback.class, cb -> login.loginByQuickCode("wx1", 0, 0, cb)), "onSuccess", "u1002", backend.user("u1002").get("tn").getAsString());
        assertEquals("错误码：1007", error(LoginLoader.QuickLoginCallback.class, cb -> login.loginByQuickCode("wx1", 0, 0, cb)));
    }

    @Test
    public void collectionAddedListedDeleted() {
        BookCollectStateModel state = new BookCollectStateModel();
        CollectModel collects = new CollectModel();
        // Collecting book 102 reports onSuccess(0, true).
        is(reply(BookCollectStateModel.CollectStatusCallback.class, cb -> state.setCollect(true, 102, cb)), "onSuccess", 0, true);
        List<CollectListBookResultEntity.DataBean> books = list(reply(CollectModel.BookCollectCallback.class, collects::getBookCollect));
        assertEquals(102, books.get(0).getBookId());
        // Deleting the only book collection leaves an empty list with false as the first argument.
        is(reply(CollectModel.BookCollectCallback.class, cb -> collects.deleteBookCollect(asList(books.get(0).getCollectId()), cb)), "onSuccess", false, Collections.emptyList());

        // The callback echoes back the 4 given as the last argument.
        is(reply(BookCollectStateModel.CollectStatusCallback.class, cb -> state.setCollectByCourse(true, 305, cb, 4)), "onSuccess", 4, true);
        // Part 305 now counts as collected, so the check reports 1 for it.
        is(reply(BookCollectStateModel.IsCollectCallback.class, cb -> state.checkCollect(305, cb)), "onSuccess", 305, 1);
        List<CollectListMediaResultEnity.DataBean> media = list(reply(CollectModel.MediaCollectCallback.class, cb -> collects.loadMediaCollect(1, cb)));
        CollectListMediaResultEnity.DataBean.MediaCollectListBean part = media.get(0).getMediaCollectListBeen().get(0);
        // Part 305 belongs to book 101, so the media collection is grouped under that book.
        assertEquals(asList(101, 305, "第2课 音频2"), asList(media.get(0).getBookId(), part.getBookChapterPartId(), part.getChapterPartTitle()));
        is(reply(CollectModel.MediaCollectCallback.class, cb -> collects.deleteMediaCollect(asList(part.getCollectId()), cb)), "onSuccess", false, Collections.emptyList());
    }

    @Test
    public void redeemCodeCountsOnce() {
        // The balance is read first, so the +200 check holds whatever gold the seed gives u1001.
        int gold = backend.user("u1001").get("gold").getAsInt();
        CouponExchangeLoader loader = new CouponExchangeLoader();
        assertEquals("兑换成功", ok(CouponExchangeLoader.ExchangeCallback.class, cb -> loader.exchangeCoupon(activity, "GIFT2026B", cb)));
        assertEquals(gold + 200, backend.user("u1001").get("gold").getAsInt());
        // A code counts once: the second use and an unknown code fail with different messages.
        assertEquals("兑换卡已兑换", error(CouponExchangeLoader.ExchangeCallback.class, cb -> loader.exchangeCoupon(activity, "GIFT2026B", cb)));
        assertEquals("兑换卡不存在", error(CouponExchangeLoader.ExchangeCallback.class, cb -> loader.exchangeCoupon(activity, "NO-SUCH", cb)));
    }

    @Test
    public void walletRechargeOptionsAndTopUpOrder() {
        TopUpOrderLoader topUp = new TopUpOrderLoader();
        TopUpResultEntity.DataBean options = ok(TopUpOrderLoader.TopUpCallback.class, cb -> topUp.loadTopUp(activity, cb));
        assertEquals(asList(3, true), asList(options.getTopUpList().size(), options.getNoticeTitle().startsWith("充值")));
        // The top-up order for option P30 is created unpaid. Nothing credits it until markPaid
        // below.
        OrderResultEntity.DataBean order = ok(TopUpOrderLoader.TopUpOrderCallback.class, cb -> topUp.loadOrder(activity, "P30", 1, cb));
        assertFalse(backend.order(order.getPrepayId()).get("paid").getAsBoolean());
        // An unknown option id is refused with code 1021.
        assertEquals("错误码：1021", error(TopUpOrderLoader.TopUpOrderCallback.class, cb -> topUp.loadOrder(activity, "P0", 1, cb)));

        // markPaid credits the option's gold and puts a top-up bill first in the user's bills. So
        // bill 0 in the wallet is this order: 330 gold, type 1.
        backend.markPaid(order.getPrepayId());
        MineWalletResultEntity.DataBean wallet = ok(WalletLoader.WalletCallback.class, cb -> new WalletLoader().fetchWallet(activity, 1, cb));
        assertEquals(backend.user("u1001").get("gold").getAsInt(), wallet.getMineWallet().getBalance());
        MineWalletResultEntity.DataBean.OrderBean.BillBean bill = wallet.getOrderBean().getBill().get(0);
        assertEquals(asList(order.getPrepayId(), 330, 1), asList(bill.getOrderNumber(), bill.getGoldNumber(), bill.getOrderType()));
    }

    @Test
    public void booksByIdIsbnListAndCourses() {
        BookModel books = new BookModel();
        BookResultEntity.DataBean book = ok(BookModel.BookCallback.class, cb -> books.loadBookById(101, cb));
        assertEquals(asList("新概念英语", 1, 1, 1), asList(book.getBookName(), book.getHasAudio(), book.getHasVideo(), book.getHasCourse()));
        // loadBookByName is passed an ISBN here; book 103 is found by it.
        assertEquals(103, ((BookResultEntity.DataBean) ok(BookModel.BookCallback.class, cb -> books.loadBookByName("9787000000103", cb))).getBookId());
        assertEquals("书籍已下架", error(BookModel.BookCallback.class, cb -> books.loadBookByName("9780000000000", cb)));
        // A page of 2 books with no further page.
        BookListResultEntity.DataBean page = ok(BookListModel.BookListCallback.class, cb -> new BookListModel().loadBookList(0, 2, cb));
        assertEquals(asList(2, 0), asList(page.getBookList().size(), page.getHasNextPage()));
        List<CourseListResultEntity.DataBean.CourseListBean> courses = ok(BookCourseListLoader.CourseListCallback.class, cb -> new BookCourseListLoader().loadCourseList(activity, 101, cb));
        assertEquals("C001", courses.get(0).getCourseCode());
    }

    @Test
    public void courseIndexSummaryCatalogAndGoldOrder() {
        CourseIndexResultEntity.DataBean index = ok(CourseIndexLoader.CourseIndexCallback.class, cb -> new CourseIndexLoader().fetchCourseIndex(activity, cb));
        List<CourseIndexResultEntity.DataBean.CourseAdvanceBean.LessonDataBeanX> advance = index.getCourseAdvance().getLessonData();
        // The advance list's first row carries the teacher image URL with {base} replaced by the
        // server's address.
        assertEquals(asList("C001", 3, backend.url() + "img/teacher-C003.png"),
                asList(index.getLivingCourse().getLessonData().getCourseCode(), advance.size(), advance.get(0).getTeacherImg()));
        assertEquals(2, ((CourseListResultEntity.DataBean) ok(CourseSectionLoader.CourseSectionCallback.class, cb -> new CourseSectionLoader().fetchCourseSection(activity, 2, 2, cb))).getCourseList().size());
        CourseDetailModel detail = new CourseDetailModel();
        CourseDetailResultEntity.DataBean summary = ok(CourseDetailModel.CourseDetailCallback.class, cb -> detail.loadCourseDetail(activity, "C002", cb));
        // A price of 300 less a discount of 20 gives the 280 the pay list shows.
        assertEquals(asList("实付：300秀豆", 101), asList(summary.getCourseData().getCoursePrice(), summary.getCourseBook().get(0).getBookId()));
        PayListResultEntity.DataBean pay = ok(CourseDetailModel.PayListCallback.class, cb -> detail.loadPayList(activity, "C002", cb));
        assertEquals(asList("优惠20秀豆", "实付：280秀豆"), asList(pay.getCoursePreferentialPrice(), pay.getBottomRealPrice()));
        CourseCatalogResultEntity.DataBean catalog = ok(CourseCatalogModel.CourseCatalogCallback.class, cb -> new CourseCatalogModel().loadCourseCatalog(activity, "C002", cb));
        assertEquals(asList(4, "直播：第1讲", 0), asList(catalog.getCourseLesson().size(), catalog.getLivingTitleBean().getLivingTitle(), catalog.getIsBuy()));

        // gold pay (opc 4) enrols at once; the bill it leaves opens the order's course
        assertEquals(4, reply(OrderLoader.OrderCallback.class, cb -> new OrderLoader().loadOrder(activity, 4, "C002", cb))[2]);
        CourseListResultEntity.DataBean mine = ok(CourseListLoader.CourseListCallback.class, cb -> new CourseListLoader().loadCourseList(activity, 1, cb));
        assertEquals("C002", mine.getCourseList().get(0).getCourseCode());
        // Bills are newest first, so bill 0 is the gold payment made just above, and its order
        // number leads back to C002.
        String orderNumber = ((MineWalletResultEntity.DataBean) ok(WalletLoader.WalletCallback.class, cb -> new WalletLoader().fetchWallet(activity, 1, cb))).getOrderBean().getBill().get(0).getOrderNumber();
        OrderDetailResultEntity.DataBean.CourseDataBean course = ok(CourseOrderModel.OrderDetailCallback.class, cb -> new CourseOrderModel().loadCourseOrder(activity, orderNumber, cb));
        assertEquals(asList("C002", 1), asList(course.getCourseCode(), course.getIsBuy()));
        // A lesson code sent through the pay list is stored in the user's "played" list, which the
        // next assertion checks.
        ok(PayListLoader.PayListCallback.class, cb -> new PayListLoader().loadPayList(activity, "C002-L3", cb));
        assertTrue(backend.user("u1001").get("played").toString().contains("C002-L3"));
        // With baseUrl switched to deadUrl(), the same request must end in onPayFailure with no
        // arguments. The URL is restored at once so the requests after it reach the backend.
        RetrofitClient.baseUrl = deadUrl();
        is(reply(PayListLoader.PayListCallback.class, cb -> new PayListLoader().loadPayList(activity, "C002-L3", cb)), "onPayFailure");
        RetrofitClient.baseUrl = backend.url();
        // Signed in as u1003, a gold payment for C004 is refused with 1023. The server gives that
        // code when the user's gold is below the price less any discount.
        signIn("u1003");
        assertEquals("错误码：1023", error(OrderLoader.OrderCallback.class, cb -> new OrderLoader().loadOrder(activity, 4, "C004", cb)));
    }

    @Test
    public void searchSavesHistoryDeletedOneOrAll() {
        // Two searches put their keywords into the history, newest first. Searching for a keyword
        // again moves it to the front.
        BookSearchListResultEntity.DataBean found = ok(BookSearchModel.BookSearchCallback.class, cb -> new BookSearchModel().searchBooks(1, "语法", cb));
        assertEquals("英语语法精讲", found.getBookList().get(0).getBookName());
        ok(BookSearchModel.BookSearchCallback.class, cb -> new BookSearchModel().searchBooks(1, "日语", cb));
        HotSearchLoader loader = new HotSearchLoader();
        HotSearchResultEntity.DataBean hot = ok(HotSearchLoader.HotSearchCallback.class, loader::getHotSearchData);
        List<HotSearchResultEntity.DataBean.HistorySearchBean> history = hot.getHistorySearch();
        assertEquals(asList(6, "日语", 2), asList(hot.getHotKeyWord().size(), history.get(0).getHistoryText(), history.size()));
        // Deleting the newest entry by its id leaves only "语法".
        is(reply(HotSearchLoader.BookmarkCallback.class, cb -> loader.deleteHistory(history.get(0).getHistoryId(), 1, cb)), "onSuccess", 1);
        hot = ok(HotSearchLoader.HotSearchCallback.class, loader::getHotSearchData);
        assertEquals(asList(1, "语法"), asList(hot.getHistorySearch().size(), hot.getHistorySearch().get(0).getHistoryText()));
        // Clearing sends no id, and the server then removes every history entry.
        is(reply(HotSearchLoader.ClearHistoryCallback.class, loader::deleteAllHistory), "onClearSuccess");
        assertEquals(0, ((HotSearchResultEntity.DataBean) ok(HotSearchLoader.HotSearchCallback.class, loader::getHotSearchData)).getHistorySearch().size());
    }

    @Test
    public void audioAndVideoChaptersAndDownloadsReported() {
        List<AudioListResultEntity.DataBean> audio = ok(AudioListModel.AudioListCallback.class, cb -> new AudioListModel().loadAudioList(101, cb));
        assertEquals(asList(2, "第1单元", 3), asList(audio.size(), audio.get(0).getBookChapterTitle(), audio.get(0).getChildList().size()));
        // Audio parts point at the server's HLS playlists, so a player can fetch /media/ID.m3u8
        // and its segments.
        assertTrue(audio.get(0).getChildList().get(0).getResourceUrl().endsWith("/media/301.m3u8"));
        List<VideoListResultEntity.DataBean> video = ok(VideoListLoader.VideoListCallback.class, cb -> new VideoListLoader().loadVideoList(101, cb));
        assertEquals(asList(3, 307, "视频讲解1"), asList(video.size(), video.get(0).getBookChapterPartId(), video.get(0).getBookChapterPartTitle()));
        // The part ids end up in the user's downloads list in the store, in the order given, which
        // is what the assertion checks.
        ok(CollectListLoader.CollectListCallback.class, cb -> new CollectListLoader().deleteCollections(asList(307, 308), cb));
        assertEquals("[307,308]", backend.user("u1001").get("downloads").toString());
    }

    @Test
    public void homePageLoadingImageAndMine() {
        HomePageResultEntity.DataBean home = ok(HomePageLoader.HomePageCallback.class, cb -> new HomePageLoader().getHomePageData(cb));
        assertEquals(asList(3, 3, 3), asList(home.getBannerList().size(), home.getEnglishBookList().size(), home.getKoreanBookList().size()));
        LoadingImageResultEntity.DataBean image = ok(LoadingImageLoader.LoadingImageCallback.class, cb -> new LoadingImageLoader().loadLoadingImage("u1001", cb));
        assertEquals(backend.url() + "img/splash.png", image.getUrl());
        MineDataResultEntity.DataBean mine = ok(MineDataLoader.MineDataCallback.class, cb -> new MineDataLoader().getMineData(cb));
        // The user name arrives Base64-encoded and is decoded here before comparing.
        assertEquals(asList("小明", 1), asList(new String(Base64.decode(mine.getUserName(), Base64.DEFAULT)), mine.getSex()));
    }

    @Test
    public void dayListPagesByLanguage() {
        DayListLoader loader = new DayListLoader();
        // Pages are 15 rows. Language 0 gives 15 rows with a next page, then 2 rows with none, so
        // 17 days in all. Language 2's first page has 3 rows, and its language text differs from
        // language 0's.
        DayListResultEntity.DataBean first = ok(DayListLoader.DayListCallback.class, cb -> loader.fetchDayList(0, 1, cb));
        DayListResultEntity.DataBean second = ok(DayListLoader.DayListCallback.class, cb -> loader.fetchDayList(0, 2, cb));
        DayListResultEntity.DataBean korean = ok(DayListLoader.DayListCallback.class, cb -> loader.fetchDayList(2, 1, cb));
        assertEquals(asList(15, 1, 2, 0, 3, false), asList(first.getDayList().size(), first.getHasNextPage(), second.getDayList().size(),
                second.getHasNextPage(), korean.getDayList().size(), korean.getDayList().get(0).getLanguageText().equals(first.getDayList().get(0).getLanguageText())));
    }
}
