/*
 * Downloads HLS chapters for offline playback one at a time through one shared instance.
 * addDownload records a chapter in DownloadDao and queues it; startNext takes the queue head
 * whenever DownloadState reports no running chapter and has HlsFetcher fetch its playlist.
 * onPrimarySuccess saves and splits the playlist, then downloadNextSegment, onSuccess and upSQData
 * loop to save segments 1 to lastSegment as chapterId_i.ts, storing progress and posting
 * DownLoadCompleteBean after each. A finished chapter gets its playlist rewritten to local files
 * and its id submitted through DownloadPresenter; pause() and the loop communicate only through
 * DownloadState.paused.
 */
package com.miletra.project.util;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

import com.miletra.project.MyApplication;
import com.miletra.project.bean.DownLoadBean;
import com.miletra.project.bean.DownLoadCompleteBean;
import com.miletra.project.contract.IdListContract;
import com.miletra.project.ads.HlsFetcher;
import com.miletra.project.download.db.DownloadDao;
import com.miletra.project.state.DownloadState;
import com.miletra.project.presenter.DownloadPresenter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/***
 * 下载课程的管理类
 */
public class DownloadManager implements IdListContract.IdListView, HlsFetcher.PrimaryCallback, HlsFetcher.SecondaryCallback {

    /**
     * Created on the first getInstance call and never replaced afterwards.
     */
    private static DownloadManager mDownloadManager;

    private IdListContract.IdListCallback callback;

    /**
     * Playlist text split on commas; entry 0 is the header before the first comma and entry i is
     * read for segment i.
     */
    private String[] ts;
    /**
     * 1-based number of the segment being fetched, reset to 1 whenever a chapter finishes, fails
     * or stops on pause.
     */
    private int segmentIndex = 1;
    private int lastSegment;
    private DownLoadBean downLoadBean;
    /**
     * Chapters waiting to start, taken from the front by startNext.
     */
    private List<DownLoadBean> list = new ArrayList<>();
    private HlsFetcher hlsFetcher = new HlsFetcher();
    private List<Integer> chapterIds = new ArrayList<>();

    private DownloadManager() {
        // Both fetch results come back to this object, and the presenter receives it as its view.
        hlsFetcher.setPrimaryCallback(this);
        hlsFetcher.setSecondaryCallback(this);

        callback = new DownloadPresenter(this);
    }

    public static DownloadManager getInstance() {
        if (mDownloadManager == null) {
            mDownloadManager = new DownloadManager();
        }
        return mDownloadManager;
    }

    /*********************************************************HLS下载**************************************************************************/
    public void addDownload(DownLoadBean downLoadBean) {
        LogUtils.log("fileDownLoad");
        //如果数据库没有这门课则插入本地数据库
        DownLoadBean database = DownloadDao.queryChapter(downLoadBean.getChapterId());
        if (database == null) {
            DownloadDao.insertChapter(downLoadBean);
        } else {
            downLoadBean = database;
        }
        list.add(downLoadBean);
        // Status 1 is stored while queued; startNext sets 2, pause sets 3 and completion sets 4.
        downLoadBean.setDownloadStatus(1);
        DownloadDao.updateProgress(downLoadBean);
        if (downLoadBean.getDownloadStatus() == 1) {
            if (DownloadState.getRunningCount() < 1) {
                startNext();
            }
        }
    }

    /**
     * DownloadState runningCount counts running chapters; a new one starts only when it is below 1, so
     * chapters download one at a time.
     */
    private void startNext() {
        if (DownloadState.getRunningCount() < 1) {
            LogUtils.log("startDownLoadHls:size" + list.size());
            if (list.size() != 0) {
                // The head becomes the current chapter before its playlist fetch is issued, and
                // the running count rises so no other chapter starts until this one ends.
                downLoadBean = list.get(0);
                downLoadBean.setDownloadStatus(2);
                DownloadDao.updateProgress(downLoadBean);
                LogUtils.log(downLoadBean.getDownLoadUrl() + "下载网址");
                hlsFetcher.fetchPrimary(downLoadBean.getDownLoadUrl());
                DownloadState.setRunningCount(DownloadState.getRunningCount() + 1);
                list.remove(0);
            }
        }
    }

    @Override
    public void onPrimarySuccess(Response<ResponseBody> response) {
        LogUtils.log("onHlsSuccess");
        // The playlist is saved as chapterId.m3u8 and read back from disk rather than parsed from
        // the response.
        boolean flag = saveResponseBody(response.body(), "" + downLoadBean.getChapterId() + ".m3u8");
        if (flag) {
            StringBuffer string = readFile(downLoadBean.getChapterId() + ".m3u8");
            // Splitting "A,B,C" gives three elements, so lastSegment = 2 and segments 1 and 2 are fetched.
            ts = string.toString().split(",");
            lastSegment = ts.length - 1;
            // Stored as the chapter's segment total before any segment is fetched.
            downLoadBean.setAllNumber(lastSegment);
            DownloadDao.updateProgress(downLoadBean);
            downloadNextSegment();
        } else {
            onPrimaryFailure();
        }
    }

    @Override
    public void onPrimaryFailure() {
        ToastUtil.showShortToast("文件下载失败");
        pause();
        EventBus.getDefault().post(new DownLoadCompleteBean(downLoadBean.getChapterId()));
        DownloadState.paused = false;
        DownloadState.setRunningCount(DownloadState.getRunningCount() - 1);
        segmentIndex = 1;
        startNext();
    }

    public void downloadNextSegment() {
        LogUtils.log("fvDownLoad");
        // A chunk is "[title]\n<segment uri>\n#EXTINF:...": the uri is the line after the #EXTINF
        // line, resolved against the playlist's own address.
        String partUrl = HttpUrl.get(downLoadBean.getDownLoadUrl()).resolve(ts[segmentIndex].substring(ts[segmentIndex].indexOf("\n")).trim().split("\\s*\n")[0]).toString();
        // Segments already on disk are not fetched again; a resumed chapter goes straight to
        // upSQData for them.
        boolean flag = fileExists(downLoadBean.getChapterId() + "_" + segmentIndex + ".ts");
        if (flag) {
            upSQData();
        } else {
            hlsFetcher.fetchSecondary(partUrl);
        }
    }

    @Override
    public void onSuccess(Response<ResponseBody> response) {
        LogUtils.log("onTsDownLoadSuccess");
        // Saved under the same chapterId_segmentIndex name that downloadNextSegment checks and
        // generateLocalM3u8 writes into the local playlist.
        boolean flag = saveResponseBody(response.body(), downLoadBean.getChapterId() + "_" + segmentIndex + ".ts");
        if (flag) {
            upSQData();
        } else {
            // A failed save ends the chapter as a failed fetch does (slot freed, part paused); the
            // toast then tells why.
            onSecondaryFailure();
            ToastUtil.showShortToast("内存不足，缓存失败");
        }
    }

    @Override
    public void onSecondaryFailure() {
        LogUtils.log("ts文件下载失败");
        ToastUtil.showShortToast("ts文件下载失败");
        pause();
        EventBus.getDefault().post(new DownLoadCompleteBean(downLoadBean.getChapterId()));
        DownloadState.paused = false;
        DownloadState.setRunningCount(DownloadState.getRunningCount() - 1);
        segmentIndex = 1;
        startNext();
    }

    /**
     * Records segmentIndex as the downloaded count, then moves on or finishes. With lastSegment 2:
     * after segment 1 the index becomes 2 and that segment is fetched; after segment 2 the chapter
     * finishes. A pause requested meanwhile takes effect only here, once the running segment is
     * saved, by freeing the slot and starting the next queued chapter.
     */
    private void upSQData() {
        LogUtils.log("upSQData");
        downLoadBean.setDownloadedNumber(segmentIndex);
        DownloadDao.updateProgress(downLoadBean);
        if (segmentIndex < lastSegment) {
            LogUtils.log("下载数监督" + segmentIndex + "-" + lastSegment);
            LogUtils.log("下载中通知");
            EventBus.getDefault().post(new DownLoadCompleteBean(downLoadBean.getChapterId()));
            segmentIndex++;
            if (DownloadState.paused) {
                DownloadState.paused = false;
                DownloadState.setRunningCount(DownloadState.getRunningCount() - 1);
                segmentIndex = 1;
                startNext();
            } else {
                downloadNextSegment();
            }
        } else {
            // Finishing clears the pause flag and frees the slot, then stores status 4, notifies,
            // rewrites the playlist, submits the id and resets the index for the next chapter.
            DownloadState.paused = false;
            DownloadState.setRunningCount(DownloadState.getRunningCount() - 1);
            downLoadBean.setDownloadStatus(4);
            DownloadDao.updateProgress(downLoadBean);
            LogUtils.log("下载数监督" + segmentIndex + "-" + lastSegment);
            LogUtils.log("发送通知了");
            EventBus.getDefault().post(new DownLoadCompleteBean(downLoadBean.getChapterId()));
            generateLocalM3u8(downLoadBean.getChapterId() + "");
            chapterIds.clear();
            chapterIds.add(downLoadBean.getChapterId());
            callback.submitIdList(chapterIds);
            segmentIndex = 1;
            startNext();
        }
    }


    /**
     * Only raises the flag and stores status 3; the segment in flight keeps downloading and
     * upSQData stops the chapter once it is saved.
     */
    public void pause() {
        DownloadState.paused = true;
        downLoadBean.setDownloadStatus(3);
        DownloadDao.markChapterPaused(downLoadBean.getChapterId());
        LogUtils.log("暂停");
    }

    public void pauseDownload(DownLoadBean pauseBean) {
        // A chapter other than the current one is taken out of the queue, first match only, and
        // marked paused in the database; the current one goes through pause().
        if (downLoadBean == null || downLoadBean.getChapterId() != pauseBean.getChapterId()) {
            for (int i = 0; i < list.size(); i++) {
                if (pauseBean.getChapterId() == list.get(i).getChapterId()) {
                    list.remove(i);
                    break;
                }
            }
            LogUtils.log("暂停了其他的" + list.size());
            pauseBean.setDownloadStatus(3);
            DownloadDao.markChapterPaused(pauseBean.getChapterId());
        } else {
            pause();
        }

    }

    /**
     * Rewrites the saved playlist to point at local files. Entry 0 is kept; each later entry keeps
     * its text from the first '#' onwards, and the part before it, which holds the remote segment
     * address, is replaced by a loopback-address url ending in the absolute path of
     * chapterId_i.ts. Commas removed by split are restored after every entry but the last, and the
     * result overwrites chapterId.m3u8.
     */
    private void generateLocalM3u8(String chapterId) {
        StringBuffer string = readFile(chapterId + ".m3u8");
        String[] num = string.toString().split(",");
        for (int i = 0; i < num.length; i++) {
            if (i == 0) {
                num[i] = num[i] + "," + "\n";
            } else if (i > 0 && i < num.length - 1) {
                num[i] = "http://127.0.0.1:8088/" + MyApplication.appContext.getExternalFilesDir(null) + File.separator + chapterId + "_" + i + ".ts" + "\n" + num[i].substring(num[i].indexOf("#")) + "," + "\n";
            } else {
                num[i] = "http://127.0.0.1:8088/" + MyApplication.appContext.getExternalFilesDir(null) + File.separator + chapterId + "_" + i + ".ts" + "\n" + num[i].substring(num[i].indexOf("#"));
            }
        }
        String first = "";
        for (int i = 0; i < num.length; i++) {
            first += num[i];
        }
        LogUtils.log(first);
        writeToFile(chapterId + ".m3u8", first);
    }

    /*********************************************************文件相关操作**************************************************************************/
    private void writeToFile(String fileName, String content) {
        File file;
        try {
            file = new File(MyApplication.appContext.getExternalFilesDir(null) + File.separator + fileName);
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // Replaces any existing file; the content is encoded with the platform default
                // charset and failures are only printed.
                fos.write(content.getBytes());
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean fileExists(String fileName) {
        // Existence is tested by opening the file, so an unreadable file also counts as missing.
        try {
            FileInputStream fis = new FileInputStream(new File(MyApplication.appContext.getExternalFilesDir(null) + File.separator + fileName));
            fis.close();
            return true;
        } catch (IOException exception) {
            return false;
        }
    }

    /**
     * Reads the whole file one UTF-8 character at a time and returns null on any IOException,
     * including a missing file.
     */
    public StringBuffer readFile(String fileName) {
        StringBuffer textBuffer = new StringBuffer();
        try {
            FileInputStream fis = new FileInputStream(new File(MyApplication.appContext.getExternalFilesDir(null) + File.separator + fileName));
            InputStreamReader is = new InputStreamReader(fis, "UTF-8");
            Reader in = new BufferedReader(is);

            int ch;
            try {
                while ((ch = in.read()) > -1) {
                    textBuffer.append((char) ch);
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }

        return textBuffer;
    }

    /**
     * Streams the body into the file in 4096-byte chunks, overwriting any existing file; returns
     * false on any IOException, including one from closing, and leaves a partly written file in
     * place.
     */
    public boolean saveResponseBody(ResponseBody body, String filename) {
        try {
            File file = new File(MyApplication.appContext.getExternalFilesDir(null) + File.separator + filename);

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] fileReader = new byte[4096];

                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(file);

                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);

                    fileSizeDownloaded += read;
                }

                outputStream.flush();

                return true;
            } catch (IOException e) {
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }

            }
        } catch (IOException e) {
            return false;
        }
    }
}
