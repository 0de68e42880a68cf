/*
 * Implements the remote text recognizer binder interface. initial prepares a bitmap converter and
 * the shared detector once. detect turns a frame into a bitmap, runs the detector and reshapes its
 * block, line and word results into parcels. unloadModel releases both. Reshaping runs in two
 * passes: first into intermediate page, line and element objects, then into block, line and
 * element parcels. The initialized flag lives in DetectionEngine, and it alone decides whether
 * detect returns parcels or null.
 */
package com.huawei.hms.mlkit.ocr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.RemoteException;

import com.huawei.hms.feature.dynamic.IObjectWrapper;
import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.ml.common.ocr.ElementParcel;
import com.huawei.hms.ml.common.ocr.IRemoteTextRecognizerDelegate;
import com.huawei.hms.ml.common.ocr.LineParcel;
import com.huawei.hms.ml.common.ocr.TextBlockParcel;
import com.huawei.hms.ml.common.ocr.TextDetectorFrameParcel;
import com.huawei.hms.ml.common.ocr.TextDetectorOptionsParcel;
import com.huawei.hms.ml.common.ocr.TextParcel;
import com.huawei.hms.ml.common.ocr.TextPlateParcel;
import com.huawei.hms.ml.common.utils.NV21ToBitmapConverter;
import com.huawei.hms.mlkit.common.ha.HianalyticsLogProvider;
import com.huawei.hms.mlkit.ocr.impl.LanguageCode;
import com.huawei.hms.mlkit.ocr.impl.OcrDetector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Remote text recognizer delegate implementation.
 */
public class RemoteTextRecognizer extends IRemoteTextRecognizerDelegate.Stub {
    /**
     * Analytics timer key, started in initial and reported in unloadModel.
     */
    private final static String SERVICE_TAG = "MLKitOCR";

    /**
     * The instance Creator returns to every caller, so context and converter are shared by all
     * clients.
     */
    public volatile static RemoteTextRecognizer INSTANCE = new RemoteTextRecognizer();

    /**
     * Set by initial and passed to analytics posting in detect; null until initial runs.
     */
    public Context context = null;

    /**
     * Null before initial and after unloadModel; detect checks it before decoding frame bytes.
     */
    public NV21ToBitmapConverter converter;

    /**
     * Unwraps the caller's context and always builds a new converter. It creates and initializes a
     * detector only when the shared engine is not yet initialized, so options passed on later
     * calls never reach the detector. Always returns 0.
     */
    @Override
    public int initial(IObjectWrapper iObjectWrapper, TextDetectorOptionsParcel module) throws RemoteException {
        HianalyticsLogProvider.getInstance().initTimer(SERVICE_TAG);
        context = (Context) ObjectWrapper.unwrap(iObjectWrapper);
        converter = new NV21ToBitmapConverter(context);
        DetectionEngine engine = DetectionEngine.InstanceHolder.INSTANCE;
        if (!engine.initialized) {
            engine.detector = new OcrDetector();
            engine.detector.init(context, module);
            // Set only after init returns, so an init that throws leaves the engine marked
            // uninitialized.
            engine.initialized = true;
        }
        return 0;
    }

    /**
     * Reports the analytics timer and drops the converter. If the engine was initialized, it
     * clears the flag and then destroys the detector. Returns -1 only when destroy reports
     * failure, otherwise 0.
     */
    @Override
    public int unloadModel() throws RemoteException {
        HianalyticsLogProvider.getInstance().reportAndCancelTimer(SERVICE_TAG);
        converter = null;
        DetectionEngine engine = DetectionEngine.InstanceHolder.INSTANCE;
        int retCode = 0;
        if (engine.initialized) {
            // Cleared before destroy, so even after a failed destroy the next initial builds a
            // fresh detector.
            engine.initialized = false;
            if (!engine.detector.destroy()) {
                retCode = -1;
            }
        }
        return retCode;
    }

    /**
     * Requires bundle and frame, then picks a bitmap. When the engine is initialized it converts
     * the detector output into a TextParcel; otherwise the result is null. The analytics event is
     * completed and posted in both cases.
     */
    @Override
    public TextParcel detect(Bundle bundle, TextDetectorFrameParcel frame, TextDetectorOptionsParcel options)
        throws RemoteException {
        if (bundle == null) {
            throw new RemoteException("Argument:bundle must be mandatory");
        }
        if (frame == null) {
            throw new RemoteException("Argument:frame must be mandatory");
        }
        OcrGatherEvent event = new OcrGatherEvent(bundle, options);
        DetectionEngine engine = DetectionEngine.InstanceHolder.INSTANCE;
        Bitmap bitmap;
        // A frame without bytes supplies its own bitmap, used as is; byte frames need the
        // converter.
        if (frame.bytes == null) {
            bitmap = frame.bitmap;
        } else if (converter == null) {
            // With no converter, the bytes are not decoded and a new 32 by 32 ARGB bitmap is sent
            // to the detector.
            bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        } else {
            // Frame rotation index to degrees; other values pass through unchanged
            int rotation = frame.rotation;
            switch (rotation) {
                case 0:
                    rotation = 0;
                    break;
                case 1:
                    rotation = 90;
                    break;
                case 2:
                    rotation = 180;
                    break;
                case 3:
                    rotation = 270;
                    break;
                default:
                    break;
            }
            // At 0 or 180 degrees the output keeps the frame's width and height; otherwise they
            // swap, so a 640x480 frame at index 1 (90 degrees) becomes 480x640. Unmapped rotation
            // values pass through and count as not upright.
            boolean upright = rotation == 0 || rotation == 180;
            bitmap = converter.convert(frame.bytes, frame.width, frame.height,
                    upright ? frame.width : frame.height, upright ? frame.height : frame.width, rotation);
        }
        TextParcel textParcel;
        if (engine.initialized) {
            // Reached only while initialized, since detector may be null otherwise.
            PageResult pageResult = engine.detector.run(bitmap, options).detection;
            List<OcrPage> pages = null;
            List<PlateResult> plates = null;
            Rect pageRect = null;
            String language = null;
            float angle = 0.0F;
            // Null blocks leave pages null, which later yields an empty TextParcel.
            BlockResult[] blocks = (pageResult == null || pageResult.blocks == null) ? null : pageResult.blocks.clone();
            if (blocks != null) {
                pages = new ArrayList<>();
                // First pass: each ParagraphResult becomes an OcrPage, each LineResult an OcrLine
                // and each WordResult an OcrElement. Entries with null child arrays are skipped,
                // and null symbols are dropped. Paragraphs from all blocks land in one flat list.
                for (int blockIndex = 0; blockIndex < blocks.length; blockIndex++) {
                    ParagraphResult[] paragraphs = blocks[blockIndex].lines == null ? null
                            : blocks[blockIndex].lines.clone();
                    if (paragraphs == null) {
                        continue;
                    }
                    for (ParagraphResult paragraph : paragraphs) {
                        List<OcrLine> lines = new ArrayList<>();
                        LineResult[] words = paragraph.words == null ? null : paragraph.words.clone();
                        if (words == null) {
                            continue;
                        }
                        for (LineResult word : words) {
                            List<OcrElement> elements = new ArrayList<>();
                            WordResult[] symbols = word.getSymbols();
                            if (symbols == null) {
                                continue;
                            }
                            for (WordResult symbol : symbols) {
                                if (symbol != null) {
                                    OcrElement element = new OcrElement();
                                    element.text = symbol.text;
                                    element.bounds = DetectionEngine.toBoundingRect(symbol.getPolygon());
                                    element.confidence = (float) symbol.confidence;
                                    Point[] points = DetectionEngine.toPoints(symbol.getPolygon());
                                    element.corners = points == null ? null : points.clone();
                                    elements.add(element);
                                }
                            }
                            OcrLine line = new OcrLine();
                            line.text = word.text;
                            line.confidence = (float) word.confidence;
                            line.bounds = DetectionEngine.toBoundingRect(word.bounds);
                            Point[] points = DetectionEngine.toPoints(word.corners);
                            line.corners = points == null ? null : points.clone();
                            line.elements = elements;
                            // Records the source block index, because flattening paragraphs into
                            // one list otherwise loses which block a line came from.
                            line.blockIndex = blockIndex;
                            lines.add(line);
                        }
                        OcrPage ocrPage = new OcrPage();
                        ocrPage.lines = lines;
                        ocrPage.confidence = paragraph.confidence;
                        Rect bounds = paragraph.bounds;
                        // Converts Rect edges into left, top, width and height, so
                        // Rect(10,20,110,70) gives OcrRect(10,20,100,50); a null Rect gives a
                        // no-argument OcrRect.
                        ocrPage.rect = bounds == null ? new OcrRect()
                                : new OcrRect(bounds.left, bounds.top, bounds.right - bounds.left,
                                        bounds.bottom - bounds.top);
                        ocrPage.text = paragraph.text;
                        Point[] corners = paragraph.corners == null ? null : paragraph.corners.clone();
                        ocrPage.corners = corners == null ? null : corners.clone();
                        pages.add(ocrPage);
                    }
                }
                // Page-level fields are filled only when blocks exist; pageRect spans the whole
                // processed bitmap from the origin.
                language = pageResult.language;
                angle = (float) pageResult.angle;
                pageRect = new Rect();
                pageRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
                // Missing plates become an empty list, so the plate loop below never iterates
                // null.
                plates = pageResult.getPlates() == null ? new ArrayList<>(0) : Arrays.asList(pageResult.getPlates());
            }
            if (pages == null) {
                textParcel = new TextParcel();
            } else {
                // Second pass: each OcrPage becomes a TextBlockParcel holding its line parcels and
                // their element parcels.
                List<TextBlockParcel> blockParcels = new ArrayList<>();
                for (OcrPage ocrPage : pages) {
                    List<LineParcel> lineParcels = new ArrayList<>();
                    List<OcrLine> lines = ocrPage.lines;
                    for (int lineIndex = 0; lineIndex < lines.size(); lineIndex++) {
                        OcrLine line = lines.get(lineIndex);
                        // The line language comes from the line's language code. A code of 0 falls
                        // back to the caller's hinted language, which then labels every element of
                        // that line too.
                        String lineLanguage = LanguageCode.languageCodeToBcp47(line.getLanguageCode());
                        if (line.getLanguageCode() == 0) {
                            lineLanguage = options.hintedLanguage;
                        }
                        List<ElementParcel> elementParcels = new ArrayList<>();
                        for (OcrElement element : line.elements) {
                            List<Point> elementPoints = DetectionEngine.toPointList(
                                    element.corners == null ? null : element.corners.clone());
                            Rect elementRect = element.bounds;
                            // An unset element box falls back to the bounds of the element's
                            // corner points, as lines and blocks do below.
                            if (elementRect == null) {
                                elementRect = DetectionEngine.boundsOf(elementPoints);
                            }
                            elementParcels.add(new ElementParcel(element.text, element.confidence, elementRect,
                                    elementPoints, lineLanguage));
                        }
                        List<Point> linePoints = DetectionEngine.toPointList(
                                line.corners == null ? null : line.corners.clone());
                        float lineAngle;
                        // Direction in degrees from the first to the second corner point, so (0,0)
                        // to (10,10) gives 45; with fewer than two points the angle is 0.
                        if (linePoints.size() >= 2) {
                            lineAngle = (float) (Math.atan2(linePoints.get(1).y - linePoints.get(0).y,
                                    linePoints.get(1).x - linePoints.get(0).x) * 180.0 / Math.PI);
                        } else {
                            lineAngle = 0.0F;
                        }
                        Rect lineRect = line.bounds;
                        if (lineRect == null) {
                            lineRect = DetectionEngine.boundsOf(linePoints);
                        }
                        lineParcels.add(new LineParcel(line.text, line.confidence, lineRect, linePoints, lineLanguage,
                                elementParcels, line.blockIndex, lineIndex, false, lineAngle));
                    }
                    List<Point> blockPoints = DetectionEngine.toPointList(
                            ocrPage.corners == null ? null : ocrPage.corners.clone());
                    OcrRect ocrRect = ocrPage.getRect();
                    Rect rect = new Rect();
                    // Turns left, top, width and height back into edges, so OcrRect(10,20,100,50)
                    // gives Rect(10,20,110,70).
                    if (ocrRect != null) {
                        rect.set(ocrRect.left, ocrRect.top, ocrRect.width + ocrRect.left,
                                ocrRect.height + ocrRect.top);
                    }
                    // A null OcrRect uses the corner-point bounds rather than the all-zero rect
                    // built above.
                    Rect blockRect = ocrPage.getRect() == null ? DetectionEngine.boundsOf(blockPoints) : rect;
                    blockParcels.add(new TextBlockParcel(ocrPage.text, ocrPage.confidence, blockRect, blockPoints,
                            lineParcels));
                }
                // The page carries no corner points; textRect takes pageRect, which is set
                // whenever pages exist.
                List<Point> pagePoints = DetectionEngine.toPointList((Point[]) null);
                Rect textRect = pageRect == null ? DetectionEngine.boundsOf(pagePoints) : pageRect;
                LanguageCode.languageCodeToBcp47(0);
                String hintedLanguage = options.hintedLanguage;
                List<TextPlateParcel> plateParcels = new ArrayList<>();
                // Copies each PlateResult field by field into a TextPlateParcel, passing its
                // points list along unchanged.
                for (PlateResult plate : plates) {
                    plateParcels.add(new TextPlateParcel(plate.score, plate.bounds, plate.type, plate.points,
                            plate.text));
                }
                textParcel = new TextParcel(language, angle, textRect, pagePoints, hintedLanguage, blockParcels,
                        plateParcels);
            }
        } else {
            textParcel = null;
        }
        // The outcome is recorded, null included, before the event is posted with 2 and then 1 as
        // the second argument.
        event.textResult = textParcel;
        event.endTime = System.currentTimeMillis();
        HianalyticsLogProvider.getInstance().postEvent(context, 2, event);
        HianalyticsLogProvider.getInstance().postEvent(context, 1, event);
        return textParcel;
    }
}
