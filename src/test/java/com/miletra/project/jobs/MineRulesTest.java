/*
 * Checks edge rules of the mine tab with the helpers from MineJobTest: the other sex values, where
 * the picker starts, a long name round-tripping through its encoded form, profile errors, and the
 * feedback counter. Tests either sign in through mineTab() or put u9999, a user the backend does
 * not know, straight into PrefsHelper.
 */
package com.miletra.project.jobs;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.miletra.project.JobSupport;
import com.miletra.project.MainFrameActivity;
import com.miletra.project.R;
import com.miletra.project.activitys.login.JustLoginActivity;
import com.miletra.project.activitys.mine.MineSettingActivity;
import com.miletra.project.activitys.mine.TickActivity;
import com.miletra.project.activitys.mine.setting.NickNameSetting;
import com.miletra.project.api.RetrofitClient;
import com.miletra.project.bean.MineDataResultEntity;
import com.miletra.project.util.prefs.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.miletra.project.jobs.MineJobTest.iconOf;
import static com.miletra.project.jobs.MineJobTest.mineTab;
import static com.miletra.project.jobs.MineJobTest.startedForResult;
import static com.miletra.project.jobs.MineJobTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineRulesTest extends JobSupport {

    /** Sex 2 and 0 with their texts and icons; the picker starts at the user's sex; a long name goes back in wrapped Base64 and is decoded again. */
    @Test
    public void profileNameAndSexRules() {
        // u1003's profile shows 保密 with secret_icon.
        MainFrameActivity main = mineTab("u1003", "匿名");
        assertTrue(texts(main).contains("保密"));
        assertEquals(R.drawable.secret_icon, iconOf(main.findViewById(R.id.sex_img)));

        main = mineTab("u1002", "小红");
        assertTrue(texts(main).contains("女"));
        assertEquals(R.drawable.faman_icon, iconOf(main.findViewById(R.id.sex_img)));
        click(main.findViewById(R.id.setting));
        Intent[] settingRequest = new Intent[1];
        MineSettingActivity setting = startedForResult(MineSettingActivity.class, settingRequest);
        click(setting.findViewById(R.id.sex_layout));
        // The picker is confirmed without turning the wheel and 女 remains, so the wheel must start
        // at the user's current sex.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.pv_submit));
        assertEquals("女", ((TextView) setting.findViewById(R.id.sex_text)).getText().toString());

        // The name is long enough for the encoded form to wrap over several lines, which the check
        // for a line break after trim() proves.
        String name = "一个很长很长的昵称用来检查编码换行后能否照样解码";
        click(setting.findViewById(R.id.nick_name_layout));
        Intent[] nickRequest = new Intent[1];
        NickNameSetting nick = startedForResult(NickNameSetting.class, nickRequest);
        ((EditText) nick.findViewById(R.id.change_nick_name_edit)).setText(name);
        click(nick.findViewById(R.id.title_sure));
        shadowOf(setting).receiveResult(nickRequest[0], shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        // Leaving through the title's return view also sets the result that the main frame
        // receives.
        click(setting.findViewById(R.id.title_layout_return));
        Intent result = shadowOf(setting).getResultIntent();
        assertTrue(((MineDataResultEntity.DataBean) result.getSerializableExtra("bean")).getUserName().trim().contains("\n"));
        shadowOf(main).receiveResult(settingRequest[0], shadowOf(setting).getResultCode(), result);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The main frame decodes the wrapped name and shows it exactly as typed.
        assertTrue(texts(main).containsAll(Arrays.asList(name, "女")));
    }

    /** 1011 (a user the server does not know) opens the login-expired screen; a network error only tells so. */
    @Test
    public void profileErrorsRules() {
        // Writing the code straight into prefs skips signIn(), so the profile request is made for
        // a user the backend does not have.
        PrefsHelper.putString("userCode", "u9999");
        MainFrameActivity main = start(MainFrameActivity.class, null);
        click(main.findViewById(R.id.mine));
        // peek leaves the intent in the queue, so the assertion below can pop it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(JustLoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        signIn("u1001");
        main = start(MainFrameActivity.class, null);
        String address = RetrofitClient.baseUrl;
        RetrofitClient.baseUrl = deadUrl();
        click(main.findViewById(R.id.mine));
        waitFor(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
        // baseUrl is restored after the toast, and no screen has started: a network error only
        // toasts.
        RetrofitClient.baseUrl = address;
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The counter follows the text up to the 500 limit; the button is armed only with text; a refused submit shows the error mark. */
    @Test
    public void feedbackCounterRules() {
        MainFrameActivity main = mineTab("u1001", "小明");
        tapRow(main, "意见反馈");
        TickActivity tick = next(TickActivity.class);
        EditText edit = tick.findViewById(R.id.tick_edit);
        android.view.View button = tick.findViewById(R.id.tick_btn);
        assertTrue(texts(tick).contains("0/500"));
        // An empty submit only toasts.
        click(button);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        edit.setText("abc");
        assertTrue(texts(tick).contains("3/500") && button.isClickable());
        assertEquals(R.drawable.submit_click_button, iconOf(button));
        edit.setText("");
        assertTrue(texts(tick).contains("0/500") && !button.isClickable());
        assertEquals(R.drawable.submit_nor_button, iconOf(button));
        // Typing 600 copies of one character still reads 500/500, so the counter stops at the
        // limit.
        edit.setText(new String(new char[600]).replace('\0', '好'));
        assertTrue(texts(tick).contains("500/500"));
        // None of these edits sent anything, so no feedback is stored.
        assertFalse(backend.user("u1001").has("feedback"));

        // Switching to the unknown user after the screen opened makes the backend refuse the
        // submit. The 500 characters keep the button armed, so the error mark shows and the
        // success mark stays hidden.
        PrefsHelper.putString("userCode", "u9999");
        click(button);
        waitFor(() -> tick.findViewById(R.id.tick_result_error).isShown());
        assertFalse(tick.findViewById(R.id.tick_result_right).isShown());
    }
}
