/*
 * Configures the app-wide Glide instance: it sizes the memory and disk caches and replaces Glide's
 * network loader with one backed by an OkHttp client whose TLS connections use
 * GlideX509TrustManager. Glide calls applyOptions while it builds, then registerComponents. Both
 * the client and the cache directory come from the global application context rather than the
 * context Glide passes in. When the client cannot be built, Glide keeps its default URL loader.
 */
package com.huawei.skytone.glide;

import android.content.Context;
import android.os.Environment;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.huawei.secure.android.common.ssl.SecureSSLSocketFactory;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Glide Config
 *
 */
public class HwGlideModule extends AppGlideModule {
  @Override
  public void applyOptions(Context context, GlideBuilder builder) {
    super.applyOptions(context, builder);
    if (builder != null) {
      // 100 * 1024 * 1024 = 104,857,600 bytes, a 100 MiB memory budget for decoded resources.
      builder.setMemoryCache(new LruResourceCache(100 * 1024 * 1024));
      // 157286400 bytes is 150 * 1024 * 1024, a 150 MiB disk cache in the directory chosen by
      // getCacheDirectory.
      builder.setDiskCache(new DiskLruCacheFactory(getCacheDirectory().getAbsolutePath(), 157286400L));
    } else {
      Logger.w("HwGlideModule", "setDiskCache & setMemoryCache fail, GlideBuilder is null.");
    }
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
    Logger.i("HwGlideModule", "registerComponents");
    // A null client leaves the default GlideUrl-to-InputStream loader in place. Otherwise every
    // GlideUrl load is fetched through OkHttp.
    if (createSafeOkHttpClient() != null) {
      registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(createSafeOkHttpClient()));
    }
  }

  /**
   * Returns null when there is no application context or any step throws, for example when the
   * platform offers no TLSv1.3 SSLContext. The same trust manager instance goes to the SSLContext
   * and to sslSocketFactory, which OkHttp requires alongside the socket factory.
   */
  private OkHttpClient createSafeOkHttpClient() {
    Logger.i("HwGlideModule", "getSafeOkHttpClient");
    try {
      Context context = ContextUtils.getContext();
      if (context == null) {
        Logger.e("HwGlideModule", "getSafeOkHttpClient(), Context is null.");
        return null;
      }
      GlideX509TrustManager mTrustManager = new GlideX509TrustManager(context);
      SSLContext sslContext = SSLContext.getInstance("TLSv1.3");
      sslContext.init(null, new TrustManager[]{mTrustManager}, new SecureRandom());
      OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();// NOSONAR: xss.httprequest_source, set safe object
      okHttpClient.sslSocketFactory(sslContext.getSocketFactory(), mTrustManager);
      okHttpClient.hostnameVerifier(SecureSSLSocketFactory.ˋ);
      Interceptor interceptor = GlideEngine.getInstance().getInterceptor2();
      // The interceptor is optional; when GlideEngine supplies none, the client is built without
      // one.
      if (interceptor != null) {
        okHttpClient.addInterceptor(interceptor);
      }
      // OKHttp的http请求,已经通过 SSLContext 放大，增加SSL校验信赖自定义证书
      return okHttpClient.build();
    } catch (IOException | NoSuchAlgorithmException | CertificateException | KeyStoreException
        | IllegalArgumentException | KeyManagementException e) {
      Logger.e("HwGlideModule", "getSafeOkHttpClient(), catch e: " + e.getMessage());
    } catch (Exception e) {
      Logger.e("HwGlideModule", "getSafeOkHttpClient(), catch e: " + e.getMessage());
    }
    return null;
  }

  private File getCacheDirectory() {
    File cacheDir = null;
    // Prefers app-specific external storage when media is mounted. getExternalFilesDir can still
    // return null, and then the "Glide" folder under the internal files directory is used.
    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
      cacheDir = ContextUtils.getContext().getExternalFilesDir("Glide");
    }
    if (cacheDir == null) {
      cacheDir = new File(ContextUtils.getContext().getFilesDir(), "Glide");
    }
    return cacheDir;
  }
}
