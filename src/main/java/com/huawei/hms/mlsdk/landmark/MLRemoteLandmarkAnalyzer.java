/*
 * Detects landmarks in an MLFrame by sending a downscaled JPEG to a cloud endpoint and turning the
 * JSON reply into MLRemoteLandmark objects. create returns one shared analyzer per application key
 * and setting. The Callable in asyncAnalyseFrame runs the whole path: optional fingerprint check,
 * base URL lookup, header build and validation, scaling and Base64 encoding, the request through
 * RestClientManager, then handleResult, which maps boxes back to original pixels with the same
 * scale. stop and close cancel currentCall once it has been executed.
 */
package com.huawei.hms.mlsdk.landmark;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Base64;

import com.google.gson.Gson;
import com.huawei.hms.ml.common.utils.ImageConvertUtils;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.ml.grs.GrsRegionUtils;
import com.huawei.hms.ml.grs.GrsUtils;
import com.huawei.hms.mlsdk.cloud.RemoteRequestService;
import com.huawei.hms.mlsdk.common.AppSettingHolder;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLCoordinate;
import com.huawei.hms.mlsdk.common.MLException;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.internal.client.rest.RequestHeaders;
import com.huawei.hms.mlsdk.internal.client.rest.RestClientManager;
import com.huawei.hms.mlsdk.landmark.bo.LandMarkResponse;
import com.huawei.hms.mlsdk.landmark.bo.LandMarkResult;
import com.huawei.hms.mlsdk.landmark.bo.Location;
import com.huawei.hms.mlsdk.landmark.bo.Vertex;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.Submit;
import com.huawei.hms.network.networkkit.api.hr2;
import com.huawei.hms.network.networkkit.api.mr2;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Recognize the landmark code in a picture.
 *
 * <p>Use the MLRemoteLandmarkAnalyzer#asyncAnalyseFrame(MLFrame)
 * method to analyze the images and obtain the analysis result.
 * 
 */
public class MLRemoteLandmarkAnalyzer implements Closeable {

    private static final String TAG = MLRemoteLandmarkAnalyzer.class.getSimpleName();

    /**
     * Cache keyed by an AppSettingHolder of the application's unique key and the setting; it is
     * only read and written inside the synchronized create.
     */
    private static Map<AppSettingHolder<MLRemoteLandmarkAnalyzerSetting>, MLRemoteLandmarkAnalyzer> appSettingAnalyzerMap = new HashMap<>();

    private MLRemoteLandmarkAnalyzerSetting setting;

    private Submit<String> currentCall;

    private MLApplication app;

    private MLRemoteLandmarkAnalyzer(MLApplication app, MLRemoteLandmarkAnalyzerSetting setting) {
        this.app = app;
        this.setting = setting;
    }

    private String base64Img(Bitmap bitmap) {
        // JPEG at quality 100; NO_WRAP keeps the Base64 text on one line so it can sit inside the
        // JSON string built by packageParamJson.
        byte[] jpeg = ImageConvertUtils.bitmap2Jpeg(bitmap, 100);
        return Base64.encodeToString(jpeg, Base64.NO_WRAP);
    }

    private double calculateScale(Bitmap bitmap) {
        // Divides the shorter side by 640 and never returns less than 1, so images are only
        // shrunk: 1920x1080 gives 1080/640 = 1.6875, while 500x300 gives about 0.47, raised to 1.
        int minSize = Math.min(bitmap.getWidth(), bitmap.getHeight());
        float scale = minSize * 1.0f / 640;
        if (scale < 1.0f) {
            scale = 1.0f;
        }
        return scale;
    }

    public static synchronized MLRemoteLandmarkAnalyzer create(MLApplication app,
                                                               MLRemoteLandmarkAnalyzerSetting setting) {
        // A holder equal to an earlier one returns the earlier analyzer, so its app and setting
        // stay those of the first call.
        AppSettingHolder<MLRemoteLandmarkAnalyzerSetting> holder
                = AppSettingHolder.create(app.getUniqueKey(), setting);
        MLRemoteLandmarkAnalyzer analyzer = appSettingAnalyzerMap.get(holder);
        if (analyzer == null) {
            analyzer = new MLRemoteLandmarkAnalyzer(app, setting);
            appSettingAnalyzerMap.put(holder, analyzer);
        }
        return analyzer;
    }

    private List<MLRemoteLandmark> handleResult(Response<String> response, double scale) throws Exception {
        List<MLRemoteLandmark> landmarkList = new ArrayList<>();
        // A non-success HTTP status is reported as code 2 before the body is parsed.
        if (!response.isSuccessful()) {
            throw new MLException("Get cloud response failed.", 2);
        }
        String mBody = response.getBody();
        Gson gson = new Gson();
        LandMarkResponse apiResult = gson.fromJson(mBody, LandMarkResponse.class);
        if (apiResult == null) {
            throw new MLException("Cloud service return the empty result.", 2);
        }
        // retCode 0 means success; every other value maps to an MLException code below, and
        // unknown values give code 2.
        if ("0".equals(apiResult.getRetCode())) {
            List<LandMarkResult> results = apiResult.getLandMarkResults();
            for (LandMarkResult result : results) {
                MLRemoteLandmark landMark = new MLRemoteLandmark();
                landMark.setLandmarkId("");
                landMark.setLandmark(result.getDescription() == null ? "Unknown" : result.getDescription());
                // The score goes through its string form into a float and is stored unchanged by
                // the setter, without clamping to 0..1.
                landMark.setPossibility(Float.parseFloat(String.valueOf(result.getScore())));

                List<Vertex> vertexList = result.getVertices();
                if (vertexList != null) {
                    // The first two vertices become the rectangle's left-top and right-bottom
                    // corners, multiplied by scale to undo resizeImage; with scale 1.6875, vertex
                    // (100, 50) gives (168, 84) after truncation to int, and further vertices are
                    // ignored.
                    int x1 = (int)(vertexList.get(0).getX() * scale);
                    int y1 = (int)(vertexList.get(0).getY() * scale);
                    int x2 = (int)(vertexList.get(1).getX() * scale);
                    int y2 = (int)(vertexList.get(1).getY() * scale);
                    landMark.setBorder(new Rect(x1, y1, x2, y2));
                }
                else {
                    // Missing vertices leave an empty rectangle at the origin instead of a null
                    // border.
                    landMark.setBorder(new Rect(0, 0, 0, 0));
                }
                List<Location> locationList = result.getLocations();
                List<MLCoordinate> coordinateList = new ArrayList<>();
                if (locationList != null) {
                    for (Location location : locationList) {
                        coordinateList.add(new MLCoordinate(location.getLatitude(), location.getLongitude()));
                    }
                }
                else {
                    // Missing locations yield one coordinate at 0, 0, while a present but empty
                    // location list stays empty.
                    coordinateList.add(new MLCoordinate(0.0d, 0.0d));
                }
                landMark.setPositionInfos(coordinateList);
                landmarkList.add(landMark);
            }
            return landmarkList;
        } else if ("2001".equals(apiResult.getRetCode())) {
            throw new MLException("Identity authentication required.", 15);
        } else if ("2002".equals(apiResult.getRetCode())) {
            throw new MLException("Incorrect parameter. This exception is irrelevant to services.",
                    5);
        } else if ("2005".equals(apiResult.getRetCode())) {
            throw new MLException("Picture is not recognized.", 2);
        } else if ("4005".equals(apiResult.getRetCode())) {
            throw new MLException("The project has been out of credit and grace period is over.",
                    9);
        } else if ("4006".equals(apiResult.getRetCode())) {
            throw new MLException("Please subscribe package first on https://developer.huawei.com.",
                    9);
        } else if ("4007".equals(apiResult.getRetCode())) {
            throw new MLException("The free quota has been used up,please upgrade package on https://developer.huawei.com.",
                    9);
        } else {
            throw new MLException("Internal error.", 2);
        }
    }

    /**
     * Returns true, meaning invalid, at the first missing field in the order appId, Authorization
     * token, package name, and logs only that field. The Authorization entry is always present
     * because buildHeaders adds it, so only its content after removing the Bearer prefix is
     * checked.
     */
    private boolean isHeaderInvalidate(Map<String, String> headers) {
        boolean invalidate = false;
        String appId = headers.get("appId");
        if (appId == null || appId.isEmpty()) {
            invalidate = true;
            SmartLog.e(TAG, "header app_id is empty");
            return invalidate;
        }
        String apiKey = headers.get("Authorization");
        apiKey = apiKey.replace("Bearer ", "");
        if (apiKey.isEmpty()) {
            invalidate = true;
            SmartLog.e(TAG, "header file api_key is empty");
            return invalidate;
        }
        String packageName = headers.get("X-Package-Name");
        if (packageName == null || packageName.isEmpty()) {
            invalidate = true;
            SmartLog.e(TAG, "header file package_name is empty");
            return invalidate;
        }
        return invalidate;
    }

    private String packageParamJson(String base64Img, int limit) {
        // Example: limit 5 gives {"imgBase64":"<data>","topNum":"5"}, so topNum is sent as a
        // quoted string.
        final String PARAM_JSON_FORMAT = "{\"imgBase64\":\"%s\",\"topNum\":\"%s\"}";
        return String.format(Locale.ENGLISH, PARAM_JSON_FORMAT, base64Img, String.valueOf(limit));
    }

    private Bitmap resizeImage(Bitmap bitmap, double scale) {
        // Divides both sides by the same scale, keeping the aspect ratio: 1920x1080 at 1.6875
        // becomes 1137x640, and scale 1 leaves the size unchanged.
        int newWidth = (int)(bitmap.getWidth() / scale);
        int newHeight = (int)(bitmap.getHeight() / scale);
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    public hr2<List<MLRemoteLandmark>> asyncAnalyseFrame(final MLFrame frame) {
        return mr2.f(new Callable<List<MLRemoteLandmark>>() {
            @Override
            public List<MLRemoteLandmark> call() throws Exception {
                // When fingerprint verification is on, a missing certificate fingerprint in the
                // app setting stops the request with code 2.
                if (setting.isEnableFingerprintVerification()) {
                    String certFingerprint = app.getAppSetting().getCertFingerprint();
                    if (certFingerprint == null || certFingerprint.isEmpty()) {
                        throw new MLException("Failed to detect cloud landmark.", 2);
                    }
                }
                List<String> baseUrls;
                // A known GRS country code selects the vision search URLs for that country,
                // otherwise the default URL list for the context is used; either list passes
                // through addHttpsHeaders before the empty check.
                String countryCode = GrsRegionUtils.getGrsCountryCode();
                SmartLog.i(TAG, "GRS countryCode is " + countryCode);
                if (countryCode != null) {
                    baseUrls = GrsUtils.getVisionSearchUrls(GrsUtils.initGrsVisionSearchClientWithCountry(
                            MLApplication.getInstance().getAppContext(), countryCode));
                } else {
                    baseUrls = GrsUtils.getUrls(MLApplication.getInstance().getAppContext(), false);
                }
                baseUrls = GrsUtils.addHttpsHeaders(baseUrls);
                if (baseUrls == null || baseUrls.isEmpty()) {
                    throw new MLException("UrlList is empty, fail to detect cloud landmark.", 2);
                }

                // Built fresh on each call, so each request gets a new X-Request-ID and the
                // current authorization token.
                RequestHeaders header = new RequestHeaders.RequestHeadersBuilder().build();
                Map<String, String> headers = header.getHeaders();
                if (isHeaderInvalidate(headers)) {
                    throw new MLException("Header param error, fail to detect cloud landmark.",
                            2);
                }

                // readBitmap is called twice; the scale computed from the first result is applied
                // to the second, and handleResult reuses it to map boxes back.
                double scale = calculateScale(frame.readBitmap());
                Bitmap scaledBitmap = resizeImage(frame.readBitmap(), scale);
                String base64Img = base64Img(scaledBitmap);
                String parameValue = packageParamJson(base64Img, setting.getLargestNumOfReturns());
                // sendRequest tries each base URL in order and returns only a 200 response,
                // otherwise throwing, so handleResult only sees a successful reply.
                Response<String> response = RestClientManager.getInstance().sendRequest(baseUrls,
                        RemoteRequestService.class,
                        "v1/image/recognition/landmark",
                        headers,
                        parameValue,
                        TAG);
                return handleResult(response, scale);
            }
        });
    }

    @Override
    public void close() throws IOException {
        stop();
    }

    /**
     * Cancels only a call that has been executed and is not already cancelled, then clears the
     * field; an unexecuted call is left in place.
     */
    public void stop() throws IOException {
        if (currentCall != null) {
            if (!currentCall.isCanceled() && currentCall.isExecuted()) {
                currentCall.cancel();
                currentCall = null;
            }
        }
    }
}
