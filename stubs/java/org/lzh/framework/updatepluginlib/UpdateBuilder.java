// Plain stand-in for UpdatePlugin's UpdateBuilder (org.lzh.framework.updatepluginlib): create() makes one, check()
// checks: GET of the config's URL on a background thread, the body to the app's parser; on the main thread, when the
// Update's versionCode is above the installed one and the strategy says so, the app's DialogCreator makes the dialog
// for the activity in front, and it is shown. Failures are logged and dropped.
package org.lzh.framework.updatepluginlib;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.lzh.framework.updatepluginlib.model.Update;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateBuilder {
    public static UpdateBuilder create() {
        return new UpdateBuilder();
    }

    public void check() {
        final UpdateConfig config = UpdateConfig.getConfig();
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(config.url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) != -1; ) body.write(buffer, 0, n);
                } finally {
                    connection.disconnect();
                }
                final Update update = config.parser.parse(body.toString("UTF-8"));
                new Handler(Looper.getMainLooper()).post(() -> offer(config, update));
            } catch (Exception e) {
                Log.w("UpdatePlugin", "update check failed", e);
            }
        }, "update-check").start();
    }

    private static void offer(UpdateConfig config, Update update) {
        Activity activity = config.frontActivity();
        if (update == null || activity == null || activity.isFinishing()) return;
        try {
            int installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
            if (update.getVersionCode() <= installed || !config.strategy.isShowUpdateDialog(update)) return;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        Dialog dialog = config.dialogCreator.create(update, activity);
        if (dialog != null) dialog.show();
    }
}
