/*
 * Sends one image from an MLFrame to a cloud product search endpoint and turns the reply into
 * MLProductVisionSearch results. A static cache hands out one analyzer per application key and
 * setting. Each analyzer holds a GrsClient built from the setting's country code. searchProducts
 * does the whole path: it checks the fingerprint, the endpoint list and the request headers, then
 * downscales and JPEG-encodes the bitmap and posts a JSON body. It then maps the result tree into
 * SDK objects, or turns the reply code into an MLException. analyseFrame and asyncAnalyseFrame
 * both end in searchProducts.
 */
package com.huawei.hms.mlsdk.productvisionsearch.cloud;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.huawei.hms.framework.network.grs.GrsClient;
import com.huawei.hms.ml.common.utils.KeepOriginal;
import com.huawei.hms.ml.grs.GrsUtils;
import com.huawei.hms.mlkit.common.internal.client.ImageConvertUtils;
import com.huawei.hms.mlkit.common.internal.client.SmartLog;
import com.huawei.hms.mlsdk.cloud.RemoteRequestService;
import com.huawei.hms.mlsdk.common.AppSettingHolder;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLException;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.dynamic.a;
import com.huawei.hms.mlsdk.internal.client.rest.RestClientManager;
import com.huawei.hms.mlsdk.internal.client.rest.RequestHeaders;
import com.huawei.hms.mlsdk.productvisionsearch.MLProductVisionSearch;
import com.huawei.hms.mlsdk.productvisionsearch.MLVisionSearchProduct;
import com.huawei.hms.mlsdk.productvisionsearch.MLVisionSearchProductImage;
import com.huawei.hms.mlsdk.productvisionsearch.cloud.bo.BoxResult;
import com.huawei.hms.mlsdk.productvisionsearch.cloud.bo.ImageResult;
import com.huawei.hms.mlsdk.productvisionsearch.cloud.bo.ProductResult;
import com.huawei.hms.mlsdk.productvisionsearch.cloud.bo.SnapShopResponse;
import com.huawei.hms.mlsdk.productvisionsearch.cloud.bo.SnapShopResult;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.Submit;
import com.google.gson.JsonObject;
import com.huawei.hms.network.networkkit.api.hr2;
import com.huawei.hms.network.networkkit.api.mr2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class MLRemoteProductVisionSearchAnalyzer {
    /**
     * Cache keyed by an AppSettingHolder built from the application's unique key and the setting,
     * so a lookup depends on the setting's equals and hashCode. Nothing in this class removes
     * entries.
     */
    private static Map<AppSettingHolder<MLRemoteProductVisionSearchAnalyzerSetting>, MLRemoteProductVisionSearchAnalyzer> analyzers = new HashMap();
    /**
     * Built once in the constructor from the setting's country code. searchProducts refuses to run
     * while it is null.
     */
    private GrsClient grsClient;
    private MLApplication mApplication;
    private MLRemoteProductVisionSearchAnalyzerSetting mSetting;
    private Submit<String> submit;

    /**
     * Private, so instances come only from create and its cache. getCountryCode yields null for a
     * region with no country entry, such as the default 1001, and that null is what reaches the
     * GrsClient setup.
     */
    private MLRemoteProductVisionSearchAnalyzer(MLApplication mLApplication, MLRemoteProductVisionSearchAnalyzerSetting mLRemoteProductVisionSearchAnalyzerSetting) {
        this.mApplication = mLApplication;
        this.mSetting = mLRemoteProductVisionSearchAnalyzerSetting;
        this.grsClient = GrsUtils.initGrsVisionSearchClientWithCountry(this.mApplication.getAppContext(), mLRemoteProductVisionSearchAnalyzerSetting.getCountryCode());
    }

    /**
     * Returns the analyzer cached for the same application key and an equal setting, or builds and
     * stores a new one. Two calls with equal settings therefore get the same instance and share
     * its GrsClient.
     */
    @KeepOriginal
    public static synchronized MLRemoteProductVisionSearchAnalyzer create(MLApplication mLApplication, MLRemoteProductVisionSearchAnalyzerSetting mLRemoteProductVisionSearchAnalyzerSetting) {
        MLRemoteProductVisionSearchAnalyzer mLRemoteProductVisionSearchAnalyzer;
        synchronized (MLRemoteProductVisionSearchAnalyzer.class) {
            AppSettingHolder create = AppSettingHolder.create(mLApplication.getUniqueKey(), mLRemoteProductVisionSearchAnalyzerSetting);
            mLRemoteProductVisionSearchAnalyzer = analyzers.get(create);
            if (mLRemoteProductVisionSearchAnalyzer == null) {
                mLRemoteProductVisionSearchAnalyzer = new MLRemoteProductVisionSearchAnalyzer(mLApplication, mLRemoteProductVisionSearchAnalyzerSetting);
                analyzers.put(create, mLRemoteProductVisionSearchAnalyzer);
            }
        }
        return mLRemoteProductVisionSearchAnalyzer;
    }

    /**
     * Runs on the caller's thread and returns only after the request's Response comes back. Every
     * failure comes out as an MLException or another exception, never as an empty list. An empty
     * list means a successful reply with no results.
     */
    private List<MLProductVisionSearch> searchProducts(MLFrame mLFrame) throws Exception {
        String type;
        List<MLProductVisionSearch> list = new ArrayList<>();
        // The fingerprint check runs only when the setting enables it, and fails with code 2
        // before any network or image work if the app setting has no certificate fingerprint.
        if (this.mSetting.isEnableFingerprintVerification() && TextUtils.isEmpty(this.mApplication.getAppSetting().getCertFingerprint())) {
            throw new MLException("Failed to detect cloud product vision search.", 2);
        }
        GrsClient grsClient = this.grsClient;
        if (grsClient == null) {
            throw new MLException("region is required.", 5);
        }
        // Base URLs come from the GrsClient with an https prefix added. An empty list stops here,
        // before the bitmap is read.
        List<String> visionSearchUrls = GrsUtils.addHttpsHeaders(GrsUtils.getVisionSearchUrls(grsClient));
        if (a.a(visionSearchUrls)) {
            throw new MLException("UrlList is empty, fail to detect cloud product vision search.", 2);
        }
        // The same header map is checked below and then sent with the request.
        Map<String, String> headers = new RequestHeaders.RequestHeadersBuilder().build().getHeaders();
        String appId = headers.get("appId");
        // Stays 0 unless all three headers are non-empty. The nested checks log only the first
        // missing header and stop there.
        int headersValid = 0;
        if (appId == null || appId.isEmpty()) {
            SmartLog.e("RProductVisionSearch", "header app_id is empty");
        } else {
            // The "Bearer " prefix is stripped, so a header that holds only that prefix counts as
            // an empty API key.
            String apiKey = headers.get("Authorization").replace("Bearer ", "");
            if (apiKey == null || apiKey.isEmpty()) {
                SmartLog.e("RProductVisionSearch", "header file api_key is empty");
            } else {
                String packageName = headers.get("X-Package-Name");
                if (packageName == null || packageName.isEmpty()) {
                    SmartLog.e("RProductVisionSearch", "header file package_name is empty");
                } else {
                    headersValid = 1;
                }
            }
        }
        if (headersValid == 0) {
            throw new MLException("Header param error, fail to detect cloud product vision search.", 2);
        }
        // A missing productSetId is only logged at debug level. The request still goes out, with
        // that field null or empty.
        if (TextUtils.isEmpty(this.mSetting.getProductSetId())) {
            SmartLog.d("RProductVisionSearch", "productSetId is required.5");
        }
        Bitmap readBitmap = mLFrame.readBitmap();
        int min = Math.min(readBitmap.getWidth(), readBitmap.getHeight());
        // Downscale so that the shorter side does not exceed 640 pixels.
        float scaleFactor = 1.0f;
        // Example: a 1280x960 frame gives min 960 and ratio 1.5, so scaleFactor is 1.5 and the
        // sent image is 853x640. A 400x300 frame gives ratio 0.46875, so scaleFactor stays 1 and
        // the image is never upscaled.
        float ratio = min * 1.0f / 640.0f;
        if (!(ratio < 1.0f)) {
            scaleFactor = ratio;
        }
        SmartLog.i("RProductVisionSearch", "calcByLongSize = false, scaleFactor = " + scaleFactor);
        // scale is kept after encoding, because the reply's box coordinates are in the scaled
        // image and get multiplied back by it.
        Bitmap readBitmap2 = mLFrame.readBitmap();
        double scale = scaleFactor;
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(readBitmap2, (int) (((double) readBitmap2.getWidth()) / scale), (int) (((double) readBitmap2.getHeight()) / scale), true);
        // This quality-100 encoding serves only to log the size before compression, and is then
        // replaced.
        byte[] bitmap2Jpeg = ImageConvertUtils.bitmap2Jpeg(createScaledBitmap, 100);
        SmartLog.i("RProductVisionSearch", "width = " + createScaledBitmap.getWidth() + ", height = " + createScaledBitmap.getHeight() + ", expected kb = 100, expected quality = 90, conditionalCompression = false, original kb = " + (bitmap2Jpeg.length / 1024));
        // The quality-90 bytes are the ones that are sent.
        bitmap2Jpeg = ImageConvertUtils.bitmap2Jpeg(createScaledBitmap, 90);
        SmartLog.i("RProductVisionSearch", "width = " + createScaledBitmap.getWidth() + ", height = " + createScaledBitmap.getHeight() + ", resized kb = " + (bitmap2Jpeg.length / 1024));
        // Flag 2 is Base64.NO_WRAP, so the string has no line breaks inside the JSON value.
        String encodeToString = Base64.encodeToString(bitmap2Jpeg, 2);
        MLRemoteProductVisionSearchAnalyzerSetting mLRemoteProductVisionSearchAnalyzerSetting = this.mSetting;
        // topNum is between 1 and 100 by the Factory check. globalRegion carries the
        // border-extract flag. A null productSetId or classType is written as JSON null by Gson's
        // addProperty.
        JsonObject json = new JsonObject();
        json.addProperty("imgBase64", encodeToString);
        json.addProperty("topNum", mLRemoteProductVisionSearchAnalyzerSetting.getLargestNumOfReturns());
        json.addProperty("productSetId", mLRemoteProductVisionSearchAnalyzerSetting.getProductSetId());
        json.addProperty("globalRegion", mLRemoteProductVisionSearchAnalyzerSetting.isEnableBorderExtract());
        json.addProperty("classType", mLRemoteProductVisionSearchAnalyzerSetting.getClassType());
        String requestBody = json.toString();
        // The list of base URLs, the fixed path, the checked headers and the JSON body go out in
        // one call.
        Response<String> response = RestClientManager.getInstance().sendRequest(visionSearchUrls, RemoteRequestService.class, "v1/image/recognition/snapshop", headers, requestBody, "RProductVisionSearch");
        String body = response.getBody();
        // Gson returns null for a null or empty body, which is reported below as an empty result
        // with code 2.
        SnapShopResponse snapShopResponse = new Gson().fromJson(body, SnapShopResponse.class);
        if (snapShopResponse == null) {
            throw new MLException("Cloud service return the empty result.", 2);
        }
        SmartLog.i("RProductVisionSearch", "handleResult message = " + snapShopResponse.b() + ", code = " + snapShopResponse.a());
        // The reply code is compared as a string. "0" is success, and any other value throws.
        // Listed codes map to specific MLException codes such as 15, 5, 9 or 19, and any unlisted
        // code becomes an internal error with code 2.
        if ("0".equals(snapShopResponse.a())) {
            List<SnapShopResult> results = snapShopResponse.c();
            if (!a.a(results)) {
                for (SnapShopResult snapShopResult : results) {
                    MLProductVisionSearch mLProductVisionSearch = new MLProductVisionSearch();
                    // A blank type from the server becomes "UNKNOWN", so the type is never empty.
                    if (TextUtils.isEmpty(snapShopResult.b())) {
                        type = "UNKNOWN";
                    } else {
                        type = snapShopResult.b();
                    }
                    mLProductVisionSearch.setType(type);
                    BoxResult box = snapShopResult.a();
                    // Box values are in the scaled image's pixels and are multiplied by scale to
                    // map back onto the original frame. With scale 1.5, a value of 100 becomes
                    // 150, and the int cast truncates fractions. A missing box yields an empty
                    // Rect instead of null.
                    if (box != null) {
                        int left = (int) (box.c() * scale);
                        int top = (int) (box.d() * scale);
                        int right = (int) (box.a() * scale);
                        int bottom = (int) (box.b() * scale);
                        mLProductVisionSearch.setBorder(new Rect(left, top, right, bottom));
                    } else {
                        mLProductVisionSearch.setBorder(new Rect());
                    }
                    ArrayList arrayList = new ArrayList();
                    if (!a.a(snapShopResult.c())) {
                        // Each product's id is also copied onto every one of its images, so an
                        // image can be traced back without its parent.
                        for (ProductResult productResult : snapShopResult.c()) {
                            MLVisionSearchProduct mLVisionSearchProduct = new MLVisionSearchProduct();
                            mLVisionSearchProduct.setProductId(productResult.c());
                            ArrayList arrayList2 = new ArrayList();
                            if (!a.a(productResult.b())) {
                                for (ImageResult imageResult : productResult.b()) {
                                    MLVisionSearchProductImage mLVisionSearchProductImage = new MLVisionSearchProductImage();
                                    mLVisionSearchProductImage.setProductId(productResult.c());
                                    mLVisionSearchProductImage.setImageId(imageResult.a());
                                    mLVisionSearchProductImage.setPossibility(imageResult.c());
                                    mLVisionSearchProductImage.setInnerUrl(imageResult.b());
                                    arrayList2.add(mLVisionSearchProductImage);
                                }
                            }
                            // Products and images always get a list, empty when the server sent
                            // none.
                            mLVisionSearchProduct.setImageList(arrayList2);
                            mLVisionSearchProduct.setProductUrl(productResult.d());
                            mLVisionSearchProduct.setCustomContent(productResult.a());
                            arrayList.add(mLVisionSearchProduct);
                        }
                    }
                    mLProductVisionSearch.setProductList(arrayList);
                    list.add(mLProductVisionSearch);
                }
            }
        } else if ("2001".equals(snapShopResponse.a())) {
            throw new MLException("Identity authentication required.", 15);
        } else if ("2002".equals(snapShopResponse.a())) {
            throw new MLException("Incorrect parameter. This exception is irrelevant to services.", 5);
        } else if ("2005".equals(snapShopResponse.a())) {
            throw new MLException("Picture is not recognized.", 2);
        } else if ("2034".equals(snapShopResponse.a())) {
            throw new MLException("productSetId does not exist in the project", 5);
        } else if ("4005".equals(snapShopResponse.a())) {
            throw new MLException("The project has been out of credit and grace period is over.", 9);
        } else if ("4006".equals(snapShopResponse.a())) {
            throw new MLException("Please subscribe package first on https://developer.huawei.com.", 9);
        } else if ("4007".equals(snapShopResponse.a())) {
            throw new MLException("The free quota has been used up,please upgrade package on https://developer.huawei.com.", 9);
        } else if ("001001".equals(snapShopResponse.a())) {
            throw new MLException("Token is invalid or expired.", 19);
        } else {
            // The raw code goes into the message so that unlisted codes can still be told apart.
            throw new MLException("Internal error, code = " + snapShopResponse.a(), 2);
        }
        return list;
    }

    /**
     * Synchronous entry point. It does the full network round trip on the calling thread.
     */
    @KeepOriginal
    public List<MLProductVisionSearch> analyseFrame(final MLFrame mLFrame) throws Exception {
        SmartLog.i("RProductVisionSearch", "analyseFrame");
        return searchProducts(mLFrame);
    }

    /**
     * The Callable captures this analyzer and the frame and calls the same searchProducts.
     * Anything it throws leaves through call() to mr2.f.
     */
    @KeepOriginal
    public hr2<List<MLProductVisionSearch>> asyncAnalyseFrame(final MLFrame mLFrame) {
        SmartLog.i("RProductVisionSearch", "asyncAnalyseFrame");
        return mr2.f(new Callable<List<MLProductVisionSearch>>() {
            @Override
            public List<MLProductVisionSearch> call() throws Exception {
                return MLRemoteProductVisionSearchAnalyzer.this.searchProducts(mLFrame);
            }
        });
    }

    /**
     * Cancels only when submit is set, not yet cancelled and already executed, and then clears the
     * field. Otherwise the call does nothing.
     */
    @KeepOriginal
    public void stop() {
        Submit<String> submit = this.submit;
        if (submit != null && !submit.isCanceled() && this.submit.isExecuted()) {
            this.submit.cancel();
            this.submit = null;
        }
    }
}
