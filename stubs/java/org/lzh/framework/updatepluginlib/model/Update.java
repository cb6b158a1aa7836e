// Plain stand-in for UpdatePlugin's Update (org.lzh.framework.updatepluginlib.model), written for this project: the
// newest version the check URL announced.
package org.lzh.framework.updatepluginlib.model;

/**
 * Holds one announced version; UpdateBuilder offers it only when versionCode exceeds the installed
 * app's versionCode.
 */
public class Update {
    private int versionCode;
    private String versionName;
    private String updateContent;
    private String updateUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }
}
