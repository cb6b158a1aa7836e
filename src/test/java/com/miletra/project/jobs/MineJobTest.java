/*
 * Drives the mine tab and the screens reached from it: profile display, menu rows, settings with
 * avatar crop, nickname and sex picker, feedback, the about screen and logout. mineTab() signs in,
 * opens the tab and waits until the list shows the user's name, so the profile request has
 * finished before the test goes on. Screens started for a result are launched by hand through
 * startedForResult(), which keeps the request intent. The test then feeds each child's result code
 * and intent back into its parent, as Android would. MineRulesTest reuses mineTab, tapRow,
 * startedForResult and iconOf.
 */
package com.miletra.project.jobs;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.miletra.project.JobSupport;
import com.miletra.project.MainFrameActivity;
import com.miletra.project.R;
import com.miletra.project.activitys.cache.OffLineCacheActivity;
import com.miletra.project.activitys.collect.CollectActivity;
import com.miletra.project.activitys.course.MyCourseActivity;
import com.miletra.project.activitys.login.BindPhoneActivity;
import com.miletra.project.activitys.login.LoginActivity;
import com.miletra.project.activitys.mine.AboutActivity;
import com.miletra.project.activitys.mine.MineSettingActivity;
import com.miletra.project.activitys.mine.TickActivity;
import com.miletra.project.activitys.mine.setting.NickNameSetting;
import com.miletra.project.activitys.mine.wallet.MineWalletActivity;
import com.miletra.project.bean.MineDataResultEntity;
import com.miletra.project.util.prefs.PrefsHelper;
import com.bigkoo.pickerview.lib.WheelView;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineJobTest extends JobSupport {

    /** Signed in, the main frame on its mine tab, with the profile loaded. */
    static MainFrameActivity mineTab(String userCode, String name) {
        signIn(userCode);
        MainFrameActivity main = start(MainFrameActivity.class, null);
        click(main.findViewById(R.id.mine));
        waitFor(() -> texts(main.findViewById(R.id.mine_recycle)).contains(name));
        return main;
    }

    /** Taps the mine tab's menu row with that text. */
    static void tapRow(MainFrameActivity main, String text) {
        RecyclerView list = main.findViewById(R.id.mine_recycle);
        // The help and logout rows sit at the end of the list, so the list scrolls to the last
        // position for them and to the top for the others. The looper is idled so the row is laid
        // out before find() looks for it.
        list.scrollToPosition(text.equals("人工客服") || text.equals("退出登录") ? list.getAdapter().getItemCount() - 1 : 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The logout row is tapped on its text view; the other rows are tapped through the parent
        // of their text.
        click(text.equals("退出登录") ? find(list, text) : (View) find(list, text).getParent());
    }

    static Intent nextIntent() {
        // Pops the next intent from the application's started queue, or null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The image arrived in place of the placeholder colour (faded in, or at once from Glide's cache), not the error image. */
    private static boolean loaded(ImageView image) {
        // A downloaded image was not created from a resource, so its resource id cannot equal
        // user_image, while the error image's id does.
        return image.getDrawable() != null && !(image.getDrawable() instanceof ColorDrawable)
                && shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.user_image;
    }

    static int iconOf(View view) {
        // The resource id the view's background was created from; the tests compare it with the
        // sex icons and the submit button's states.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** The profile row from the server (name, sex text and icon, avatar); each menu row opens its screen; the help dialog dials or closes. */
    @Test
    @SuppressWarnings("unchecked")
    public void mineTabShowsProfileAndOpensMenuRows() {
        MainFrameActivity main = mineTab("u1001", "小明");
        assertTrue(texts(main).contains("男"));
        assertEquals(R.drawable.man_icon, iconOf(main.findViewById(R.id.sex_img)));
        ImageView head = main.findViewById(R.id.head_img);
        waitFor(() -> loaded(head));
        // screens and rows are parallel arrays: tapping row i is followed by next() with screen i.
        Class<?>[] screens = {MineWalletActivity.class, OffLineCacheActivity.class, CollectActivity.class, MyCourseActivity.class,
                TickActivity.class, AboutActivity.class};
        String[] rows = {"我的钱包", "离线缓存", "我的收藏", "我的课程", "意见反馈", "关于"};
        for (int i = 0; i < rows.length; i++) {
            tapRow(main, rows[i]);
            next((Class<? extends android.app.Activity>) screens[i]);
        }
        // The help row opens a dialog. Its done button fires a dial intent to the shown number,
        // and its cancel button closes the dialog with no intent, which the missing 拨打 text and
        // the null next intent confirm.
        tapRow(main, "人工客服");
        click(main.findViewById(R.id.dialog_call_done));
        Intent dial = nextIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01000000000", dial.getDataString());
        tapRow(main, "人工客服");
        click(main.findViewById(R.id.dialog_call_cancel));
        assertFalse(texts(main).contains("拨打"));
        assertNull(nextIntent());
    }

    /** Starts the screen the app started for a result, and returns it with the intent Android would keep. */
    static <A extends android.app.Activity> A startedForResult(Class<A> screen, Intent[] request) {
        // The array works as an out parameter. request[0] receives the intent, so the caller can
        // later pass it to receiveResult, while the started screen is returned.
        request[0] = nextIntent();
        assertEquals(screen.getName(), request[0].getComponent().getClassName());
        return start(screen, request[0]);
    }

    /** From the profile row's setting icon: a cropped avatar kept by its path and shown, a new nickname, a picked sex; back hands the profile to the mine tab. */
    @Test
    public void settingsChangeAvatarNameSexAndReturnThem() throws Exception {
        MainFrameActivity main = mineTab("u1001", "小明");
        click(main.findViewById(R.id.setting));
        Intent[] settingRequest = new Intent[1];
        MineSettingActivity setting = startedForResult(MineSettingActivity.class, settingRequest);
        assertTrue(texts(setting).containsAll(Arrays.asList("小明", "男")));

        // avatar: the cropper asks for an image, the user picks one and crops it
        ImageView head = setting.findViewById(R.id.head_image);
        waitFor(() -> loaded(head));
        // The old drawable is kept to prove that the avatar view changes after the crop.
        android.graphics.drawable.Drawable before = head.getDrawable();
        click(setting.findViewById(R.id.head_image_layout));
        Intent[] cropRequest = new Intent[1];
        CropImageActivity crop = startedForResult(CropImageActivity.class, cropRequest);
        // The cropper itself starts a GET_CONTENT pick for its source image.
        Intent pick = shadowOf(crop).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A real image is downloaded from the backend into the cache directory, so the cropper
        // gets a readable file URI.
        File picked = new File(setting.getCacheDir(), "picked.png");
        try (InputStream in = new URL(backend.url() + "img/picked.png").openStream()) {
            Files.copy(in, picked.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // The chain runs from child to parent: the picked URI goes to the cropper, button1
        // confirms the crop, and the cropper's result goes to the settings screen.
        shadowOf(crop).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        click(crop.findViewById(android.R.id.button1));
        shadowOf(setting).receiveResult(cropRequest[0], shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // The cropped file's path is stored under the user code followed by headImg. It must lie
        // in the cache directory and exist on disk.
        String avatar = PrefsHelper.getString("u1001headImg");
        assertTrue(avatar, avatar.startsWith(setting.getCacheDir().getPath()) && new File(avatar).exists());
        waitFor(() -> loaded(head) && head.getDrawable() != before);

        // nickname
        click(setting.findViewById(R.id.nick_name_layout));
        Intent[] nickRequest = new Intent[1];
        NickNameSetting nick = startedForResult(NickNameSetting.class, nickRequest);
        ((EditText) nick.findViewById(R.id.change_nick_name_edit)).setText("大明");
        click(nick.findViewById(R.id.title_sure));
        // The new name appears on the settings screen only once the nickname screen's result has
        // been delivered.
        shadowOf(setting).receiveResult(nickRequest[0], shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        assertTrue(texts(setting).contains("大明"));

        // sex: the picker's wheel turned to the third option, then confirmed
        click(setting.findViewById(R.id.sex_layout));
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.options1)).setCurrentItem(2);
        click(picker.findViewById(R.id.pv_submit));
        assertTrue(texts(setting).contains("女"));

        // Back sets result code 30 and puts the profile in the "bean" extra. The same code is
        // passed on to the main frame below.
        setting.onBackPressed();
        assertEquals(30, shadowOf(setting).getResultCode());
        MineDataResultEntity.DataBean bean = (MineDataResultEntity.DataBean) shadowOf(setting).getResultIntent().getSerializableExtra("bean");
        assertEquals(avatar, bean.getUserImage());
        // The bean carries the new name in encoded form rather than as typed. trim() keeps the
        // check independent of surrounding whitespace.
        assertEquals("5aSn5piO", bean.getUserName().trim());
        shadowOf(main).receiveResult(settingRequest[0], 30, shadowOf(setting).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(texts(main).containsAll(Arrays.asList("大明", "女")));
        assertEquals(R.drawable.faman_icon, iconOf(main.findViewById(R.id.sex_img)));
    }

    /** The feedback the server stores, with the success mark for 1 s; out of reach, the error mark for 3 s. */
    @Test
    public void feedbackIsCountedStoredAndMarked() {
        // Removing stored feedback means the first submit starts a fresh array, so exactly one
        // entry is expected.
        backend.user("u1001").remove("feedback");
        MainFrameActivity main = mineTab("u1001", "小明");
        tapRow(main, "意见反馈");
        TickActivity tick = next(TickActivity.class);
        EditText edit = tick.findViewById(R.id.tick_edit);
        View button = tick.findViewById(R.id.tick_btn);
        edit.setText("播放很流畅");
        // 5/500 counts the five characters typed against the 500 limit.
        assertTrue(texts(tick).contains("5/500"));
        assertTrue(button.isClickable());
        click(button);
        waitFor(() -> tick.findViewById(R.id.tick_result_right).isShown());
        assertEquals("[\"播放很流畅\"]", backend.user("u1001").get("feedback").toString());
        // After success the field is cleared, and with no text left the button is disarmed.
        assertEquals("", edit.getText().toString());
        assertFalse(button.isClickable());
        // Advances the main looper's clock by one second, after which the success mark must be
        // hidden.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(tick.findViewById(R.id.tick_result_right).isShown());

        // the server out of reach: the error mark, for 3 s
        edit.setText("再试一次");
        // baseUrl is swapped only around the click. Since the error still shows after the restore,
        // the request already holds the unreachable address when the click returns, and later
        // requests go to the backend again.
        String address = com.miletra.project.api.RetrofitClient.baseUrl;
        com.miletra.project.api.RetrofitClient.baseUrl = deadUrl();
        click(button);
        com.miletra.project.api.RetrofitClient.baseUrl = address;
        waitFor(() -> tick.findViewById(R.id.tick_result_error).isShown());
        // Still one stored entry: the failed submit added nothing.
        assertEquals(1, backend.user("u1001").getAsJsonArray("feedback").size());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertFalse(tick.findViewById(R.id.tick_result_error).isShown());
    }

    /** A loopback address where nothing listens. */
    /** The version, the dial action and the account name copied to the clipboard. */
    @Test
    public void aboutShowsVersionDialsAndCopiesAccount() {
        MainFrameActivity main = mineTab("u1001", "小明");
        tapRow(main, "关于");
        AboutActivity about = next(AboutActivity.class);
        assertTrue(texts(about).containsAll(Arrays.asList("关于", "当前版本：1.3.0")));
        click(about.findViewById(R.id.call_layout));
        Intent dial = nextIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01000000000", dial.getDataString());
        click(about.findViewById(R.id.wxgzh));
        // Tapping wxgzh copies the account name to the clipboard and confirms it with a toast.
        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("示例学堂", clipboard.getText().toString());
        assertEquals("公众号已复制到剪切板", ShadowToast.getTextOfLatestToast());
    }

    /** The footer's and the settings' logout clear the user and open the login; bind_cancel closes the bind screen. */
    @Test
    public void logoutFromSettingsAsFromFooterAndBindPhoneCancel() {
        MainFrameActivity main = mineTab("u1001", "小明");
        // The footer logout empties the stored userCode, opens the login screen and finishes the
        // main frame.
        tapRow(main, "退出登录");
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertEquals("", PrefsHelper.getString("userCode"));
        assertTrue(main.isFinishing());

        // mineTab signs in again, so the settings path also starts from a signed-in user.
        main = mineTab("u1001", "小明");
        click(main.findViewById(R.id.setting));
        MineSettingActivity setting = next(MineSettingActivity.class);
        click(setting.findViewById(R.id.bind_phone_btn));
        BindPhoneActivity bind = next(BindPhoneActivity.class);
        click(bind.findViewById(R.id.bind_cancel));
        assertTrue(bind.isFinishing());
        click(setting.findViewById(R.id.exit_login));
        Intent login = nextIntent();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The settings logout also sets FLAG_ACTIVITY_CLEAR_TASK, so the login screen replaces the
        // whole task.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", PrefsHelper.getString("userCode"));
        assertTrue(setting.isFinishing());
    }
}
