// Small working replacement for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout), written for this project:
// a FrameLayout around one content view, with the header shown on top while pulled down and refreshing, and the
// bottom view shown at the bottom while dragged up past the end of the content and while loading more.
// startRefresh() starts a refresh (the listener's onRefresh(this) runs on the next main-loop turn), finishRefreshing()
// ends it, finishLoadmore() ends a load-more. A load-more starts from startLoadMore(), from a drag up past the end of
// the content, or when the content is scrolled to its end.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

public class TwinklingRefreshLayout extends FrameLayout {
    private final FrameLayout headBox;
    private final FrameLayout bottomBox;
    private final float boxHeight;
    private IHeaderView header;
    private IBottomView bottom;
    private RefreshListenerAdapter listener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private View target;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        boxHeight = 60 * context.getResources().getDisplayMetrics().density;
        headBox = box(Gravity.TOP);
        bottomBox = box(Gravity.BOTTOM);
    }

    private FrameLayout box(int gravity) {
        FrameLayout box = new FrameLayout(getContext());
        box.setVisibility(GONE);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return box;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflated content comes after the two boxes; they are drawn over it.
        bringChildToFront(headBox);
        bringChildToFront(bottomBox);
        View content = getChildAt(0);
        target = scrollable(content);
        if (target == null) target = content;
        target.setOnScrollChangeListener(new OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
                if (v.canScrollVertically(-1) && !v.canScrollVertically(1)) startLoadMore();
            }
        });
    }

    private static View scrollable(View v) {
        if (v instanceof AbsListView || v instanceof ScrollView || v instanceof ScrollingView) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = scrollable(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        boolean atTop = target == null || !target.canScrollVertically(-1);
        boolean pullDown = dy > 0 && enableRefresh && !refreshing && atTop;
        boolean pullUp = dy < 0 && enableLoadmore && !loading && (target == null || !target.canScrollVertically(1));
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (pullDown && header != null) {
                    headBox.setVisibility(VISIBLE);
                    header.onPullingDown(dy / boxHeight, boxHeight, boxHeight);
                } else if (pullUp && bottom != null) {
                    bottomBox.setVisibility(VISIBLE);
                    bottom.onPullingUp(-dy / boxHeight, boxHeight, boxHeight);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pullDown && dy >= boxHeight) {
                    startRefresh();
                } else if (pullUp && dy <= -boxHeight / 2) {
                    startLoadMore();
                } else {
                    if (!refreshing && header != null) {
                        header.onPullReleasing(Math.max(dy, 0) / boxHeight, boxHeight, boxHeight);
                        headBox.setVisibility(GONE);
                    }
                    if (!loading && bottom != null) {
                        bottom.onPullReleasing(Math.max(-dy, 0) / boxHeight, boxHeight, boxHeight);
                        bottomBox.setVisibility(GONE);
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private static void put(FrameLayout box, View view, float height) {
        box.removeAllViews();
        if (view.getLayoutParams() == null) view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, (int) height));
        box.addView(view);
    }

    public void setHeaderView(IHeaderView headerView) {
        header = headerView;
        put(headBox, headerView.getView(), boxHeight);
    }

    public void setBottomView(IBottomView bottomView) {
        bottom = bottomView;
        put(bottomBox, bottomView.getView(), boxHeight);
        // set during a load-more, it shows at once, in place of the footer the library shows while loading
        if (loading) bottomBox.setVisibility(VISIBLE);
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        listener = refreshListener;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    /** Shows the header now and asks the listener to refresh on the next main-loop turn. */
    public void startRefresh() {
        refreshing = true;
        if (header != null) {
            headBox.setVisibility(VISIBLE);
            header.startAnim(boxHeight, boxHeight);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (refreshing && listener != null) listener.onRefresh(TwinklingRefreshLayout.this);
            }
        });
    }

    public void finishRefreshing() {
        refreshing = false;
        headBox.setVisibility(GONE);
        final IHeaderView h = header;
        if (h != null) h.onFinish(new OnAnimEndListener() {
            @Override
            public void onAnimEnd() {
                h.reset();
            }
        });
    }

    /** Starts a load-more (when enabled and none is running): shows the bottom view and calls the listener's onLoadMore(this). */
    public void startLoadMore() {
        if (!enableLoadmore || loading) return;
        loading = true;
        if (bottom != null) {
            bottomBox.setVisibility(VISIBLE);
            bottom.startAnim(boxHeight, boxHeight);
        }
        if (listener != null) listener.onLoadMore(this);
    }

    public void finishLoadmore() {
        loading = false;
        bottomBox.setVisibility(GONE);
        if (bottom != null) {
            bottom.onFinish();
            bottom.reset();
        }
    }
}
