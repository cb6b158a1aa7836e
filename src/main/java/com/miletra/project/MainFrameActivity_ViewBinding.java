/*
 * Links MainFrameActivity's navigation field to the view with id navigation in the given root when
 * constructed, and clears that field on unbind. Unbind may run only once.
 */
package com.miletra.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miletra.project.weight.BottomNavigationViewEx;

public class MainFrameActivity_ViewBinding implements Unbinder {
    private MainFrameActivity target;

    @UiThread
    public MainFrameActivity_ViewBinding(MainFrameActivity target, View source) {
        this.target = target;

        // Throws if no view with this id exists in source or it is not a BottomNavigationViewEx.
        target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", BottomNavigationViewEx.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainFrameActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigation = null;
    }
}
