package com.miletra.project.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import fi.iki.elonen.NanoHTTPD;

/***
 * 本地播放服务：http://127.0.0.1:8088/<文件绝对路径> 提供已下载的 m3u8 和 ts 文件
 */
public class LocalFileServer extends NanoHTTPD {

    private static LocalFileServer server;

    private LocalFileServer() {
        super("127.0.0.1", 8088);
    }

    /**
     * 每个进程只启动一次；端口已被占用时只记日志
     */
    public static synchronized void startOnce() {
        // The method is synchronized on the class, so two threads calling at once cannot both
        // create a server.
        if (server == null || !server.isAlive()) {
            try {
                server = new LocalFileServer();
                server.start();
            } catch (IOException e) {
                LogUtils.log("本地播放服务未启动：" + e.getMessage());
            }
        }
    }

    /**
     * 路径即文件的绝对路径；只提供播放列表和分段（.m3u8、.ts），其他文件一律 404
     */
    @Override
    public Response serve(IHTTPSession session) {
        // The request URI is used directly as a file path, so a request for /a/b.ts reads the file
        // /a/b.ts.
        File file = new File(session.getUri());
        if (file.isFile() && (file.getName().endsWith(".m3u8") || file.getName().endsWith(".ts"))) {
            try {
                return newFixedLengthResponse(Response.Status.OK, getMimeTypeForFile(file.getName()), new FileInputStream(file), file.length());
            } catch (IOException e) {
                LogUtils.log(e.getMessage());
            }
        }
        // A missing file, a directory, another extension or a failed open all end here with 404.
        return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "没有这个文件");
    }
}
