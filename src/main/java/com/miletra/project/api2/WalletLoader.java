/*
 * Loads one page of wallet data for the current user. The request starts from
 * RequestParams.buildParams, forces ptl to 1.0, and nests the user code and token from UserPrefs
 * plus the page number under d. In the Retrofit callback, status 0 forwards the data part and
 * other statuses are turned into text by RequestParams.errorMessage. A missing body or a transport
 * failure gives fixed messages.
 */
package com.miletra.project.api2;

import android.app.Activity;

import com.miletra.project.MyApplication;
import com.miletra.project.R;
import com.miletra.project.bean.MineWalletResultEntity;
import com.miletra.project.contract.WalletContract;
import com.miletra.project.api.RequestParams;
import com.miletra.project.api.RetrofitClient;
import com.miletra.project.util.prefs.UserPrefs;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletLoader implements WalletContract.WalletModel {

    public interface WalletCallback {
        void onSuccess(MineWalletResultEntity.DataBean data);
        void onError(String msg);
    }

    @Override
    public void fetchWallet(Activity activity, int page, final WalletCallback callback) {
        Map<String, Object> params = RequestParams.buildParams(activity);
        // Written after buildParams, so this value replaces any ptl the builder set.
        params.put("ptl", "1.0");
        Map<String, Object> d = new HashMap<>();
        d.put("uc", UserPrefs.getUserCode());
        d.put("tn", UserPrefs.getUserToken());
        // The page is sent as given, with no lower bound enforced here.
        d.put("cp", page);
        params.put("d", d);

        RetrofitClient.createService().getMineWallet(params).enqueue(new Callback<MineWalletResultEntity>() {
            @Override
            public void onResponse(Call<MineWalletResultEntity> call, Response<MineWalletResultEntity> response) {
                if (response.body() == null) {
                    callback.onError(MyApplication.appContext.getResources().getString(R.string.error_code_sign));
                } else {
                    int code = response.body().getCode();
                    if (code == 0) {
                        callback.onSuccess(response.body().getData());
                    } else {
                        // There is no separate 1011 branch here, so that status, like every
                        // non-zero one, goes through RequestParams.errorMessage.
                        callback.onError(RequestParams.errorMessage(code));
                    }
                }
            }

            @Override
            public void onFailure(Call<MineWalletResultEntity> call, Throwable t) {
                callback.onError("网络错误");
            }
        });
    }
}
