/*
 * Answers yes to each question the update library asks: show the prompt for any update, show
 * download progress, and install once the download ends.
 */
package com.miletra.project.util.update;

import org.lzh.framework.updatepluginlib.model.Update;
import org.lzh.framework.updatepluginlib.strategy.UpdateStrategy;

/**
 * 有新版本时弹出更新提示，下载时显示进度，下载完成后直接安装
 */
public class UpdateCheckPolicy implements UpdateStrategy {

    @Override
    public boolean isShowUpdateDialog(Update update) {
        return true;
    }

    @Override
    public boolean isAutoInstall() {
        return true;
    }

    @Override
    public boolean isShowDownloadDialog() {
        return true;
    }
}
