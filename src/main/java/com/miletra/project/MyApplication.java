/*
 * Keeps process-wide state in static fields filled during onCreate: the application instance and
 * context, the preferences, screen size in pixels and status flags. onCreate sets instance and
 * context first, then opens preferences, sets up scanning, reads the display size, and applies the
 * backend address. After that it configures update checks, which build their URL from that
 * address, and starts the local file server.
 */
package com.miletra.project;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.miletra.project.api.RetrofitClient;
import com.miletra.project.util.LocalFileServer;
import com.miletra.project.util.update.UpdateCheckPolicy;
import com.miletra.project.util.update.UpdateJsonParser;
import com.miletra.project.util.update.UpdateUiFactory;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

/**
 * 自定义Application，所有组件共享一些状态信息
 */
public class MyApplication extends Application {
    public static int screenWidth;
    public static int screenHeight;
    public static Context appContext;
    public static boolean networkAvailable;
    private static SharedPreferences preferences;
    private static MyApplication instance;
    private static boolean ready = false;
    public static boolean audioPrepared = false;

    /**
     * Unlike the static fields, index and token live on the instance and are reached through
     * getInstance().
     */
    private Integer index;
    private String token;

    public static boolean isReady() {
        return ready;
    }

    public static void setReady(boolean status) {
        ready = status;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance() and appContext stay null until this line runs.
        instance = this;
        appContext = getApplicationContext();
        initPreferences();

        // 初始化扫码配置
        ZXingLibrary.initDisplayOpinion(this);

        // 获取屏幕的宽高
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Read once at startup from the default display, in whatever orientation the process
        // started in.
        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;

        // The backend address is a setting: the system property backend.url, else the coded host.
        RetrofitClient.baseUrl = System.getProperty("backend.url", RetrofitClient.baseUrl);
        // Must follow the baseUrl assignment, because initUpdate builds its check URL from
        // RetrofitClient.baseUrl.
        initUpdate();
        // 本地播放服务：离线视频、音频的播放地址 http://127.0.0.1:8088/<文件>
        LocalFileServer.startOnce();
    }

    public void initPreferences() {
        // getPreferences() returns null until this has run.
        preferences = getSharedPreferences("systemConfig.xml", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPreferences() {
        return preferences;
    }

    // 初始化app自动更新
    private void initUpdate() {
        // The check address is RetrofitClient.baseUrl followed by a fixed path. The parser, the
        // check policy and the UI factory are passed in this order.
        org.lzh.framework.updatepluginlib.UpdateConfig.getConfig()
                .url(RetrofitClient.baseUrl + "idx/an/vs/1.0/1.3.0/1")
                .jsonParser(new UpdateJsonParser())
                .strategy(new UpdateCheckPolicy())
                .updateDialogCreator(UpdateUiFactory.create());
    }
}
