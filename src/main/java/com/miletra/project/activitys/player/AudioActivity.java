/*
 * Plays the parts of an audio book and drives the player screen around that playback. The
 * launching intent supplies the part list, the starting index and the book id.
 * AudioPlayerPresenter does the playing, and EventBus events report each part's length
 * (MusicBean), its progress (SeekBarBean) and its end (CompleteBean). Every change of part stores
 * the index the presenter returns in currentPosition and then runs playChapter. onDestroy undoes
 * the registrations made in onCreate and initData.
 */
package com.miletra.project.activitys.player;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miletra.project.MyApplication;
import com.miletra.project.R;
import com.miletra.project.activitys.recommend.bean.CompleteBean;
import com.miletra.project.activitys.recommend.bean.MusicBean;
import com.miletra.project.activitys.recommend.bean.SeekBarBean;
import com.miletra.project.adapter.AudioChildAdapter;
import com.miletra.project.base.BaseActivity;
import com.miletra.project.bean.AudioListResultEntity;
import com.miletra.project.bean.DownLoadBean;
import com.miletra.project.broadcast.MyPhoneStatReceiver;
import com.miletra.project.contract.AudioPlayContract;
import com.miletra.project.contract.ItemCollectContract;
import com.miletra.project.presenter.AudioPlayerPresenter;
import com.miletra.project.presenter.CollectManagePresenter;
import com.miletra.project.download.db.DownloadDao;
import com.miletra.project.util.CommonUtils;
import com.miletra.project.util.DownloadManager;
import com.miletra.project.util.LogUtils;
import com.miletra.project.util.NetworkUtil;
import com.miletra.project.util.ToastUtil;
import com.miletra.project.util.stats.AudioPlayerStats;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogPlusBuilder;
import com.orhanobut.dialogplus.ListHolder;
import com.orhanobut.dialogplus.OnItemClickListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 有声书播放界面
 */

public class AudioActivity extends BaseActivity implements AudioManager.OnAudioFocusChangeListener, SeekBar.OnSeekBarChangeListener, AudioPlayContract.AudioPlayCallback, ItemCollectContract.ItemCollectView, OnItemClickListener {
	@BindView(R.id.title_layout_return)
	ImageView titleLayoutReturn;
	@BindView(R.id.title_layout_title)
	TextView titleLayoutTitle;
	@BindView(R.id.round_image_view)
	ImageView roundImageView;
	@BindView(R.id.voice_animation)
	ImageView voiceAnimation;
	@BindView(R.id.voice_download)
	ImageView voiceDownload;
	@BindView(R.id.voice_collect)
	FrameLayout voiceCollect;
	@BindView(R.id.collect_checkBox)
	CheckBox collectCheckBox;
	@BindView(R.id.voice_previous)
	ImageView voicePrevious;
	@BindView(R.id.voice_next)
	ImageView voiceNext;
	@BindView(R.id.voice_list)
	ImageView voiceList;
	@BindView(R.id.voice_play_button)
	ImageView voicePlayButton;
	@BindView(R.id.voice_seekBar)
	SeekBar voiceSeekBar;
	@BindView(R.id.start_time)
	TextView startTime;
	@BindView(R.id.end_time)
	TextView endTime;
	@BindView(R.id.one_play_image)
	ImageView onePlayImage;
	@BindView(R.id.one_play)
	RelativeLayout onePlayLayout;

	/**
	 * Created in initData with this screen and bookId; next, previous and completion take their
	 * new index from its return value.
	 */
	private AudioPlayContract.AudioPlayView audioPlayer;
	private MyPhoneStatReceiver phoneStateReceiver;
	/**
	 * Built once and reused: each time the playlist is opened, chapterAdapter is attached and a
	 * new dialog is created from this builder. Gravity 80 is Android's bottom gravity, so the list
	 * opens at the bottom of the screen.
	 */
	private DialogPlusBuilder dialogBuilder = DialogPlus.newDialog(this).setContentHolder(new ListHolder()).setHeader(R.layout.head_view).setCancelable(true)
			.setExpanded(true)
			.setOnItemClickListener(this).setGravity(80);
	private DialogPlus dialog;

	private List<AudioListResultEntity.DataBean.ChildListBean> chapterList;
	private AnimationDrawable animationDrawable;
	/**
	 * True on KitKat and later. The cover is then rotated by rotateAnimator, which can pause and
	 * resume; otherwise rotateAnimation is used.
	 */
	private boolean useObjectAnimator = false;
	private ObjectAnimator rotateAnimator;
	private Animation rotateAnimation;
	/**
	 * Length of the current part as reported by MusicBean. It is used as the seek bar's maximum
	 * and shown as the end time.
	 */
	private int totalTime;
	private int bookId;
	/**
	 * Index into chapterList of the part on screen. The title, collect and download code all read
	 * the part at this index, so it must stay within the list.
	 */
	private int currentPosition;
	private AudioChildAdapter chapterAdapter;

	private AudioManager audioManager;
	private ItemCollectContract.ItemCollectCallback collectPresenter;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_voice);
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);
		// Balanced by AudioPlayerStats.onPlayerDestroyed in onDestroy.
		AudioPlayerStats.onPlayerCreated();
		// Phone-state broadcasts go to MyPhoneStatReceiver for as long as the screen lives;
		// onDestroy unregisters it.
		IntentFilter filter = new IntentFilter();
		filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
		phoneStateReceiver = new MyPhoneStatReceiver();
		registerReceiver(phoneStateReceiver, filter);
		initData();
	}

	/**
	 * 获取intent
	 */
	private void initData() {
		//接收上个页面传来的数据
		Bundle extras = getIntent().getExtras();
		// Extras are read without a null check, so the intent must carry "position",
		// "beanChildList" and "bookId".
		currentPosition = extras.getInt("position");
		chapterList = (List<AudioListResultEntity.DataBean.ChildListBean>) extras.getSerializable("beanChildList");
		bookId = extras.getInt("bookId");
		//设置音频播放状态不是就绪状态
		MyApplication.setReady(false);
		if (isMobile()) {
			ToastUtil.showShortToast("正在使用流量播放");
		}
		chapterAdapter = new AudioChildAdapter(this);
		chapterAdapter.setChildren(chapterList);
		collectPresenter = new CollectManagePresenter(this);
		// Here the collect state is asked for only when the device is online; later part changes
		// in playChapter ask without this check.
		if (NetworkUtil.isNetworkConnected()) {
			collectPresenter.checkCollect(chapterList.get(currentPosition).getBookChapterPartId());
		}
		//初始化的时候将自己的回调对象传给presenter
		audioPlayer=new AudioPlayerPresenter(this,bookId);
		// The presenter receives the whole list and the start index; showChapterTitle then reads
		// the same index, so position must be valid for chapterList.
		audioPlayer.showPlaylist(chapterList,currentPosition);
		showChapterTitle(currentPosition);
		voiceSeekBar.setOnSeekBarChangeListener(this);
		onLoadComplete();
		//开启音频播放动画
		startPlayAnimations();
		//获取音频管理服务对象
		audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
		//请求音频焦点
		audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
	}

	@Override
	@RequiresApi(api = Build.VERSION_CODES.KITKAT)
	public void onAudioFocusChange(int focusChange) {
		if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
			pausePlayback();
			audioPlayer.play();
		}
		LogUtils.log("focusChange=" + focusChange);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(MusicBean musicBean) {
		// The seek bar's range is set to the part's length, in the same units that updateSeekBar
		// later passes to setProgress, and both are shown through CommonUtils.formatTime.
		totalTime = musicBean.getTime();
		voiceSeekBar.setMax(totalTime);
		endTime.setText(CommonUtils.formatTime(totalTime));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void updateSeekBar(SeekBarBean seekBarBean) {
		startTime.setText(CommonUtils.formatTime(seekBarBean.getTime()));
		voiceSeekBar.setProgress(seekBarBean.getTime());
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onPlaybackComplete(CompleteBean completeBean) {
		// On completion the start label is pinned to the full length, and the player moves on to the
		// next part (the same one in single-cycle mode); the screen then shows that part as voice_next does.
		startTime.setText(CommonUtils.formatTime(totalTime));
		currentPosition = audioPlayer.playNext();
		playChapter(currentPosition);
	}

	/**
	 * 显示音频标题
	 * @param position 当前索引
	 */
	private void showChapterTitle(int position) {
		titleLayoutTitle.setText(chapterList.get(position).getBookChapterPartTitle());
	}

	/**
	 * SeekBar拖动结束后跳转到对应进度
	 * @param seekBar seekBar
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Seeks only once the drag ends, to the position where the thumb was left.
		audioPlayer.seekTo(seekBar.getProgress());
	}

	/**
	 * view点击事件
	 * @param view view
	 */
	@RequiresApi(api = Build.VERSION_CODES.KITKAT)
	@OnClick({R.id.title_layout_return, R.id.voice_download, R.id.voice_collect, R.id.voice_list, R.id.one_play, R.id.voice_play_button, R.id.voice_next, R.id.voice_previous})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.title_layout_return:
				finish();
				break;
			case R.id.voice_download:
				// 与VoiceCacheActivity的子项点击相同：未下载(-1)或已暂停(3)时加入下载队列
				int downloadStatus = DownloadDao.queryDownloadStatus(chapterList.get(currentPosition).getBookChapterPartId());
				if (downloadStatus == -1 || downloadStatus == 3) {
					// On Wi-Fi the download starts without a warning. Otherwise showNetworkStatus
					// decides between a mobile-data download with a warning toast and a no-network
					// toast.
					if (isWifi()) {
						startPartDownload();
					} else if (showNetworkStatus()) {
						ToastUtil.showShortToast("正在使用流量下载");
						startPartDownload();
					} else {
						ToastUtil.showShortToast("没网哟");
					}
				} else {
					// Any status other than -1, 3 and 4 is reported as a download in progress.
					ToastUtil.showShortToast(downloadStatus == 4 ? "已下载" : "正在下载");
				}
				break;
			case R.id.voice_collect:
				// Asks for the opposite of the box's current state. The box itself is not changed
				// here; it follows onCollectChecked or onCollectCheckedById.
				collectPresenter.updateCollect(!collectCheckBox.isChecked(),chapterList.get(currentPosition).getBookChapterPartId(),currentPosition);
				break;
			case R.id.one_play:
				// A true result selects the single-cycle icon and a false result selects the
				// circulation icon.
				if (audioPlayer.toggleRepeatOne()) {
					onePlayImage.setBackgroundResource(R.drawable.single_cycle_icon);
				} else {
					onePlayImage.setBackgroundResource(R.drawable.circulation_icon);
				}
				break;
			case R.id.voice_previous:
				//上一章
				currentPosition = audioPlayer.playPrevious();
				playChapter(currentPosition);
				break;
			case R.id.voice_play_button:
				// While MyApplication.audioPrepared is false, the play button only shows a loading
				// toast. resetProgress clears the flag on each chapter change.
				if (!MyApplication.audioPrepared) {
					ToastUtil.showShortToast("加载中");
					return;
				}
				if (audioPlayer.isPlaying()) {
					resumePlayback();
				} else {
					pausePlayback();
				}
				break;
			case R.id.voice_next:
				currentPosition = audioPlayer.playNext();
				playChapter(currentPosition);
				break;
			case R.id.voice_list:
				// The playing row is marked before the adapter is attached, and every open creates
				// a fresh dialog from the shared builder.
				chapterAdapter.setPlayingPosition(currentPosition);
				dialog = dialogBuilder.setAdapter(chapterAdapter).create();
				dialog.show();
				break;
		}
	}

	/**
	 * 显示的diaLog中的Item被点击的回调
	 * @param dialog 对话框
	 * @param item item
	 * @param view view
	 * @param position position
	 */
	@Override
	@RequiresApi(api = Build.VERSION_CODES.KITKAT)
	public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
		// DialogPlus counts the header row ("播放列表") as -1; it names no chapter.
		if (position < 0) {
			return;
		}
		// position is used directly as a chapterList index; this matches the adapter rows because
		// the header row arrives as -1.
		currentPosition = position;
		audioPlayer.setPlayMode(position);
		playChapter(position);
		// this.dialog is the dialog opened from voice_list; the parameter with the same name is
		// not used.
		this.dialog.dismiss();
	}

	/**
	 * 将正在播放的音频加入下载队列，字段同VoiceCacheActivity.buildChapterBean
	 */
	private void startPartDownload() {
		// Fills a DownLoadBean from the part on screen, with both counts starting at 0 and the
		// book id from the intent, and hands it to the shared DownloadManager. Both the image and
		// the download URL are taken from the part's resource URL.
		AudioListResultEntity.DataBean.ChildListBean part = chapterList.get(currentPosition);
		DownLoadBean bean = new DownLoadBean();
		bean.setChapterId(part.getBookChapterPartId());
		bean.setChapterType(1);
		bean.setChapterTitle(part.getBookChapterPartTitle());
		bean.setChapterImage(part.getResourceUrl());
		bean.setChapterMemory(part.getResourceSize());
		bean.setChapterTime(part.getResourceTime());
		bean.setAllNumber(0);
		bean.setDownloadedNumber(0);
		bean.setDownLoadUrl(part.getResourceUrl());
		bean.setBookId(bookId);
		DownloadManager.getInstance().addDownload(bean);
		ToastUtil.showShortToast("已加入下载队列");
	}

	/**
	 * 开启音频播放动画
	 */
	private void startPlayAnimations() {
		// Shows the pause icon, the same state that resumePlayback sets.
		voicePlayButton.setBackgroundResource(R.drawable.pause_song_button);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			useObjectAnimator = true;
		}
		voiceAnimation.setBackgroundResource(R.drawable.voice_animation);
		animationDrawable = (AnimationDrawable) voiceAnimation.getBackground();
		animationDrawable.start();
		if (useObjectAnimator) {
			// The cover makes one full turn every 4000 ms at constant speed and repeats without
			// end; resumePlayback and pausePlayback only resume and pause this same animator.
			rotateAnimator = ObjectAnimator.ofFloat(roundImageView, "rotation", 0f, 360f);
			rotateAnimator.setDuration(4000);
			rotateAnimator.setInterpolator(new LinearInterpolator());
			rotateAnimator.setRepeatCount(Animation.INFINITE);
			rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
			rotateAnimator.start();
		} else {
			rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.voice_rotate);
		}
	}

	/**
	 * 播放音频Part
	 * @param position 索引
	 */
	@RequiresApi(api = Build.VERSION_CODES.KITKAT)
	private void playChapter(int position) {
		// The collect state is requested for the new part; answers are applied only while they
		// still match the part on screen.
		collectPresenter.checkCollect(chapterList.get(position).getBookChapterPartId());
		showChapterTitle(position);
		resetProgress();
		resumePlayback();
	}

	/**
	 * 重置进度条
	 */
	private void resetProgress() {
		MyApplication.audioPrepared = false;
		voiceSeekBar.setProgress(0);
		// Both labels show 00:00 until the MusicBean and SeekBarBean events for the new part
		// arrive.
		startTime.setText("00:00");
		endTime.setText("00:00");
	}
	/**
	 * 继续播放
	 */
	@RequiresApi(api = Build.VERSION_CODES.KITKAT)
	private void resumePlayback() {
		//播放按钮变为暂停键
		voicePlayButton.setBackgroundResource(R.drawable.pause_song_button);
		//如果是pause状态重新启动动画
		animationDrawable.start();
		// On the animator path, resume continues the rotation from the angle where pausePlayback
		// stopped it.
		if (useObjectAnimator) {
			rotateAnimator.resume();
		} else if (rotateAnimation != null) {
			roundImageView.startAnimation(rotateAnimation);
		}
	}

	/**
	 * 暂停播放
	 */
	@RequiresApi(api = Build.VERSION_CODES.KITKAT)
	private void pausePlayback() {
		voicePlayButton.setBackgroundResource(R.drawable.play_button);
		animationDrawable.stop();
		if (useObjectAnimator) {
			rotateAnimator.pause();
		} else if (rotateAnimation != null) {
			roundImageView.clearAnimation();
		}
	}

	@Override
	protected void onDestroy() {
		// Marks audio as ready again and pauses the player, then releases audio focus, the phone
		// receiver and the EventBus subscription taken when the screen started.
		MyApplication.setReady(true);
		audioPlayer.pause();
		audioManager.abandonAudioFocus(this);
		unregisterReceiver(phoneStateReceiver);
		//移除改activity的EventBus订阅事件
		EventBus.getDefault().unregister(this);
		AudioPlayerStats.onPlayerDestroyed();
		super.onDestroy();
	}

	/**
	 * SeekBar开始拖动调用
	 * @param seekBar seekBar
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	/**
	 * 进度变化是调用
	 * @param seekBar seekBar
	 * @param progress progress
	 * @param fromUser fromUser
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

	}

	public void onLoadComplete() {

	}

	@Override
	public void onCollectChecked(int position, boolean isCollect) {
		// Results for any position other than the one on screen are dropped, so a late answer for
		// an earlier part cannot set the box.
		if (position == currentPosition) {
			collectCheckBox.setChecked(isCollect);
		}
	}

	@Override
	public void onCollectCheckedById(int partId, boolean isCollect) {
		// Uses the same filter as onCollectChecked, but matches by part id instead of list index.
		if (partId == chapterList.get(currentPosition).getBookChapterPartId()) {
			collectCheckBox.setChecked(isCollect);
		}
	}
}
