/*
 * Wraps a native OCR library and turns its output into Java strings. `init` stores the context and
 * loads the shared library. `prepare`, through `loadModel`, pushes a detection model, a language
 * model, an alphabet, an optional codebook and a language id from the app assets into native code.
 * `detect` and `run` hand native code an ARGB_8888 copy of a bitmap. The static `...Result`
 * getters read one native result level (page, block, paragraph, line, element, character or plate)
 * as a single string and split it into per-item strings. `prepare` needs `init` first, and
 * `isPrepared` decides whether `unloadModel` calls native unload.
 */
package com.huawei.hms.mlkit.ocr.impl;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;

import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlkit.ocr.ModelBufferLoader;
import com.huawei.hms.mlkit.ocr.ResultParser;

import java.nio.ByteBuffer;

/**
 * JNI class
 */
public class OcrEngineDelegate {
    public static final String TAG = "OcrEngineDelegate";

    /**
     * As called from `loadModel`: the first buffer is the shared detection model, the second the
     * language model, and `codeType` is 1 or 2; `loadModel` treats a return of 0 as success.
     */
    public static native int loadModelSync(ByteBuffer buf1, ByteBuffer buf2, int codeType, boolean flag);

    public static native int unloadModelSync();

    public static native int[] runOCRTextDetector(Bitmap bitmap);

    /**
     * `run` may pass 0 as `plateFlag` instead of the caller's value, depending on the bitmap size.
     */
    public static native int[] runOCRTextCurve(Bitmap bitmap, int codeType, int mode, int plateFlag);

    public static native int setLanguage(int languageID);

    public static native int loadAlphabet(ByteBuffer buf);

    public static native int loadCodebook(ByteBuffer buf);

    /**
     * Each of these getters returns an array whose first slot `getStringResult` reads as a String;
     * the array's other slots are ignored.
     */
    public static native Object[] getAllPageTextRecog();

    public static native Object[] getPageConfidences();

    public static native Object[] getTextBlockIdxInPages();

    public static native Object[] getTextBlockRects();

    public static native Object[] getTextBlockConfidences();

    public static native Object[] getTextBlockTextRecogs();

    public static native Object[] getTextBlockBoundPoints();

    public static native Object[] getParagraphIdxInBlocks();

    public static native Object[] getParagraphRects();

    public static native Object[] getParagraphTexts();

    public static native Object[] getParagraphBoundConfidences();

    public static native Object[] getParagraphBoundPoints();

    public static native Object[] getLineIdxInParagraphs();

    public static native Object[] getLineBoundRects();

    public static native Object[] getLineBoundTextRecogs();

    public static native Object[] getLineBoundConfidences();

    public static native Object[] getLineBoundPoints();

    public static native Object[] getElementIdxInLines();

    public static native Object[] getElementBoundRects();

    public static native Object[] getElementBoundTextRecogs();

    public static native Object[] getElementBoundConfidences();

    public static native Object[] getElementBoundTextLanguages();

    public static native Object[] getElementBoundPoints();

    public static native Object[] getCharacterIdxInElements();

    public static native Object[] getCharacterBoundRects();

    public static native Object[] getCharacterBoundTextRecogs();

    public static native Object[] getCharacterBoundConfidences();

    public static native Object[] getCharacterBoundTextLanguages();

    public static native Object[] getCharacterBoundPoints();

    public static native Object[] getPlateConfidences();

    public static native Object[] getPlateTypes();

    public static native Object[] getPlateContents();

    public static native Object[] getPlateBoundRects();

    public static native Object[] getPlateBoundPoints();

    /**
     * Set only by `init`; `prepare` dereferences it, so calling `prepare` before `init` throws a
     * NullPointerException.
     */
    public Context mContext;

    /**
     * True only after `prepare` got 0 from `loadModel`; `unloadModel` clears it, and `loadModel`
     * calls `unloadModel` first, so a failed `prepare` leaves it false.
     */
    public boolean isPrepared;

    public OcrEngineDelegate() {
        this.isPrepared = false;
        this.mContext = null;
    }

    /**
     * Yields "" when the array is empty or its first slot is not a String, so the split getters
     * then work on an empty string; e.g. {"3|7"} gives "3|7".
     */
    public static String getStringResult(Object[] result) {
        return result.length <= 0 || !(result[0] instanceof String) ? "" : String.valueOf(result[0]);
    }

    /**
     * Delegates to `ResultParser`; callers here pass "\\|" for pipe-separated fields and "\t" for
     * tab-separated ones.
     */
    public static String[] split(String input, String interval) {
        return ResultParser.split(input, interval);
    }

    public static String getAllPageTextRecogResult() {
        return getStringResult(getAllPageTextRecog());
    }

    public static String[] getPageConfidencesResult() {
        // Text and confidence fields are split on tab, while index, rect, point and language
        // fields are split on a pipe.
        return split(getStringResult(getPageConfidences()), "\t");
    }

    public static String[] getTextBlockIdxInPagesResult() {
        return split(getStringResult(getTextBlockIdxInPages()), "\\|");
    }

    public static String[] getTextBlockRectsResult() {
        return split(getStringResult(getTextBlockRects()), "\\|");
    }

    public static String[] getTextBlockConfidencesResult() {
        return split(getStringResult(getTextBlockConfidences()), "\t");
    }

    public static String[] getTextBlockTextRecogsResult() {
        return split(getStringResult(getTextBlockTextRecogs()), "\t");
    }

    public static String[] getTextBlockBoundPointsResult() {
        return split(getStringResult(getTextBlockBoundPoints()), "\\|");
    }

    public static String[] getParagraphIdxInBlocksResult() {
        return split(getStringResult(getParagraphIdxInBlocks()), "\\|");
    }

    public static String[] getParagraphRectsResult() {
        return split(getStringResult(getParagraphRects()), "\\|");
    }

    public static String[] getParagraphTextsResult() {
        return split(getStringResult(getParagraphTexts()), "\t");
    }

    /**
     * Reads the native `getParagraphBoundConfidences`, so the Java name differs from the native
     * one.
     */
    public static String[] getParagraphConfidencesResult() {
        return split(getStringResult(getParagraphBoundConfidences()), "\t");
    }

    public static String[] getParagraphBoundPointsResult() {
        return split(getStringResult(getParagraphBoundPoints()), "\\|");
    }

    public static String[] getLineIdxInParagraphsResult() {
        return split(getStringResult(getLineIdxInParagraphs()), "\\|");
    }

    public static String[] getLineBoundRectsResult() {
        return split(getStringResult(getLineBoundRects()), "\\|");
    }

    public static String[] getLineBoundTextRecogsResult() {
        return split(getStringResult(getLineBoundTextRecogs()), "\t");
    }

    public static String[] getLineBoundConfidencesResult() {
        return split(getStringResult(getLineBoundConfidences()), "\t");
    }

    public static String[] getLineBoundPointsResult() {
        return split(getStringResult(getLineBoundPoints()), "\\|");
    }

    public static String[] getElementIdxInLinesResult() {
        return split(getStringResult(getElementIdxInLines()), "\\|");
    }

    public static String[] getElementBoundRectsResult() {
        return split(getStringResult(getElementBoundRects()), "\\|");
    }

    public static String[] getElementBoundTextRecogsResult() {
        return split(getStringResult(getElementBoundTextRecogs()), "\t");
    }

    public static String[] getElementBoundConfidencesResult() {
        return split(getStringResult(getElementBoundConfidences()), "\t");
    }

    public static String[] getElementBoundTextLanguagesResult() {
        return split(getStringResult(getElementBoundTextLanguages()), "\\|");
    }

    public static String[] getElementBoundPointsResult() {
        return split(getStringResult(getElementBoundPoints()), "\\|");
    }

    public static String[] getCharacterIdxInElementsResult() {
        return split(getStringResult(getCharacterIdxInElements()), "\\|");
    }

    public static String[] getCharacterBoundRectsResult() {
        return split(getStringResult(getCharacterBoundRects()), "\\|");
    }

    public static String[] getCharacterBoundTextRecogsResult() {
        return split(getStringResult(getCharacterBoundTextRecogs()), "\t");
    }

    public static String[] getCharacterBoundConfidencesResult() {
        return split(getStringResult(getCharacterBoundConfidences()), "\t");
    }

    public static String[] getCharacterBoundTextLanguagesResult() {
        return split(getStringResult(getCharacterBoundTextLanguages()), "\\|");
    }

    public static String[] getCharacterBoundPointsResult() {
        return split(getStringResult(getCharacterBoundPoints()), "\\|");
    }

    public static String[] getPlateConfidencesResult() {
        // Plate confidences are split on a pipe, unlike the tab-split confidences of the other
        // levels.
        return split(getStringResult(getPlateConfidences()), "\\|");
    }

    public static String[] getPlateTypeResult() {
        return split(getStringResult(getPlateTypes()), "\\|");
    }

    public static String[] getPlateContentsResult() {
        return split(getStringResult(getPlateContents()), "\\|");
    }

    public static String[] getPlateBoundRectesResult() {
        return split(getStringResult(getPlateBoundRects()), "\\|");
    }

    public static String[] getPlateBoundPointResult() {
        return split(getStringResult(getPlateBoundPoints()), "\\|");
    }

    /**
     * Returns false when the library cannot be linked; the context is stored either way, but every
     * native method here then fails when called.
     */
    public boolean init(Context context) {
        this.mContext = context;

        try {
            System.loadLibrary("ocr-native-lib");
            SmartLog.i(TAG, "load native library success");
            return true;
        } catch (UnsatisfiedLinkError error) {
            SmartLog.e(TAG, "failed to load native library: " + error.getMessage());
            return false;
        }
    }

    /**
     * Loads models for `language` from the assets of the context given to `init`, and returns the
     * first non-zero native code, or 0.
     */
    public int prepare(int language) {
        int result = this.loadModel(this.mContext.getAssets(), language);

        SmartLog.i(TAG, "resultCode: " + result);
        // Only a 0 result marks the engine prepared, which later lets `unloadModel` release it.
        if (result == 0) {
            this.isPrepared = true;
        }

        return result;
    }

    /**
     * A null bitmap yields an empty array without touching native code.
     */
    public int[] detect(Bitmap srcBitmap) {
        int[] result = new int[0];
        if (srcBitmap == null) {
            return result;
        }

        // Native code gets a mutable ARGB_8888 copy, whatever the source config is, so the
        // caller's bitmap itself is not passed.
        Bitmap bitmap = srcBitmap.copy(Bitmap.Config.ARGB_8888, true);
        return runOCRTextDetector(bitmap);
    }

    public int[] run(Bitmap srcBitmap, int codeType, int mode, int plateFlag) {
        int[] result = new int[0];
        if (srcBitmap == null) {
            return result;
        }

        Bitmap bitmap = srcBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // Plate recognition is forced off only when the caller asked for it (1) and the size check
        // returns 0. Otherwise the caller's flag passes unchanged, including values other than 0
        // and 1. E.g. a 6000x3000 bitmap with flag 1 runs with 0.
        int plateSwitch = getPlateSwitchForBitmapSize(bitmap);
        return plateFlag == 1 && plateSwitch == 0
                ? runOCRTextCurve(bitmap, codeType, mode, plateSwitch)
                : runOCRTextCurve(bitmap, codeType, mode, plateFlag);
    }

    /**
     * Tests the longer side against 5000 and the shorter side against 100: longer ≥ 5000 gives 0,
     * else shorter > 100 gives 1, else 0. A square bitmap takes the width branch. E.g. 1280x720
     * gives 1, 1000x80 gives 0.
     */
    private int getPlateSwitchForBitmapSize(Bitmap bitmap) {
        int plateSwitch;

        if (bitmap.getHeight() > bitmap.getWidth()) {
            plateSwitch = bitmap.getHeight() >= 5000 ? 0 : bitmap.getWidth() > 100 ? 1 : 0;
        } else {
            plateSwitch = bitmap.getWidth() >= 5000 ? 0 : bitmap.getHeight() > 100 ? 1 : 0;
        }

        return plateSwitch;
    }

    public int loadModel(AssetManager assetManager, int language) {
        int resultCode = 0;

        // Releases an earlier model only if a previous `prepare` succeeded; otherwise this just
        // returns -1, which is ignored.
        this.unloadModel();
        ModelBufferLoader loader = ModelBufferLoader.getInstance();
        SmartLog.i(TAG, "loadModel begin");

        int code = 0;
        ByteBuffer codeBuf = null;
        int langId = 0;
        ByteBuffer model = null;
        ByteBuffer alphabet = null;

        // Cases 8 and default share the "la" assets with language ids 4 and 0. Cases 9 and 10
        // share the "ja_ko" assets with ids 2 and 3. Case 1 uses "zh" with id 1. Code 1 comes with
        // a codebook buffer, while code 2 leaves `codeBuf` null.
        switch (language) {
            case 8:
                model = loader.loadBuffer(assetManager, "la.ms");
                alphabet = loader.loadBuffer(assetManager, "la.txt");
                langId = 4;
                code = 2;
                break;
            case 9:
                model = loader.loadBuffer(assetManager, "ja_ko.ms");
                alphabet = loader.loadBuffer(assetManager, "ja_ko.txt");
                codeBuf = loader.loadBuffer(assetManager, "ja_ko_codebook.npy");
                langId = 2;
                code = 1;
                break;
            case 10:
                model = loader.loadBuffer(assetManager, "ja_ko.ms");
                alphabet = loader.loadBuffer(assetManager, "ja_ko.txt");
                codeBuf = loader.loadBuffer(assetManager, "ja_ko_codebook.npy");
                langId = 3;
                code = 1;
                break;
            case 1:
                model = loader.loadBuffer(assetManager, "zh.ms");
                alphabet = loader.loadBuffer(assetManager, "zh.txt");
                codeBuf = loader.loadBuffer(assetManager, "zh_codebook.npy");
                langId = 1;
                code = 1;
                break;
            default:
                model = loader.loadBuffer(assetManager, "la.ms");
                alphabet = loader.loadBuffer(assetManager, "la.txt");
                langId = 0;
                code = 2;
                break;
        }

        // The detection model is the same asset for every language.
        ByteBuffer detModel = loader.loadBuffer(assetManager, "det_all_langs.ms");
        SmartLog.i(TAG, "load model to buffer, language:" + language);
        // Each native step runs only if the previous one returned 0, so the first failure's code
        // is returned and the later steps are skipped.
        resultCode = loadModelSync(detModel, model, code, true);
        if (resultCode == 0) {
            resultCode = loadAlphabet(alphabet);
        }

        // The codebook is loaded only for code 1, the only cases that load `codeBuf`, so a null
        // codebook is never passed.
        if (resultCode == 0 && code == 1) {
            resultCode = loadCodebook(codeBuf);
        }

        if (resultCode == 0) {
            resultCode = setLanguage(langId);
        }

        return resultCode;
    }

    /**
     * Returns -1 when no model was prepared, otherwise the native unload code; `isPrepared` is
     * cleared whatever that code is.
     */
    public int unloadModel() {
        int resultCode = -1;
        SmartLog.i(TAG, "unloadModel begin");
        if (this.isPrepared) {
            resultCode = unloadModelSync();
            this.isPrepared = false;
            SmartLog.i(TAG, "unloadModel retCode: " + resultCode);
        }

        return resultCode;
    }
}
