package com.miletra.project.presenter;

import com.miletra.project.MyApplication;
import com.miletra.project.activitys.player.AudioPlayer;
import com.miletra.project.bean.AudioListResultEntity.DataBean.ChildListBean;
import com.miletra.project.contract.AudioPlayContract.AudioPlayCallback;
import com.miletra.project.contract.AudioPlayContract.AudioPlayView;
import com.miletra.project.database.AudioHistoryDao;
import com.miletra.project.util.LogUtils;

import java.util.List;

/**
 * 音频播放器逻辑
 */
public class AudioPlayerPresenter implements AudioPlayView {

    private AudioPlayCallback view;
    private AudioPlayer player;

    private List<ChildListBean> audioList;
    private int currentIndex;
    /**
     * Both flags start false. playing turns true when a playlist is shown or another part starts.
     */
    private boolean playing, repeatOne = false;
    private int courseId;

    public AudioPlayerPresenter(AudioPlayCallback view, int courseId){
        this.view = view;
        player = AudioPlayer.getInstance();
        this.courseId = courseId;
    }

    /**
     * Flips repeatOne and returns the new value. While repeatOne is true, the step methods replay the
     * current index instead of moving.
     */
    @Override
    public boolean toggleRepeatOne() {
        repeatOne = !repeatOne;
        return repeatOne;
    }

    /**
     * index must be within childList, otherwise get throws. This starts playback straight away
     * without calling playAt, so no history is written.
     */
    @Override
    public void showPlaylist(List<ChildListBean> childList, int index) {
        audioList = childList;
        currentIndex = index;
        playing = true;
        LogUtils.log(childList.get(index).getResourceUrl() + "音频播放url");
        player.play(childList.get(index).getResourceUrl());
    }

    /**
     * Steps to the previous track, wrapping around: with 5 items, index 0 becomes 4. It then
     * replays and returns the index.
     */
    @Override
    public int playPrevious() {
        if(!repeatOne){
            if(currentIndex<=0){
                currentIndex = audioList.size()-1;
            }else{
                currentIndex--;
            }
        }
        playAt(currentIndex);
        return currentIndex;
    }

    /**
     * Steps to the next track, wrapping around: with 5 items, index 4 becomes 0. It then replays
     * and returns the index.
     */
    @Override
    public int playNext() {
        if(!repeatOne){
            if(currentIndex==audioList.size()-1){
                currentIndex = 0;
            }else{
                currentIndex++;
            }
        }
        playAt(currentIndex);
        return currentIndex;
    }

    @Override
    public void pause() {
        player.stop();
    }

    /**
     * Toggles between pause and resume and returns true when playback is now running.
     */
    @Override
    public boolean isPlaying() {
        if(playing) {
            player.pause();
            playing = false;
        }else{
            player.resume();
            playing = true;
        }
        return playing;
    }

    @Override
    public void seekTo(int curr) {
        // Seeking only happens when audioPrepared is set; otherwise the call does nothing.
        if(MyApplication.audioPrepared)
            player.seekTo(curr);
    }

    private void playAt(int index) {
        // Stops the current track before starting the next one.
        player.stop();
        LogUtils.log(audioList.get(index).getResourceUrl() + "音频播放url");
        player.play(audioList.get(index).getResourceUrl());
        // The new part starts playing, so the next tap on the play button pauses it.
        playing = true;

        // Records the index for this course after every switch.
        AudioHistoryDao.updatePartPosition(courseId, 1, index);
    }

    /**
     * Only pauses; it never resumes or starts playback.
     */
    @Override
    public void play() {
        if(playing) {
            player.pause();
            playing = false;
        }
    }

    @Override
    public void setPlayMode(int index) {
        currentIndex = index;
        playAt(index);
    }
}
