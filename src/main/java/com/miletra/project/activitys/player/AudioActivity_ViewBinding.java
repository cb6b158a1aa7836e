/*
 * Attaches AudioActivity's annotated view fields and its click handler to the player layout, and
 * detaches them in unbind. For each id, the constructor finds the required view in source, casts
 * it to the field's type and stores it on target. The eight clickable views (back, download,
 * collect, previous, next, list, play and repeat-one) are also kept here, and each gets a
 * debouncing listener that calls target.onViewClicked. unbind clears sixteen fields, removes the
 * eight listeners and may be called only once.
 */
package com.miletra.project.activitys.player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miletra.project.R;

/**
 * 有声书播放界面ButterKnife解析
 */
public class AudioActivity_ViewBinding implements Unbinder {
	/**
	 * The activity whose fields are filled. unbind sets it to null, and a repeated unbind call is
	 * detected by that null.
	 */
	private AudioActivity target;

	/**
	 * Click targets are kept here so that unbind can remove their listeners; each one is the same
	 * object as the matching activity field.
	 */
	private View titleLayoutReturnView;
	private View voiceDownloadView;
	private View voiceCollectView;
	private View voicePlayButtonView;
	private View onePlayView;
	private View voiceListView;
	private View voicePreviousView;
	private View voiceNextView;

	@UiThread
	public AudioActivity_ViewBinding(AudioActivity target, View source) {
		this.target = target;

		// findRequiredView throws, naming the field and the method, if the id is absent from
		// source; castView then throws if the view is not an ImageView.
		titleLayoutReturnView = Utils.findRequiredView(source, R.id.title_layout_return, "field 'titleLayoutReturn' and method 'onViewClicked'");
		target.titleLayoutReturn = Utils.castView(titleLayoutReturnView, R.id.title_layout_return, "field 'titleLayoutReturn'", ImageView.class);
		// The listener captures the constructor parameter, so it still reaches the activity after
		// this.target is cleared; for this reason unbind removes it.
		titleLayoutReturnView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.titleLayoutTitle = Utils.findRequiredViewAsType(source, R.id.title_layout_title, "field 'titleLayoutTitle'", TextView.class);
		target.roundImageView = Utils.findRequiredViewAsType(source, R.id.round_image_view, "field 'roundImageView'", ImageView.class);
		target.voiceAnimation = Utils.findRequiredViewAsType(source, R.id.voice_animation, "field 'voiceAnimation'", ImageView.class);
		voiceDownloadView = Utils.findRequiredView(source, R.id.voice_download, "field 'voiceDownload' and method 'onViewClicked'");
		target.voiceDownload = Utils.castView(voiceDownloadView, R.id.voice_download, "field 'voiceDownload'", ImageView.class);
		voiceDownloadView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		voiceCollectView = Utils.findRequiredView(source, R.id.voice_collect, "field 'voiceCollect' and method 'onViewClicked'");
		target.voiceCollect = Utils.castView(voiceCollectView, R.id.voice_collect, "field 'voiceCollect'", FrameLayout.class);
		voiceCollectView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// No listener is attached to the check box; collect clicks are bound to voice_collect
		// above.
		target.collectCheckBox = Utils.findRequiredViewAsType(source, R.id.collect_checkBox, "field 'collectCheckBox'", CheckBox.class);
		voicePreviousView = Utils.findRequiredView(source, R.id.voice_previous, "field 'voicePrevious' and method 'onViewClicked'");
		target.voicePrevious = Utils.castView(voicePreviousView, R.id.voice_previous, "field 'voicePrevious'", ImageView.class);
		voicePreviousView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		voiceNextView = Utils.findRequiredView(source, R.id.voice_next, "field 'voiceNext' and method 'onViewClicked'");
		target.voiceNext = Utils.castView(voiceNextView, R.id.voice_next, "field 'voiceNext'", ImageView.class);
		voiceNextView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		voiceListView = Utils.findRequiredView(source, R.id.voice_list, "field 'voiceList' and method 'onViewClicked'");
		target.voiceList = Utils.castView(voiceListView, R.id.voice_list, "field 'voiceList'", ImageView.class);
		voiceListView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		voicePlayButtonView = Utils.findRequiredView(source, R.id.voice_play_button, "field 'voicePlayButton' and method 'onViewClicked'");
		target.voicePlayButton = Utils.castView(voicePlayButtonView, R.id.voice_play_button, "field 'voicePlayButton'", ImageView.class);
		voicePlayButtonView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// The seek bar, time labels and repeat-one icon are plain fields; the activity attaches
		// the seek bar's change listener itself, in initData.
		target.voiceSeekBar = Utils.findRequiredViewAsType(source, R.id.voice_seekBar, "field 'voiceSeekBar'", SeekBar.class);
		target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
		target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
		target.onePlayImage = Utils.findRequiredViewAsType(source, R.id.one_play_image, "field 'onePlayImage'", ImageView.class);
		// The repeat-one click target is the one_play view, which is stored in the activity field
		// onePlayLayout.
		onePlayView = Utils.findRequiredView(source, R.id.one_play, "field 'onePlayLayout' and method 'onViewClicked'");
		target.onePlayLayout = Utils.castView(onePlayView, R.id.one_play, "field 'onePlayLayout'", RelativeLayout.class);
		onePlayView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		AudioActivity target = this.target;
		// A second call to unbind fails here, because the first call already cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titleLayoutReturn = null;
		target.titleLayoutTitle = null;
		target.roundImageView = null;
		target.voiceAnimation = null;
		target.voiceDownload = null;
		target.voiceCollect = null;
		target.collectCheckBox = null;
		target.voicePrevious = null;
		target.voiceNext = null;
		target.voiceList = null;
		target.voicePlayButton = null;
		target.voiceSeekBar = null;
		target.startTime = null;
		target.endTime = null;
		target.onePlayImage = null;
		target.onePlayLayout = null;

		// Listeners are removed through the views kept here, because the matching activity fields
		// were just set to null.
		titleLayoutReturnView.setOnClickListener(null);
		titleLayoutReturnView = null;
		voiceDownloadView.setOnClickListener(null);
		voiceDownloadView = null;
		voiceCollectView.setOnClickListener(null);
		voiceCollectView = null;
		voicePreviousView.setOnClickListener(null);
		voicePreviousView = null;
		voiceNextView.setOnClickListener(null);
		voiceNextView = null;
		voiceListView.setOnClickListener(null);
		voiceListView = null;
		voicePlayButtonView.setOnClickListener(null);
		voicePlayButtonView = null;
		onePlayView.setOnClickListener(null);
		onePlayView = null;
	}
}
