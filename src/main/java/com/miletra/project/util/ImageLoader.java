/*
 * Loads network images into ImageViews through Glide bound to the stored activity, skipping the
 * request when the url is null or the activity is finishing.
 */
package com.miletra.project.util;

import android.app.Activity;
import android.widget.ImageView;

import com.miletra.project.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/***
 * 加载网络图片的封装类
 */
public class ImageLoader {

    public Activity activity;
    public ImageLoader(Activity activity) {
        this.activity = activity;
    }

    //加载普通带错误显示的图片
    public void loadImageWithError(String url, ImageView iv,int loadingId) {
        if(url != null && !activity.isFinishing() && iv != null) {

            // A positive loadingId adds that placeholder, a cross-fade and the load_fail error
            // image; zero or less gives a plain center-cropped load.
            if(loadingId > 0) {
                Glide.with(activity).load(url).placeholder(loadingId).centerCrop().crossFade().error(R.drawable.load_fail).into(iv);
            }else {
                Glide.with(activity).load(url).centerCrop().into(iv);
            }
        }
    }
    //加载无错误显示的图片
    public void loadImage(String url, ImageView iv) {
        if(url != null && !activity.isFinishing() && iv != null) {
            Glide.with(activity).load(url).centerCrop().crossFade().into(iv);
        }
    }
    //加载圆角图片
    public void loadRoundImage(String url, ImageView iv,int loadingId,int radiusDp){
        // Corners are rounded by RoundedCornersTransformation using radiusDp, and user_image is
        // shown when loading fails.
        if (url != null && !activity.isFinishing()) {
            Glide.with(activity).load(url).placeholder(loadingId).centerCrop().error(R.drawable.user_image).transform(new BitmapTransformation[]{new RoundedCornersTransformation(activity.getApplicationContext(),radiusDp)}).into(iv);
        }
    }
}
