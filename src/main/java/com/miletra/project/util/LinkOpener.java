/*
 * Opens a purchase URL. A null or empty url shows a toast and stops. An item link from the listed
 * shop host is turned into that shop app's deep link when the app is installed. Any other url goes
 * to a plain ACTION_VIEW intent.
 */
package com.miletra.project.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/***
 * 打开购买链接：京东商品链接在已安装京东时用京东App打开，其余用浏览器打开（同 BannerHelper 的规则）
 */
public class LinkOpener {

    public void openLink(String url, Activity activity) {
        if (url == null || url.equals("")) {
            ToastUtil.showShortToast("跳转网址不正确");
            return;
        }
        Uri uri = Uri.parse(url);
        if (url.indexOf("https://item.jd.com/") != -1 && isPackageInstalled(activity, "com.jingdong.app.mall")) {
            // 20 is the length of "https://item.jd.com/", so ".../100.html" (or ".../100") gives goodsId "100".
            int end = url.indexOf(".html");
            String goodsId = url.substring(20, end != -1 ? end : url.length());
            // goodsId is placed into the URL-encoded JSON params as skuId, and the other values in
            // that string are fixed.
            uri = Uri.parse("openapp.jdmobile://virtual?params=%7B%22sourceValue%22:%220_productDetail_97%22," +
                    "%22des%22:%22productDetail%22,%22skuId%22:%22" + goodsId + "%22,%22category%22:%22jump%22,%22sourceType%22:%22PCUBE_CHANNEL%22%7D");
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * getApplicationInfo throws NameNotFoundException for a package that is not installed, and
     * that exception is turned into false.
     */
    private boolean isPackageInstalled(Activity activity, String packageName) {
        try {
            activity.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
