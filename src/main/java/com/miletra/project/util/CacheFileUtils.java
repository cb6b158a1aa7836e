/*
 * Deletes a downloaded chapter's cached HLS files from the app's external files directory: the
 * chapterId.m3u8 playlist and its numbered .ts segments.
 */
package com.miletra.project.util;

import com.miletra.project.MyApplication;
import com.miletra.project.download.db.DownloadDao;

import java.io.File;

public class CacheFileUtils {

    //删除HLS视频文件
    public static boolean deleteHlsCache(int chapterId){
        boolean flag = false;
        File file = new File(MyApplication.appContext.getExternalFilesDir(null) + File.separator + chapterId + ".m3u8");
        // Segments are removed only when the playlist exists; their count comes from DownloadDao,
        // and true means the playlist was found, not that every delete succeeded.
        if (file.isFile() && file.exists()){
            file.delete();
            flag = true;
            int allNumber = DownloadDao.queryAllNumber(chapterId);
            for (int i = 1; i <= allNumber; i ++){
                // Segment files are named chapterId, "_" and index 1..allNumber, e.g. chapter 12,
                // segment 3 is "12_3".
                deleteTsCache(chapterId + "_" + i);
            }
        }
        return flag;
    }
    //删除HLS缓存中TS文件
    public static boolean deleteTsCache(String cacheName){
        boolean flog = false;
        File file = new File(MyApplication.appContext.getExternalFilesDir(null) + File.separator + cacheName + ".ts");
        // Returns true when the file existed, whatever delete() reports.
        if (file.isFile() && file.exists()){
            file.delete();
            flog = true;
        }
        return flog;
    }

}
