/*
 * Offers two sign-in paths on one screen: a WeChat authorization request from the image button,
 * and phone-plus-SMS-code login through PhoneLoginPresenter. initData builds the presenter, a
 * LocationHelper and a last known location, which later become the latitude and longitude sent
 * with loginByPhone. One text watcher on both fields enables phone login and toggles the soft
 * keyboard once entry is complete. Code requests lock the get-code button until onCodeSendStarted
 * runs a two-minute countdown or onCodeSendFailed unlocks it. A successful login shows a toast and
 * closes the screen.
 */
package com.miletra.project.activitys.login;

import android.content.Context;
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

import com.miletra.project.R;
import com.miletra.project.contract.MapLocationContract;
import com.miletra.project.base.BaseActivity;
import com.miletra.project.presenter.PhoneLoginPresenter;
import com.miletra.project.util.CommonUtils;
import com.miletra.project.util.LogUtils;
import com.miletra.project.util.LocationHelper;
import com.miletra.project.util.ToastUtil;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class JustLoginActivity extends BaseActivity implements MapLocationContract.MapLocationView {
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
     * Created on the first accepted WeChat tap and reused for later taps.
     */
    private IWXAPI wxApi;
    private LocationHelper locationHelper;
    /**
     * Read once at creation and reused for every phone login, so a later change of position isn't
     * picked up.
     */
    private Location location;

    /**
     * Time of the last accepted WeChat tap; starting at 0 lets the first tap through.
     */
    private long lastClickTime = 0;

    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // e.g. a filled number with an empty code disables phone login; typing the first code
            // digit enables it.
            if (TextUtils.isEmpty(phoneNumberEdit.getText()) || TextUtils.isEmpty(validCode.getText())) {
                phoneLogin.setEnabled(false);
            } else {
                phoneLogin.setEnabled(true);
            }
            // Toggle the soft keyboard once the code (and the number) is complete
            if (validCode.isFocused()) {
                // Fires on every change that leaves the code at exactly 4 characters, so replacing
                // one digit toggles the keyboard again.
                if (validCode.getText().toString().length() == 4) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            } else {
                // With focus elsewhere, both a 4-character code and an 11-character number are
                // required, e.g. finishing the number while a code is already filled in.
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
     * 120000 ms with 1000 ms ticks; the label shows whole seconds by integer division, e.g. 59500
     * ms left shows 59.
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
        // initData attaches listeners to the bound fields, so it has to follow ButterKnife.bind.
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
            // Runs only while wxApi is null; the third argument asks the SDK to check the app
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
                // Taps within 2000 ms of the last accepted one are ignored and don't move the
                // window, e.g. accepted at 10000, ignored at 11500, accepted at 12001.
                if ((currentTimeMillis - lastClickTime) > 2000) {
                    lastClickTime = currentTimeMillis;
                    registerWeChat();
                    sendWeChatAuth();
                }
                break;
            case R.id.login_get_code:
                String pNum = phoneNumberEdit.getText().toString();
                // Only a number passing isMobileNumber reaches the presenter; otherwise a toast
                // asks for a valid number and the button stays enabled.
                if (CommonUtils.isMobileNumber(pNum)) {
                    requestVerifyCode(pNum);
                } else {
                    ToastUtil.showShortToast("请输入正确的手机号");
                }
                break;
            case R.id.phone_login:
                String phoneNumber = phoneNumberEdit.getText().toString();
                String code = validCode.getText().toString();
                // The coordinates come from the location captured in initData, not a fresh fix.
                presenter.loginByPhone(phoneNumber, code, locationHelper.getLatitude(location), locationHelper.getLongitude(location));
                break;
        }
    }

    /**
     * The button is locked with a sending label before the request goes out, so repeat taps can't
     * send another until a callback unlocks it.
     */
    private void requestVerifyCode(String number) {
        validCode.setFocusable(true);
        validCode.requestFocus();
        loginGetCode.setEnabled(false);
        loginGetCode.setText("发送中");
        presenter.sendSmsCode(number);
    }

    private void sendWeChatAuth() {
        // Build is the WeChat SDK's constant, not Android's; the request is sent only if the app
        // is installed and its supported API level reaches it.
        if (wxApi.isWXAppInstalled() && wxApi.getWXAppSupportAPI() >= Build.SDK_INT) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "onxiu512";
            wxApi.sendReq(req);
            // The screen closes right after the request is dispatched; on the failure path it
            // stays open with a toast.
            finish();
        } else {
            ToastUtil.showShortToast("您还没有安装微信或微信版本过低");
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no tick updates the label after the screen is destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onCodeSendStarted() {
        loginGetCode.setEnabled(false);
        // The button stays disabled for the whole countdown; onFinish re-enables it.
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
        // No next screen is started here; the user is told to refresh and this screen closes.
        ToastUtil.showShortToast("请刷新界面");
        finish();
    }

}
