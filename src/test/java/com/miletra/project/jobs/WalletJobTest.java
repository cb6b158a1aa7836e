/*
 * Drives the wallet screens end to end under Robolectric, against a fake backend store. Each test
 * signs a user in, seeds or reads that user's record through backend, starts activities and waits
 * for the rendered texts, then checks both the screen and the store. The helpers wallet, row and
 * textView find views inside the wallet's RecyclerView or any view tree, and bill builds the JSON
 * records the store serves as bills. The top-up tests create orders through topUpOrder and feed
 * payment results in through PurchaseJobTest's helpers. redeemCode checks gold changes against the
 * store and the wallet's reload after returning.
 */
package com.miletra.project.jobs;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.miletra.project.JobSupport;
import com.miletra.project.MainFrameActivity;
import com.miletra.project.MyApplication;
import com.miletra.project.R;
import com.miletra.project.activitys.course.detail.CourseActivity;
import com.miletra.project.activitys.login.JustLoginActivity;
import com.miletra.project.activitys.mine.wallet.ExchangeActivity;
import com.miletra.project.activitys.mine.wallet.MineWalletActivity;
import com.miletra.project.activitys.mine.wallet.OrderDetailsActivity;
import com.miletra.project.activitys.mine.wallet.TopUpActivity;
import com.miletra.project.api.RetrofitClient;
import com.miletra.project.wxapi.WXPayEntryActivity;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet: balance, guide and bills, top-up by WeChat pay, and redeem codes. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobTest extends JobSupport {

    /** A fresh store for each test (the app already read the address). */
    @Before
    public void freshBackend() throws Exception {
        // Restarting the backend means data added by one test, such as bills, orders or a redeemed
        // code, is not seen by the next.
        backend.stop();
        startBackend();
        // Set after the restart so this test's requests reach the new backend and not the stopped
        // one.
        RetrofitClient.baseUrl = backend.url();
    }

    /** The wallet as the mine tab's row opens it, once its first page arrived. */
    private static MineWalletActivity wallet() {
        // Started with no intent extras, unlike the path from the mine tab in walletFromMineTab.
        MineWalletActivity wallet = start(MineWalletActivity.class, null);
        RecyclerView list = wallet.findViewById(R.id.wallet_recycler);
        // Position 0 is the head row. Waiting for it and for the "余额：" (balance) label means the
        // first page has been bound, not just the empty list inflated.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null && texts(list).toString().contains("余额："));
        return wallet;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, which would
     * throw here, so callers scroll and wait first, as for position 2 below.
     */
    private static View row(MineWalletActivity wallet, int position, int id) {
        return ((RecyclerView) wallet.findViewById(R.id.wallet_recycler)).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Builds one bill as the store serves it. Gold goes under "ag", a fixed time under "apt" and
     * the type under "acn" (1 for the top-ups, 2 for the consumption here). The order number goes
     * under "aon", the category under "ac" and the course code under "cc", which is null for
     * top-ups.
     */
    private static JsonObject bill(int gold, int type, String category, String orderNumber, String cc) {
        JsonObject bill = new JsonObject();
        bill.addProperty("ag", gold);
        bill.addProperty("apt", "2026-12-01 10:00");
        bill.addProperty("acn", type);
        bill.addProperty("aon", orderNumber);
        bill.addProperty("ac", category);
        bill.addProperty("cc", cc);
        return bill;
    }

    @Test
    public void walletFromMineTab() {
        signIn("u1001");
        // the store's bills: a course bought with gold, then 15 top-ups (two pages of 15)
        JsonArray bills = new JsonArray();
        // Bill 0 is the consumption of course C004. Row 2 shows it later, after the head and title
        // rows.
        bills.add(bill(280, 2, "消费", "CO9001", "C004"));
        // Fifteen top-ups of 60 gold, order numbers TU9100 to TU9114. With the consumption that
        // makes 16 bills, one more than the first page holds.
        for (int i = 0; i < 15; i++) bills.add(bill(60, 1, "充值", "TU" + (9100 + i), null));
        backend.user("u1001").add("bills", bills);
        // Owning C004 is what makes the course link at the end carry isBuy 1.
        backend.user("u1001").getAsJsonArray("courses").add("C004");

        MainFrameActivity main = start(MainFrameActivity.class, null);
        click(main.findViewById(R.id.mine));
        RecyclerView menu = main.findViewById(R.id.mine_recycle);
        waitFor(() -> texts(menu).contains("我的钱包"));
        // The matched TextView sits inside the clickable row, so the loop below walks up the
        // parents until it finds a view with a click listener.
        View row = textView(menu, "我的钱包");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        click(row);
        MineWalletActivity wallet = next(MineWalletActivity.class);
        RecyclerView list = wallet.findViewById(R.id.wallet_recycler);
        // The 900 equals the fifteen 60-gold top-ups, 280 is the consumption and 0 is the gold
        // received.
        waitFor(() -> texts(list).contains("余额：500"));
        assertTrue(texts(list).containsAll(Arrays.asList("900", "280", "0")));
        assertEquals(View.VISIBLE, row(wallet, 0, R.id.wallet_pie).getVisibility());
        // The 17 rows are the head, the title row and the first 15 bills; the 16th bill waits for
        // the next page.
        assertEquals(17, list.getAdapter().getItemCount());

        // the three-step guide, on the first view only
        for (String[] step : new String[][]{{"这里是您充值获得的金币", "下一步"}, {"这里是您已消费的金币", "下一步"}, {"这里是您获赠的金币", "我知道了"}}) {
            // Each step waits for its hint, then taps its button ("下一步" twice, then "我知道了"). The
            // button is searched in the whole decor view, since the guide is not inside the list.
            waitFor(() -> texts(wallet).contains(step[0]));
            click(textView(wallet.getWindow().getDecorView(), step[1]));
        }
        assertFalse(texts(wallet).contains("我知道了"));
        // A second wallet opened afterwards must not show the guide, so having seen it outlives
        // the first activity.
        MineWalletActivity again = wallet();
        assertFalse(texts(again).contains("这里是您充值获得的金币"));

        // the next page, then the "no more" footer
        TwinklingRefreshLayout refresh = wallet.findViewById(R.id.wallet_refresh);
        // The first load-more adds the 16th bill, giving 18 rows; the second finds no further
        // page.
        refresh.startLoadMore();
        waitFor(() -> list.getAdapter().getItemCount() == 18);
        refresh.startLoadMore();
        // at the end, a further pull up shows it while the finger drags, and hides it on release
        list.scrollToPosition(17);
        // Idling the main looper for 100 ms after scrolling to the last row lets the list settle
        // at its end before the drag starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        long t = SystemClock.uptimeMillis();
        // A pull up of 300 pixels, from y 400 to y 100, with every event sharing one timestamp.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 100, 0));
        assertTrue(textView(refresh, "没有更多了").isShown());
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 100, 0));
        assertFalse(textView(refresh, "没有更多了").isShown());

        // a consumption bill: its course
        list.scrollToPosition(2);
        // Rows 0 and 1 are the head and the title, so row 2 is the first bill, the consumption.
        // The list is scrolled back first so row() can find its holder.
        waitFor(() -> list.findViewHolderForAdapterPosition(2) != null);
        click(row(wallet, 2, R.id.wallet_item));
        OrderDetailsActivity details = next(OrderDetailsActivity.class);
        // Category, gold and order number match bill(280, 2, "消费", "CO9001", "C004").
        assertTrue(texts(details).containsAll(Arrays.asList("消费", "280", "CO9001")));
        View course = details.findViewById(R.id.to_where_had_consume);
        // The course link appears only once the course details have arrived, so the test waits for
        // it before checking the course title.
        waitFor(() -> course.getVisibility() == View.VISIBLE);
        assertTrue(texts(details).contains("进阶英语口语提升强化训练营第二期课程"));
        click(course);
        // The course screen is read from the application's queue of started activities. It must
        // get the bill's course code and isBuy 1, since the user owns C004.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CourseActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("C004", intent.getStringExtra("courseCode"));
        assertEquals(1, intent.getIntExtra("isBuy", 0));
    }

    /**
     * Depth-first search, in child order, for the first TextView whose whole text equals text. It
     * returns null when nothing matches, which the calling lines would then dereference.
     */
    private static TextView textView(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                TextView found = textView(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Top-up from the wallet (index 1): a failed payment returns to the options; a paid one shows the new balance. */
    @Test
    public void topUpFromWallet() throws Exception {
        signIn("u1001");
        MineWalletActivity wallet = wallet();
        click(row(wallet, 0, R.id.top_up_btn));
        // The request code of 1 marks the top-up as started from the wallet. peek leaves the
        // started activity in place for next() to take.
        assertEquals(1, shadowOf(wallet).peekNextStartedActivityForResult().requestCode);
        TopUpActivity topUp = next(TopUpActivity.class);
        // The non-refundable notice appears with the loaded options, so waiting for it means the
        // list is filled.
        waitFor(() -> texts(topUp).contains("充值的秀豆仅限本应用内使用，不可退款。"));
        // Each option shows its price and its gold: ¥ 6 for 60 and ¥ 30 for 300.
        assertTrue(texts(topUp).containsAll(Arrays.asList("¥ 6", "60", "¥ 30", "300")));

        String failed = topUpOrder(topUp);
        // A result code of -3 makes the app toast the code, route back to TopUpActivity and finish
        // the result activity.
        WXPayEntryActivity entry = PurchaseJobTest.payResult(failed, -3);
        assertEquals("errorCode:-3", ShadowToast.getTextOfLatestToast());
        PurchaseJobTest.routedTo(TopUpActivity.class);
        assertTrue(entry.isFinishing());

        String orderNumber = topUpOrder(topUp);
        // A second order for the same option; its fee of 600 is the 6 yuan price times 100.
        assertEquals(600, backend.order(orderNumber).get("fee").getAsInt());
        // Marking the order paid credits the store at once: 500 + 60 = 560.
        backend.markPaid(orderNumber);
        assertEquals(560, backend.user("u1001").get("gold").getAsInt());
        PurchaseJobTest.payResult(orderNumber, 0);
        assertEquals("refresh", MyApplication.getInstance().getToken());
        PurchaseJobTest.routedTo(MineWalletActivity.class);
        // Delivers TopUpActivity's result to the wallet, which reloads and shows 560 and a top-up
        // bill.
        PurchaseJobTest.answer(wallet, topUp);
        RecyclerView list = wallet.findViewById(R.id.wallet_recycler);
        waitFor(() -> texts(list).contains("余额：560"));
        assertTrue(texts(list).contains("充值"));
    }

    /** Taps the 6 yuan option: the server makes a top-up order and PayHelper sets the index 1 (from the wallet). */
    private static String topUpOrder(TopUpActivity topUp) {
        // Clearing the index first lets the wait below tell when this tap has set it, instead of
        // seeing the value left by an earlier order.
        MyApplication.getInstance().setIndex(null);
        // Child 0 of the option list is the ¥ 6 option.
        click(((RecyclerView) topUp.findViewById(R.id.top_up_recycle)).getChildAt(0).findViewById(R.id.top_up_item));
        waitFor(() -> MyApplication.getInstance().getIndex() != null);
        // The toast reports that the payment app is not installed, yet the server order exists, so
        // its number is read back from the store.
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals(Integer.valueOf(1), MyApplication.getInstance().getIndex());
        return backend.lastOrder("u1001");
    }

    /** The options fail to load (signed in elsewhere): the error image and the login screen; a tap on it retries. */
    @Test
    public void topUpLoadErrorRetries() {
        signIn("u1001");
        // A different token in the stored record makes the server reject this client's token, as
        // after a sign-in elsewhere.
        backend.user("u1001").addProperty("tn", "signed-in-elsewhere");
        TopUpActivity topUp = start(TopUpActivity.class, null);
        View error = topUp.findViewById(R.id.top_up_error_layout);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        // The failure also starts the login screen. Signing in again before tapping the error
        // image is what lets the retry succeed.
        next(JustLoginActivity.class);
        signIn("u1001");
        click(error);
        // ¥ 98 is one of the options, so its presence means the list loaded.
        waitFor(() -> texts(topUp).contains("¥ 98"));
        assertEquals(View.GONE, error.getVisibility());
    }

    /** Redeem codes: the button needs text; a valid code adds gold once; the wallet reloads on return. */
    @Test
    public void redeemCode() {
        signIn("u1002");
        MineWalletActivity wallet = wallet();
        click(row(wallet, 0, R.id.play_code_btn));
        ExchangeActivity exchange = next(ExchangeActivity.class);
        EditText code = exchange.findViewById(R.id.exchange_edit);
        View sure = exchange.findViewById(R.id.exchange_sure);
        // The confirm button stays disabled while the field is empty and follows every text
        // change.
        assertFalse(sure.isEnabled());
        code.setText("GIFT2026B");
        assertTrue(sure.isEnabled());
        click(sure);
        // "兑换成功" is the success toast.
        waitFor(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(250, backend.user("u1002").get("gold").getAsInt());
        // Redeeming the same code again gives "兑换卡已兑换" (already redeemed), and an unknown code
        // gives "兑换卡不存在" (does not exist). Neither changes the gold, as checked after the loop.
        for (String[] c : new String[][]{{"GIFT2026B", "兑换卡已兑换"}, {"GIFT1999X", "兑换卡不存在"}}) {
            code.setText(c[0]);
            click(sure);
            waitFor(() -> c[1].equals(ShadowToast.getTextOfLatestToast()));
        }
        assertEquals(250, backend.user("u1002").get("gold").getAsInt());
        code.setText("");
        assertFalse(sure.isEnabled());

        // Leaving by back sets REQUEST_CODE_EXCHANGE as the result code. Answering the wallet with
        // it makes the wallet reload to the new balance.
        exchange.onBackPressed();
        assertEquals(MineWalletActivity.REQUEST_CODE_EXCHANGE, shadowOf(exchange).getResultCode());
        PurchaseJobTest.answer(wallet, exchange);
        RecyclerView list = wallet.findViewById(R.id.wallet_recycler);
        waitFor(() -> texts(list).contains("余额：250"));
    }
}
