/*
 * Declares the Retrofit endpoints the app calls on its backend: payment and wallet orders, login
 * and phone binding, home and loading screens, books and chapters, collections, search, feedback
 * and courses. Most methods POST a Map body that the Gson converter from RetrofitClient turns into
 * JSON. Each returns a Call whose type tells Gson what to parse the reply into. Paths are relative
 * and resolve against RetrofitClient.baseUrl, and nothing is sent until the caller runs execute or
 * enqueue on the Call.
 */
package com.miletra.project.api;

import okhttp3.ResponseBody;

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
 * Retrofit.create in RetrofitClient implements this at runtime, taking each method's verb and
 * route from its annotation.
 */
public interface ApiService {

    // payment
    @POST("payv2/toPay/")
    Call<OrderResultEntity> createCourseOrder(@Body Map<String, Object> params);

    // wallet payment
    @POST("me/wallet/toPay/")
    Call<OrderResultEntity> createTopUpOrder(@Body Map<String, Object> params);

    // course list
    @POST("me/course/list")
    public Call<CourseListResultEntity> getCourseBrowseList(@Body Map<String, Object> params);

    // purchase records
    @POST("user/course/history/")
    public Call<PayListResultEntity> courseHistory(@Body Map<String, Object> params);

    // my wallet
    @POST("me/wallet/index/")
    public Call<MineWalletResultEntity> getMineWallet(@Body Map<String, Object> params);

    /**
     * Parses into TopUpResultEntity, the same type that exchangeCoupon returns for its own route.
     */
    @POST("me/wallet/recharge/options")
    public Call<TopUpResultEntity> getTopUpList(@Body Map<String, Object> params);

    @POST("me/wallet/exchange/rules")
    public Call<TopUpResultEntity> exchangeCoupon(@Body Map<String, Object> params);

    @GET
    public Call<ResponseBody> getByUrl(@Url String url);

    /**
     * orderNum fills the {orderNumber} segment and Retrofit URL-encodes it, so a slash in it
     * cannot add path levels; the Map still goes as the JSON body.
     */
    @POST("me/wallet/order/{orderNumber}")
    public Call<OrderDetailResultEntity> getOrderDetail(@Path("orderNumber") String orderNum, @Body Map<String, Object> params);

    /**
     * sendSmsCode, login and bindPhone all parse into LoginResultEntity.
     */
    @POST("vc/verifyCode")
    public Call<LoginResultEntity> sendSmsCode(@Body Map<String, Object> params);

    /**
     * userCode goes in the last path segment; as a GET this sends no body, so there is no params
     * map.
     */
    @GET("idx/ad/ld/1.0/1.3.0/{userCode}")
    public Call<LoadingImageResultEntity> getLoadingImage(@Path("userCode") String userCode);

    @POST("login")
    public Call<LoginResultEntity> login(@Body Map<String, Object> params);

    @POST("me/phone/bind")
    public Call<LoginResultEntity> bindPhone(@Body Map<String, Object> params);

    /**
     * Uses the same fixed 1.0/1.3.0 segments as getLoadingImage, with userCode as the last path part.
     */
    @GET("idx/index/1.0/1.3.0/{userCode}")
    public Call<HomePageResultEntity> getHomePage(@Path("userCode") String userCode);

    @POST("ed/list/")
    public Call<DayListResultEntity> getDayList(@Body Map<String, Object> params);

    @POST("book/list/")
    public Call<BookListResultEntity> getBookList(@Body Map<String, Object> params);

    /**
     * getBookById and getBookByName both return BookResultEntity and differ only in route,
     * itemforId versus itemforIsbn.
     */
    @POST("book/itemforId/")
    public Call<BookResultEntity> getBookById(@Body Map<String, Object> params);

    @POST("book/itemforIsbn/")
    public Call<BookResultEntity> getBookByName(@Body Map<String, Object> params);

    /**
     * This route is shared with getVideoList; only the Gson target type differs, so callers pick
     * the method that matches the params they send.
     */
    @POST("book/chapter/")
    public Call<AudioListResultEntity> getAudioList(@Body Map<String, Object> params);

    /**
     * Sends the same request as getAudioList, so the Java return type alone decides how Gson reads
     * the reply.
     */
    @POST("book/chapter/")
    public Call<VideoListResultEntity> getVideoList(@Body Map<String, Object> params);

    @POST("me/idx/")
    public Call<MineDataResultEntity> getMineData(@Body Map<String, Object> params);

    /**
     * updateCollect, postFeedback and postBookHistory all parse replies into BookResultEntity, the
     * type the book lookups use.
     */
    @POST("user/collect/")
    public Call<BookResultEntity> updateCollect(@Body Map<String, Object> params);

    /**
     * This route is shared with getMediaCollectList, which parses the same response as a media list
     * instead of books.
     */
    @POST("me/collect/list")
    public Call<CollectListBookResultEntity> getBookCollectList(@Body Map<String, Object> params);

    /**
     * Sends the same request as getBookCollectList; the Call type decides whether Gson reads the
     * reply as media.
     */
    @POST("me/collect/list")
    public Call<CollectListMediaResultEnity> getMediaCollectList(@Body Map<String, Object> params);

    /**
     * Sent as PUT with a body, while postBookHistory removes entries via POST; each method keeps its
     * own verb.
     */
    @PUT("me/collect/del")
    public Call<CollectListBookResultEntity> deleteBookCollect(@Body Map<String, Object> params);

    /**
     * Media counterpart of deleteBookCollect on the same PUT route, parsed as
     * CollectListMediaResultEnity.
     */
    @PUT("me/collect/del")
    public Call<CollectListMediaResultEnity> deleteMediaCollect(@Body Map<String, Object> params);

    @POST("me/feedback")
    public Call<BookResultEntity> postFeedback(@Body Map<String, Object> params);

    @POST("es/search/hot")
    public Call<HotSearchResultEntity> getHotSearch(@Body Map<String, Object> params);

    @POST("es/search/")
    public Call<BookSearchListResultEntity> searchBooks(@Body Map<String, Object> params);

    @POST("user/history/keyword/del")
    public Call<BookResultEntity> postBookHistory(@Body Map<String, Object> params);

    @POST("book/chapter/isCollect/")
    public Call<IsCollectResultEntity> getIsCollect(@Body Map<String, Object> params);

    /**
     * Posts to user/dl/ but parses the reply with the same media collection type as
     * getMediaCollectList.
     */
    @POST("user/dl/")
    public Call<CollectListMediaResultEnity> deleteCollections(@Body Map<String, Object> params);

    /**
     * This is a different route from getCourseBrowseList ("me/course/list") but is parsed into the same
     * result type.
     */
    @POST("course/list/")
    public Call<CourseListResultEntity> getCourseList(@Body Map<String, Object> params);

    /**
     * getCourseBrowseList, getCourseList and bookCourses all parse into CourseListResultEntity
     * from three routes.
     */
    @POST("book/courses/")
    public Call<CourseListResultEntity> bookCourses(@Body Map<String, Object> params);

    @POST("course/idx/")
    public Call<CourseIndexResultEntity> getCourseIndex(@Body Map<String, Object> params);

    @POST("course/summary/")
    public Call<CourseDetailResultEntity> getCourseDetail(@Body Map<String, Object> params);

    @POST("course/chapter/")
    public Call<CourseCatalogResultEntity> getCourseCatalog(@Body Map<String, Object> params);

    /**
     * Shares PayListResultEntity with courseHistory, though the route sits under payv2 like
     * createCourseOrder.
     */
    @POST("payv2/payInfo/")
    public Call<PayListResultEntity> getPayList(@Body Map<String, Object> params);
}
