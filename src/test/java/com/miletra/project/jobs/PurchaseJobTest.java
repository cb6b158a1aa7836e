package com.miletra.project.jobs;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.miletra.project.JobSupport;
import com.miletra.project.MainFrameActivity;
import com.miletra.project.MyApplication;
import com.miletra.project.R;
import com.miletra.project.api.RetrofitClient;
import com.miletra.project.activitys.buy.OrderActivity;
import com.miletra.project.activitys.course.detail.CourseActivity;
import com.miletra.project.activitys.mine.wallet.TopUpActivity;
import com.miletra.project.util.prefs.PrefsHelper;
import com.miletra.project.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying a course from its page: joining, paying with gold, paying with WeChat, and WeChat's pay results. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseJobTest extends JobSupport {

    /** A fresh store for each test, so that no test depends on another's purchases (the app already read the address). */
    @Before
    public void freshBackend() throws Exception {
        backend.stop();
        startBackend();
        RetrofitClient.baseUrl = backend.url();
    }

    /** The course page as the course list opens it (kept, to bring it back later). */
    private static ActivityController<CourseActivity> coursePage(String cc) {
        Bundle extras = new Bundle();
        extras.putString("courseCode", cc);
        extras.putString("imageUrl", backend.url() + "img/course-" + cc + ".png");
        extras.putInt("isBuy", 0);
        extras.putString("courseTitle", "课程" + cc);
        ActivityController<CourseActivity> page = Robolectric.buildActivity(CourseActivity.class, new Intent().putExtras(extras)).setup();
        TextView join = page.get().findViewById(R.id.join);
        waitFor(() -> join.getText().length() > 0);
        return page;
    }

    /** The order screen the join button of a paid course opens. */
    private static OrderActivity orderFrom(ActivityController<CourseActivity> page) {
        click(page.get().findViewById(R.id.join));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        page.pause().stop();
        return next(OrderActivity.class);
    }

    /** WeChat's part: it opens the pay-result screen and hands it the PayResp for the order. */
    static WXPayEntryActivity payResult(String orderNumber, int errCode) {
        WXPayEntryActivity entry = start(WXPayEntryActivity.class, null);
        PayResp resp = new PayResp();
        resp.prepayId = orderNumber;
        resp.errCode = errCode;
        entry.onResp(resp);
        shadowOf(Looper.getMainLooper()).idle();
        return entry;
    }

    /** The screen the pay result opened: a singleTask one, so the one already in the task comes back. */
    static void routedTo(Class<? extends Activity> screen) throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), screen), 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
    }

    /** What Android does when a singleTask screen comes back: the screen above it finishes and answers it. */
    static void answer(Activity caller, Activity above) {
        above.finish();
        shadowOf(caller).receiveResult(above.getIntent(), shadowOf(above).getResultCode(), shadowOf(above).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void joinFreeAndPaidCourse() throws Exception {
        signIn("u1001");
        CourseActivity free = coursePage("C003").get();
        TextView join = free.findViewById(R.id.join);
        SwipeRefreshLayout catalog = free.findViewById(R.id.catalog_refresh);
        waitFor(() -> !catalog.isRefreshing());
        assertEquals("立即学习", join.getText().toString());
        assertEquals(0, buyState(free));
        click(join);
        waitFor(() -> !join.isEnabled() && !catalog.isRefreshing());
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        assertEquals("报名成功", join.getText().toString());
        assertEquals(1, buyState(free));
        assertTrue(backend.user("u1001").getAsJsonArray("courses").toString().contains("C003"));

        OrderActivity order = orderFrom(coursePage("C004"));
        assertTrue(texts(order).toString(), texts(order).containsAll(Arrays.asList(
                "进阶英语口语提升强化训练营第二期课程", "300秀豆", "优惠20秀豆", "500秀豆", "2.80元", "实付：280秀豆", "立即购买")));
    }

    /** The catalog tab's purchase state, which only its (re)load sets. */
    private static int buyState(CourseActivity page) throws Exception {
        java.lang.reflect.Field field = page.getSupportFragmentManager().getFragments().get(1).getClass().getDeclaredField("buyState");
        field.setAccessible(true);
        return field.getInt(page.getSupportFragmentManager().getFragments().get(1));
    }

    @Test
    public void payWithGold() throws Exception {
        signIn("u1001");
        ActivityController<CourseActivity> page = coursePage("C004");
        OrderActivity order = orderFrom(page);
        assertTrue(((android.widget.RadioButton) order.findViewById(R.id.gold_pay)).isChecked());
        click(order.findViewById(R.id.buy_btn));
        assertTrue(texts(order).contains("确定使用金币购买该课程？"));
        assertEquals(500, backend.user("u1001").get("gold").getAsInt());
        click(order.findViewById(R.id.dialog_sure_buy));
        waitFor(() -> "购买完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(220, backend.user("u1001").get("gold").getAsInt());
        routedTo(CourseActivity.class);
        page.restart().start().resume();
        TextView join = page.get().findViewById(R.id.join);
        waitFor(() -> "报名成功".equals(join.getText().toString()));
        assertFalse(join.isEnabled());
    }

    /** WeChat pay for a course (index 2): a failed payment leaves the order; a paid one brings the course page back bought. */
    @Test
    public void payWithWeChat() throws Exception {
        signIn("u1002");
        ActivityController<CourseActivity> page = coursePage("C004");
        OrderActivity order = orderFrom(page);
        order.findViewById(R.id.wx_pay_radio).performClick();
        assertTrue(texts(order).contains("实付：2.80元"));
        String failed = weChatOrder(order);
        payResult(failed, -1);
        assertEquals("支付错误，请联系客服", ShadowToast.getTextOfLatestToast());
        routedTo(OrderActivity.class);
        assertFalse(backend.order(failed).get("paid").getAsBoolean());

        String orderNumber = weChatOrder(order);
        assertEquals(280, backend.order(orderNumber).get("fee").getAsInt());
        backend.markPaid(orderNumber);
        payResult(orderNumber, 0);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertNull(MyApplication.getInstance().getIndex());
        routedTo(CourseActivity.class);
        page.restart().start().resume();
        TextView join = page.get().findViewById(R.id.join);
        waitFor(() -> "报名成功".equals(join.getText().toString()));
        assertEquals(50, backend.user("u1002").get("gold").getAsInt());

        // a late second result, with no index set any more, goes to the main frame
        payResult(orderNumber, 0);
        routedTo(MainFrameActivity.class);
    }

    /** Taps buy with WeChat chosen: the server makes the order, PayHelper sets index 2 and finds WeChat absent. */
    private static String weChatOrder(OrderActivity order) {
        String before = backend.lastOrder(PrefsHelper.getString("userCode"));
        click(order.findViewById(R.id.buy_btn));
        waitFor(() -> order.findViewById(R.id.pay_progress).getVisibility() == View.GONE);
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals(Integer.valueOf(2), MyApplication.getInstance().getIndex());
        String orderNumber = backend.lastOrder(PrefsHelper.getString("userCode"));
        assertTrue(orderNumber != null && !orderNumber.equals(before));
        assertFalse(backend.order(orderNumber).get("paid").getAsBoolean());
        return orderNumber;
    }

    /** Too little gold (index 3): the order's top-up options; a cancelled top-up changes nothing, a paid one reloads the order ("refresh"). */
    @Test
    public void goldShortTopUpRefreshesOrder() throws Exception {
        signIn("u1003");
        OrderActivity order = orderFrom(coursePage("C004"));
        TextView buy = order.findViewById(R.id.buy_btn);
        assertEquals("去充值", buy.getText().toString());
        TopUpActivity topUp = topUpFrom(order);
        assertTrue(texts(topUp).containsAll(Arrays.asList("¥ 6", "¥ 30", "300", "温馨提示：金币仅限在本应用内购买课程使用，充值后不可退还。")));
        assertEquals(View.GONE, topUp.findViewById(R.id.notice_layout).getVisibility());
        String cancelled = topUpOrder(topUp);
        payResult(cancelled, -2);
        assertEquals("用户取消支付", ShadowToast.getTextOfLatestToast());
        routedTo(OrderActivity.class);
        answer(order, topUp);
        assertEquals(View.GONE, order.findViewById(R.id.pay_progress).getVisibility());
        assertEquals(0, backend.user("u1003").get("gold").getAsInt());

        topUp = topUpFrom(order);
        String orderNumber = topUpOrder(topUp);
        assertEquals(3000, backend.order(orderNumber).get("fee").getAsInt());
        backend.markPaid(orderNumber);
        payResult(orderNumber, 0);
        assertEquals("refresh", MyApplication.getInstance().getToken());
        routedTo(OrderActivity.class);
        answer(order, topUp);
        assertNull(MyApplication.getInstance().getToken());
        waitFor(() -> texts(order).contains("330秀豆"));
        assertEquals("立即购买", buy.getText().toString());
        assertEquals(330, backend.user("u1003").get("gold").getAsInt());
    }

    private static TopUpActivity topUpFrom(OrderActivity order) {
        click(order.findViewById(R.id.buy_btn));
        assertTrue(shadowOf(order).peekNextStartedActivityForResult() != null);
        return next(TopUpActivity.class);
    }

    /** Taps the 30 yuan option: the server makes a top-up order and PayHelper sets the index 3 (from an order). */
    private static String topUpOrder(TopUpActivity topUp) {
        MyApplication.getInstance().setIndex(null);
        RecyclerView options = topUp.findViewById(R.id.top_up_recycle);
        click(options.getChildAt(1).findViewById(R.id.top_up_item));
        waitFor(() -> MyApplication.getInstance().getIndex() != null);
        assertEquals(Integer.valueOf(3), MyApplication.getInstance().getIndex());
        return backend.lastOrder(PrefsHelper.getString("userCode"));
    }
}
