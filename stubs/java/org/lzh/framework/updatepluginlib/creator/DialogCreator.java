// Plain stand-in for UpdatePlugin's DialogCreator (org.lzh.framework.updatepluginlib.creator): makes the dialog that
// offers a newer version; the stand-in shows it on the activity in front.
package org.lzh.framework.updatepluginlib.creator;

import android.app.Activity;
import android.app.Dialog;

import org.lzh.framework.updatepluginlib.model.Update;

public interface DialogCreator {
    Dialog create(Update update, Activity context);
}
