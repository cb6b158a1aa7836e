package com.miletra.project.api;

import a.ad;

import com.miletra.project.bean.AudioListResultEntity;
import com.miletra.project.bean.BookListResultEntity;
import com.miletra.project.bean.BookResultEntity;
import com.miletra.project.bean.BookSearchListResultEntity;
import com.miletra.project.bean.CollectListBookResultEntity;
import com.miletra.project.bean.CollectListMediaResultEnity;
import com.miletra.project.bean.CourseCatalogResultEntity;
import com.miletra.project.bean.CourseDetailResultEntity;
import com.miletra.project.bean.CourseIndexResultEntity;
import com.miletra.project.bean.CourseListResultEntity;
import com.miletra.project.bean.DayListResultEntity;
import com.miletra.project.bean.HomePageResultEntity;
import com.miletra.project.bean.HotSearchResultEntity;
import com.miletra.project.bean.IsCollectResultEntity;
import com.miletra.project.bean.LoadingImageResultEntity;
import com.miletra.project.bean.LoginResultEntity;
import com.miletra.project.bean.MineDataResultEntity;
import com.miletra.project.bean.MineWalletResultEntity;
import com.miletra.project.bean.OrderDetailResultEntity;
import com.miletra.project.bean.OrderResultEntity;
import com.miletra.project.bean.PayListResultEntity;
import com.miletra.project.bean.TopUpResultEntity;
import com.miletra.project.bean.VideoListResultEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * Paths are relative to RetrofitClient.baseUrl and are appended as written, trailing slash
 * included, so "course/list/" and "me/course/list" are different routes.
 */
public interface ApiService {

    // payment
    @POST("payv2/toPay/")
    Call<OrderResultEntity> toPay(@Body Map<String, Object> params);

    // wallet payment
    @POST("me/wallet/toPay/")
    Call<OrderResultEntity> walletToPay(@Body Map<String, Object> params);

    // course list
    @POST("me/course/list")
    public Call<CourseListResultEntity> listCourses(@Body Map<String, Object> params);

    // purchase records
    @POST("user/course/history/")
    public Call<PayListResultEntity> courseHistory(@Body Map<String, Object> params);

    // my wallet
    @POST("me/wallet/index/")
    public Call<MineWalletResultEntity> walletIndex(@Body Map<String, Object> params);

    @POST("me/wallet/recharge/options")
    public Call<TopUpResultEntity> rechargeOptions(@Body Map<String, Object> params);

    @POST("me/wallet/exchange/rules")
    public Call<TopUpResultEntity> exchangeRules(@Body Map<String, Object> params);

    /**
     * The caller supplies the whole address, which replaces baseUrl for this call; a relative one
     * still resolves against it.
     */
    @GET
    public Call<ad> fetchUrl(@Url String url);

    /**
     * orderNum is URL-encoded into the path segment, and a body map is still sent with it.
     */
    @POST("me/wallet/order/{orderNumber}")
    public Call<OrderDetailResultEntity> orderDetail(@Path("orderNumber") String orderNum, @Body Map<String, Object> params);

    @POST("vc/verifyCode")
    public Call<LoginResultEntity> verifyCode(@Body Map<String, Object> params);

    /**
     * The 1.0 and 1.3.0 segments equal the ptl and v values in RequestParams; keep them in step
     * when either changes.
     */
    @GET("idx/ad/ld/1.0/1.3.0/{userCode}")
    public Call<LoadingImageResultEntity> loadingImage(@Path("userCode") String userCode);

    @POST("login")
    public Call<LoginResultEntity> login(@Body Map<String, Object> params);

    /**
     * Uses the same fixed 1.0/1.3.0 segments as loadingImage, with userCode as the last path part.
     */
    @GET("idx/index/1.0/1.3.0/{userCode}")
    public Call<HomePageResultEntity> homePage(@Path("userCode") String userCode);

    @POST("ed/list/")
    public Call<DayListResultEntity> dayList(@Body Map<String, Object> params);

    @POST("book/list/")
    public Call<BookListResultEntity> bookList(@Body Map<String, Object> params);

    @POST("book/itemforId/")
    public Call<BookResultEntity> bookById(@Body Map<String, Object> params);

    @POST("book/itemforIsbn/")
    public Call<BookResultEntity> bookByIsbn(@Body Map<String, Object> params);

    /**
     * This route is shared with videoChapters; only the Gson target type differs, so callers pick
     * the method that matches the params they send.
     */
    @POST("book/chapter/")
    public Call<AudioListResultEntity> audioChapters(@Body Map<String, Object> params);

    @POST("book/chapter/")
    public Call<VideoListResultEntity> videoChapters(@Body Map<String, Object> params);

    @POST("me/idx/")
    public Call<MineDataResultEntity> mineData(@Body Map<String, Object> params);

    @POST("user/collect/")
    public Call<BookResultEntity> collectBook(@Body Map<String, Object> params);

    /**
     * This route is shared with collectMediaList, which parses the same response as a media list
     * instead of books.
     */
    @POST("me/collect/list")
    public Call<CollectListBookResultEntity> collectBookList(@Body Map<String, Object> params);

    @POST("me/collect/list")
    public Call<CollectListMediaResultEnity> collectMediaList(@Body Map<String, Object> params);

    /**
     * Sent as PUT with a body, while deleteKeyword removes entries via POST; each method keeps its
     * own verb.
     */
    @PUT("me/collect/del")
    public Call<CollectListBookResultEntity> deleteCollectBook(@Body Map<String, Object> params);

    @PUT("me/collect/del")
    public Call<CollectListMediaResultEnity> deleteCollectMedia(@Body Map<String, Object> params);

    @POST("me/feedback")
    public Call<BookResultEntity> feedback(@Body Map<String, Object> params);

    @POST("es/search/hot")
    public Call<HotSearchResultEntity> hotSearch(@Body Map<String, Object> params);

    @POST("es/search/")
    public Call<BookSearchListResultEntity> searchBooks(@Body Map<String, Object> params);

    @POST("user/history/keyword/del")
    public Call<BookResultEntity> deleteKeyword(@Body Map<String, Object> params);

    @POST("book/chapter/isCollect/")
    public Call<IsCollectResultEntity> isCollected(@Body Map<String, Object> params);

    @POST("user/dl/")
    public Call<CollectListMediaResultEnity> downloadList(@Body Map<String, Object> params);

    /**
     * This is a different route from listCourses ("me/course/list") but is parsed into the same
     * result type.
     */
    @POST("course/list/")
    public Call<CourseListResultEntity> courseList(@Body Map<String, Object> params);

    @POST("book/courses/")
    public Call<CourseListResultEntity> bookCourses(@Body Map<String, Object> params);

    @POST("course/idx/")
    public Call<CourseIndexResultEntity> courseIndex(@Body Map<String, Object> params);

    @POST("course/summary/")
    public Call<CourseDetailResultEntity> courseSummary(@Body Map<String, Object> params);

    @POST("course/chapter/")
    public Call<CourseCatalogResultEntity> courseChapters(@Body Map<String, Object> params);

    @POST("payv2/payInfo/")
    public Call<PayListResultEntity> payInfo(@Body Map<String, Object> params);
}
