// Plain stand-in for UpdatePlugin's UpdateConfig (org.lzh.framework.updatepluginlib): getConfig() is the one config;
// url(String) the check URL, jsonParser(UpdateParser), strategy(UpdateStrategy), updateDialogCreator(DialogCreator).
// It also keeps the activity in front (through the application's lifecycle callbacks) for the dialog.
package org.lzh.framework.updatepluginlib;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import org.lzh.framework.updatepluginlib.creator.DialogCreator;
import org.lzh.framework.updatepluginlib.model.UpdateParser;
import org.lzh.framework.updatepluginlib.strategy.UpdateStrategy;

import java.lang.ref.WeakReference;

public class UpdateConfig {
    private static UpdateConfig config;
    String url;
    UpdateParser parser;
    UpdateStrategy strategy;
    DialogCreator dialogCreator;
    private WeakReference<Activity> front = new WeakReference<>(null);
    private Application tracked;

    public static synchronized UpdateConfig getConfig() {
        if (config == null) config = new UpdateConfig();
        config.track();
        return config;
    }

    public UpdateConfig url(String checkUrl) {
        url = checkUrl;
        return this;
    }

    public UpdateConfig jsonParser(UpdateParser updateParser) {
        parser = updateParser;
        return this;
    }

    public UpdateConfig strategy(UpdateStrategy updateStrategy) {
        strategy = updateStrategy;
        return this;
    }

    public UpdateConfig updateDialogCreator(DialogCreator creator) {
        dialogCreator = creator;
        return this;
    }

    Activity frontActivity() {
        return front.get();
    }

    /** The application is the process's one (ActivityThread.currentApplication), as no context is handed in; a new one
     *  (a host that makes the application again, as Robolectric does per test) is tracked anew. */
    private void track() {
        Application app;
        try {
            app = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return;
        }
        if (app == null || app == tracked) return;
        tracked = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle state) {
                front = new WeakReference<>(activity);
            }

            public void onActivityResumed(Activity activity) {
                front = new WeakReference<>(activity);
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            public void onActivityDestroyed(Activity activity) {
                if (front.get() == activity) front = new WeakReference<>(null);
            }
        });
    }
}
