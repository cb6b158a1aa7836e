/*
 * Main sign-in screen offering WeChat authorization and phone-plus-SMS-code login. onCreate binds
 * the views, then initData builds a PhoneLoginPresenter, a LocationHelper and a one-time last
 * known location, and attaches one text watcher to both fields. The watcher enables phone login
 * when both fields have text and toggles the soft keyboard once the code, or code and number,
 * reach full length. A code request locks the get-code button until onCodeSendStarted runs a
 * two-minute countdown or onCodeSendFailed unlocks it. On login success the per-user download
 * database is renamed to the shared name, then the main frame starts and this screen closes.
 */
package com.miletra.project.activitys.login;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miletra.project.MainFrameActivity;
import com.miletra.project.R;
import com.miletra.project.contract.MapLocationContract;
import com.miletra.project.base.BaseActivity;
import com.miletra.project.database.DownloadDatabaseHelper;
import com.miletra.project.presenter.PhoneLoginPresenter;
import com.miletra.project.util.CommonUtils;
import com.miletra.project.util.LogUtils;
import com.miletra.project.util.LocationHelper;
import com.miletra.project.util.ToastUtil;
import com.miletra.project.util.prefs.PrefsHelper;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

public class LoginActivity extends BaseActivity implements MapLocationContract.MapLocationView {
    private MapLocationContract.MapLocationPresenterCallback presenter;
    @BindView(R.id.login_btn)
    ImageView loginBtn;
    @BindView(R.id.phone_number)
    EditText phoneNumberEdit;
    @BindView(R.id.validCode)
    EditText validCode;
    @BindView(R.id.login_get_code)
    TextView loginGetCode;
    @BindView(R.id.phone_login)
    TextView phoneLogin;
    /**
     * Built lazily on the first accepted WeChat tap and kept for later taps.
     */
    private IWXAPI wxApi;
    private LocationHelper locationHelper;
    /**
     * Captured once in initData and reused for every phone login attempt.
     */
    private Location location;

    /**
     * Time of the last accepted WeChat tap; the initial 0 lets the very first tap through.
     */
    private long lastClickTime = 0;

    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Either field empty disables phone login, e.g. deleting the last code digit turns it
            // off again.
            if (TextUtils.isEmpty(phoneNumberEdit.getText()) || TextUtils.isEmpty(validCode.getText())) {
                phoneLogin.setEnabled(false);
            } else {
                phoneLogin.setEnabled(true);
            }
            // Toggle the soft keyboard once the code (and the number) is complete
            if (validCode.isFocused()) {
                // With the code field focused, reaching exactly 4 characters is enough; every
                // change that leaves 4 characters, such as replacing a digit, toggles again.
                if (validCode.getText().toString().length() == 4) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            } else {
                // With focus elsewhere, both a 4-character code and an 11-character number are
                // needed, e.g. editing the number to 11 digits while a code is present.
                if (validCode.getText().toString().length() == 4 && phoneNumberEdit.getText().toString().length() == 11) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    /**
     * 120000 ms total with 1000 ms ticks; the label shows whole seconds by integer division, e.g.
     * 30999 ms left shows 30.
     */
    CountDownTimer countDownTimer = new CountDownTimer(120000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            loginGetCode.setText(millisUntilFinished / 1000 + "秒后发送");
        }

        @Override
        public void onFinish() {
            resetGetCodeButton();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // initData attaches listeners to the bound fields, so it must run after ButterKnife.bind.
        initData();
    }

    private void initData() {
        presenter = new PhoneLoginPresenter(this);
        locationHelper = new LocationHelper();
        location = LocationHelper.getLastKnownLocation();
        phoneNumberEdit.addTextChangedListener(textWatcher);
        validCode.addTextChangedListener(textWatcher);
    }

    private void registerWeChat() {
        if (wxApi == null) {
            // Created only while wxApi is null; the final true asks the SDK to check the app
            // signature.
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
            LogUtils.log("注册完毕");
        }
    }

    @OnClick({R.id.login_btn, R.id.login_get_code, R.id.phone_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                long currentTimeMillis = System.currentTimeMillis();
                // Taps within 2000 ms of the last accepted one are dropped without moving the
                // window, e.g. accepted at 5000, dropped at 6999, accepted at 7001.
                if ((currentTimeMillis - lastClickTime) > 2000) {
                    lastClickTime = currentTimeMillis;
                    registerWeChat();
                    sendWeChatAuth();
                }
                break;
            case R.id.login_get_code:
                String pNum = phoneNumberEdit.getText().toString();
                // A number failing isMobileNumber stops here with a toast, leaving the button
                // enabled.
                if (CommonUtils.isMobileNumber(pNum)) {
                    requestVerifyCode(pNum);
                } else {
                    ToastUtil.showShortToast("请输入正确的手机号");
                }
                break;
            case R.id.phone_login:
                String phoneNumber = phoneNumberEdit.getText().toString();
                String code = validCode.getText().toString();
                // Latitude and longitude come from the location read once in initData.
                presenter.loginByPhone(phoneNumber, code, locationHelper.getLatitude(location), locationHelper.getLongitude(location));
                break;
        }
    }

    /**
     * The button is locked with a sending label before the request, so it can't fire again until a
     * presenter callback unlocks it.
     */
    private void requestVerifyCode(String number) {
        validCode.setFocusable(true);
        validCode.requestFocus();
        loginGetCode.setEnabled(false);
        loginGetCode.setText("发送中");
        presenter.sendSmsCode(number);
    }

    private void sendWeChatAuth() {
        // Build is the WeChat SDK's constant, not Android's; the request goes out only if the app
        // is installed and supports at least that API level.
        if (wxApi.isWXAppInstalled() && wxApi.getWXAppSupportAPI() >= Build.SDK_INT) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "onxiu512";
            // This screen stays open after the request is sent; only the failure path shows a
            // toast.
            wxApi.sendReq(req);
        } else {
            ToastUtil.showShortToast("您还没有安装微信或微信版本过低");
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from updating the label after the screen is destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onCodeSendStarted() {
        // The button stays disabled until the countdown's onFinish re-enables it.
        loginGetCode.setEnabled(false);
        countDownTimer.start();
    }

    @Override
    public void onCodeSendFailed(String msg) {
        ToastUtil.showShortToast(msg);
        resetGetCodeButton();
    }

    private void resetGetCodeButton() {
        loginGetCode.setEnabled(true);
        loginGetCode.setText("点击获取");
    }

    @Override
    public void onLoginSuccess() {
        // Move a per-user download database over to the shared database name
        File oldDB = getDatabasePath("download" + PrefsHelper.getInt("userId") + ".db");
        File newDB = getDatabasePath(DownloadDatabaseHelper.dbName);
        // The old name embeds the stored userId, e.g. 42 gives download42.db; canRead is false
        // when that file doesn't exist, so users without one skip the rename.
        if (oldDB.canRead()) {
            oldDB.renameTo(newDB);
        }
        // Runs after the rename attempt; finish then removes this screen so back doesn't return to
        // it.
        startActivity(new Intent(this, MainFrameActivity.class));
        finish();
    }
}
