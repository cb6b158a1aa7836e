/*
 * Fetches the audio list for one id through an asynchronous Retrofit call and reports the result
 * through a callback with two methods. The request body is the shared base parameter map, with a
 * nested "d" map that holds the stored user code, a fixed "t" of 1 and the id. The response code
 * then decides between success, which carries the data list, and an error message.
 */
package com.miletra.project.api2;

import com.miletra.project.MyApplication;
import com.miletra.project.R;
import com.miletra.project.api.RequestParams;
import com.miletra.project.api.RetrofitClient;
import com.miletra.project.bean.AudioListResultEntity;
import com.miletra.project.contract.AudioListContract;
import com.miletra.project.util.prefs.PrefsHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AudioListModel implements AudioListContract.AudioListModel {

    public interface AudioListCallback {
        void onSuccess(List<AudioListResultEntity.DataBean> list);
        void onError(String msg);
    }

    @Override
    public void loadAudioList(int caId, AudioListCallback callback) {
        // The request-specific fields are placed in their own map under the single "d" key of the
        // base map, not mixed in with the base entries.
        Map<String, Object> outer = RequestParams.baseParams();

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uc", PrefsHelper.getString("userCode"));
        params.put("t", 1);
        params.put("bid", caId);

        outer.put("d", params);

        RetrofitClient.createService()
                .getAudioList(outer)
                .enqueue(new Callback<AudioListResultEntity>() {
                    @Override
                    public void onResponse(Call<AudioListResultEntity> call, Response<AudioListResultEntity> response) {
                        // Retrofit leaves body() null for a non-2xx HTTP status, so both that case
                        // and an empty body report the error_code_sign string resource instead of
                        // a numeric code.
                        if (response.body() == null) {
                            callback.onError(MyApplication.appContext.getResources().getString(R.string.error_code_sign));
                        } else {
                            int statusCode = response.body().getCode();
                            if (statusCode == 0) {
                                callback.onSuccess(response.body().getData());
                            } else {
                                // Only code 0 counts as success; any other code becomes the fixed
                                // prefix followed by the number, e.g. "错误码：1009".
                                callback.onError("错误码："+statusCode);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<AudioListResultEntity> call, Throwable t) {
                        // Network exceptions and failures to convert the body both arrive here,
                        // and they share one fixed network-error message.
                        callback.onError("网络错误");
                    }
                });
    }
}
