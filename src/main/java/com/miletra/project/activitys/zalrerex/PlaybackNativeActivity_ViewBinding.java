/*
 * Binds the views of a playback screen's layout to fields of PlaybackNativeActivity and routes
 * their clicks to that activity, using Butter Knife. The constructor looks up each view by
 * resource id, casts it and stores it on the activity. For each clickable view it also keeps a
 * private reference and attaches a debouncing listener that calls the activity's single onClick
 * method. unbind undoes this: it nulls the activity's view fields, removes every listener this
 * class attached, and then lets the base class release its own bindings. unbind must be called
 * only once per binding.
 */
package com.miletra.project.activitys.zalrerex;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miletra.project.R;

/**
 * Extends the base-activity binding, so the base class binds its views first and releases them
 * last.
 */
public class PlaybackNativeActivity_ViewBinding extends BasicHtActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to detect a second
   * call.
   */
  private PlaybackNativeActivity target;

  /**
   * These fields hold each view that got a click listener, some of which the activity has no field
   * for, so unbind can detach the listeners.
   */
  private View videoVisibilityView;

  private View chatTabLayoutView;

  private View speedView;

  private View goBackView;

  private View pptLayoutView;

  private View fullScreenView;

  private View startDownloadView;

  private View controllerView;

  private View exchangeView;

  private View noticeTabLayoutView;

  private View albumTabLayoutView;

  private View networkChoiceView;

  private View questionTabLayoutView;

  private View refreshView;

  /**
   * Must run on the main thread, because it reads views from source and sets listeners on them.
   * Any missing id or wrong view type throws, and the rest of the views stay unbound.
   */
  @UiThread
  public PlaybackNativeActivity_ViewBinding(PlaybackNativeActivity target, View source) {
    // The base class is bound before this class touches the activity's own fields.
    super(target, source);

    this.target = target;

    // Throws if R.id.view_pager is absent from source or is not a ViewPager. The quoted text only
    // names the field in that error message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.operationContainer = Utils.findRequiredViewAsType(source, R.id.operation_btn_container, "field 'operationContainer'", LinearLayout.class);
    target.noticeTab = Utils.findRequiredViewAsType(source, R.id.notice_tab, "field 'noticeTab'", TextView.class);
    // Reused for each clickable view, so one lookup feeds both the activity field and this class's
    // listener-holder field.
    View view;
    // Looked up once as a plain View and cast on the next line, so a missing view and a wrong type
    // each produce their own error.
    view = Utils.findRequiredView(source, R.id.video_visibility_iv, "field 'videoVisibleIv' and method 'onClick'");
    target.videoVisibleIv = Utils.castView(view, R.id.video_visibility_iv, "field 'videoVisibleIv'", ImageView.class);
    // Kept so unbind can remove this view's listener after the activity's field has been cleared.
    videoVisibilityView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks, so a double tap reaches
    // onClick at most once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same onClick, so the activity must tell sources apart by
        // v.getId(). The listener holds the constructor's target argument, not this.target, so it
        // keeps the activity reachable until it is removed.
        target.onClick(v);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.chat_tab_layout, "field 'chatTabLayout' and method 'onClick'");
    target.chatTabLayout = Utils.castView(view, R.id.chat_tab_layout, "field 'chatTabLayout'", RelativeLayout.class);
    chatTabLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_tab_layout, "field 'questionTabLayout' and method 'onClick'");
    target.questionTabLayout = Utils.castView(view, R.id.question_tab_layout, "field 'questionTabLayout'", RelativeLayout.class);
    questionTabLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.notice_tab_layout, "field 'noticeTabLayout' and method 'onClick'");
    target.noticeTabLayout = Utils.castView(view, R.id.notice_tab_layout, "field 'noticeTabLayout'", RelativeLayout.class);
    noticeTabLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Red dots and tab icons are only bound here, not clickable. Clicks go to the enclosing tab
    // layouts bound around them.
    target.chatRedDot = Utils.findRequiredViewAsType(source, R.id.chat_red_dot, "field 'chatRedDot'", ImageView.class);
    target.ivChat = Utils.findRequiredViewAsType(source, R.id.iv_chat, "field 'ivChat'", ImageView.class);
    target.ivAsk = Utils.findRequiredViewAsType(source, R.id.iv_ask, "field 'ivAsk'", ImageView.class);
    target.ivBroadcast = Utils.findRequiredViewAsType(source, R.id.iv_broadcast, "field 'ivBroadcast'", ImageView.class);
    target.ivAlbum = Utils.findRequiredViewAsType(source, R.id.iv_album, "field 'ivAlbum'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.album_tab_layout, "field 'albumLayout' and method 'onClick'");
    target.albumLayout = Utils.castView(view, R.id.album_tab_layout, "field 'albumLayout'", RelativeLayout.class);
    albumTabLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.questionRedDot = Utils.findRequiredViewAsType(source, R.id.question_red_dot, "field 'questionRedDot'", ImageView.class);
    target.noticeRedDot = Utils.findRequiredViewAsType(source, R.id.notice_red_dot, "field 'noticeRedDot'", ImageView.class);
    target.chatTab = Utils.findRequiredViewAsType(source, R.id.chat_tab, "field 'chatTab'", TextView.class);
    target.questionTab = Utils.findRequiredViewAsType(source, R.id.question_tab, "field 'questionTab'", TextView.class);
    target.albumTab = Utils.findRequiredViewAsType(source, R.id.album_tab, "field 'albumTab'", TextView.class);
    // The seek bar gets no listener here, so any progress handling has to be attached by the
    // activity itself.
    target.seekbarLayout = Utils.findRequiredViewAsType(source, R.id.seek_bar_layout, "field 'seekbarLayout'", LinearLayout.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.controller_iv, "field 'controlIv' and method 'onClick'");
    target.controlIv = Utils.castView(view, R.id.controller_iv, "field 'controlIv'", ImageView.class);
    controllerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.totalDuration = Utils.findRequiredViewAsType(source, R.id.total_duration, "field 'totalDuration'", TextView.class);
    target.currentDuration = Utils.findRequiredViewAsType(source, R.id.current_duration, "field 'currentDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'goBack' and method 'onClick'");
    target.goBack = Utils.castView(view, R.id.iv_go_back, "field 'goBack'", ImageView.class);
    goBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.tabPanel = Utils.findRequiredViewAsType(source, R.id.ll_tablayout, "field 'tabPanel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_start_download, "field 'ivStartDownload' and method 'onClick'");
    target.ivStartDownload = Utils.castView(view, R.id.iv_start_download, "field 'ivStartDownload'", ImageView.class);
    startDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_speed, "field 'tvSpeed' and method 'onClick'");
    target.tvSpeed = Utils.castView(view, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    speedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This and the next four views only get a listener and have no field on the activity, so the
    // holder field is their only reference.
    view = Utils.findRequiredView(source, R.id.fullScreen_iv, "method 'onClick'");
    fullScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ppt_Layout, "method 'onClick'");
    pptLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.exchange, "method 'onClick'");
    exchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.network_choice_iv, "method 'onClick'");
    networkChoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last binding. If any earlier lookup throws, the listeners already attached stay in place,
    // since unbind is never reached for a failed construction.
    view = Utils.findRequiredView(source, R.id.iv_refresh, "method 'onClick'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases this class's bindings and then the base class's, in reverse of construction order.
   */
  @Override
  public void unbind() {
    PlaybackNativeActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that a failure partway still marks the binding as
    // released.
    this.target = null;

    // Each of the activity's bound view fields is set back to null, so touching one after unbind
    // gives a NullPointerException.
    target.viewPager = null;
    target.operationContainer = null;
    target.noticeTab = null;
    target.videoVisibleIv = null;
    target.tabLayout = null;
    target.chatTabLayout = null;
    target.questionTabLayout = null;
    target.noticeTabLayout = null;
    target.chatRedDot = null;
    target.ivChat = null;
    target.ivAsk = null;
    target.ivBroadcast = null;
    target.ivAlbum = null;
    target.albumLayout = null;
    target.questionRedDot = null;
    target.noticeRedDot = null;
    target.chatTab = null;
    target.questionTab = null;
    target.albumTab = null;
    target.seekbarLayout = null;
    target.seekBar = null;
    target.controlIv = null;
    target.totalDuration = null;
    target.currentDuration = null;
    target.goBack = null;
    target.titleBar = null;
    target.tabPanel = null;
    target.ivStartDownload = null;
    target.tvSpeed = null;

    // Removing each listener breaks the reference from the view to the activity through its
    // anonymous listener. Nulling the holder afterwards drops this class's own reference.
    videoVisibilityView.setOnClickListener(null);
    videoVisibilityView = null;
    chatTabLayoutView.setOnClickListener(null);
    chatTabLayoutView = null;
    questionTabLayoutView.setOnClickListener(null);
    questionTabLayoutView = null;
    noticeTabLayoutView.setOnClickListener(null);
    noticeTabLayoutView = null;
    albumTabLayoutView.setOnClickListener(null);
    albumTabLayoutView = null;
    controllerView.setOnClickListener(null);
    controllerView = null;
    goBackView.setOnClickListener(null);
    goBackView = null;
    startDownloadView.setOnClickListener(null);
    startDownloadView = null;
    speedView.setOnClickListener(null);
    speedView = null;
    fullScreenView.setOnClickListener(null);
    fullScreenView = null;
    pptLayoutView.setOnClickListener(null);
    pptLayoutView = null;
    exchangeView.setOnClickListener(null);
    exchangeView = null;
    networkChoiceView.setOnClickListener(null);
    networkChoiceView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;

    // Called last, so the base class's views are released only after this class's have been
    // cleared.
    super.unbind();
  }
}
