/*
 * Turns the version-check response into the update library's Update by copying four fields from
 * the object under "d".
 */
package com.miletra.project.util.update;

import org.json.JSONObject;
import org.lzh.framework.updatepluginlib.model.Update;
import org.lzh.framework.updatepluginlib.model.UpdateParser;

/**
 * 解析版本检查接口（idx/an/vs/...）的返回：{"s":0,"d":{"versionCode","versionName","updateContent","updateUrl"}}
 */
public class UpdateJsonParser implements UpdateParser {

    @Override
    public Update parse(String response) throws Exception {
        // The "s" status is never read; a missing "d" or a missing field throws a JSONException,
        // which parse passes on to its caller.
        JSONObject data = new JSONObject(response).getJSONObject("d");
        Update update = new Update();
        update.setVersionCode(data.getInt("versionCode"));
        update.setVersionName(data.getString("versionName"));
        update.setUpdateContent(data.getString("updateContent"));
        update.setUpdateUrl(data.getString("updateUrl"));
        return update;
    }
}
