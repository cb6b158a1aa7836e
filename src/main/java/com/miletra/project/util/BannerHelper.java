/*
 * Fills a ConvenientBanner with image pages loaded through Glide, turns them automatically and
 * decides what a tap opens. setupBanner keeps the link list and banner entries that onItemClick
 * later reads at the tapped page's position, so the image, link and banner lists must line up
 * entry by entry. Category 1 entries open their link in a browser or, for one store's item pages,
 * in that store's app when it is installed; other entries open CourseActivity with the banner's
 * course fields.
 */
package com.miletra.project.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.miletra.project.R;
import com.miletra.project.activitys.course.detail.CourseActivity;
import com.miletra.project.bean.HomePageResultEntity;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;

import java.util.List;

/***
 * 封装初始化Banner间隔时间和实现的业务逻辑
 *
 */
public class BannerHelper implements OnItemClickListener {

    private Activity activity;
    private List<String> imageUrls;

    private List<HomePageResultEntity.DataBean.BannerListBean> banners;
    public BannerHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing unless the banner, the image list and the link list are all non-null; banners
     * itself is not checked here.
     */
    public void setupBanner(ConvenientBanner convenientBanner, List<String> bannerImage, List<String> imageUrls, List<HomePageResultEntity.DataBean.BannerListBean> banners) {
        if (convenientBanner != null && bannerImage != null && imageUrls != null) {
            this.imageUrls = imageUrls;
            this.banners = banners;
            // Each image gets a BannerImageHolder page, pages advance every 3000 ms, the two
            // drawables mark the unselected and selected dots, and taps come back to onItemClick.
            convenientBanner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
                @Override
                public BannerImageHolder createHolder() {
                    return new BannerImageHolder();
                }


            }, bannerImage).startTurning(3000).setPageIndicator(new int[]{R.drawable.banner_dian_blur, R.drawable.banner_dian_focus}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setOnItemClickListener(this);
        }
    }

    /**
     * One holder per page; the view created in createView(Context) is the one bound in
     * UpdateUI(Context, int, String).
     */
    class BannerImageHolder implements com.bigkoo.convenientbanner.holder.Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context,final int position, String data) {
            // Loads the page's image address into the holder's view; the position argument is not
            // used.
            Glide.with(context).load(data).into(imageView);
        }
    }


    @Override
    public void onItemClick(int position) {
        // Category 1 treats the link at this position as a web address; any other category is
        // handled as a course.
        if (banners.get(position).getBannerCategory() == 1) {
            if (imageUrls.get(position).equals("")) {
                ToastUtil.showShortToast("跳转网址不正确");
            } else {
                // A non-empty link without the https scheme prefix matches neither branch, so the
                // tap does nothing.
                if (imageUrls.get(position).indexOf("https://") != -1) {
                    // Any https link lacking the store-item prefix opens with ACTION_VIEW, letting
                    // the system choose the handler.
                    if (imageUrls.get(position).indexOf("https://item.jd.com/") == -1) {
                        Uri uri = Uri.parse(imageUrls.get(position));
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        activity.startActivity(intent);
                    } else {
                        LogUtils.log(imageUrls.get(position));
                        // 20 is the length of the prefix checked above, so the prefix followed by
                        // "100.html" (or "100" alone) gives goodsId "100".
                        int end = imageUrls.get(position).indexOf(".html");
                        String goodsId = imageUrls.get(position).substring(20, end != -1 ? end : imageUrls.get(position).length());
                        // With the package present, the parsed id is placed into the app-link URI
                        // built below; without it the same web link opens as in the branch above.
                        boolean installed = isPackageInstalled("com.jingdong.app.mall");
                        if (installed) {
                            Uri uri = Uri.parse("openapp.jdmobile://virtual?params=%7B%22sourceValue%22:%220_productDetail_97%22," +
                                    "%22des%22:%22productDetail%22,%22skuId%22:%22" + goodsId + "%22,%22category%22:%22jump%22,%22sourceType%22:%22PCUBE_CHANNEL%22%7D");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            activity.startActivity(intent);
                        } else {
                            Uri uri = Uri.parse(imageUrls.get(position));
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            activity.startActivity(intent);
                        }
                    }
                }
            }
        } else {
            // Course taps pass the shop url as courseCode, plus the image, purchase flag and
            // title, as extras to CourseActivity.
            Intent intent = new Intent(activity, CourseActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("courseCode", banners.get(position).getShopUrl());
            bundle.putString("imageUrl", banners.get(position).getCourseImageUrl());
            bundle.putInt("isBuy", banners.get(position).getIsBuy());
            bundle.putString("courseTitle", banners.get(position).getTitle());
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }


    public boolean isPackageInstalled(String packagename) {
        // A null or empty name counts as not installed; otherwise getApplicationInfo throws
        // NameNotFoundException for an absent package, which maps to false.
        if (packagename == null || "".equals(packagename))
            return false;
        try {
            activity.getPackageManager().getApplicationInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


}
