/*
 * Timed splash that shows an image chosen by a presenter, counts down on a skip button and then
 * opens login or the main screen. A Handler drives the countdown. onCreateView posts the first
 * message at once, and each handleMessage decrements countdown and reposts itself one second later
 * until it reaches 0 and navigates. Tapping skip removes the pending message and navigates at
 * once, and onDestroy removes it too. The view creation also hands every unfinished chapter from
 * DownloadDao to DownloadManager.
 */
package com.miletra.project.activitys.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.miletra.project.MainFrameActivity;
import com.miletra.project.R;
import com.miletra.project.activitys.login.LoginActivity;
import com.miletra.project.bean.DownLoadBean;
import com.miletra.project.contract.TextQueryContract;
import com.miletra.project.download.db.DownloadDao;
import com.miletra.project.presenter.LoadingImagePresenter;
import com.miletra.project.util.DownloadManager;
import com.miletra.project.util.ImageLoader;
import com.miletra.project.util.LogUtils;
import com.miletra.project.util.prefs.PrefsHelper;

import java.util.List;

public class SplashFragment extends Fragment implements TextQueryContract.TextQueryView{
    ImageView splashImage;
    ImageView skipImage;
    ImageLoader imageLoader;
    private TextQueryContract.TextQueryCallback presenter;
    /**
     * Every message in the loop uses this one what value, so a single removeMessages call ends the
     * countdown.
     */
    int messageWhat = 0;
    int countdown = 4;
    /**
     * Example trace: at 0 s countdown becomes 3 and the image is skip3, at 1 s it becomes 2, at 2
     * s it becomes 1. At 3 s it reaches 0 and navigation runs, with no further post.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            LogUtils.log("接收到了一条通知");
            countdown --;
            if(countdown== 3){
                skipImage.setBackgroundResource(R.drawable.skip3);
            }else if(countdown==2){
                skipImage.setBackgroundResource(R.drawable.skip2);
            }else if(countdown ==1){
                skipImage.setBackgroundResource(R.drawable.skip1);
            }else if(countdown == 0){
                handler.removeMessages(messageWhat);
                // An empty stored userCode leads to login. Anything else leads to the main frame.
                // Finishing the activity drops the splash from the back stack.
                if(PrefsHelper.getString("userCode").equals("")){
                    Intent it = new Intent(getActivity(), LoginActivity.class);
                    startActivity(it);
                    getActivity().finish();
                }else{
                    Intent it = new Intent(getActivity(), MainFrameActivity.class);
                    startActivity(it);
                    getActivity().finish();
                }
                // Returning skips the repost below, which is what stops the loop.
                return;
            }
            handler.sendEmptyMessageDelayed(messageWhat, 1000);
        };
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.splash_to_main, container, false);
        splashImage = view.findViewById(R.id.splash_image);
        skipImage = view.findViewById(R.id.skip_image);
        imageLoader = new ImageLoader(getActivity());
        presenter = new LoadingImagePresenter(this);
        presenter.loadImage("1");
        handler.sendEmptyMessageDelayed(messageWhat, 0);
        skipImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels the pending tick so the countdown does not navigate a second time after
                // the skip.
                handler.removeMessages(messageWhat);
                if(PrefsHelper.getString("userCode").equals("")){
                    Intent it = new Intent(getActivity(), LoginActivity.class);
                    startActivity(it);
                    getActivity().finish();
                }else{
                    Intent it = new Intent(getActivity(), MainFrameActivity.class);
                    startActivity(it);
                    getActivity().finish();
                }
            }
        });
        // resume downloads that were left unfinished
        List<DownLoadBean> allChapters = DownloadDao.queryUnfinishedChapters();
        for (DownLoadBean chapter: allChapters) {
            DownloadManager.getInstance().addDownload(chapter);
        }
        return view;
    }
    @Override
    public void loadImage(String url) {
        // Called by the presenter with the image address, which is loaded into splashImage.
        imageLoader.loadImage(url, splashImage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops ticks queued after the fragment is gone, since handleMessage uses skipImage and
        // getActivity.
        handler.removeMessages(messageWhat);
    }
}
