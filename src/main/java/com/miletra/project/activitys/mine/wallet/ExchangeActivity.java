/*
 * Screen for redeeming a code: the user types it, and the confirm button sends it to an
 * ExchangePresenter, which reports back through the PayView callbacks. The confirm button is
 * enabled only while the field holds text. A successful exchange sets a flag and leaves the screen
 * open. Both the title-bar return button and the system back key finish with that flag in the
 * "refresh" extra, so the wallet reloads only when something was redeemed. If the presenter
 * reports that login is required, the login screen is started on top.
 */
package com.miletra.project.activitys.mine.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miletra.project.R;
import com.miletra.project.activitys.login.JustLoginActivity;
import com.miletra.project.base.BaseActivity;
import com.miletra.project.contract.PayContract;
import com.miletra.project.presenter.ExchangePresenter;
import com.miletra.project.weight.ContainsEmojiEditText;

public class ExchangeActivity extends BaseActivity implements TextWatcher, PayContract.PayView {
    @BindView(R.id.title_layout_title)
    TextView titleLayoutTitle;
    @BindView(R.id.exchange_edit)
    ContainsEmojiEditText exchangeEdit;
    @BindView(R.id.exchange_sure)
    TextView exchangeSure;

    private PayContract.PayCallback presenter;

    /**
     * Set by onExchangeSucceeded and never reset here, so one success among several attempts is
     * enough to request a refresh.
     */
    private boolean refreshNeeded = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleLayoutTitle.setText("兑码");
        presenter = new ExchangePresenter(this);
        // The activity itself is the watcher; see onTextChanged.
        exchangeEdit.addTextChangedListener(this);
    }

    @OnClick({R.id.title_layout_return, R.id.exchange_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_layout_return:
                returnWithResult();
                break;
            case R.id.exchange_sure:
                // The field's text is sent exactly as typed, with no trimming here.
                presenter.exchangeCode(this, exchangeEdit.getText().toString());
                break;
        }
    }

    /**
     * A data Intent is attached on every exit through this method, so the wallet's null check on
     * data passes.
     */
    private void returnWithResult() {
        Intent data = new Intent();
        data.putExtra("refresh", refreshNeeded);
        // The result code is the wallet's request-code constant, sent back as is.
        setResult(MineWalletActivity.REQUEST_CODE_EXCHANGE, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling, so back also delivers the result before finishing.
        returnWithResult();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty input disables the button, and any text at all enables it.
        exchangeSure.setEnabled(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onExchangeSucceeded() {
        // The screen stays open, so more codes can be entered after a success.
        refreshNeeded = true;
    }

    @Override
    public void onLoginRequired(boolean required) {
        // When the flag is false, nothing happens.
        if (required) {
            startActivity(new Intent(this, JustLoginActivity.class));
        }
    }
}
