/*
 * Tests the rules that the start, sign-in and pay-result flows depend on. The splash picks
 * guidance or splash from the stored first-start flag and version, the login screen checks the
 * phone and code locally before the server does, WeChat's auth refusals each toast, and
 * WXPayEntryActivity routes a pay result by MyApplication's index and the result code. Each test
 * reads stored preferences, backend state and the next started intent rather than screen content
 * alone.
 */
package com.miletra.project.jobs;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.miletra.project.JobSupport;
import com.miletra.project.MainFrameActivity;
import com.miletra.project.MyApplication;
import com.miletra.project.R;
import com.miletra.project.activitys.buy.OrderActivity;
import com.miletra.project.activitys.course.detail.CourseActivity;
import com.miletra.project.activitys.login.LoginActivity;
import com.miletra.project.activitys.mine.wallet.MineWalletActivity;
import com.miletra.project.activitys.mine.wallet.TopUpActivity;
import com.miletra.project.activitys.splash.GuidanceFragment;
import com.miletra.project.activitys.splash.SplashActivity;
import com.miletra.project.activitys.splash.SplashFragment;
import com.miletra.project.util.prefs.PrefsHelper;
import com.miletra.project.wxapi.WXEntryActivity;
import com.miletra.project.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the start, sign-in and pay-result jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ShellRulesTest extends JobSupport {

    /**
     * The page currently held in content_frame, which is where the splash places either guidance
     * or the splash page.
     */
    static Fragment shown(SplashActivity splash) {
        return splash.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /**
     * Starts the splash with a launcher intent, as a tap on the home-screen icon would.
     */
    static SplashActivity launch() {
        return start(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** Guidance on a first start and after a version change (both stored then), the splash for the same version. */
    @Test
    public void splashChoiceByStoredVersion() {
        // With nothing stored, the first launch shows guidance and writes both values that later
        // launches compare against.
        assertTrue(shown(launch()) instanceof GuidanceFragment);
        assertEquals("NO", PrefsHelper.getString("IsOneStart"));
        assertEquals("1.3.0", PrefsHelper.getString("versonname"));
        assertTrue(shown(launch()) instanceof SplashFragment);
        // Storing an older version makes the next launch look like an upgrade, which shows
        // guidance again and writes the current version back.
        PrefsHelper.putString("versonname", "1.2.0");
        SplashActivity upgraded = launch();
        assertTrue(shown(upgraded) instanceof GuidanceFragment);
        assertEquals("1.3.0", PrefsHelper.getString("versonname"));
        // the guidance's enter button leads a stored user to the main frame
        signIn("u1001");
        click(upgraded.findViewById(R.id.guid_bt));
        next(MainFrameActivity.class);
    }

    /**
     * The code button's label, which shows either the idle text or the running countdown.
     */
    static String getCode(LoginActivity login) {
        return SignInJobTest.view(login, R.id.login_get_code).getText().toString();
    }

    /**
     * Fills both fields, taps login and waits until the latest toast equals the expected text.
     */
    static void loginWith(LoginActivity login, String phone, String code, String toast) {
        SignInJobTest.view(login, R.id.phone_number).setText(phone);
        SignInJobTest.view(login, R.id.validCode).setText(code);
        click(login.findViewById(R.id.phone_login));
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** PhoneLoginPresenter's checks and the server's refusals, each with its text; nothing is stored. */
    @Test
    public void loginCodeChecks() {
        LoginActivity login = start(LoginActivity.class, null);
        // Ten digits fail the local phone check, so no request goes out and the backend holds no
        // code for that number.
        SignInJobTest.view(login, R.id.phone_number).setText("1380000000");
        click(login.findViewById(R.id.login_get_code));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals("点击获取", getCode(login));
        assertNull(backend.smsCode("1380000000"));

        SignInJobTest.view(login, R.id.phone_number).setText("13800000002");
        click(login.findViewById(R.id.login_get_code));
        waitFor(() -> getCode(login).endsWith("秒后发送"));
        String sent = backend.smsCode("13800000002");
        // a second request within two minutes (from a new screen) is refused, and that button restored
        LoginActivity second = start(LoginActivity.class, null);
        SignInJobTest.view(second, R.id.phone_number).setText("13800000002");
        click(second.findViewById(R.id.login_get_code));
        waitFor(() -> "验证码2分钟内不可再次发送".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("点击获取", getCode(second));
        assertTrue(second.findViewById(R.id.login_get_code).isEnabled());
        // The refused request leaves the earlier code unchanged.
        assertEquals(sent, backend.smsCode("13800000002"));

        loginWith(login, "23800000002", sent, "手机号输入不正确");
        loginWith(login, "13800000002", "123", "验证码格式不对");
        // Adds one to the sent code modulo 10000 and pads to four digits, so a sent "0420" becomes
        // "0421" and "9999" wraps to "0000", giving a well-formed code that does not match.
        loginWith(login, "13800000002", String.format("%04d", (Integer.parseInt(sent) + 1) % 10000), "手机号与验证码不匹配");
        // This number does get a code, so the final refusal can only come from the number being
        // unknown to the server.
        SignInJobTest.view(second, R.id.phone_number).setText("13900000009");
        click(second.findViewById(R.id.login_get_code));
        waitFor(() -> backend.smsCode("13900000009") != null);
        loginWith(second, "13900000009", backend.smsCode("13900000009"), "此号码不存在，禁止登录");
        assertEquals("", PrefsHelper.getString("userCode"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** WeChat's refusals toast and close the entry screen; a code used once already is refused by the server. */
    @Test
    public void weChatRefusals() {
        int[] codes = {BaseResp.ErrCode.ERR_AUTH_DENIED, BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_OK};
        String[] toasts = {"授权被拒绝", "您取消了授权", "错误码：1007"};
        // The code is marked used before the loop, so even the ERR_OK round reaches the server and
        // is refused with the third expected text.
        backend.store.add("usedWechatCodes", new com.google.gson.JsonArray());
        backend.store.getAsJsonArray("usedWechatCodes").add("used-code");
        for (int i = 0; i < codes.length; i++) {
            WXEntryActivity entry = start(WXEntryActivity.class, null);
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = codes[i];
            resp.code = "used-code";
            entry.onResp(resp);
            // The refusal for ERR_OK needs a server round trip, so the test waits for the entry
            // screen to close before reading the toast.
            waitFor(entry::isFinishing);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        assertEquals("", PrefsHelper.getString("userCode"));
    }

    /** The pay result goes by MyApplication's index (1 top-up, 2 course, 3 order, other) and WeChat's code. */
    @Test
    public void payResultRoutingByIndex() {
        // Both tables are indexed by index minus one; index 4 stands for any value besides 1 to 3,
        // which routes to the main frame.
        Class<?>[] afterSuccess = {MineWalletActivity.class, CourseActivity.class, OrderActivity.class, MainFrameActivity.class};
        Class<?>[] afterFailure = {TopUpActivity.class, OrderActivity.class, OrderActivity.class, MainFrameActivity.class};
        int[] errCodes = {0, -1, -2};
        String[] toasts = {"支付成功", "支付错误，请联系客服", "用户取消支付"};
        for (int index = 1; index <= 4; index++) {
            for (int e = 0; e < errCodes.length; e++) {
                // Index and token are reset every round, because the result screen clears the
                // index and may set the token.
                MyApplication.getInstance().setIndex(index);
                MyApplication.getInstance().setToken(null);
                WXPayEntryActivity result = start(WXPayEntryActivity.class, null);
                PayResp resp = new PayResp();
                resp.errCode = errCodes[e];
                result.onResp(resp);
                String at = "index " + index + " code " + errCodes[e];
                assertEquals(at, toasts[e], ShadowToast.getTextOfLatestToast());
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                assertEquals(at, (e == 0 ? afterSuccess : afterFailure)[index - 1].getName(), next.getComponent().getClassName());
                // The token is set only on success at odd indexes below 4: index 1 or 3 with code
                // 0 gives "refresh", while index 2 or 4 gives null.
                assertEquals(at, e == 0 && index % 2 == 1 && index < 4 ? "refresh" : null, MyApplication.getInstance().getToken());
                // Only a failed or cancelled top-up, index 1 with code -1 or -2, finishes the
                // result screen itself.
                assertEquals(at, index == 1 && e > 0, result.isFinishing());
                assertNull(MyApplication.getInstance().getIndex());
            }
        }
    }
}
