// Plain stand-in for UpdatePlugin's UpdateStrategy (org.lzh.framework.updatepluginlib.strategy): the app's policy for
// a newer version. The stand-in asks isShowUpdateDialog; it downloads nothing, so the other two are the app's own.
package org.lzh.framework.updatepluginlib.strategy;

import org.lzh.framework.updatepluginlib.model.Update;

public interface UpdateStrategy {
    boolean isShowUpdateDialog(Update update);

    boolean isAutoInstall();

    boolean isShowDownloadDialog();
}
