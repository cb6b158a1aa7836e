/*
 * Collects free-text feedback and posts it to the server. As the user types, a text watcher
 * switches the submit button's state and updates a character count. A tap with non-empty text
 * builds the request from the stored user code and the Base64-encoded text, then enqueues it. The
 * reply shows a success or error banner, and hideHandler hides both banners after a delay.
 * onDestroy removes any hide messages still pending.
 */
package com.miletra.project.activitys.mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miletra.project.MyApplication;
import com.miletra.project.R;
import com.miletra.project.api.RequestParams;
import com.miletra.project.api.RetrofitClient;
import com.miletra.project.base.BaseActivity;
import com.miletra.project.bean.BookResultEntity;
import com.miletra.project.util.ToastUtil;
import com.miletra.project.util.prefs.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TickActivity extends BaseActivity {

    @BindView(R.id.title_layout_return)
    ImageView titleLayoutReturn;
    @BindView(R.id.title_layout_title)
    TextView titleLayoutTitle;
    @BindView(R.id.tick_edit)
    EditText tickEdit;
    @BindView(R.id.tick_btn)
    Button tickBtn;
    @BindView(R.id.tick_num)
    TextView tickNum;
    @BindView(R.id.tick_result_right)
    FrameLayout tickResultRight;
    @BindView(R.id.tick_result_error)
    FrameLayout tickResultError;
    /**
     * The message code shared by every delayed hide and by onDestroy's removeMessages; the two
     * must match for pending hides to be cancelled.
     */
    int resetWhat = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tick);
        ButterKnife.bind(this);
        initViews();
    }

    // Hides the result banners once the delay has passed
    private Handler hideHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (tickResultRight != null) {
                tickResultRight.setVisibility(View.GONE);
            }
            if (tickResultError != null) {
                tickResultError.setVisibility(View.GONE);
            }
        }
    };

    private void initViews() {
        titleLayoutTitle.setText("意见反馈");
        tickEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Before any typing the button is still clickable, because setting a click
                // listener makes a view clickable. That is why onViewClicked checks for empty text
                // as well.
                if (editable.length() != 0) {
                    tickBtn.setBackgroundResource(R.drawable.submit_click_button);
                    tickBtn.setClickable(true);
                } else {
                    tickBtn.setClickable(false);
                    tickBtn.setBackgroundResource(R.drawable.submit_nor_button);
                }
                // Shows the current length against 500; for example, 42 typed characters show
                // "42/500".
                tickNum.setText(editable.length() + "/500");
            }
        });

    }

    private void submitFeedback(String content) {
        // The feedback fields are nested under "d" inside the common base parameters.
        Map<String, Object> allParams = RequestParams.baseParams();
        Map<String, Object> map = new HashMap<>();
        map.put("uc", PrefsHelper.getString("userCode"));
        // getBytes uses the platform default charset, and Base64.DEFAULT wraps long output, so the
        // encoded text can contain line breaks.
        map.put("ct", new String(Base64.encode(content.getBytes(), Base64.DEFAULT)));
        allParams.put("d", map);
        Call<BookResultEntity> call = RetrofitClient.createService().postFeedback(allParams);
        // enqueue runs the call off the main thread, and on Android Retrofit delivers these
        // callbacks on the main thread, so views are updated directly.
        call.enqueue(new Callback<BookResultEntity>() {
            @Override
            public void onResponse(Call<BookResultEntity> call, Response<BookResultEntity> response) {
                // A null body, for example after a non-2xx status, shows the sign error string and
                // no banner.
                if (response.body() == null) {
                    ToastUtil.showShortToast(MyApplication.appContext.getResources().getString(R.string.error_code_sign));
                } else {
                    // Code 0 counts as success: the success banner hides after one second and the
                    // input is reset. Any other code shows the error banner for three seconds and
                    // keeps the text.
                    if (response.body().getCode() == 0) {
                        tickResultRight.setVisibility(View.VISIBLE);
                        hideHandler.sendEmptyMessageDelayed(resetWhat, 1000);
                        // Clearing the text fires the watcher, which also makes the button
                        // unclickable and resets the counter to "0/500".
                        tickEdit.setText("");
                        tickBtn.setBackgroundResource(R.drawable.submit_nor_button);
                    } else {
                        tickResultError.setVisibility(View.VISIBLE);
                        hideHandler.sendEmptyMessageDelayed(resetWhat, 3000);
                    }
                }
            }

            @Override
            public void onFailure(Call<BookResultEntity> call, Throwable throwable) {
                // Network and conversion failures reuse the three-second error banner.
                tickResultError.setVisibility(View.VISIBLE);
                hideHandler.sendEmptyMessageDelayed(resetWhat, 3000);
            }
        });
    }


    @OnClick({R.id.title_layout_return, R.id.tick_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_layout_return:
                finish();
                break;
            case R.id.tick_btn:
                if (!tickEdit.getText().toString().equals("")) {
                    submitFeedback(tickEdit.getText().toString());
                } else {
                    ToastUtil.showShortToast("请输入内容");
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending hide messages so the handler does not touch the views after the screen is
        // gone.
        hideHandler.removeMessages(resetWhat);
    }
}
