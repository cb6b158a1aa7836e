/*
 * Loads a wallet page with its bill list page by page. Each success appends the new bills to
 * walletBills, writes the whole list back into the response with setBill, and passes that response
 * with the next page number to the view, so the view always gets every bill loaded so far.
 * loadMore checks only hasNextPage, not whether a request is pending.
 */
package com.miletra.project.presenter;

import android.app.Activity;

import com.miletra.project.api2.WalletLoader;
import com.miletra.project.bean.MineWalletResultEntity;
import com.miletra.project.contract.WalletContract;
import com.miletra.project.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class WalletPresenter implements WalletContract.WalletCallback, WalletLoader.WalletCallback {

    private WalletContract.WalletView view;
    private WalletContract.WalletModel model;
    private int page = 1;//记录当前页数，默认为第一页
    private int hasNextPage = 1;//记录是否有下一页
    private List<MineWalletResultEntity.DataBean.OrderBean.BillBean> walletBills;

    public WalletPresenter(WalletContract.WalletView view) {
        this.view = view;
        model = new WalletLoader();
    }

    //加载钱包页面
    @Override
    public void loadWallet(Activity activity) {
        // Starts over at page 1 with a new bill list. loadMore needs this to run first so
        // that walletBills exists.
        page = 1;
        hasNextPage = 1;
        walletBills = new ArrayList<>();
        model.fetchWallet(activity, page, this);
    }

    //加载更多钱包账单数据
    @Override
    public void loadMore(Activity activity) {
        if (hasNextPage == 1) {
            model.fetchWallet(activity, page, this);
        } else {
            view.onLoadFinished(1, false);
        }
    }

    //钱包账单加载成功回调
    @Override
    public void onSuccess(MineWalletResultEntity.DataBean data) {
        page++;
        hasNextPage = data.getOrderBean().getHasNextPage();
        walletBills.addAll(data.getOrderBean().getBill());
        data.getOrderBean().setBill(walletBills);
        // page has already been raised, so once the first page arrives the view receives 2.
        view.onWalletDataLoaded(data, page);
    }

    //钱包账单加载失败回调
    @Override
    public void onError(String msg) {
        ToastUtil.showShortToast(msg);
        // The flag is true only for the exact message about a login on another device.
        view.onLoadFinished(0, msg.equals("用户在其他设备登录，请重新登陆"));
    }
}
