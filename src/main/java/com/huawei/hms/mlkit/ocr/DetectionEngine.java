/*
 * Holds one process-wide OCR detector and its initialized flag, reached through
 * InstanceHolder.INSTANCE. It also offers static geometry helpers that turn polygon vertices into
 * platform Point arrays, Point lists and axis-aligned Rects. The recognizer sets detector and flag
 * together on setup and clears the flag on unload. It calls the helpers while converting detector
 * output into parcels.
 */
package com.huawei.hms.mlkit.ocr;

import android.graphics.Point;
import android.graphics.Rect;

import com.huawei.hms.mlkit.ocr.impl.OcrDetector;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Holds the OCR detector state and geometry helpers.
 * </p>
 */
public class DetectionEngine {
    public OcrDetector detector;

    /**
     * Guards every use of detector: detect dereferences detector only while this is true, so
     * detector must be assigned before the flag is set.
     */
    public boolean initialized = false;

    private DetectionEngine() {
    }

    /**
     * Copies each vertex into a new Point in the same order; a null polygon or null points array
     * yields an empty array, never null.
     */
    public static Point[] toPoints(Polygon polygon) {
        Point[] points = null;
        if (polygon != null) {
            PixelPoint[] pixelPoints = (polygon.points == null) ? null : polygon.points.clone();
            if (pixelPoints != null) {
                points = new Point[pixelPoints.length];
                if (pixelPoints.length > 0) {
                    points = new Point[pixelPoints.length];
                    for (int i = 0; i < pixelPoints.length; i++) {
                        points[i] = new Point();
                        points[i].x = pixelPoints[i].x;
                        points[i].y = pixelPoints[i].y;
                    }
                }
            }
        }
        if (points == null) {
            points = new Point[0];
        }
        return points;
    }

    /**
     * Sorts x and y separately and takes the first and last of each, so vertices (5,2), (1,7),
     * (3,4) give Rect(1,2,5,7); with no vertices the Rect stays all zero.
     */
    public static Rect toBoundingRect(Polygon polygon) {
        Rect rect = new Rect();
        if (polygon != null) {
            PixelPoint[] pixelPoints = (polygon.points == null) ? null : polygon.points.clone();
            if (pixelPoints != null && pixelPoints.length > 0) {
                int[] xPos = new int[pixelPoints.length];
                int[] yPos = new int[pixelPoints.length];
                for (int i = 0; i < pixelPoints.length; i++) {
                    xPos[i] = pixelPoints[i].x;
                    yPos[i] = pixelPoints[i].y;
                }
                java.util.Arrays.sort(xPos);
                java.util.Arrays.sort(yPos);
                rect.set(xPos[0], yPos[0], xPos[xPos.length - 1], yPos[yPos.length - 1]);
            }
        }
        return rect;
    }

    public static List<Point> toPointList(Point[] points) {
        List<Point> list = new ArrayList<>();
        if (points != null && points.length > 0) {
            for (int i = 0; i < points.length; i++) {
                list.add(points[i]);
            }
        }
        return list;
    }

    /**
     * Same box as toBoundingRect but found by one min/max pass over a list; a null or empty list
     * gives an all-zero Rect.
     */
    public static Rect boundsOf(List<Point> corners) {
        if (corners == null || corners.size() == 0) {
            return new Rect();
        }

        final int n = corners.size();
        int minX = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE;
        int minY = Integer.MAX_VALUE;
        int maxY = Integer.MIN_VALUE;
        for (int i = 0; i < n; i++) {
            Point p = corners.get(i);

            minX = Math.min(minX, p.x);
            maxX = Math.max(maxX, p.x);

            minY = Math.min(minY, p.y);
            maxY = Math.max(maxY, p.y);
        }
        return new Rect(minX, minY, maxX, maxY);
    }

    public static final class InstanceHolder {
        public static DetectionEngine INSTANCE = new DetectionEngine();
    }
}
