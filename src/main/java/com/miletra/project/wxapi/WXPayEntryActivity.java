/*
 * Receives WeChat pay results and routes the user on. onCreate and onNewIntent both hand the
 * intent to the SDK, which calls onResp. A payment response shows a toast, then opens a screen
 * chosen by an index kept on the application object, and that index is cleared after use. Back
 * closes the screen; other keys get default handling.
 */
package com.miletra.project.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.miletra.project.MainFrameActivity;
import com.miletra.project.MyApplication;
import com.miletra.project.R;
import com.miletra.project.activitys.buy.OrderActivity;
import com.miletra.project.activitys.course.detail.CourseActivity;
import com.miletra.project.activitys.mine.wallet.MineWalletActivity;
import com.miletra.project.activitys.mine.wallet.TopUpActivity;
import com.miletra.project.util.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() current for a reused instance; the new intent is then
        // handled like the one from onCreate.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // 5: 支付结果
        if (resp.getType() == 5) {
            switch (resp.errCode) {
                case 0://成功
                    ToastUtil.showShortToast("支付成功");
                    navigateAfterPay();
                    break;
                case -1://错误
                    showPayError("支付错误，请联系客服");
                    break;
                case -2://用户取消
                    showPayError("用户取消支付");
                    break;
                default:
                    // Unlisted codes show the raw number; for example, a code of -5 shows
                    // errorCode:-5.
                    showPayError("errorCode:" + resp.errCode);
                    break;
            }
        }

    }

    private void navigateAfterPay() {
        // On success, index 1 opens the wallet, 2 the course, 3 the order screen, and anything
        // else the main screen (also when no index is set). Indexes 1 and 3 also set the "refresh" token first.
        Integer index = MyApplication.getInstance().getIndex();
        // Null is mapped to 0 first, because switching on a null Integer would throw
        // NullPointerException.
        switch (index == null ? 0 : index) {
            case 1:
                //设置刷新标识
                MyApplication.getInstance().setToken("refresh");
                // This activity stays open behind the started screen; only the top-up failure path
                // finishes it.
                startActivity(new Intent(this, MineWalletActivity.class));
                break;
            case 2:
                startActivity(new Intent(this, CourseActivity.class));
                break;
            case 3:
                MyApplication.getInstance().setToken("refresh");
                startActivity(new Intent(this, OrderActivity.class));
                break;
            default:
                startActivity(new Intent(this, MainFrameActivity.class));
                break;
        }
        //再用完数据之后应该清空
        MyApplication.getInstance().setIndex(null);
    }

    private void showPayError(String error) {
        // The toast is shown before navigating, so it appears over whichever screen opens next.
        ToastUtil.showShortToast(error);
        // On failure, index 1 goes back to top-up, 2 and 3 to the order screen, and anything else
        // to the main screen (also when no index is set).
        Integer index = MyApplication.getInstance().getIndex();
        switch (index == null ? 0 : index) {
            case 1:
                startActivity(new Intent(this, TopUpActivity.class));
                // The isFinishing check avoids a second finish call if closing has already begun.
                if(!this.isFinishing()){
                    finish();
                }
                break;
            case 2:
                startActivity(new Intent(this, OrderActivity.class));
                break;
            case 3:
                startActivity(new Intent(this, OrderActivity.class));
                break;
            default:
                startActivity(new Intent(this, MainFrameActivity.class));
                break;
        }
        //再用完数据之后应该清空
        MyApplication.getInstance().setIndex(null);
    }
}
