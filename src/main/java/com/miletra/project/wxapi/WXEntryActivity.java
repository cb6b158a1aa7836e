/*
 * A login screen that also receives WeChat SDK callbacks. On creation it binds its views, creates
 * a login presenter, reads the last known location and hands the launching intent to the SDK. A
 * send-auth response either closes the screen with a toast or, on success, shows a spinning image
 * and passes the returned code and coordinates to the presenter. The contract callbacks follow:
 * onLoginSuccess moves a per-user download database and opens the main screen, and onLoginFailure
 * shows a toast and closes.
 */
package com.miletra.project.wxapi;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miletra.project.MainFrameActivity;
import com.miletra.project.R;
import com.miletra.project.base.BaseActivity;
import com.miletra.project.contract.MapLocationContract;
import com.miletra.project.database.DownloadDatabaseHelper;
import com.miletra.project.presenter.LoginPresenter;
import com.miletra.project.util.LocationHelper;
import com.miletra.project.util.LogUtils;
import com.miletra.project.util.ToastUtil;
import com.miletra.project.util.prefs.PrefsHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

public class WXEntryActivity extends BaseActivity implements MapLocationContract.MapLocationInitView
        , IWXAPIEventHandler {
    @BindView(R.id.login_round_image)
    ImageView loginRoundImage;

    /**
     * onResp ignores responses of any other type.
     */
    public int authType = ConstantsAPI.COMMAND_SENDAUTH;
    @BindView(R.id.round_layout)
    RelativeLayout roundLayout;
    private MapLocationContract.MapLocationCallback presenter;
    private LocationHelper locationHelper;
    private IWXAPI wxApi;
    private Animation rotateAnimation;
    private Location location;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // bind must follow setContentView so the ids resolve in the inflated layout.
        ButterKnife.bind(this);
        init();

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true without calling super consumes every key, Back included, so no key press
        // leaves this screen.
        return true;
    }

    private void init() {

        presenter = new LoginPresenter(this);

        locationHelper = new LocationHelper();
        // Read once here and reused at login, so the coordinates sent date from screen creation,
        // not from authorization.
        location = locationHelper.getLastKnownLocation();

        //注册api
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        //处理微信发给app的回调
        wxApi.handleIntent(getIntent(), this);
    }


    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtils.log("...333");
        // The type is checked first because the success branch casts the response to
        // SendAuth.Resp.
        if (resp.getType() == authType) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    handleAuthFailure(resp, "授权被拒绝");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    handleAuthFailure(resp, "您取消了授权");
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    handleAuthSuccess(resp);
                    break;
                default:
                    handleAuthFailure(resp, "您的账号可能被禁止获取权限");
                    break;
            }
        }
    }

    private void handleAuthSuccess(BaseResp resp) {
        // The overlay and animation show progress while the presenter handles the login.
        roundLayout.setVisibility(View.VISIBLE);
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.login_rotate);
        if (rotateAnimation != null) {
            loginRoundImage.startAnimation(rotateAnimation);
        }
        String code = ((SendAuth.Resp) resp).code;
        LogUtils.log("分享成功");

        presenter.loginByWeChat(code, locationHelper.getLatitude(location), locationHelper.getLongitude(location));

    }

    @Override
    public void onLoginSuccess() {
        // The old file name is built from the stored userId; for example, userId 42 gives
        // download42.db. If that file is readable, it is renamed to the helper's fixed name.
        File oldDb = getDatabasePath("download" + PrefsHelper.getInt("userId") + ".db");
        File newDb = getDatabasePath(DownloadDatabaseHelper.dbName);
        if (oldDb.canRead()) {
            oldDb.renameTo(newDb);
        }
        // Unlike the failure paths, this screen is not finished here.
        startActivity(new Intent(this, MainFrameActivity.class));
    }

    @Override
    public void onLoginFailure(String errorMessage) {
        ToastUtil.showShortToast(errorMessage);
        finish();
    }

    /**
     * All failure codes share this path: log the code, show the message, close the screen.
     */
    private void handleAuthFailure(BaseResp resp, String message) {
        LogUtils.log("分享.." + resp.errCode);
        ToastUtil.showShortToast(message);
        finish();
    }
}
