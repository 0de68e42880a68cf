/*
 * Configures Glide for the app. applyOptions sets a bounded memory cache and a disk cache under
 * the app's files directory. registerComponents replaces Glide's URL loader with an OkHttp client.
 * That client uses a TLSv1.3 context trusting through GlideX509TrustManager, a strict host name
 * verifier, and the interceptor held by InterceptorHolder when one is set. When the client cannot
 * be built, Glide keeps its own URL loader.
 */
package com.huawei.skytone.imageloader;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.huawei.secure.android.common.ssl.SecureSSLSocketFactory;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.secure.SafeRandom2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * glide配置项
 */
@GlideModule
public class HwGlideModule extends AppGlideModule {
    /**
     * TAG
     */
    private static final String TAG = "HwGlideModule";

    /**
     * 设置缓存目录
     */
    private static final String CACHE_DIR_NAME = "Glide";

    /**
     * Limits are in bytes: 100 * 1024 * 1024 is 104,857,600 for memory, and 150 MiB is 157,286,400
     * on disk; both products fit easily in an int.
     */
    private static final int MEMORY_CACHE_SIZE = 100 * 1024 * 1024;
    private static final int DISK_CACHE_SIZE = 150 * 1024 * 1024;


    /**
     * 磁盘缓存目录，见 {@link #applyOptions(Context, GlideBuilder)}
     *
     * @return 磁盘缓存目录
     */
    private File getDiskCacheDirectory() {
        // Uses the process-wide context from ContextUtils, not the context Glide passes in; files
        // land in a "Glide" folder inside getFilesDir().
        return new File(ContextUtils.getContext().getFilesDir(), CACHE_DIR_NAME);
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // The parent runs first, so the caches set below take precedence over anything it
        // configures.
        super.applyOptions(context, builder);
        if (builder != null) {
            builder.setMemoryCache(new LruResourceCache(MEMORY_CACHE_SIZE));
            builder.setDiskCache(new DiskLruCacheFactory(getDiskCacheDirectory().getAbsolutePath(), DISK_CACHE_SIZE));
        } else {
            // Without a builder Glide keeps its default caches; only an error is logged.
            Logger.error(TAG, "setDiskCache & setMemoryCache fail, GlideBuilder is null.");
        }
    }


    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
                  @NonNull Registry registry) {
        Logger.info(TAG, "registerComponents");
        // 创建校验主机名的httpClient
        if (createSafeOkHttpClient() != null) {
            // Replacing the GlideUrl-to-InputStream loader sends Glide's network image loads
            // through the OkHttp client; when creation returns null, the default loader stays
            // registered.
            registry.replace(GlideUrl.class, InputStream.class,
                    new OkHttpUrlLoader.Factory(createSafeOkHttpClient()));
        }
    }

    /**
     * Returns null instead of throwing on any failure, such as a null context, a trust manager
     * that cannot be built, or a platform without TLSv1.3.
     */
    private OkHttpClient createSafeOkHttpClient() {
        Logger.info(TAG, "getSafeOkHttpClient");

        try {
            Context context = ContextUtils.getContext();

            if (context == null) {
                Logger.warn(TAG, "getSafeOkHttpClient(), Context is null.");
                return null;
            }

            // Each call builds a new trust manager; its constructor's exceptions land in the catch
            // blocks below.
            GlideX509TrustManager trustManager = new GlideX509TrustManager(context);
            SSLContext sslContext = SSLContext.getInstance("TLSv1.3");
            // No key managers are given, so the client presents no certificate of its own.
            sslContext.init(null, new TrustManager[]{trustManager},
                    SafeRandom2.getSecureRandom());
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // OkHttp gets the same trust manager instance the socket factory was built with.
            builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
            // Host names are checked by the SDK's strict verifier instead of OkHttp's default one.
            builder.hostnameVerifier(SecureSSLSocketFactory.STRICT_HOSTNAME_VERIFIER);

            // The interceptor is read once here, so one set on InterceptorHolder after the client
            // is built is not added to it.
            Interceptor interceptor = InterceptorHolder.getInstance().getInterceptor();
            if (interceptor != null) {
                builder.addInterceptor(interceptor);
            }

            return builder.build();
        } catch (IOException | NoSuchAlgorithmException | CertificateException
                | KeyStoreException | IllegalArgumentException | KeyManagementException e) {
            // Both catch arms only log at debug level and fall through to return null.
            Logger.debug(TAG, "getSafeOkHttpClient(), catch e: " + e.getMessage());
        } catch (Exception e) {
            Logger.debug(TAG, "getSafeOkHttpClient(), catch e: " + e.getMessage());
        }

        return null;
    }
}
