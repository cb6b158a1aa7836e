/*
 * Sends a list of integer ids, together with the stored user code, to the service's
 * deleteCollections call and turns the asynchronous reply into one of two callback results. The
 * request is a base parameter map with a nested map under key d. The reply counts as success only
 * when a body exists and its code is 0, and every other outcome becomes an error string.
 */
package com.miletra.project.api2;

import com.miletra.project.MyApplication;
import com.miletra.project.R;
import com.miletra.project.bean.CollectListMediaResultEnity;
import com.miletra.project.contract.IdListContract;
import com.miletra.project.api.RequestParams;
import com.miletra.project.api.RetrofitClient;
import com.miletra.project.util.prefs.PrefsHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reports the ids of downloaded chapter parts. Success carries no data, only the fact that the
 * server returned 0.
 */
public class CollectListLoader implements IdListContract.IdListModel {

    /**
     * Exactly one of these methods is called per request, from the Retrofit callback rather than
     * from deleteCollections itself, so no result is available when deleteCollections returns.
     */
    public interface CollectListCallback {
        void onSuccess();
        void onError(String msg);
    }

    @Override
    public void deleteCollections(List<Integer> ids, final CollectListCallback callback) {
        Map<String, Object> params = RequestParams.baseParams();
        Map<String, Object> d = new HashMap<>();
        d.put("uc", PrefsHelper.getString("userCode"));
        // The list is placed in the map as is and serialized along with the rest of the request;
        // an empty list is still sent.
        d.put("bcpIds", ids);
        params.put("d", d);

        RetrofitClient.createService().deleteCollections(params).enqueue(new Callback<CollectListMediaResultEnity>() {
            @Override
            public void onResponse(Call<CollectListMediaResultEnity> call, Response<CollectListMediaResultEnity> response) {
                // Retrofit gives a null body when the HTTP status is not successful, so this
                // branch also covers server-side HTTP errors.
                if (response.body() == null) {
                    callback.onError(MyApplication.appContext.getResources().getString(R.string.error_code_sign));
                } else {
                    int code = response.body().getCode();
                    if (code == 0) {
                        callback.onSuccess();
                    } else {
                        // Any non-zero code is shown raw after a fixed prefix; for example, code
                        // 1011 yields the prefix followed by 1011.
                        callback.onError("错误码：" + code);
                    }
                }
            }

            @Override
            public void onFailure(Call<CollectListMediaResultEnity> call, Throwable t) {
                // Transport failures such as no connection or a timeout land here with a fixed
                // network-error message, and the Throwable is dropped.
                callback.onError("网络错误");
            }
        });
    }
}
