/*
 * Builds the update library's dialog creator: an alert titled with the new version name and
 * showing the update notes. Its confirm button opens the update URL in whatever app handles
 * ACTION_VIEW, and its cancel button only closes the dialog.
 */
package com.miletra.project.util.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import org.lzh.framework.updatepluginlib.creator.DialogCreator;
import org.lzh.framework.updatepluginlib.model.Update;

/**
 * 更新提示框
 */
public class UpdateUiFactory {

    public static DialogCreator create() {
        return new DialogCreator() {
            @Override
            public Dialog create(final Update update, final Activity context) {
                // The dialog is returned without being shown; the caller decides when to show it.
                return new AlertDialog.Builder(context)
                        .setTitle("发现新版本：" + update.getVersionName())
                        .setMessage(update.getUpdateContent())
                        .setPositiveButton("立即更新", (dialog, which) -> context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(update.getUpdateUrl()))))
                        .setNegativeButton("以后再说", null)
                        .create();
            }
        };
    }
}
