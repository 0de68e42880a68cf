/*
 * Runs text recognition on a bitmap through OcrEngineDelegate and rebuilds the engine's flat
 * string arrays into a nested result. init must run first: it creates the delegate, loads the
 * model and prepares it for the hinted language; destroy unloads the model. run does either full
 * recognition, optionally with license plates, or detection only, chosen by the isDetect value in
 * the options bundle, and both paths feed checkResult. checkResult reads results back through
 * static delegate getters and assembles characters into words, words into lines, lines into
 * paragraphs, paragraphs into blocks and blocks into a page, each level grouped by its parent's
 * index.
 */
package com.huawei.hms.mlkit.ocr.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;
import android.text.TextUtils;

import com.huawei.hms.ml.common.ocr.TextDetectorOptionsParcel;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlkit.ocr.BlockResult;
import com.huawei.hms.mlkit.ocr.CharacterResult;
import com.huawei.hms.mlkit.ocr.DetectResult;
import com.huawei.hms.mlkit.ocr.ElementResult;
import com.huawei.hms.mlkit.ocr.LineResult;
import com.huawei.hms.mlkit.ocr.LogHelper;
import com.huawei.hms.mlkit.ocr.PageResult;
import com.huawei.hms.mlkit.ocr.ParagraphResult;
import com.huawei.hms.mlkit.ocr.PlateResult;
import com.huawei.hms.mlkit.ocr.ResultParser;
import com.huawei.hms.mlkit.ocr.WordResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OcrDetector {
    public static final String TAG = "OcrDetector";
    public static final int OCR_DETECT_MODE = 1;
    /**
     * Shared by all instances. A value of 0 makes checkResult read rectangle strings for blocks,
     * lines, words, characters and paragraphs; any other value makes it read bound-point strings
     * instead.
     */
    public static int rectType = 0;
    /**
     * Bundle key whose nonzero value switches run to detection only; OcrGatherEvent reads the same
     * key for its report.
     */
    public final String detectKey = "isDetect";
    public Context mContext;
    /**
     * Created by init. run dereferences it, so calling run before init throws
     * NullPointerException.
     */
    public OcrEngineDelegate ocrEngine = null;
    /**
     * Engine language mode from LanguageCode; 4 is the mode bcp47ToLanguageMode gives Latin-script
     * tags. The value is kept between calls and is overwritten by each non-null options object.
     */
    public int language = 4;
    /**
     * Passed to the engine unchanged; a null options object reuses the value from the last call.
     */
    public int detectMode = 1;

    public boolean destroy() throws RemoteException {
        // The unload is static, so it does not depend on this instance having been initialized.
        // Any nonzero status becomes a RemoteException rather than a false return value.
        int result = OcrEngineDelegate.unloadModelSync();
        SmartLog.e(TAG, "unloadModelSync result: " + result);
        if (result != 0) {
            throw new RemoteException("Unload ocr Model failed.");
        }
        return true;
    }

    public void init(Context context, TextDetectorOptionsParcel option) throws RemoteException {
        this.mContext = context;
        ocrEngine = new OcrEngineDelegate();
        // The load result is checked only after prepare. So prepare runs even when loading failed,
        // and the exception is thrown afterwards.
        boolean loadResult = ocrEngine.init(this.mContext);
        if (option != null) {
            language = LanguageCode.bcp47ToLanguageMode(option.hintedLanguage);
        }
        // Prepares the hinted language, or the field's current value (4 on a fresh instance) when
        // option is null.
        ocrEngine.prepare(language);
        if (!loadResult) {
            throw new RemoteException("Load ocr Model failed.");
        }
    }

    /**
     * A null bitmap yields an empty result. A null option keeps the current language and mode and
     * runs the recognition path without plates.
     */
    public DetectResult run(Bitmap bitmap, TextDetectorOptionsParcel option) {
        if (null == bitmap) {
            return new DetectResult();
        }
        if (option != null) {
            // Stored on the instance, so later calls without options reuse this language and mode.
            language = LanguageCode.bcp47ToLanguageMode(option.hintedLanguage);
            detectMode = option.detectMode;
        }
        // option.bundle must be non-null whenever option is. A missing key reads as 0, which
        // selects full recognition.
        int detectValue = option == null ? 0 : option.bundle.getInt(detectKey, 0);
        int plateEnable = option == null ? 0 : option.plateEnable;
        SmartLog.i(TAG, "detectValue:" + detectValue);
        DetectResult detectResult;
        if (detectValue == 0) {
            int[] statusCode = ocrEngine.run(bitmap, language, detectMode, plateEnable);
            detectResult = checkResult(statusCode);
            // checkResult returns null when the engine status is not {0, 0}; that case falls
            // through to the empty result at the end of the method.
            if (detectResult != null) {
                PageResult pageResult = detectResult.pageResult;
                // Plates are added only when plate recognition was requested and a page was built.
                if (pageResult != null && plateEnable == 1) {
                    PlateResult[] plateResults;
                    String[] strPainRect = OcrEngineDelegate.getPlateBoundRectesResult();
                    OcrEngineDelegate.getPlateBoundPointResult();
                    OcrEngineDelegate.getPlateTypeResult();
                    String[] strConfidences = OcrEngineDelegate.getPlateConfidencesResult();
                    OcrEngineDelegate.getPlateContentsResult();
                    // The rect and confidence arrays must be non-empty and of equal length;
                    // otherwise the page gets an empty plate array rather than none.
                    if (strPainRect.length == 0 || strConfidences.length == 0 || strPainRect.length != strConfidences.length) {
                        com.huawei.hms.ml.common.base.SmartLog.e("PlateBuilder",
                                "plate size is zero or rect size != confidence size");
                        com.huawei.hms.ml.common.base.SmartLog.e("PlateBuilder",
                                "plate rect size:" + strPainRect.length);
                        com.huawei.hms.ml.common.base.SmartLog.e("PlateBuilder",
                                "plate confidence size:" + strConfidences.length);
                        plateResults = new PlateResult[0];
                    } else {
                        // One PlateResult is built per rect string, and each plate's rect is
                        // parsed from its semicolon-separated rect string.
                        int size = strPainRect.length;
                        PlateResult[] plateResultTemp = new PlateResult[size];
                        for (int i = 0; i < size; i++) {
                            String tempRect = strPainRect[i];
                            String confidence = strConfidences[i];
                            PlateResult platePage = new PlateResult();
                            platePage.rect = ResultParser.splitRect(tempRect, ";");
                            platePage.points = Arrays.asList(ResultParser.splitStrings("", ";"));
                            String idxInStrs = "1";
                            if (!TextUtils.isEmpty(idxInStrs)) {
                                platePage.index = ResultParser.parseInt(idxInStrs, 1);
                            }
                            platePage.confidence = ResultParser.parseFloat("", 1.0f);
                            TextUtils.isEmpty("");
                            platePage.type = "";
                            plateResultTemp[i] = platePage;
                        }
                        plateResults = plateResultTemp;
                        com.huawei.hms.ml.common.base.SmartLog.i("PlateBuilder",
                                LogHelper.startLog("plateSize:").append(size).toString());
                    }
                    // Replaces the page's plates with the built array, which may be empty.
                    pageResult.setPlates(plateResults);
                }
                return detectResult;
            }
        } else {
            // Detection-only path; its result is assembled by the same checkResult.
            detectResult = checkResult(ocrEngine.detect(bitmap));
        }
        // run never returns null: a failed status on either path yields an empty DetectResult.
        if (detectResult == null) {
            return new DetectResult();
        }
        return detectResult;
    }

    // The engine reports success as the status pair {0, 0}; the results are then read back level by level.
    private DetectResult checkResult(int[] statusCode) {
        if (statusCode != null && statusCode.length == 2 && statusCode[0] == 0 && statusCode[1] == 0) {
            // Read once into a local, so every level of this call uses the same choice between
            // rects and points.
            int rectType = OcrDetector.rectType;
            DetectResult textData = new DetectResult();
            String[] pageConfidenceRes = OcrEngineDelegate.getPageConfidencesResult();
            // The page text comes straight from the engine and is not rebuilt from the blocks.
            String pageTextRecRes = OcrEngineDelegate.getAllPageTextRecogResult();
            String[] blockRectRes;
            if (rectType != 0) {
                blockRectRes = OcrEngineDelegate.getTextBlockBoundPointsResult();
            } else {
                blockRectRes = OcrEngineDelegate.getTextBlockRectsResult();
            }
            Map pageBlockMap;
            // With no block rects, nothing below the page is read. The page keeps its confidence
            // and text but gets no blocks.
            if (blockRectRes.length == 0) {
                pageBlockMap = new HashMap<>(0);
            } else {
                String[] blockConfidenceRes = OcrEngineDelegate.getTextBlockConfidencesResult();
                String[] blockIdxInPageRes = OcrEngineDelegate.getTextBlockIdxInPagesResult();
                String[] blockTextRecogRes = OcrEngineDelegate.getTextBlockTextRecogsResult();
                SmartLog.d("BlockBuilder", LogHelper.startLog("confidences size:").append(blockConfidenceRes.length)
                        .append(" rects size:").append(blockRectRes.length).append(" texts size:")
                        .append(blockTextRecogRes.length).append(" indexes size:")
                        .append(blockIdxInPageRes.length).toString());
                // Each map built below groups one level's results by parent index: blocks by page,
                // paragraphs by block, lines by paragraph, words by line and characters by word.
                HashMap blockResultMap = new HashMap<>(blockRectRes.length);
                String[] paragraphIdxRes = OcrEngineDelegate.getParagraphIdxInBlocksResult();
                String[] paragraphTextRes = OcrEngineDelegate.getParagraphTextsResult();
                String[] paragraphConfidenceRes = OcrEngineDelegate.getParagraphConfidencesResult();
                String[] paragraphRectRes = OcrEngineDelegate.getParagraphRectsResult();
                String[] paragraphPointsRes = OcrEngineDelegate.getParagraphBoundPointsResult();
                SmartLog.d("ParagraphBuilder", LogHelper.startLog("index size:").append(paragraphIdxRes.length).toString());
                SmartLog.d("ParagraphBuilder", "text size:" + paragraphTextRes.length);
                SmartLog.d("ParagraphBuilder", "confidences size:" + paragraphConfidenceRes.length);
                HashMap paragraphResultMap = new HashMap<>(paragraphIdxRes.length);
                String[] lineRectRes;
                if (rectType != 0) {
                    lineRectRes = OcrEngineDelegate.getLineBoundPointsResult();
                } else {
                    lineRectRes = OcrEngineDelegate.getLineBoundRectsResult();
                }
                String[] lineIndexRes = OcrEngineDelegate.getLineIdxInParagraphsResult();
                String[] lineBoundConfidencesResult = OcrEngineDelegate.getLineBoundConfidencesResult();
                String[] lineBoundTextRecogsResult = OcrEngineDelegate.getLineBoundTextRecogsResult();
                // Line points always come from bound points, even when rectType is 0 and bounds
                // come from rectangles. With a nonzero rectType, both fields are parsed from the
                // same strings.
                String[] lineBoundPointsResult = OcrEngineDelegate.getLineBoundPointsResult();
                HashMap lineResultMap = new HashMap<>(lineRectRes.length);
                String[] wordRectRes;
                if (rectType != 0) {
                    wordRectRes = OcrEngineDelegate.getElementBoundPointsResult();
                } else {
                    wordRectRes = OcrEngineDelegate.getElementBoundRectsResult();
                }
                Map wordResultMap;
                // No word rects means every line ends up with an empty word array.
                if (wordRectRes.length == 0) {
                    wordResultMap = new HashMap<>(0);
                } else {
                    String[] wordConfidenceRes = OcrEngineDelegate.getElementBoundConfidencesResult();
                    String[] wordLanguageRes = OcrEngineDelegate.getElementBoundTextLanguagesResult();
                    String[] wordIdxInLineRes = OcrEngineDelegate.getElementIdxInLinesResult();
                    String[] wordTextRes = OcrEngineDelegate.getElementBoundTextRecogsResult();
                    String[] wordPointsRes = OcrEngineDelegate.getElementBoundPointsResult();
                    HashMap wordMap = new HashMap<>(wordRectRes.length);
                    String[] charRectRes;
                    if (rectType != 0) {
                        charRectRes = OcrEngineDelegate.getCharacterBoundPointsResult();
                    } else {
                        charRectRes = OcrEngineDelegate.getCharacterBoundRectsResult();
                    }
                    Map charResultMap;
                    // No character rects means every word ends up with an empty character array.
                    if (charRectRes.length == 0) {
                        charResultMap = new HashMap<>(0);
                    } else {
                        String[] charConfidenceRes = OcrEngineDelegate.getCharacterBoundConfidencesResult();
                        String[] charLanguageRes = OcrEngineDelegate.getCharacterBoundTextLanguagesResult();
                        String[] charIdxInWordRes = OcrEngineDelegate.getCharacterIdxInElementsResult();
                        String[] charTextRes = OcrEngineDelegate.getCharacterBoundTextRecogsResult();
                        String[] charPointsRes = OcrEngineDelegate.getCharacterBoundPointsResult();
                        HashMap charMap = new HashMap<>(charRectRes.length);
                        LogHelper.logSizes(LogHelper.startLog("confidences size:").append(charConfidenceRes.length)
                                .append(" rects size:").append(charRectRes.length)
                                .append(" languages size:").append(charLanguageRes.length)
                                .append(" texts size:").append(charTextRes.length)
                                .append(" points size:"), charPointsRes.length, "CharBuilder");
                        int charResultIndex = 0;
                        // Every character array is read at charResultIndex, so each must be long
                        // enough for every index that loop reaches; a shorter one throws
                        // ArrayIndexOutOfBoundsException.
                        for (String charRect : charRectRes) {
                            ElementResult character = new CharacterResult();
                            character.bounds = ResultParser.parsePoints(charRect);
                            character.confidence = ResultParser.parseConfidence(charConfidenceRes[charResultIndex]);
                            String charText = charTextRes[charResultIndex];
                            character.text = charText;
                            // The raw language string is first turned into a language code, then
                            // parsed into the character's language.
                            character.language = ResultParser.parseLanguage(
                                    ResultParser.toLanguageCode(charLanguageRes[charResultIndex]));
                            // Fetches the list already stored for this character's index-in-word
                            // string, or starts a new one, so characters with the same parent
                            // index accumulate in one list.
                            List charsInWord = (List) LogHelper.getList(charIdxInWordRes[charResultIndex], charMap);
                            if (charsInWord == null) {
                                charsInWord = new ArrayList<>();
                            }
                            charsInWord.add(character);
                            // The running index is advanced by the value putList returns rather
                            // than by ++; character objects are grouped by parent index.
                            charResultIndex = LogHelper.putList(charIdxInWordRes[charResultIndex], charMap,
                                    charsInWord, charResultIndex, 1);
                        }
                        charResultMap = charMap;
                    }
                    LogHelper.logSizes(LogHelper.startLog("confidences size:").append(wordConfidenceRes.length)
                            .append(" rects size:").append(wordRectRes.length)
                            .append(" languages size:").append(wordLanguageRes.length)
                            .append(" texts size:").append(wordTextRes.length)
                            .append(" points size:"), wordPointsRes.length, "WordBuilder");
                    int wordResultIndex = 0;
                    // Word arrays are read at wordResultIndex, paired position by position with
                    // the rect being walked.
                    for (String wordRect : wordRectRes) {
                        WordResult word = new WordResult();
                        word.bounds = ResultParser.parsePoints(wordRect);
                        word.confidence = ResultParser.parseConfidence(wordConfidenceRes[wordResultIndex]);
                        word.text = wordTextRes[wordResultIndex];
                        // Looks up the characters grouped under this word's position and
                        // attaches the resulting array to the word.
                        List charsInWord = (List) charResultMap.get(wordResultIndex);
                        if (charsInWord == null) {
                            charsInWord = new ArrayList<>(0);
                        }
                        // A word without characters gets a zero-length array, never null.
                        CharacterResult[] characters = (CharacterResult[]) charsInWord.toArray(
                                new CharacterResult[charsInWord.size()]);
                        word.characters = characters;
                        word.language = ResultParser.parseLanguage(
                                ResultParser.toLanguageCode(wordLanguageRes[wordResultIndex]));
                        // Words accumulate per index-in-line string in the same way characters
                        // accumulate per word.
                        List wordsInLine = (List) LogHelper.getList(wordIdxInLineRes[wordResultIndex], wordMap);
                        if (wordsInLine == null) {
                            wordsInLine = new ArrayList<>();
                        }
                        wordsInLine.add(word);
                        wordResultIndex = LogHelper.putList(wordIdxInLineRes[wordResultIndex], wordMap, wordsInLine,
                                wordResultIndex, 1);
                    }
                    wordResultMap = wordMap;
                }
                LogHelper.logSizes(LogHelper.startLog("confidences size:").append(lineBoundConfidencesResult.length)
                        .append(" rects size:").append(lineRectRes.length)
                        .append(" texts size:").append(lineBoundTextRecogsResult.length)
                        .append(" indexes size:"), lineIndexRes.length, "LineBuilder");
                int lineResultIndex = 0;
                // Unlike the other levels, lines are driven by the index array and advanced with
                // ++. Line i takes its rect, points, confidence and text from position i of the
                // parallel arrays, and its words from the word group keyed i.
                for (String lineIdx : lineIndexRes) {
                    LineResult lineData = new LineResult();
                    lineData.bounds = ResultParser.parsePoints(lineRectRes[lineResultIndex]);
                    lineData.points = ResultParser.parsePoints(lineBoundPointsResult[lineResultIndex]);
                    lineData.confidence = ResultParser.parseConfidence(lineBoundConfidencesResult[lineResultIndex]);
                    lineData.text = lineBoundTextRecogsResult[lineResultIndex];
                    List words = (List) wordResultMap.get(lineResultIndex);
                    if (words == null) {
                        words = new ArrayList<>(0);
                    }
                    WordResult[] wordArray = (WordResult[]) words.toArray(new WordResult[words.size()]);
                    // The line stores a clone, so it does not share its array with anything else
                    // built here.
                    lineData.words = wordArray == null ? null : wordArray.clone();
                    List lines = (List) LogHelper.getList(lineIdx, lineResultMap);
                    if (lines == null) {
                        lines = new ArrayList<>();
                    }
                    lines.add(lineData);
                    // Here the key is stored directly as ResultParser.parseIndex of the index
                    // string, and that key is what paragraphs look up below.
                    lineResultMap.put(ResultParser.parseIndex(lineIdx), lines);
                    lineResultIndex++;
                }
                boolean isLengthSame;
                // The paragraph text, confidence and rect-or-points arrays must pass checkLengths
                // against the index array. Otherwise no paragraphs are built and every block gets
                // an empty paragraph array.
                if (rectType == 0) {
                    isLengthSame = ResultParser.checkLengths(paragraphIdxRes.length, paragraphTextRes,
                            paragraphConfidenceRes, paragraphRectRes);
                } else {
                    isLengthSame = ResultParser.checkLengths(paragraphIdxRes.length, paragraphTextRes,
                            paragraphConfidenceRes, paragraphPointsRes);
                }
                Map paragraphsMap;
                if (isLengthSame) {
                    int paragraphIndex = 0;
                    while (paragraphIndex < paragraphIdxRes.length) {
                        ParagraphResult paragraphData = new ParagraphResult();
                        // The paragraph at position i collects the lines grouped under key i.
                        List lines = (List) lineResultMap.get(paragraphIndex);
                        if (lines == null) {
                            lines = new ArrayList<>(0);
                        }
                        LineResult[] lineResultArray = (LineResult[]) lines.toArray(new LineResult[lines.size()]);
                        List<WordResult> wordResults = new ArrayList<>();
                        // The words of all its lines are flattened in line order before
                        // ResultParser.joinWords combines them into the paragraph's words.
                        for (LineResult lineResult : lineResultArray) {
                            if (lineResult != null) {
                                for (WordResult word : lineResult.getWords()) {
                                    if (lineResult.getWords() != null) {
                                        wordResults.add(word);
                                    }
                                }
                            }
                        }
                        WordResult[] wordArray = wordResults.toArray(new WordResult[wordResults.size()]);
                        paragraphData.lines = lineResultArray.clone();
                        paragraphData.words = ResultParser.joinWords(wordArray);
                        // Paragraph confidence goes through parseFloat with a default of 0.0f,
                        // while the other levels use parseConfidence.
                        paragraphData.confidence = ResultParser.parseFloat(paragraphConfidenceRes[paragraphIndex], 0.0f);
                        paragraphData.text = paragraphTextRes[paragraphIndex];
                        // With rectType 0 only rect is filled; otherwise only points is filled.
                        // Both are split on semicolons.
                        if (rectType == 0) {
                            paragraphData.rect = ResultParser.splitRect(paragraphRectRes[paragraphIndex], ";");
                        } else {
                            paragraphData.points = ResultParser.splitStrings(paragraphPointsRes[paragraphIndex], ";");
                        }
                        List paragraphs = (List) LogHelper.getList(paragraphIdxRes[paragraphIndex], paragraphResultMap);
                        if (paragraphs == null) {
                            paragraphs = new ArrayList<>();
                        }
                        paragraphs.add(paragraphData);
                        paragraphIndex = LogHelper.putList(paragraphIdxRes[paragraphIndex], paragraphResultMap,
                                paragraphs, paragraphIndex, 1);
                    }
                    paragraphsMap = paragraphResultMap;
                } else {
                    SmartLog.e("ParagraphBuilder", "paragraph JNI result failed, the array length was not same");
                    paragraphsMap = new HashMap<>(0);
                }
                int blockResultIndex = 0;
                // Blocks are grouped by their page index; block confidence, bounds and text are
                // stored on the block.
                for (String blockRect : blockRectRes) {
                    BlockResult blockData = new BlockResult();
                    blockData.confidence = ResultParser.parseConfidence(blockConfidenceRes[blockResultIndex]);
                    blockData.bounds = ResultParser.parsePoints(blockRect);
                    String strText = blockTextRecogRes[blockResultIndex];
                    blockData.text = strText;
                    // Block i takes the paragraphs grouped under key i and stores them twice: as a
                    // clone of the array, and in the combined form from
                    // ResultParser.joinParagraphs.
                    List paragraphs = (List) paragraphsMap.get(blockResultIndex);
                    if (paragraphs == null) {
                        paragraphs = new ArrayList<>(0);
                    }
                    ParagraphResult[] paragraphResultArray = (ParagraphResult[]) paragraphs.toArray(
                            new ParagraphResult[paragraphs.size()]);
                    blockData.joinedParagraphs = ResultParser.joinParagraphs(paragraphResultArray);
                    blockData.paragraphs = paragraphResultArray.clone();
                    List textBlocks = (List) LogHelper.getList(blockIdxInPageRes[blockResultIndex], blockResultMap);
                    if (textBlocks == null) {
                        textBlocks = new ArrayList<>();
                    }
                    textBlocks.add(blockData);
                    blockResultIndex = LogHelper.putList(blockIdxInPageRes[blockResultIndex], blockResultMap,
                            textBlocks, blockResultIndex, 1);
                }
                pageBlockMap = blockResultMap;
            }
            PageResult pageData = new PageResult();
            // Only the first page confidence is used; an empty array gives 0.0.
            if (pageConfidenceRes.length > 0) {
                pageData.setConfidence(ResultParser.parseConfidence(pageConfidenceRes[0]));
            } else {
                pageData.setConfidence(0.0d);
            }
            // Only blocks grouped under page key 0 reach the result; blocks filed under any other
            // page index are left out.
            List blockResults = (List) pageBlockMap.get(0);
            if (blockResults == null) {
                blockResults = new ArrayList<>(0);
            }
            BlockResult[] blockResultArray = (BlockResult[]) blockResults.toArray(new BlockResult[blockResults.size()]);
            if (blockResultArray == null) {
                pageData.blocks = null;
            } else {
                pageData.blocks = blockResultArray.clone();
            }
            pageData.text = pageTextRecRes;
            textData.pageResult = pageData;
            return textData;
        }
        // A null status array, or any status other than exactly two zeros, returns null; run
        // replaces that with an empty result.
        return null;
    }
}
