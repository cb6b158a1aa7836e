/*
 * Stores the path of the user's head image in preferences under a key built from the saved
 * userCode plus a fixed suffix, deleting the file at the previous path before saving the new one.
 */
package com.miletra.project.presenter;

import com.miletra.project.contract.StringTransformContract;
import com.miletra.project.util.LogUtils;
import com.miletra.project.util.prefs.PrefsHelper;

import java.io.File;

public class HeadImagePresenter implements StringTransformContract.StringTransformModel {
    private StringTransformContract.StringTransformCallback view;
    private String headImagePath;

    public HeadImagePresenter(StringTransformContract.StringTransformCallback view) {
        this.view = view;
        // When no userCode is stored, the key stays null.
        if (!PrefsHelper.getString("userCode").equals("")) {
            headImagePath = PrefsHelper.getString("userCode") + "headImg";
        }
    }

    //更新头像
    @Override
    public String saveHeadImage(String path) {
        //删除已存在的照片
        String oldPath = PrefsHelper.getString(headImagePath);
        File oldFile = new File(oldPath);
        if (oldFile.delete()) {
            LogUtils.log("头像文件删除成功");
        }
        //保存新照片
        String currentPath = path.substring(7);
        // path loses its first seven characters before it is stored and returned, so it must be at
        // least seven characters long or substring throws.
        PrefsHelper.putString(headImagePath, currentPath);
        return currentPath;
    }
}
