/*
 * Loads images into views through shared ImageOptions, and shrinks bitmaps to JPEG bytes near a 32
 * KB target. Every options object made by createImageOptionsBuilder carries the nested
 * ImageParamsBuilder, which attaches an SSL socket factory to each image request's params.
 * compressImage first downsamples a large bitmap in compressScale, then lowers JPEG quality in
 * compressImageQuailty until the output fits or quality runs out.
 */
package com.huawei.phoneservice.faq.base.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.huawei.secure.android.common.ssl.SecureSSLSocketFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLSocketFactory;

import org.xutilsfaqedition.http.RequestParams;
import org.xutilsfaqedition.image.ImageOptions;
import org.xutilsfaqedition.x;

/**
 * Use a image caching scheme.
 *
 */
public class FaqImageUtil {
    private static final String TAG = "FaqImageUtil";

    /**
     * Must be declared before sCommonImageOptions, because static fields initialize in order;
     * swapping them would give the shared options a null params builder.
     */
    private static final ImageParamsBuilder PARAMS_BUILDER =
        new ImageParamsBuilder();

    /**
     * Built once at class load and reused by the two-argument bindImage, so every such bind shares
     * fade-in, memory caching and the SSL params builder.
     */
    private static ImageOptions sCommonImageOptions =
        createImageOptionsBuilder().build();

    public static void bindImage(ImageView iv, String url) {
        bindImage(iv, url, sCommonImageOptions);
    }

    /**
     * Returns a new builder each call, so callers can change further settings without touching
     * sCommonImageOptions.
     */
    public static ImageOptions.Builder createImageOptionsBuilder() {
        return new ImageOptions.Builder().setParamsBuilder(PARAMS_BUILDER)
            .setFadeIn(true)
            .setUseMemCache(true);
    }

    public static void bindImage(
        ImageView iv, String url, ImageOptions options) {
        x.image().bind(iv, url, options);
    }

    public static byte[] compressImage(Bitmap image) {
        image = compressScale(image);
        return compressImageQuailty(image);
    }

    public static byte[] compressImageQuailty(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 70;
        // Integer division by 1024 means the loop runs only from 33 KB (33792 bytes) up. The
        // qualities tried are 100, then 50, then 30; when the next step would be 10 the loop
        // stops, so a bitmap still over the limit returns its quality-30 bytes.
        while (baos.toByteArray().length / 1024 > 32) {
            options = options - 20;
            if (options <= 10) {
                break;
            }
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        return baos.toByteArray();
    }

    public static Bitmap compressScale(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Uses the same 32 KB test as compressImageQuailty; below it the original bitmap is
        // returned unchanged and nothing is decoded.
        if (baos.toByteArray().length / 1024 <= 32) {
            return image;
        }
        baos.reset();
        image.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeStream only fills outWidth and outHeight, so the size
        // is read without allocating pixels; the flag is cleared before the real decode.
        newOpts.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, newOpts);
        newOpts.inJustDecodeBounds = false;

        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        FaqLogger.i(TAG, w + "---------------" + h);
        float hh = 200f;
        float ww = 200f;
        int be = 1;
        // The sample factor scales the longer side toward 200 px: 1600x1200 gives 1600/200 = 8,
        // and 900x2000 gives 10. Square images, and images whose longer side is at most 200, keep
        // factor 1.
        if (w > h && w > ww) {
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0) {
            be = 1;
        }
        newOpts.inSampleSize = be;
        image = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, newOpts);
        return image;

    }

    static class ImageParamsBuilder implements ImageOptions.ParamsBuilder {

        private ImageParamsBuilder() {
        }

        /**
         * When the factory cannot be created, this logs the exception type and returns null, so
         * the request params get null rather than an exception.
         */
        private SSLSocketFactory getSSLSocketFactory() {
            SSLSocketFactory sslSocketFactory = null;
            try {
                sslSocketFactory = SecureSSLSocketFactory.getInstance(x.app());
                FaqLogger.d(TAG, "create ImageParamsBuilder with SecureSSLSocketFactory");
            } catch (IOException e) {
                FaqLogger.e(TAG, "getSSLSocketFactory IOException");
            } catch (NoSuchAlgorithmException e) {
                FaqLogger.e(TAG, "getSSLSocketFactory NoSuchAlgorithmException");
            } catch (CertificateException e) {
                FaqLogger.e(TAG, "getSSLSocketFactory CertificateException");
            } catch (KeyStoreException e) {
                FaqLogger.e(TAG, "getSSLSocketFactory KeyStoreException");
            } catch (IllegalAccessException e) {
                FaqLogger.e(TAG, "getSSLSocketFactory IllegalAccessException");
            } catch (KeyManagementException e) {
                FaqLogger.e(TAG, "getSSLSocketFactory KeyManagementException");
            } catch (Exception e) {
                FaqLogger.e(TAG, "getSSLSocketFactory e");
            }
            return sslSocketFactory;
        }

        @Override
        public RequestParams buildParams(RequestParams params, ImageOptions options) {
            params.setSslSocketFactory(getSSLSocketFactory());
            return params;
        }
    }
}
