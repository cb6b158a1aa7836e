/*
 * Created when ButterKnife.bind runs on VideoActivity: the constructor finds the three views in
 * source and stores them in the activity's package-visible fields, and unbind clears those fields
 * and drops the activity.
 */
package com.miletra.project.activitys.player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miletra.project.R;
import com.dl7.player.media.IjkPlayerView;

/**
 * Binds the player, title and part list views of VideoActivity.
 */
public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field, when the view is
    // missing or of another type.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'playerView'", IjkPlayerView.class);
    target.bookNameVideo = Utils.findRequiredViewAsType(source, R.id.book_name_video, "field 'bookNameVideo'", TextView.class);
    target.bookList = Utils.findRequiredViewAsType(source, R.id.book_list, "field 'bookList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoActivity target = this.target;
    // Because target is cleared just after this check, a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerView = null;
    target.bookNameVideo = null;
    target.bookList = null;
  }
}
