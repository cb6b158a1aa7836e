/*
 * Drives a phone-binding form: one text watcher on both fields enables the bind button only while
 * neither field is empty, and taps hand the typed text to a BindPhonePresenter created in
 * onCreate. A code request first locks the get-code button, then the presenter's callbacks either
 * start a two-minute countdown or show the error and unlock it. Both the countdown's end and the
 * failure path go through resetGetCodeButton. onDestroy cancels the timer so no tick touches the
 * label afterwards.
 */
package com.miletra.project.activitys.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miletra.project.R;
import com.miletra.project.contract.StringInputContract;
import com.miletra.project.base.BaseActivity;
import com.miletra.project.presenter.BindPhonePresenter;
import com.miletra.project.util.ToastUtil;

/**
 * Phone-binding screen. It collects a phone number and a verification code and passes both to the
 * presenter. The presenter reports the send result back through onCodeSendStarted and
 * onCodeSendFailed, and closes the screen once the bind succeeds.
 */
public class BindPhoneActivity extends BaseActivity implements StringInputContract.StringInputView {


    @BindView(R.id.phone_number)
    EditText phoneNumberEdit;
    @BindView(R.id.validCode)
    EditText validCode;
    @BindView(R.id.login_get_code)
    TextView loginGetCode;
    @BindView(R.id.bind_btn)
    TextView bindBtn;
    /**
     * Set once in initPresenterAndWatchers; the screen calls sendCode and login on it.
     */
    private StringInputContract.StringInputCallback presenter;

    /**
     * Runs 120000 ms with a tick every 1000 ms; the label shows whole seconds by integer division,
     * e.g. 59500 ms left shows 59.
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
        setContentView(R.layout.activity_bind_phone);
        // Must run before initPresenterAndWatchers, which attaches listeners to the bound fields.
        ButterKnife.bind(this);

        initPresenterAndWatchers();
    }

    private void initPresenterAndWatchers() {
        presenter = new BindPhonePresenter(this);
        phoneNumberEdit.addTextChangedListener(textWatcher);
        validCode.addTextChangedListener(textWatcher);
    }

    /**
     * Back and cancel both just close the screen; get-code moves focus to the code field and locks
     * the button with a sending label until a presenter callback arrives.
     */
    @OnClick({R.id.bind_back,R.id.bind_cancel, R.id.login_get_code, R.id.bind_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bind_back:
            case R.id.bind_cancel:
                finish();
                break;
            case R.id.login_get_code:
                validCode.setFocusable(true);
                validCode.requestFocus();
                loginGetCode.setEnabled(false);
                loginGetCode.setText("发送中");
                String pNum = phoneNumberEdit.getText().toString();
                // The number is passed as typed, with no format check on this screen.
                presenter.sendCode(pNum);
                break;
            case R.id.bind_btn:
                String phoneNumber = phoneNumberEdit.getText().toString();
                String code = validCode.getText().toString();
                // The watcher disables this button whenever either field is empty, so both values
                // here normally have text.
                presenter.login(phoneNumber, code);
                break;
        }
    }

    @Override
    public void onCodeSendStarted() {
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
    protected void onDestroy() {
        // Cancelled before super so a pending tick can't write to the label of a destroyed screen.
        countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * Shared by both fields, so a change in either re-checks both, e.g. clearing the code disables
     * bind even with a number filled in.
     */
    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (TextUtils.isEmpty(phoneNumberEdit.getText()) || TextUtils.isEmpty(validCode.getText())) {
                bindBtn.setEnabled(false);
            } else {
                bindBtn.setEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
