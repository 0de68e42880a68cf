/*
 * Implements Picasso's Downloader on top of an OkHttpClient that has a disk cache and a TLS setup
 * using PicassoX509TrustManager. The constructors chain: the cache directory's filesystem size
 * gives a cache limit, that limit and the directory build the client, and the client's cache is
 * kept for shutdown. load maps Picasso's network policy onto OkHttp cache control, fetches the
 * URL, and returns the whole body read into memory. If client creation fails, the client is null
 * and every load returns null.
 */
package com.huawei.hiskytone.base.service.picasso;

import android.net.Uri;
import android.os.StatFs;

import com.huawei.secure.android.common.ssl.SecureSSLSocketFactory;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.NetworkPolicy;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

import okio.BufferedSource;

/**
 * Picasso 下载器，基于OkHttp实现网络请求与磁盘缓存
 */
public class PicassoDownloader implements Downloader {

    /**
     * Bounds that calculateDiskCacheSize uses to clamp the computed size.
     */
    private static final int DEFAULT_MIN_DISK_CACHE_SIZE = 5 * 1024 * 1024; // 5MB
    private static final int DEFAULT_MAX_DISK_CACHE_SIZE = 200 * 1024 * 1024; // 200MB
    private static final String TAG = "PicassoDownloader";

    private final Call.Factory client;
    private final Cache cache;

    /**
     * 使用磁盘上缓存文件和临时计算的最大大小创建新的下载程序
     * 此构造函数创建一个内部{@link OkHttpClient},缓存大小为磁盘总空间的2％，范围为5到200 MB。
     * 也可使用{@link #PicassoDownloader(File, long)}手动指定缓存大小
     *
     * @param cacheDir 磁盘上缓存目录的位置
     *
     */
    public PicassoDownloader(File cacheDir) {
        this(cacheDir, calculateDiskCacheSize(cacheDir));
    }

    /**
     * 使用磁盘上缓存文件和最大大小创建新的下载程序
     *
     * @param cacheDir 磁盘上缓存目录的位置
     * @param maxSize 磁盘上空间的最大小大小
     *
     */
    public PicassoDownloader(File cacheDir, long maxSize) {
        this(createHttpClient(cacheDir, maxSize));
    }

    /**
     * 使用提供的客户端创建新的下载程序
     *
     * @param client 要使用的Http客户端
     *
     */
    public PicassoDownloader(OkHttpClient client) {
        this.client = client;
        // A null client, from a failed createHttpClient, leaves cache null too, so shutdown then
        // does nothing.
        this.cache = client == null ? null : client.cache();
    }

    /**
     * Load方法
     *
     * @param uri 显示下载源
     * @param networkPolicy 指定应从给定域的缓存中返回图像（如果可用），
     *                      或者始终必须从网络中获取该图像
     * @return 返回响应，读取失败时返回null
     * @throws ResponseException 响应异常
     */
    @Override
    public Response load(Uri uri, int networkPolicy) throws IOException {
        okhttp3.Response response;
        if (client == null) {
            Logger.warn(TAG, "Okhttp client is null!");
            return null;
        }
        CacheControl cacheControl = null;
        // 配置缓存控制
        if (networkPolicy != 0) {
            // Offline-only forces the cache: OkHttp answers from disk, or with a 504 for an
            // uncached URL, without touching the network.
            if (NetworkPolicy.isOfflineOnly(networkPolicy)) {
                cacheControl = CacheControl.FORCE_CACHE;
            } else {
                CacheControl.Builder builder = new CacheControl.Builder();
                // noCache makes OkHttp revalidate with the server instead of using a stored copy
                // directly; noStore keeps this response out of the disk cache.
                if (!NetworkPolicy.shouldReadFromDiskCache(networkPolicy)) {
                    builder.noCache();
                }
                if (!NetworkPolicy.shouldWriteToDiskCache(networkPolicy)) {
                    builder.noStore();
                }
                // The request sets no age limit of its own on cached copies, which leaves
                // freshness to the cached response's headers.
                builder.maxAge(Integer.MAX_VALUE, TimeUnit.SECONDS);
                cacheControl = builder.build();
            }
        } else {
            // 默认允许使用任意时长的缓存
            cacheControl = new CacheControl.Builder().maxAge(Integer.MAX_VALUE, TimeUnit.SECONDS).build();
        }
        Request.Builder builder = new Request.Builder().url(uri.toString());
        if (cacheControl != null) {
            builder.cacheControl(cacheControl);
        }
        // execute blocks the calling thread until the response arrives; network errors propagate
        // as IOException.
        response = client.newCall(builder.build()).execute();

        // 验证状态码
        int responseCode = response.code();
        // Any status of 300 or higher, including the 504 that FORCE_CACHE gives for an uncached
        // URL, closes the body and throws ResponseException with that code.
        if (responseCode >= 300) {
            response.body().close();
            throw new ResponseException(responseCode + " " + response.message(), networkPolicy, responseCode);
        }
        // True when the response came at least partly from the disk cache, including a cached copy
        // that the server revalidated.
        boolean fromCache = response.cacheResponse() != null;
        ResponseBody responseBody = response.body();
        BufferedSource bufferedSource = responseBody.source();
        byte[] bytes;
        try {
            // The whole image is read into a byte array so the returned stream no longer depends
            // on the network; a read failure is logged and yields null rather than an exception.
            bytes = bufferedSource.readByteArray();
        } catch (IOException e) {
            Logger.debug(TAG, " for url: " + uri.toString());
            Logger.warn(TAG, "load exception : " + e.getMessage());
            return null;
        } finally {
            Util.closeQuietly(bufferedSource);
        }
        // contentLength is the header value, or -1 when the length is unknown.
        return new Response(new ByteArrayInputStream(bytes), fromCache, responseBody.contentLength());
    }

    /**
     * shutdown方法
     */
    @Override
    public void shutdown() {
        // Only the disk cache is closed; close failures are logged and ignored.
        if (cache != null) {
            try {
                cache.close();
            } catch (IOException e) {
                Logger.warn(TAG, "shutdown ignored = " + e.getMessage());
            }
        }
    }

    /**
     * Http请求函数
     *
     * @param cacheDir 磁盘上缓存目录的位置
     * @param maxSize 磁盘上空间的最大小大小
     * @return 返回Http Client，创建失败时返回null
     */
    private static OkHttpClient createHttpClient(File cacheDir, long maxSize) {
        // Any failure, such as in trust manager setup, is logged and the method returns null,
        // which the constructor accepts.
        OkHttpClient mHttpClient = null;
        try {
            PicassoX509TrustManager myTrustManager = new PicassoX509TrustManager(ContextUtils.getContext());
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // The same trust manager goes into the SSLContext and to OkHttp, which takes it
            // together with the socket factory.
            sslContext.init(null, new TrustManager[] {myTrustManager}, new SecureRandom());
            mHttpClient = new OkHttpClient.Builder()
                .cache(new Cache(cacheDir, maxSize))
                .sslSocketFactory(sslContext.getSocketFactory(), myTrustManager)
                .hostnameVerifier(SecureSSLSocketFactory.STRICT_HOSTNAME_VERIFIER)
                .build();
        } catch (Exception e) {
            Logger.warn(TAG, "Exception occurred while creating http client!");
            Logger.debug(TAG, "Details: " + e.getMessage());
        }
        return mHttpClient;
    }

    /**
     * 计算磁盘缓存大小
     *
     * @param cacheDir 计算缓存目录的磁盘占用大小
     * @return 该程序根据磁盘空间大小计算缓存大小
     */
    private static long calculateDiskCacheSize(File cacheDir) {
        long size = DEFAULT_MIN_DISK_CACHE_SIZE;
        try {
            // StatFs describes the filesystem that holds the directory; blockCount times blockSize
            // is its total size, not its free space, and the cast to long keeps the product from
            // overflowing int.
            StatFs statFs = new StatFs(cacheDir.getCanonicalPath());
            long available = ((long) statFs.getBlockCount()) * statFs.getBlockSize();
            // 除以50表示最大的磁盘缓存大小是总空间的50分之一
            size = available / 50;
        } catch (IllegalArgumentException e) {
            Logger.warn(TAG, "calculateDiskCacheSize ignored = " + e.getMessage());
        } catch (IOException e) {
            Logger.warn(TAG, "calculateDiskCacheSize IOException");
        }
        // Clamps to 5–200 MiB. A 32 GiB filesystem gives about 687 MB, which is cut to 200 MiB; a
        // 200 MiB filesystem gives 4 MiB, which is raised to 5 MiB. If StatFs threw, size is still
        // the 5 MiB minimum.
        if (size > DEFAULT_MAX_DISK_CACHE_SIZE) {
            size = DEFAULT_MAX_DISK_CACHE_SIZE;
        }
        if (size < DEFAULT_MIN_DISK_CACHE_SIZE) {
            size = DEFAULT_MIN_DISK_CACHE_SIZE;
        }
        return size;
    }
}
