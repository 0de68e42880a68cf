/*
 * Static parsers that turn delimited strings into numbers, rectangles, point arrays, polygons and
 * text scores, plus a merge that keeps the best score for each distinct text. parseInt, parseIntOr
 * and parseDouble return 0 or a given default on null or malformed input. splitFields, which keeps
 * trailing empty fields, feeds every structured parser.
 */
package com.huawei.hms.mlkit.ocr;

import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * <p>
 * ResultParser.
 * </p>
 */
public class ResultParser extends ParserBase {
    static final String SEMI = ";";

    /**
     * Null or non-numeric text such as "12a" gives 0, so a parsed zero and a failure look the
     * same.
     */
    public static int parseInt(String value) {
        if (value != null) {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Like parseInt, but returns value2 on null or unparsable input, so parseIntOr("x", -1) is -1.
     */
    public static int parseIntOr(String value, int value2) {
        if (value == null) {
            return value2;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return value2;
        }
    }

    public static double parseDouble(String value) {
        if (value != null) {
            try {
                return Double.parseDouble(value);
            } catch (NumberFormatException e) {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Only null or empty text returns value2; any other text goes straight to Float.parseFloat, so
     * "abc" throws NumberFormatException.
     */
    public static float parseFloatOr(String value, float value2) {
        if (!TextUtils.isEmpty(value)) {
            return Float.parseFloat(value);
        } else {
            return value2;
        }
    }

    /**
     * sep is a regular expression, and limit -1 keeps trailing empty fields, so "1;2;" gives three
     * fields and fails the even-count checks; null or empty input gives none.
     */
    public static String[] splitFields(String data, String sep) {
        String[] fields;
        if (data == null || data.isEmpty()) {
            fields = new String[0];
        } else {
            fields = data.split(sep, -1);
        }
        return fields;
    }

    /**
     * Needs exactly eight fields and reads fields 0, 1, 2 and 7 as left, top, right and bottom, so
     * "0;0;10;0;10;5;0;5" gives Rect(0,0,10,5); any other count gives an all-zero Rect.
     */
    public static Rect parseRect(String rectStr, String sep) {
        String[] splits = splitFields(rectStr, sep);
        if (splits.length == 8) {
            return new Rect(parseInt(splits[0]), parseInt(splits[1]), parseInt(splits[2]), parseInt(splits[7]));
        } else {
            return new Rect();
        }
    }

    /**
     * Pairs alternating x and y values into Points, so "1,2,3,4" with "," gives (1,2) and (3,4);
     * an odd or zero field count yields an empty array.
     */
    public static Point[] parsePoints(String pointsStr, String sep) {
        String[] pointsStrSplit = splitFields(pointsStr, sep);
        if (pointsStrSplit.length % 2 != 0 || pointsStrSplit.length <= 0) {
            return new Point[0];
        }
        Point[] points = new Point[pointsStrSplit.length / 2];
        for (int i = 0; i < pointsStrSplit.length / 2; i++) {
            points[i] = new Point(parseInt(pointsStrSplit[i * 2]), parseInt(pointsStrSplit[i * 2 + 1]));
        }
        return points;
    }

    // Returns true only if every array has exactly len elements.
    // For example len is 3: (3, 3, 3) and (3, 3) are valid, (3, 4) is not.
    public static boolean hasUniformLengths(int len, String[]... values) {
        for (String[] value : values) {
            if (value.length != len) {
                return false;
            }
        }
        return true;
    }

    /**
     * Pairs semicolon-separated values into PixelPoints. On an odd or zero count the polygon keeps
     * null points, which the geometry helpers turn into an empty array or a zero Rect.
     */
    public static Polygon parsePolygon(String edgeDataStr) {
        Polygon polygon = new Polygon();
        String[] editingSplit = splitFields(edgeDataStr, SEMI);
        if (editingSplit.length > 0 && editingSplit.length % 2 == 0) {
            PixelPoint[] pixelPoints = new PixelPoint[editingSplit.length / 2];
            for (int ix = 0, i = 0; i < editingSplit.length; i += 2, ix++) {
                PixelPoint pixelPoint = new PixelPoint();
                pixelPoint.x = parseInt(editingSplit[i]);
                pixelPoint.y = parseInt(editingSplit[i + 1]);
                pixelPoints[ix] = pixelPoint;
            }
            polygon.points = pixelPoints.clone();
        }
        return polygon;
    }

    public static ResultSet toResultSet(TextScore[] results) {
        ResultSet resultSet = new ResultSet();
        resultSet.results = results == null ? null : results.clone();
        return resultSet;
    }

    /**
     * Keeps the highest-scoring TextScore for each distinct text; on a tie the first one seen
     * stays. Elements with null results are skipped, and output order follows HashMap iteration.
     */
    public static ResultSet mergeResults(ElementResult[] elementResults) {
        Map<String, TextScore> temp = new HashMap<>();
        for (ElementResult elementResult : elementResults) {
            TextScore[] pairs = elementResult.result.results == null ? null : elementResult.result.results.clone();
            if (pairs == null) {
                continue;
            }
            for (TextScore e : pairs) {
                TextScore score = temp.get(e.text);
                if (score == null || score.score < e.score) {
                    temp.put(e.text, e);
                }
            }
        }
        TextScore[] results = new TextScore[temp.size()];
        int ix = 0;
        Iterator<Map.Entry<String, TextScore>> it = temp.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, TextScore> es = it.next();
            results[ix++] = es.getValue();
        }
        return toResultSet(results);
    }

    /**
     * Reads one semicolon-separated record: field 0 is the text and field 1, when present, the
     * score, so "cat;0.9;x" gives one TextScore of cat at 0.9.
     */
    public static TextScore[] parseTextScores(String result2) {
        if (result2 == null || result2.isEmpty()) {
            return new TextScore[0];
        }
        String[] splits = splitFields(result2, SEMI);
        TextScore score = new TextScore();
        score.text = splits[0];
        score.score = splits.length > 1 ? parseDouble(splits[1]) : 0;
        return new TextScore[] {score};
    }
}
