package com.miletra.project.util;

import android.app.Activity;
import android.os.StatFs;
import android.text.format.Formatter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/***
 * 存储空间信息：已用/剩余的比例条和文字
 */
public class StorageInfo {

    private Activity activity;

    /**
     * Only keeps the activity; nothing is read until updateMemoryBar.
     */
    public StorageInfo(Activity activity) {
        this.activity = activity;
    }

    /**
     * The two bars share one horizontal LinearLayout and are weighted by used and free bytes of
     * the storage that holds the downloads.
     */
    public void updateMemoryBar(ImageView used, ImageView free, TextView text) {
        StatFs statFs = new StatFs(activity.getExternalFilesDir(null).getPath());
        long total = statFs.getTotalBytes();
        long available = statFs.getAvailableBytes();
        setWeight(used, total - available);
        setWeight(free, available);
        text.setText("已用" + Formatter.formatFileSize(activity, total - available)
                + "，剩余" + Formatter.formatFileSize(activity, available));
    }

    private void setWeight(ImageView bar, long bytes) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bar.getLayoutParams();
        params.width = 0;
        params.weight = bytes;
        bar.setLayoutParams(params);
    }
}
