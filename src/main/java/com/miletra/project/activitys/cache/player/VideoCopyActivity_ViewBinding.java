/*
 * Connects VideoCopyActivity's player view, title text and chapter list to their layout views by
 * id, and clears them again. The constructor fails with a message naming the field if a view is
 * missing or has the wrong type. unbind nulls those fields and may run only once; a second call
 * throws IllegalStateException.
 */
package com.miletra.project.activitys.cache.player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miletra.project.R;
import com.dl7.player.media.IjkPlayerView;

public class VideoCopyActivity_ViewBinding implements Unbinder {
  private VideoCopyActivity target;

  @UiThread
  public VideoCopyActivity_ViewBinding(VideoCopyActivity target, View source) {
    this.target = target;

    target.playerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'playerView'", IjkPlayerView.class);
    target.bookNameVideo = Utils.findRequiredViewAsType(source, R.id.book_name_video, "field 'bookNameVideo'", TextView.class);
    target.bookList = Utils.findRequiredViewAsType(source, R.id.book_list, "field 'bookList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCopyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerView = null;
    target.bookNameVideo = null;
    target.bookList = null;
  }
}
