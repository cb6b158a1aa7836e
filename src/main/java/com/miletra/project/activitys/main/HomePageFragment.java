/*
 * Shows the home screen: a refreshable page with a banner carousel and four rows of three books
 * (hot, English, Japanese, Korean), plus entry buttons for daily practice, book lists, search and
 * a camera scanner. Each refresh calls the presenter's loadHomePage, which answers through
 * onDataLoaded or onLoadError. onDataLoaded stores each book list in a field and fills the
 * matching row, so the click handlers can later open the tapped book. The camera button checks the
 * camera permission and then starts the scanner for a result, and onActivityResult sends the
 * scanned text to a book page, an external viewer or a toast. Views are bound in onCreateView and
 * released in onDestroyView, which is why the data callbacks check views for null.
 */
package com.miletra.project.activitys.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.miletra.project.R;
import com.miletra.project.activitys.day.DayActivity;
import com.miletra.project.activitys.login.JustLoginActivity;
import com.miletra.project.activitys.recommend.BookActivity;
import com.miletra.project.activitys.recommend.BookListActivity;
import com.miletra.project.activitys.search.SearchActivity;
import com.miletra.project.bean.HomePageResultEntity;
import com.miletra.project.contract.HomePageContract;
import com.miletra.project.presenter.HomePagePresenter;
import com.miletra.project.util.BannerHelper;
import com.miletra.project.util.ImageLoader;
import com.miletra.project.util.LogUtils;
import com.miletra.project.util.ToastUtil;
import com.miletra.project.weight.LoadImageView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view side of the home page contract; the presenter keeps this fragment and reports
 * back through onDataLoaded or onLoadError when a load finishes.
 */
public class HomePageFragment extends Fragment implements HomePageContract.HomePageView{      // 首页

    Unbinder unbinder;

    @BindView(R.id.home_scroll) ScrollView homeScroll;
    @BindView(R.id.homepage_banner) ConvenientBanner homepageBanner;
    @BindView(R.id.home_refresh) TwinklingRefreshLayout homeRefresh;

    /**
     * Each row's three slots are filled from index 0, 1 and 2 of the matching book list; the
     * image, text and click layout with the same number show and open the same book.
     */
    @BindView(R.id.home_korea_image1) ImageView homeKoreaImage1;    // 韩文推荐答案
    @BindView(R.id.home_english_image1) ImageView homeEnglishImage1;    // 英文推荐答案
    @BindView(R.id.home_hot_image1) ImageView homeHotImage1;    // 热门推荐答案
    @BindView(R.id.home_japan_image1) ImageView homeJapanImage1;    // 日文推荐答案
    @BindView(R.id.home_korea_image2) ImageView homeKoreaImage2;    // 韩文推荐答案
    @BindView(R.id.home_english_image2) ImageView homeEnglishImage2;    // 英文推荐答案
    @BindView(R.id.home_hot_image2) ImageView homeHotImage2;    // 热门推荐答案
    @BindView(R.id.home_japan_image2) ImageView homeJapanImage2;    // 日文推荐答案
    @BindView(R.id.home_korea_image3) ImageView homeKoreaImage3;    // 韩文推荐答案
    @BindView(R.id.home_english_image3) ImageView homeEnglishImage3;    // 英文推荐答案
    @BindView(R.id.home_hot_image3) ImageView homeHotImage3;    // 热门推荐答案
    @BindView(R.id.home_japan_image3) ImageView homeJapanImage3;    // 日文推荐答案

    @BindView(R.id.home_korea_text1) TextView homeKoreaText1;    // 韩文推荐答案
    @BindView(R.id.home_english_text1) TextView homeEnglishText1;    // 英文推荐答案
    @BindView(R.id.home_hot_text1) TextView homeHotText1;    // 热门推荐答案
    @BindView(R.id.home_japan_text1) TextView homeJapanText1;    // 日文推荐答案
    @BindView(R.id.home_korea_text2) TextView homeKoreaText2;    // 韩文推荐答案
    @BindView(R.id.home_english_text2) TextView homeEnglishText2;    // 英文推荐答案
    @BindView(R.id.home_hot_text2) TextView homeHotText2;    // 热门推荐答案
    @BindView(R.id.home_japan_text2) TextView homeJapanText2;    // 日文推荐答案
    @BindView(R.id.home_korea_text3) TextView homeKoreaText3;    // 韩文推荐答案
    @BindView(R.id.home_english_text3) TextView homeEnglishText3;    // 英文推荐答案
    @BindView(R.id.home_hot_text3) TextView homeHotText3;    // 热门推荐答案
    @BindView(R.id.home_japan_text3) TextView homeJapanText3;    // 日文推荐答案

    @BindView(R.id.empty_layout) LinearLayout emptyLayout;

    @BindView(R.id.homepager_search_image) ImageView homepagerSearchImage;
    @BindView(R.id.homepager_search_text) TextView homepagerSearchText;
    @BindView(R.id.homepager_search_edit) EditText homepagerSearchEdit;
    RelativeLayout homepagerDayJapan, homepagerDayEnglish, homepagerDayKorea, homepageEnglishLayout;

    /**
     * These helpers are created in initViews, not here, because they need getActivity(), which has
     * no activity before the fragment is attached.
     */
    private BannerHelper bannerHelper;
    private HomePageContract.HomePageCallback presenter;
    private ImageLoader imageLoader;
    /**
     * Kept parallel with bannerShopUrls: showBanner clears and refills both from the same entries,
     * so position i in each list belongs to the same banner.
     */
    private List<String> bannerImageUrls = new ArrayList<>();
    private List<String> bannerShopUrls = new ArrayList<>();
    /**
     * Null until the first successful load assigns them in onDataLoaded; the click cases index
     * into them and check the list size before each index.
     */
    List<HomePageResultEntity.DataBean.BookListBean> hotBookList;
    List<HomePageResultEntity.DataBean.BookListBean> englishBookList;
    List<HomePageResultEntity.DataBean.BookListBean> japanBookList;
    List<HomePageResultEntity.DataBean.BookListBean> koreanBookList;
    /**
     * Becomes true after the first successful load and stays true, so a later failed refresh keeps
     * the old content instead of showing the empty layout.
     */
    private boolean dataLoaded = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_homepage, container, false);
        // Binding must come before initViews, which already uses homeRefresh and homeScroll.
        unbinder = ButterKnife.bind(this, view);
        initViews();

        return view;
    }

    private void initViews(){
        bannerHelper = new BannerHelper(getActivity());
        imageLoader = new ImageLoader(getActivity());
        // The presenter is given this fragment so it can report results through onDataLoaded and
        // onLoadError.
        presenter = new HomePagePresenter(this);
        // Only the pull-down header is used on this page, so load-more is switched off.
        homeRefresh.setEnableLoadmore(false);
        homeRefresh.setHeaderView(new LoadImageView(getActivity()));
        // Starts the first load with the refresh header showing; the scroll content stays hidden
        // until onDataLoaded makes it visible, so the user sees the loading header rather than
        // empty rows.
        homeRefresh.startRefresh();
        homeScroll.setVisibility(View.GONE);
        homeRefresh.setOnRefreshListener(refreshListener);
    }

    /**
     * One handler serves every clickable area; a new clickable view needs both its id in this list
     * and a case in the switch.
     */
    @OnClick({R.id.empty_layout, R.id.homepager_day_english, R.id.homepager_day_japan, R.id.homepager_day_korea, R.id.homepage_english_layout,
            R.id.english_layout1, R.id.english_layout2, R.id.english_layout3, R.id.homepage_japan_layout, R.id.japan_layout1,
            R.id.japan_layout2, R.id.japan_layout3, R.id.homepage_korea_layout, R.id.korea_layout1, R.id.korea_layout2,
            R.id.korea_layout3, R.id.hot_layout1, R.id.hot_layout2, R.id.hot_layout3, R.id.homepager_search_text, R.id.camera})
    public void onViewClicked(View view) {
        switch (view.getId()){
            // Request code 67 must match the case in onRequestPermissionsResult, and 111 must
            // match the check in onActivityResult. Without the permission the toast asks the user
            // to tap again, although a grant also starts the scanner directly from
            // onRequestPermissionsResult.
            case R.id.camera:   // 摄像头识别
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.showShortToast("授权后请再次点击扫一扫");
                    requestPermissions(new String[] { Manifest.permission.CAMERA }, 67);
                } else {
                    Intent intent = new Intent(getActivity(), CaptureActivity.class);
                    startActivityForResult(intent, 111);
                }
                break;
            // Retry: onLoadError shows this layout when nothing has loaded yet; tapping it hides
            // the layout and starts a new refresh, which loads again through refreshListener.
            case R.id.empty_layout:
                emptyLayout.setVisibility(View.GONE);
                homeRefresh.startRefresh();
                break;
            case R.id.homepager_search_text:    // 跳转至搜索页
                Intent search = new Intent(getActivity(), SearchActivity.class);
                startActivity(search);
                break;
            // The type extra selects the language: 0 English, 1 Japanese, 2 Korean, the same codes
            // that openBookList passes to the book list screen.
            case R.id.homepager_day_english:    // 跳转至英文天天练
                Intent englishPractice = new Intent(getActivity(), DayActivity.class);
                Bundle englishBundle = new Bundle();
                englishBundle.putInt("type", 0);
                englishPractice.putExtras(englishBundle);
                startActivity(englishPractice);
                break;
            case R.id.homepager_day_japan:      // 跳转至日文天天练
                Intent japanPractice = new Intent(getActivity(), DayActivity.class);
                Bundle japanBundle = new Bundle();
                japanBundle.putInt("type", 1);
                japanPractice.putExtras(japanBundle);
                startActivity(japanPractice);
                break;
            case R.id.homepager_day_korea:      // 跳转至韩文天天练
                Intent koreanPractice = new Intent(getActivity(), DayActivity.class);
                Bundle koreanBundle = new Bundle();
                koreanBundle.putInt("type", 2);
                koreanPractice.putExtras(koreanBundle);
                startActivity(koreanPractice);
                break;
            case R.id.homepage_english_layout:      // 跳转至英文释疑列表
                openBookList(0);
                break;
            case R.id.homepage_japan_layout:        // 跳转至日文释疑列表
                openBookList(1);
                break;
            case R.id.homepage_korea_layout:        // 跳转至韩文释疑列表
                openBookList(2);
                break;
            // A slot opens a book only if the list has one at that index; for example, with two
            // English books english_layout3 checks size() > 2, finds 2 and does nothing.
            case R.id.english_layout1:
                if (englishBookList.size() > 0)
                    openBook(englishBookList, 0);
                break;
            case R.id.english_layout2:
                if (englishBookList.size() > 1)
                    openBook(englishBookList, 1);
                break;
            case R.id.english_layout3:
                if (englishBookList.size() > 2)
                    openBook(englishBookList, 2);
                break;
            case R.id.hot_layout1:
                if (hotBookList.size() > 0)
                    openBook(hotBookList, 0);
                break;
            case R.id.hot_layout2:
                if (hotBookList.size() > 1)
                    openBook(hotBookList, 1);
                break;
            case R.id.hot_layout3:
                if (hotBookList.size() > 2)
                    openBook(hotBookList, 2);
                break;
            case R.id.japan_layout1:
                if (japanBookList.size() > 0)
                    openBook(japanBookList, 0);
                break;
            case R.id.japan_layout2:
                if (japanBookList.size() > 1)
                    openBook(japanBookList, 1);
                break;
            case R.id.japan_layout3:
                if (japanBookList.size() > 2)
                    openBook(japanBookList, 2);
                break;
            case R.id.korea_layout1:
                if (koreanBookList.size() > 0)
                    openBook(koreanBookList, 0);
                break;
            case R.id.korea_layout2:
                if (koreanBookList.size() > 1)
                    openBook(koreanBookList, 1);
                break;
            case R.id.korea_layout3:
                if (koreanBookList.size() > 2)
                    openBook(koreanBookList, 2);
                break;
        }
    }

    /**
     * Reached after the request made from the camera click; grantResults is empty when the dialog
     * is cancelled, and the length check below treats that as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 67:   // 权限请求
                // 如果请求被取消，则会收到空数组。
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(getActivity(), CaptureActivity.class);
                    startActivityForResult(intent, 111);
                } else {
                    ToastUtil.showShortToast("扫一扫需要相机权限");
                }
                break;
        }
    }

    /**
     * Opens the list screen for one language, using the same type codes as the daily practice
     * buttons.
     */
    private void openBookList(int type){
        Intent intent = new Intent(getActivity(), BookListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Sends the book's id and name with isZX false, while the scan path in onActivityResult sends
     * an isbn with isZX true, so BookActivity gets one of these two forms. The index must be in
     * range, which is why every caller checks the size first.
     */
    private void openBook(List<HomePageResultEntity.DataBean.BookListBean> list, int index){
        Intent intent = new Intent(getActivity(), BookActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("bookId", list.get(index).getBookId());
        bundle.putString("bookName", list.get(index).getBookName());
        bundle.putBoolean("isZX", false);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 刷新
     */
    RefreshListenerAdapter refreshListener = new RefreshListenerAdapter() {
        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            // Each refresh reloads the whole page; the result arrives in onDataLoaded or
            // onLoadError, and both of them end the refresh animation.
            presenter.loadHomePage();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the scanner started with request code 111 are handled here; a null
        // intent or missing extras end the handling without any message.
        if (requestCode == 111) {
            //处理扫描结果
            if (null != data) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // result_type 1 is read as success, with the decoded text in result_string; 2
                // shows a parse-failure toast, and any other value is ignored.
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    LogUtils.log(result);
                    // indexOf(...) == 0 means the scanned text starts with this prefix, so the
                    // prefix anywhere else does not match.
                    if (result.indexOf("https://download.bookscan.example/scan/app/rewrite.do?isbn=") == 0){
                        // Takes everything after the first '='. The recognised prefix has only one
                        // '=', at its end, so the prefix followed by 9787111 gives the isbn
                        // 9787111.
                        String bookNum = result.substring(result.indexOf("=") + 1);
                        LogUtils.log( bookNum + "a");
                        Intent intent = new Intent(getActivity(), BookActivity.class);
                        Bundle isbnBundle = new Bundle();
                        isbnBundle.putString("isbn", bookNum);
                        isbnBundle.putBoolean("isZX", true);
                        intent.putExtras(isbnBundle);
                        startActivity(intent);
                    } else if (result.indexOf("http://www.zhizhuma.com/qr.html?crcode") == 0){       // 支持智株码
                        Uri uri = Uri.parse(result);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } else {
                        ToastUtil.showShortToast("请扫描新版书苑的书籍");
                    }
                } else if (bundle.getInt("result_type") == 2) {
                    Toast.makeText(getActivity(), "解析二维码失败", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public void onDataLoaded(HomePageResultEntity.DataBean result) {
        // The response can arrive after onDestroyView has unbound the views, so each view is
        // checked for null before use.
        if (homeRefresh != null)
            homeRefresh.finishRefreshing();
        dataLoaded = true;
        if (homeScroll != null)
            homeScroll.setVisibility(View.VISIBLE);
        showBanner(result.getBannerList());
        // Each list is stored in its field as well as shown, because the row's click cases read
        // the field later, not the views.
        hotBookList = result.getHotBookList();
        showHotBooks(result.getHotBookList());
        englishBookList = result.getEnglishBookList();
        showEnglishBooks(englishBookList);
        japanBookList = result.getJapaneseBookList();
        showJapanBooks(japanBookList);
        koreanBookList = result.getKoreanBookList();
        showKoreanBooks(koreanBookList);
    }

    @Override
    public void onLoadError(boolean needLogin) {
        // Only a page that has never loaded shows the retry layout; after one success, a failure
        // just stops the animation and keeps the last content.
        if (!dataLoaded && emptyLayout != null)
            emptyLayout.setVisibility(View.VISIBLE);
        if (homeRefresh != null)
            homeRefresh.finishRefreshing();
        // When the error calls for login, the login screen is opened on top; nothing in this
        // fragment starts a reload afterwards.
        if (needLogin) {
            startActivity(new Intent(getActivity(), JustLoginActivity.class));
        }
    }

    /**
     * 填充轮播图片
     * @param list
     */
    private void showBanner(List<HomePageResultEntity.DataBean.BannerListBean> list){
        // A null banner list leaves the current banner and both URL lists as they were.
        if (list != null) {
            bannerImageUrls.clear();
            bannerShopUrls.clear();
            for (HomePageResultEntity.DataBean.BannerListBean bean : list) {
                bannerImageUrls.add(bean.getImageUrl());
                bannerShopUrls.add(bean.getShopUrl());
            }
            // Passes the original entries along with the two extracted URL lists, so the helper
            // has both the URLs and the full beans.
            bannerHelper.setupBanner(homepageBanner, bannerImageUrls, bannerShopUrls, list);
        }
    }

    private void loadImage(String imageUrl, ImageView imageView){
        // Every book cover goes through this one call with the same R.color.blue_place resource,
        // so the fallback is changed in a single place.
        imageLoader.loadImageWithError(imageUrl, imageView, R.color.blue_place);
    }

    /**
     * 填充热门推荐
     *
     * @param list
     */
    private void showHotBooks(List<HomePageResultEntity.DataBean.BookListBean> list){
        // Fills the row only when there are at least three books. With two, all three slots keep
        // what they showed before, while clicks on slots 1 and 2 open books from the new list
        // stored in hotBookList.
        if (list.size() > 2) {
            HomePageResultEntity.DataBean.BookListBean bean1 = list.get(0);
            loadImage(bean1.getBookImageUrl(), homeHotImage1);
            if (homeHotText1 != null)
                homeHotText1.setText(bean1.getBookName());
            HomePageResultEntity.DataBean.BookListBean bean2 = list.get(1);
            loadImage(bean2.getBookImageUrl(), homeHotImage2);
            if (homeHotText2 != null)
                homeHotText2.setText(bean2.getBookName());
            HomePageResultEntity.DataBean.BookListBean bean3 = list.get(2);
            loadImage(bean3.getBookImageUrl(), homeHotImage3);
            if (homeHotText3 != null)
                homeHotText3.setText(bean3.getBookName());
        }
    }

    /**
     * 填充英文释疑
     *
     * @param list
     */
    private void showEnglishBooks(List<HomePageResultEntity.DataBean.BookListBean> list){
        // Same rule as the hot row: fewer than three English books leaves all three slots
        // unchanged.
        if (list.size() > 2) {
            HomePageResultEntity.DataBean.BookListBean bean1 = list.get(0);
            loadImage(bean1.getBookImageUrl(), homeEnglishImage1);
            if (homeEnglishText1 != null)
                homeEnglishText1.setText(bean1.getBookName());
            HomePageResultEntity.DataBean.BookListBean bean2 = list.get(1);
            loadImage(bean2.getBookImageUrl(), homeEnglishImage2);
            if (homeEnglishText2 != null)
                homeEnglishText2.setText(bean2.getBookName());
            HomePageResultEntity.DataBean.BookListBean bean3 = list.get(2);
            loadImage(bean3.getBookImageUrl(), homeEnglishImage3);
            if (homeEnglishText3 != null)
                homeEnglishText3.setText(bean3.getBookName());
        }
    }

    /**
     * 填充日文释疑
     * @param list
     */
    private void showJapanBooks(List<HomePageResultEntity.DataBean.BookListBean> list){
        // Same rule as the hot row: fewer than three Japanese books leaves all three slots
        // unchanged.
        if (list.size() > 2) {
            HomePageResultEntity.DataBean.BookListBean bean1 = list.get(0);
            loadImage(bean1.getBookImageUrl(), homeJapanImage1);
            if (homeJapanText1 != null)
                homeJapanText1.setText(bean1.getBookName());
            HomePageResultEntity.DataBean.BookListBean bean2 = list.get(1);
            loadImage(bean2.getBookImageUrl(), homeJapanImage2);
            if (homeJapanText2 != null)
                homeJapanText2.setText(bean2.getBookName());
            HomePageResultEntity.DataBean.BookListBean bean3 = list.get(2);
            loadImage(bean3.getBookImageUrl(), homeJapanImage3);
            if (homeJapanText3 != null)
                homeJapanText3.setText(bean3.getBookName());
        }
    }

    /**
     * 填充韩文释疑
     * @param list
     */
    private void showKoreanBooks(List<HomePageResultEntity.DataBean.BookListBean> list){
        // Same rule as the hot row: fewer than three Korean books leaves all three slots
        // unchanged.
        if (list.size() > 2) {
            HomePageResultEntity.DataBean.BookListBean bean1 = list.get(0);
            loadImage(bean1.getBookImageUrl(), homeKoreaImage1);
            if (homeKoreaText1 != null)
                homeKoreaText1.setText(bean1.getBookName());
            HomePageResultEntity.DataBean.BookListBean bean2 = list.get(1);
            loadImage(bean2.getBookImageUrl(), homeKoreaImage2);
            if (homeKoreaText2 != null)
                homeKoreaText2.setText(bean2.getBookName());
            HomePageResultEntity.DataBean.BookListBean bean3 = list.get(2);
            loadImage(bean3.getBookImageUrl(), homeKoreaImage3);
            if (homeKoreaText3 != null)
                homeKoreaText3.setText(bean3.getBookName());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, late presenter callbacks find the bound view fields null, and the null
        // checks in onDataLoaded, onLoadError and the show methods depend on this.
        unbinder.unbind();
    }
}
