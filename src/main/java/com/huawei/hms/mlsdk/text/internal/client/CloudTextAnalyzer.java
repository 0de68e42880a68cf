/*
 * Sends an image to a cloud OCR service and turns the JSON reply into the SDK's block, line and
 * word model inside one text plate. processImage runs on a worker thread. It resolves service
 * URLs, builds and checks request headers, downsizes the bitmap so its shorter side is about 1080
 * pixels, and sends it as Base64 JPEG. handleResult then parses the reply according to the text
 * density scene. Returned coordinates refer to the downsized image, so every converter multiplies
 * them by the same scale to map them back onto the original bitmap. Analyzers are cached per
 * application key and setting by create.
 */
package com.huawei.hms.mlsdk.text.internal.client;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.hms.ml.common.utils.ImageConvertUtils;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.ml.grs.GrsRegionUtils;
import com.huawei.hms.ml.grs.GrsUtils;
import com.huawei.hms.mlsdk.cloud.Coord;
import com.huawei.hms.mlsdk.cloud.RemoteRequestService;
import com.huawei.hms.mlsdk.common.AppSettingHolder;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLException;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.document.internal.client.bo.Char;
import com.huawei.hms.mlsdk.document.internal.client.bo.Document;
import com.huawei.hms.mlsdk.document.internal.client.bo.Language;
import com.huawei.hms.mlsdk.document.internal.client.bo.Line;
import com.huawei.hms.mlsdk.document.internal.client.bo.Region;
import com.huawei.hms.mlsdk.document.internal.client.bo.RemoteOcrDocumentResponse;
import com.huawei.hms.mlsdk.document.internal.client.bo.Section;
import com.huawei.hms.mlsdk.document.internal.client.bo.Term;
import com.huawei.hms.mlsdk.internal.client.rest.RequestHeaders;
import com.huawei.hms.mlsdk.internal.client.rest.RestClientManager;
import com.huawei.hms.mlsdk.text.MLPlate;
import com.huawei.hms.mlsdk.text.MLRemoteTextSetting;
import com.huawei.hms.mlsdk.text.MLText;
import com.huawei.hms.mlsdk.text.TextLanguage;
import com.huawei.hms.mlsdk.text.entity.textplate.MLTextPlate;
import com.huawei.hms.mlsdk.text.entity.textplate.impl.MLTextBlock;
import com.huawei.hms.mlsdk.text.entity.textplate.impl.MLTextLine;
import com.huawei.hms.mlsdk.text.entity.textplate.impl.MLTextWord;
import com.huawei.hms.mlsdk.text.internal.client.bo.RemoteOcrTextResponse;
import com.huawei.hms.mlsdk.text.internal.client.bo.RemoteText;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.network.networkkit.api.TaskUtils;

import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Cloud text analyzer client
 */
public class CloudTextAnalyzer implements Closeable {
    private static final String TAG = "CloudTextAnalyzer";

    /**
     * Analyzer cache keyed by application unique key plus setting; it is read and written only
     * inside the synchronized create, so equal keys share one instance.
     */
    private static Map<AppSettingHolder<MLRemoteTextSetting>, CloudTextAnalyzer> appOptionDetectMap = new HashMap<>();

    private MLApplication app;

    private final MLRemoteTextSetting options;

    private CloudTextAnalyzer(MLApplication app, MLRemoteTextSetting options) {
        this.app = app;
        this.options = options;
    }

    /**
     * Divides the shorter side by 1080 and never lets the factor fall below 1, so small images are
     * sent at full size: 2160x3000 gives 2.0, and 800x600 gives 1.0.
     */
    private float calculateScale(Bitmap inputImage) {
        float scale = Math.min(inputImage.getWidth(), inputImage.getHeight()) * 1.0f / 1080.0f;
        if (scale < 1.0f) {
            scale = 1.0f;
        }

        return scale;
    }

    /**
     * Builds a block from every line of every section of a region, joining line texts with line
     * separators and merging the line language lists. Null sections or null line lists are
     * skipped, which can leave the block text empty.
     */
    private MLTextBlock cloudBlockToHmsBlock(Region cloudBlock, float scale) {
        List<MLTextLine> lines = new ArrayList<>();
        StringBuilder blockBuilder = new StringBuilder();
        List<TextLanguage> languageList = new ArrayList<>();

        List<Section> sections = cloudBlock.getSections();
        if (sections != null) {
            for (Section section : sections) {
                List<Line> cloudLines = section.getLines();
                if (cloudLines != null) {
                    for (Line elem : cloudLines) {
                        MLTextLine line = cloudLineToLine(elem, scale);
                        if (blockBuilder.length() != 0) {
                            blockBuilder.append(System.lineSeparator());
                        }
                        blockBuilder.append(line.getStringValue());
                        lines.add(line);
                        if (line.getLanguageList() != null) {
                            // Removing before adding keeps each language once, as judged by
                            // TextLanguage equality, and moves a repeated one to the end of the
                            // list.
                            languageList.removeAll(line.getLanguageList());
                            languageList.addAll(line.getLanguageList());
                        }
                    }
                }
            }
        }

        Point[] points = boundingPloyToPoints(cloudBlock.getCoords(), scale);
        // The confidence passes through its string form and Float.parseFloat to become the float
        // the block constructor takes.
        return new MLTextBlock(
            blockBuilder.toString(), createBoundingBox(cloudBlock.getCoords(), scale), languageList, lines, points,
                Float.parseFloat(String.valueOf(cloudBlock.getConfidence())));
    }

    /**
     * Concatenates the word texts of a line and merges the word language lists in the same way as
     * the block conversion.
     */
    private MLTextLine cloudLineToLine(Line cloudLine, float scale) {
        List<MLTextWord> elements = new ArrayList<>();
        StringBuilder lineBuilder = new StringBuilder();
        List<TextLanguage> languageList = new ArrayList<>();

        List<Term> cloudWords = cloudLine.getTerms();
        if (cloudWords != null) {
            for (Term cloudWord : cloudWords) {
                MLTextWord word = cloudWordToElement(cloudWord, scale);
                lineBuilder.append(word.getStringValue());
                // Only the last character's break type decides whether a space follows the word; a
                // word with no characters is joined directly to the next one.
                if (cloudWord.getChars() != null && cloudWord.getChars().size() > 0 && "SPACE"
                    .equals(cloudWord.getChars().get(cloudWord.getChars().size() - 1).getBreakType())) {
                    lineBuilder.append(" ");
                }
                elements.add(word);
                if (word.getLanguageList() != null) {
                    languageList.removeAll(word.getLanguageList());
                    languageList.addAll(word.getLanguageList());
                }
            }
        }

        Point[] points = boundingPloyToPoints(cloudLine.getCoords(), scale);
        return new MLTextLine(
            lineBuilder.toString(), createBoundingBox(cloudLine.getCoords(), scale), languageList, elements, points,
                Float.parseFloat(String.valueOf(cloudLine.getConfidence())));
    }

    /**
     * A word's text is its character values concatenated in order, and its languages come from the
     * term through propertyToLanguages.
     */
    private MLTextWord cloudWordToElement(Term cloudWord, float scale) {
        StringBuilder builder = new StringBuilder();
        List<TextLanguage> languageList = propertyToLanguages(cloudWord.getLanguages());
        List<Char> letters = cloudWord.getChars();
        if (letters != null) {
            for (Char letter : letters) {
                builder.append(letter.getValue());
            }
        }

        Point[] points = boundingPloyToPoints(cloudWord.getCoords(), scale);
        return new MLTextWord(
            builder.toString(), createBoundingBox(cloudWord.getCoords(), scale), languageList, points, Float.parseFloat(String.valueOf(cloudWord.getConfidence())));
    }

    /**
     * Returns the analyzer for the given application and setting, creating it if needed.
     *
     * @param context the application, must not be null.
     * @param options the setting to configure the analyzer.
     * @return the existing or newly created analyzer.
     */
    public static synchronized CloudTextAnalyzer create(MLApplication context, MLRemoteTextSetting options) {
        if (context == null) {
            throw new NullPointerException();
        }

        // The key pairs the application's unique key with the setting, so a later call with an
        // equal pair returns the cached analyzer built on the first call.
        AppSettingHolder<MLRemoteTextSetting> appSetting = AppSettingHolder.create(context.getUniqueKey(), options);
        CloudTextAnalyzer analyzer = appOptionDetectMap.get(appSetting);
        if (analyzer == null) {
            analyzer = new CloudTextAnalyzer(context, options);
            appOptionDetectMap.put(appSetting, analyzer);
        }

        return analyzer;
    }

    /**
     * Return the bounding rectangle of the detected word.
     *
     * @param vertices according to bounding poly create bounding box.
     *
     * @return Rect bounding box.
     */
    public static Rect createBoundingBox(List<Coord> vertices, float scale) {
        // No vertices means no rectangle, so the resulting element has a null border.
        if (vertices == null || vertices.isEmpty()) {
            return null;
        }

        int minX = Integer.MAX_VALUE;
        int minY = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE;
        int maxY = Integer.MIN_VALUE;
        for (int i = 0; i < vertices.size(); i++) {
            Coord vertex = vertices.get(i);
            minX = Math.min(vertex.getX(), minX);
            minY = Math.min(vertex.getY(), minY);
            maxX = Math.max(vertex.getX(), maxX);
            maxY = Math.max(vertex.getY(), maxY);
        }

        // Takes the min and max over all vertices, then scales each edge with rounding: (10,20)
        // and (30,5) at scale 2 give left 20, top 10, right 60, bottom 40.
        return new Rect(Math.round(minX * scale), Math.round(minY * scale), Math.round(maxX * scale), Math.round(maxY * scale));
    }

    /**
     * Same computation as createBoundingBox; the text-scene conversion in createVisionText uses
     * this one.
     */
    public static Rect createBoundingBoxFromCoords(List<Coord> vertices, float scale) {
        if (vertices == null || vertices.size() <= 0) {
            return null;
        }

        int minX = Integer.MAX_VALUE;
        int minY = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE;
        int maxY = Integer.MIN_VALUE;
        for (int i = 0; i < vertices.size(); i++) {
            Coord vertex = vertices.get(i);
            minX = Math.min(vertex.getX(), minX);
            minY = Math.min(vertex.getY(), minY);
            maxX = Math.max(vertex.getX(), maxX);
            maxY = Math.max(vertex.getY(), maxY);
        }

        return new Rect(Math.round(minX * scale), Math.round(minY * scale), Math.round(maxX * scale), Math.round(maxY * scale));
    }

    /**
     * Flattens the regions of every document into one list and converts each region to a block, in
     * order, wrapping all blocks in a single text plate. A reply with no documents yields an empty
     * MLText.
     */
    private MLText createText(RemoteOcrDocumentResponse textResult, float scale) {
        List<MLTextBlock> paragraphs = new ArrayList<>();
        List<Document> docs = textResult.getDocs();
        if (docs == null || docs.size() == 0) {
            return new MLText();
        }

        List<Region> cloudBlocks = new ArrayList<>();
        for (Document doc : docs) {
            cloudBlocks.addAll(doc.getRegions());
        }

        for (int i = 0; i < cloudBlocks.size(); i++) {
            paragraphs.add(cloudBlockToHmsBlock(cloudBlocks.get(i), scale));
        }

        List<MLPlate> blockPlate = new ArrayList<>();
        blockPlate.add(new MLTextPlate(paragraphs));
        return new MLText(blockPlate);
    }

    /**
     * Turns each response entry into a block that holds one line, which holds one word; all three
     * share the same text, rectangle, polygon, confidence and single-language list. The loop
     * starts at index 1, so the first entry is not converted.
     */
    private MLText createVisionText(List<RemoteText> responses, double scale) {
        List<MLTextBlock> blocks = new ArrayList<>();
        StringBuilder totalTextBuilder = new StringBuilder();
        for (int i = 1; i < responses.size(); i++) {
            RemoteText remoteText = responses.get(i);
            final String detectedText = remoteText.getText();
            final float confidence = remoteText.getConfidence();
            final TextLanguage language = new TextLanguage(remoteText.getLanguage());
            List<TextLanguage> languageList = new ArrayList<>();
            languageList.add(language);
            Rect rect = createBoundingBoxFromCoords(remoteText.getCoords(), (float) scale);
            Point[] point = boundingPloyToPointsFromCoords(remoteText.getCoords(), (float) scale);
            MLTextWord word = new MLTextWord(detectedText, rect, languageList, point, confidence);
            List<MLTextWord> wordList = new ArrayList<>();
            wordList.add(word);
            MLTextLine line = new MLTextLine(detectedText, rect, languageList, wordList, point, confidence);
            List<MLTextLine> lineList = new ArrayList<>();
            lineList.add(line);
            MLTextBlock block = new MLTextBlock(detectedText, rect, languageList, lineList, point, confidence);
            blocks.add(block);
            if (totalTextBuilder.length() > 0) {
                totalTextBuilder.append(System.lineSeparator());
            }
            totalTextBuilder.append(detectedText);
        }
        List<MLPlate> blockPlate = new ArrayList<>();
        blockPlate.add(new MLTextPlate(blocks));
        return new MLText(blockPlate);
    }

    /**
     * Maps a nonzero service return code to an MLException. Every branch throws, including the
     * default for unknown codes, so the method never returns normally.
     */
    private void getErrorMessageByResponseCode(String retCode) throws MLException {
        switch (retCode) {
            case "2001": throw new MLException("Identity authentication required.", 15);
            case "2002": throw new MLException("Incorrect parameter. This exception is irrelevant to services.",
                        5);
            case "2005": throw new MLException("Picture is not recognized.", 2);
            case "4005": throw new MLException("The project has been out of credit and grace period is over.",
                        9);
            case "4006": throw new MLException("Please subscribe package first on https://developer.example.",
                        9);
            case "4007": throw new MLException("The free quota has been used up," + "please upgrade package on https://developer.example.",
                        9);
            default: throw new MLException("Internal error.", 2);
        }
    }

    /**
     * Rejects unsuccessful HTTP responses, then picks the JSON model by the text density scene: 2
     * parses a document response, and any other value parses a text response.
     */
    private MLText handleResult(Response<String> response, float scale) throws Exception {
        MLText result = new MLText();
        if (!response.isSuccessful()) {
            throw new MLException("Get cloud response failed.", 2);
        }

        String body = response.getBody();

        int density = options.getTextDensityScene();

        Object responses;
        if (density == 2) {
            responses = new Gson().fromJson(body, RemoteOcrDocumentResponse.class);
        } else {
            responses = new Gson().fromJson(body, RemoteOcrTextResponse.class);
        }

        // Gson returns null for an empty body, which is reported as an empty result.
        if (responses == null) {
            throw new MLException("Cloud service return the empty result.", 2);
        }

        // Scene 1 needs return code "0" and at least one response entry; any other code throws
        // through getErrorMessageByResponseCode before texts is checked.
        if (options.getTextDensityScene() == 1) {
            RemoteOcrTextResponse textResult = (RemoteOcrTextResponse) responses;

            List<RemoteText> texts = null;
            if ("0".equals(textResult.getRetCode())) {
                texts = textResult.getResponses();
            } else {
                getErrorMessageByResponseCode(textResult.getRetCode());
            }

            if (texts == null || texts.size() == 0) {
                throw new MLException("Cloud service return the empty result.", 2);
            }

            result = createVisionText(texts, scale);
        } else if (options.getTextDensityScene() == 2) {
            RemoteOcrDocumentResponse textResult = (RemoteOcrDocumentResponse) responses;
            if ("0".equals(textResult.getRetCode())) {

                result = createText(textResult, scale);
            } else {
                getErrorMessageByResponseCode(textResult.getRetCode());
            }
        }

        // For a scene other than 1 or 2, the empty MLText created at the start is returned.
        return result;
    }

    /**
     * Returns true, after logging which header failed, when the app id, the Authorization value
     * without its "Bearer " prefix, or the package name is empty. The checks stop at the first
     * failure.
     */
    private boolean isHeaderInvalidate(Map<String, String> highPriorityHeaderMap) {
        String appId = highPriorityHeaderMap.get("appId");
        if (appId == null || appId.isEmpty()) {
            SmartLog.e(TAG, "header app_id is empty");
            return true;
        }
        String apiKey = highPriorityHeaderMap.get("Authorization");
        if (apiKey.replace("Bearer ", "").isEmpty()) {
            SmartLog.e(TAG, "header file api_key is empty");
            return true;
        }
        String packageName = highPriorityHeaderMap.get("X-Package-Name");
        if (packageName == null || packageName.isEmpty()) {
            SmartLog.e(TAG, "header file package_name is empty");
            return true;
        }
        return false;
    }

    /**
     * Builds the JSON body by string formatting: the Base64 image and border type go inside
     * quotes, and the language list is serialized by Gson as a JSON array of strings. Base64 text
     * has no quote or backslash, so the image needs no escaping.
     */
    private String packageParams(String image, MLRemoteTextSetting options) {

        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();

        String param = "{\"imgBase64\":\"%s\",\"coordsType\":\"%s\",\"languages\":%s}";

        return String.format(Locale.ENGLISH,param,image,options.getBorderType(),new Gson().toJson(options.getLanguageList(), type));
    }

    /**
     * Converts each service language code to a TextLanguage, keeping list order and length; an
     * empty code becomes a null entry. Null or empty input gives an empty list.
     */
    public static List<TextLanguage> propertyToLanguages(List<Language> languages) {
        List<TextLanguage> languageList = new ArrayList<>();
        if (languages == null || languages.isEmpty()) {
            return languageList;
        }

        for (Language lang : languages) {
            String languageCode = lang.getLanguage();
            languageList.add(!languageCode.isEmpty() ? new TextLanguage(languageCode) : null);
        }
        return languageList;
    }

    /**
     * Divides both sides by the scale and truncates, with filtering: 2160x3001 at scale 2.0
     * becomes 1080x1500.
     */
    private Bitmap resizeImage(Bitmap src, float scale) {
        return Bitmap.createScaledBitmap(src, (int) (src.getWidth() / scale), (int) (src.getHeight() / scale), true);
    }

    /**
     * Chooses the endpoint from the setting. Font scene 0 uses the text path for density scene 1
     * and the document path otherwise, and any other font scene uses the handwriting path. The
     * reply is still parsed by density scene in handleResult.
     */
    private Response<String> traverseCloudAnalyzerApi(List<String> reUrls, Map<String, String> highPriorityHeaderMap, String params) throws MLException {
        String path;
        if (options.getFontTypeScene() == 0) {
            if (options.getTextDensityScene() == 1) {
                path = "v1/image/recognition/ocr/text";
            } else {
                path = "v1/image/recognition/ocr/document";
            }
        } else {
            path = "v1/image/recognition/ocr/handwriting";
        }
        return RestClientManager.getInstance().sendRequest(reUrls, RemoteRequestService.class, path, highPriorityHeaderMap, params ,TAG);
    }

    @Override
    public void close() throws IOException {

    }

    /**
     * Converts bounding poly to points.
     */
    public Point[] boundingPloyToPoints(List<Coord> vertices, float scale) {
        if (vertices == null || vertices.isEmpty()) {
            return new Point[]{};
        }

        Point[] points = new Point[vertices.size()];
        for (int i = 0; i < vertices.size(); i++) {
            Coord vertex = vertices.get(i);
            points[i] = new Point((int) (vertex.getX() * scale), (int) (vertex.getY() * scale));
        }
        return points;
    }

    /**
     * Identical to boundingPloyToPoints; the text-scene conversion uses this one.
     */
    public Point[] boundingPloyToPointsFromCoords(List<Coord> vertices, float scale) {
        if (vertices == null || vertices.size() <= 0) {
            return new Point[]{};
        }
        Point[] points = new Point[vertices.size()];
        for (int i = 0; i < vertices.size(); i++) {
            Coord vertex = vertices.get(i);
            points[i] = new Point((int) (vertex.getX() * scale), (int) (vertex.getY() * scale));
        }

        return points;
    }

    /**
     * Runs the request on a worker thread and returns its Task; the checks below run in order, and
     * any that fails throws an MLException before the network call.
     */
    public Task<MLText> processImage(final MLFrame frame) {
        return TaskUtils.callOnWorkerThread(new Callable<MLText>() {
            @Override
            public MLText call() throws Exception {
                // With fingerprint verification enabled, a missing or empty certificate
                // fingerprint stops the request before any URL lookup.
                if (options.isEnableFingerprintVerification()) {
                    String fingerprint = app.getAppSetting().getCertFingerprint();
                    if (fingerprint == null || fingerprint.isEmpty()) {
                        throw new MLException("Failed to analyse.", 2);
                    }
                }
                String countryCode = GrsRegionUtils.getGrsCountryCode();
                SmartLog.i(TAG, "GRS countryCode is " + countryCode);
                List<String> urls;
                // With a GRS country code, the URLs come from a vision search client built for
                // that country; otherwise the default lookup is used. Both lists pass through
                // addHttpsHeaders.
                if (countryCode != null) {
                    urls = GrsUtils.addHttpsHeaders(
                            GrsUtils.getVisionSearchUrls(GrsUtils.initGrsVisionSearchClientWithCountry(MLApplication.getInstance().getAppContext(), countryCode)));
                } else {
                    urls = GrsUtils.addHttpsHeaders(GrsUtils.getUrls(MLApplication.getInstance().getAppContext(), false));
                }
                if (urls == null || urls.isEmpty()) {
                    throw new MLException("UrlList is empty, failed to detect cloud text.", 2);
                }
                Map<String, String> highPriorityHeaderMap = new RequestHeaders.RequestHeadersBuilder().build().getHeaders();
                if (isHeaderInvalidate(highPriorityHeaderMap)) {
                    throw new MLException("Header param error, fail to detect cloud text", 2);
                }
                // The scale must come from the same bitmap that is resized, because handleResult
                // multiplies every returned coordinate by it to map back to the original size.
                final float scale = calculateScale(frame.readBitmap());
                // Encodes the resized bitmap as JPEG at quality 90, then as Base64 without line
                // breaks, so the string fits on one line inside the JSON body.
                String image = Base64
                    .encodeToString(ImageConvertUtils.bitmap2Jpeg(resizeImage(frame.readBitmap(), scale),90), Base64.NO_WRAP);
                String params = packageParams(image, options);
                Response<String> response = traverseCloudAnalyzerApi(urls, highPriorityHeaderMap, params);
                return handleResult(response, scale);
            }
        });
    }
}
