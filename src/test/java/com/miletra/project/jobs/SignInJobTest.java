package com.miletra.project.jobs;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.miletra.project.JobSupport;
import com.miletra.project.MainFrameActivity;
import com.miletra.project.R;
import com.miletra.project.activitys.login.BindPhoneActivity;
import com.miletra.project.activitys.login.JustLoginActivity;
import com.miletra.project.activitys.login.LoginActivity;
import com.miletra.project.util.prefs.PrefsHelper;
import com.miletra.project.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Signing in: by phone and SMS code, by WeChat, again after the login expired; binding a phone number. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobTest extends JobSupport {

    static TextView view(Activity screen, int id) {
        return screen.findViewById(id);
    }

    static boolean started() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    /** Number, get code (the SMS stand-in's code, the button counts down), code, login: stored and the main frame opens. */
    static void phoneLogin(Activity screen, String phone) {
        view(screen, R.id.phone_number).setText(phone);
        click(view(screen, R.id.login_get_code));
        waitFor(() -> view(screen, R.id.login_get_code).getText().toString().endsWith("秒后发送"));
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());
        assertFalse(view(screen, R.id.login_get_code).isEnabled());
        // the clock may pass a few ms before the first tick: the count goes down from the number first shown
        int shown = Integer.parseInt(view(screen, R.id.login_get_code).getText().toString().replace("秒后发送", ""));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals((shown - 3) + "秒后发送", view(screen, R.id.login_get_code).getText().toString());
        view(screen, R.id.validCode).setText(backend.smsCode(phone));
        assertTrue(view(screen, R.id.phone_login).isEnabled());
        click(view(screen, R.id.phone_login));
        assertTrue(ShadowToast.showedToast("登录中"));
    }

    /** A code with a letter is refused before any request; the SMS code signs in. */
    @Test
    public void phoneLoginOpensMainFrame() {
        LoginActivity login = start(LoginActivity.class, null);
        view(login, R.id.phone_number).setText("13800000001");
        view(login, R.id.validCode).setText("12a4");
        click(view(login, R.id.phone_login));
        assertEquals("验证码格式不对", ShadowToast.getTextOfLatestToast());
        phoneLogin(login, "13800000001");
        waitFor(SignInJobTest::started);
        assertEquals("u1001", PrefsHelper.getString("userCode"));
        assertEquals(backend.user("u1001").get("tn").getAsString(), PrefsHelper.getString("userToken"));
        assertTrue(login.isFinishing());
        next(MainFrameActivity.class);
    }

    /** Without WeChat the button says so; WeChat's OK answer to WXEntryActivity logs in the WeChat user through the server. */
    @Test
    public void weChatLoginThroughEntryActivity() {
        LoginActivity login = start(LoginActivity.class, null);
        click(login.findViewById(R.id.login_btn));
        assertEquals("您还没有安装微信或微信版本过低", ShadowToast.getTextOfLatestToast());

        WXEntryActivity entry = start(WXEntryActivity.class, null);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-auth-code-1";
        entry.onResp(resp);
        assertTrue(entry.findViewById(R.id.round_layout).isShown());
        waitFor(SignInJobTest::started);
        assertEquals("u1002", PrefsHelper.getString("userCode"));
        assertEquals(backend.user("u1002").get("tn").getAsString(), PrefsHelper.getString("userToken"));
        next(MainFrameActivity.class);
        // the main frame's ActivityRegistry.clear() closes the login screens left under it
        assertTrue(entry.isFinishing() && login.isFinishing());
    }

    /** A 1011 reply (the token was replaced by a login elsewhere) opens JustLoginActivity; its login returns to the screen. */
    @Test
    public void expiredLoginSignsInAgainAndReturns() {
        signIn("u1001");
        backend.user("u1001").addProperty("tn", "signed-in-elsewhere");
        MainFrameActivity main = start(MainFrameActivity.class, null);
        click(main.findViewById(R.id.collect));
        waitFor(SignInJobTest::started);
        JustLoginActivity again = next(JustLoginActivity.class);
        phoneLogin(again, "13800000001");
        waitFor(again::isFinishing);
        assertEquals("请刷新界面", ShadowToast.getTextOfLatestToast());
        assertEquals(backend.user("u1001").get("tn").getAsString(), PrefsHelper.getString("userToken"));
        assertFalse(main.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Bind phone: a wrong number is refused and the button restored; a right one gets the SMS code and the countdown;
     * a code that is not four digits is refused before sending; a wrong code is refused and the screen stays; the right one binds the number, and a phone login with it signs in.
     */
    @Test
    public void bindPhoneBindsNumber() {
        signIn("u1002");
        BindPhoneActivity bind = start(BindPhoneActivity.class, null);
        view(bind, R.id.phone_number).setText("2380000000");
        click(view(bind, R.id.login_get_code));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals("点击获取", view(bind, R.id.login_get_code).getText().toString());
        assertTrue(view(bind, R.id.login_get_code).isEnabled());
        view(bind, R.id.phone_number).setText("13900000009");
        click(view(bind, R.id.login_get_code));
        waitFor(() -> view(bind, R.id.login_get_code).getText().toString().endsWith("秒后发送"));
        assertFalse(view(bind, R.id.login_get_code).isEnabled());
        String code = backend.smsCode("13900000009");
        view(bind, R.id.validCode).setText("12a4");
        click(view(bind, R.id.bind_btn));
        assertEquals("验证码格式不对", ShadowToast.getTextOfLatestToast());
        view(bind, R.id.validCode).setText(String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        click(view(bind, R.id.bind_btn));
        assertTrue(ShadowToast.showedToast("绑定中"));
        waitFor(() -> "手机号与验证码不匹配".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());
        assertEquals("13800000002", backend.user("u1002").get("phone").getAsString());

        view(bind, R.id.validCode).setText(code);
        click(view(bind, R.id.bind_btn));
        waitFor(bind::isFinishing);
        assertEquals("13900000009", backend.user("u1002").get("phone").getAsString());
        phoneLogin(start(LoginActivity.class, null), "13900000009");
        waitFor(SignInJobTest::started);
        assertEquals("u1002", PrefsHelper.getString("userCode"));
        assertEquals(backend.user("u1002").get("tn").getAsString(), PrefsHelper.getString("userToken"));
    }
}
