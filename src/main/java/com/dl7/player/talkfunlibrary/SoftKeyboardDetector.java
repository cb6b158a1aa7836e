/*
 * Watches layout passes of a view's window and reports when the soft keyboard appears or
 * disappears, judging by how much of the root view the visible frame leaves uncovered. Listeners
 * are told only when that state changes.
 */
package com.dl7.player.talkfunlibrary;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * 键盘可视监听
 */

public class SoftKeyboardDetector implements ViewTreeObserver.OnGlobalLayoutListener{
    private final View rootView;
    private final List<OnKeyboardListener> listeners = new LinkedList<>();
    private int keyboardHeight;
    private boolean keyboardVisible;  // 默认 keyboard 不显示

    public SoftKeyboardDetector(View decorView, boolean keyboardVisible) {
        this.rootView = decorView;
        this.keyboardVisible = keyboardVisible;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }
    public SoftKeyboardDetector(View decorView) {
        this(decorView, false);
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);

        // Example: root height 1920 and a visible frame from 0 to 1100 give 820, over 200, so
        // listeners get onKeyboardShown(820). A difference of exactly 200 changes nothing.
        int heightDiff = rootView.getRootView().getHeight() - (rect.bottom - rect.top);
        if (!keyboardVisible && heightDiff > 200) {
            keyboardVisible = true;
            notifyKeyboardShown(heightDiff);
        } else if (keyboardVisible && heightDiff < 200) {
            keyboardVisible = false;
            notifyKeyboardHidden();
        }
    }

    public void addListener(OnKeyboardListener l) {
        listeners.add(l);
    }

    private void notifyKeyboardShown(int height) {
        this.keyboardHeight = height;
        // Null entries in the list are skipped.
        for (OnKeyboardListener l : listeners)
            if (l != null)
                l.onKeyboardShown(height);
    }

    private void notifyKeyboardHidden() {
        for (OnKeyboardListener l : listeners)
            if (l != null)
                l.onKeyboardHidden();
    }

    public interface OnKeyboardListener {
        void onKeyboardShown(int keyboardHeight);
        void onKeyboardHidden();
    }
}
