/*
 * Shows the chapter videos of one book. The cover, name and id come from the starting intent's
 * extras, and the id is passed to the presenter. The result comes back through showVideoList or
 * showEmpty, which this activity implements and hands to the presenter as itself. Those two
 * callbacks switch between the list, the empty page and the progress layout. The loaded list is
 * kept in videoList and passed whole to the cache screen from the download button and to the
 * player from a row tap. Tapping the empty page hides it, shows progress and repeats the same
 * request.
 */
package com.miletra.project.activitys.recommend;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miletra.project.R;
import com.miletra.project.activitys.cache.VideoCacheActivity;
import com.miletra.project.activitys.player.VideoActivity;
import com.miletra.project.adapter.ChapterAdapter;
import com.miletra.project.base.BaseActivity;
import com.miletra.project.bean.VideoListResultEntity;
import com.miletra.project.contract.VideoListContract;
import com.miletra.project.presenter.VideoListPresenter;
import com.miletra.project.util.ImageLoader;

import java.io.Serializable;
import java.util.List;

/**
 * 列表内容
 */
public class VideoRelativeActivity extends BaseActivity implements AdapterView.OnItemClickListener ,VideoListContract.VideoListView{
    @BindView(R.id.media_list)
    ListView mediaList;
    @BindView(R.id.title_layout_return)
    ImageView titleLayoutReturn;
    @BindView(R.id.title_layout_title)
    TextView titleLayoutTitle;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.activity_video_relative_image)
    ImageView activityVideoRelativeImage;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.activity_video_relative_name)
    TextView activityVideoRelativeName;

    private VideoListContract.VideoItemCallback presenter;
    ImageLoader imageLoader;
    private ChapterAdapter adapter;        //列表adapter
    private int bookId;
    private String bookName;
    /**
     * Null until the first showVideoList call, so a download or row tap before a successful load
     * puts a null list into the extra.
     */
    private List<VideoListResultEntity.DataBean> videoList ;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_relative);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        presenter = new VideoListPresenter(this);
        imageLoader = new ImageLoader(VideoRelativeActivity.this);
        adapter = new ChapterAdapter(this);

        // Requires the starting intent to carry extras; a missing bookId reads as 0 from the
        // Bundle and is requested as 0.
        bookId = getIntent().getExtras().getInt("bookId");
        bookName = getIntent().getExtras().getString("bookName");
        imageLoader.loadImageWithError(getIntent().getExtras().getString("url"), activityVideoRelativeImage, R.drawable.load_fail);
        presenter.loadVideoList(bookId);
        activityVideoRelativeName.setText(bookName);
        titleLayoutTitle.setText("相关视频");
        titleRight.setBackgroundResource(R.color.white);
        titleRight.setText("下载");
        mediaList.setAdapter(adapter);
        mediaList.setOnItemClickListener(this);
    }


    @OnClick({R.id.title_layout_return, R.id.title_right, R.id.empty_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_layout_return:
                finish();
                break;
            case R.id.title_right:
                //缓存
                Intent intent = new Intent(this,VideoCacheActivity.class);
                // The cast needs the list's runtime class to be Serializable, otherwise it throws
                // ClassCastException.
                intent.putExtra("beanList", (Serializable) videoList);
                intent.putExtra("bookId",bookId);
                startActivity(intent);
                break;
            case R.id.empty_layout://点击空页面
                emptyLayout.setVisibility(View.GONE);//空页面
                // Progress stays up until showVideoList or showEmpty hides it again.
                progress.setVisibility(View.VISIBLE);//加载条
                //重新请求
                presenter.loadVideoList(bookId);
                break;
        }
    }


    /**
     * 视频列表成功
     * @param list
     */
    @Override
    public void showVideoList(List<VideoListResultEntity.DataBean> list) {
        // Kept by reference; the same list goes to the adapter and later to the cache and player
        // screens.
        videoList = list;
        progress.setVisibility(View.GONE);//加载条
        emptyLayout.setVisibility(View.GONE);//空页面
        mediaList.setVisibility(View.VISIBLE);//数据列表
        titleRight.setVisibility(View.VISIBLE);//下载
        adapter.setDataList(list);
    }

    /**
     * 视频列表失败
     */
    @Override
    public void showEmpty() {
        // Leaves the download button as it was, so after a failed reload it stays visible if an
        // earlier load succeeded.
        progress.setVisibility(View.GONE);//加载条
        emptyLayout.setVisibility(View.VISIBLE);//空页面
        mediaList.setVisibility(View.GONE);//数据列表
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // position is the tapped index into videoList, and the player gets the whole list with
        // it.
        Intent intent = new Intent(this,VideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("position",position);
        bundle.putSerializable("beanList", (Serializable) videoList);
        intent.putExtras(bundle);
        startActivity(intent);

    }
}
