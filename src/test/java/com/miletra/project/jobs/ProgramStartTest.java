/*
 * Starts SplashActivity with the launcher's intent and checks a first start. The guidance with its
 * 立即体验 text survives recreate(), and its button on the recreated instance opens LoginActivity,
 * where 手机号登录 must appear.
 */
package com.miletra.project.jobs;

import android.content.Intent;

import com.miletra.project.JobSupport;
import com.miletra.project.R;
import com.miletra.project.activitys.login.LoginActivity;
import com.miletra.project.activitys.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProgramStartTest extends JobSupport {

    /** The launcher activity shows the guidance on a first start; its button leads to the login screen. */
    @Test
    public void firstStartShowsGuidanceThenLogin() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        assertTrue(texts(controller.get()).contains("立即体验"));
        SplashActivity splash = controller.recreate().get(); // rotated, the guidance stays
        assertTrue(texts(splash).contains("立即体验"));
        click(splash.findViewById(R.id.guid_bt));
        LoginActivity login = next(LoginActivity.class);
        assertTrue(texts(login).toString(), texts(login).contains("手机号登录"));
    }
}
