/*
 * Stand-in for PercentLayoutHelper of androidx percentlayout (Google's repository only, not served here):
 * a layout's children take widths, heights and margins as fractions of the size the layout is measured
 * with. The fractions are read from a child's XML attributes in the app namespace by name
 * (layout_widthPercent="50%", layout_heightPercent, layout_margin{Left,Top,Right,Bottom,Start,End}Percent,
 * layout_marginPercent, layout_aspectRatio); this build declares none of them, so a child without them
 * keeps its own size.
 */
package androidx.percentlayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class PercentLayoutHelper {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    private final ViewGroup host;

    public PercentLayoutHelper(ViewGroup host) {
        this.host = host;
    }

    /** Lets width and height be left out of the XML (0 then) instead of throwing. */
    public static void fetchWidthAndHeight(ViewGroup.LayoutParams params, TypedArray array, int widthAttr,
        int heightAttr) {
        params.width = array.getLayoutDimension(widthAttr, 0);
        params.height = array.getLayoutDimension(heightAttr, 0);
    }

    public static PercentLayoutInfo getPercentLayoutInfo(Context context, AttributeSet attrs) {
        // Unlike the library, which creates the info only when at least one percent attribute is
        // set and otherwise returns null, this stub always returns an info, with every fraction
        // left at -1 when attrs is null or nothing is found.
        PercentLayoutInfo info = new PercentLayoutInfo();
        if (attrs == null) {
            return info;
        }
        info.widthPercent = fraction(attrs, "layout_widthPercent", -1f);
        info.heightPercent = fraction(attrs, "layout_heightPercent", -1f);
        float margin = fraction(attrs, "layout_marginPercent", -1f);
        info.leftMarginPercent = fraction(attrs, "layout_marginLeftPercent", margin);
        info.topMarginPercent = fraction(attrs, "layout_marginTopPercent", margin);
        info.rightMarginPercent = fraction(attrs, "layout_marginRightPercent", margin);
        info.bottomMarginPercent = fraction(attrs, "layout_marginBottomPercent", margin);
        info.startMarginPercent = fraction(attrs, "layout_marginStartPercent", margin);
        info.endMarginPercent = fraction(attrs, "layout_marginEndPercent", margin);
        info.aspectRatio = fraction(attrs, "layout_aspectRatio", -1f);
        return info;
    }

    private static float fraction(AttributeSet attrs, String name, float fallback) {
        // The library reads these through its declared styleable as fractions; this stub reads the
        // raw attribute string, so "50%" gives 50 / 100 = 0.5, "0.5" gives 0.5, and a value that
        // does not parse, such as a resource reference, falls back.
        String value = attrs.getAttributeValue(APP_NS, name);
        if (value == null) {
            return fallback;
        }
        try {
            String text = value.trim();
            return text.endsWith("%") ? Float.parseFloat(text.substring(0, text.length() - 1)) / 100f
                : Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Sets each child's size and margins from its fractions of the given measure specs' sizes. */
    public void adjustChildren(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec) - host.getPaddingLeft() - host.getPaddingRight();
        int height = View.MeasureSpec.getSize(heightMeasureSpec) - host.getPaddingTop() - host.getPaddingBottom();
        for (int i = 0; i < host.getChildCount(); i++) {
            ViewGroup.LayoutParams params = host.getChildAt(i).getLayoutParams();
            if (params instanceof PercentLayoutParams) {
                PercentLayoutInfo info = ((PercentLayoutParams) params).getPercentLayoutInfo();
                if (info != null) {
                    info.fillLayoutParams(params, width, height);
                }
            }
        }
    }

    /** Puts back every child's params as they were before adjustChildren. */
    public void restoreOriginalParams() {
        for (int i = 0; i < host.getChildCount(); i++) {
            ViewGroup.LayoutParams params = host.getChildAt(i).getLayoutParams();
            if (params instanceof PercentLayoutParams) {
                PercentLayoutInfo info = ((PercentLayoutParams) params).getPercentLayoutInfo();
                if (info != null) {
                    info.restoreLayoutParams(params);
                }
            }
        }
    }

    /**
     * After a measure: a child whose percent width or height came out too small for its content and
     * whose original size was wrap_content gets wrap_content back; true when one did (measure again).
     */
    public boolean handleMeasuredStateTooSmall() {
        boolean needsSecondMeasure = false;
        for (int i = 0; i < host.getChildCount(); i++) {
            View child = host.getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (!(params instanceof PercentLayoutParams)) {
                continue;
            }
            PercentLayoutInfo info = ((PercentLayoutParams) params).getPercentLayoutInfo();
            if (info == null) {
                continue;
            }
            if ((child.getMeasuredWidthAndState() & View.MEASURED_STATE_TOO_SMALL) != 0 && info.widthPercent >= 0
                && info.preservedWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                needsSecondMeasure = true;
            }
            if ((child.getMeasuredHeightAndState() & View.MEASURED_STATE_TOO_SMALL) != 0 && info.heightPercent >= 0
                && info.preservedHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                needsSecondMeasure = true;
            }
        }
        return needsSecondMeasure;
    }

    public interface PercentLayoutParams {
        PercentLayoutInfo getPercentLayoutInfo();
    }

    /** A child's fractions (-1 for none) and its params as they were before they were applied. */
    public static class PercentLayoutInfo {
        public float widthPercent = -1f;
        public float heightPercent = -1f;
        public float leftMarginPercent = -1f;
        public float topMarginPercent = -1f;
        public float rightMarginPercent = -1f;
        public float bottomMarginPercent = -1f;
        public float startMarginPercent = -1f;
        public float endMarginPercent = -1f;
        public float aspectRatio = -1f;

        private boolean saved;
        private int preservedWidth;
        private int preservedHeight;
        private int preservedLeft;
        private int preservedTop;
        private int preservedRight;
        private int preservedBottom;
        private int preservedStart;
        private int preservedEnd;

        void fillLayoutParams(ViewGroup.LayoutParams params, int width, int height) {
            if (!saved) {
                preservedWidth = params.width;
                preservedHeight = params.height;
            }
            if (widthPercent >= 0) {
                params.width = Math.round(width * widthPercent);
            }
            if (heightPercent >= 0) {
                params.height = Math.round(height * heightPercent);
            }
            if (aspectRatio >= 0) {
                if (widthPercent >= 0 && heightPercent < 0) {
                    params.height = Math.round(params.width / aspectRatio);
                } else if (heightPercent >= 0 && widthPercent < 0) {
                    params.width = Math.round(params.height * aspectRatio);
                }
            }
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                if (!saved) {
                    preservedLeft = margins.leftMargin;
                    preservedTop = margins.topMargin;
                    preservedRight = margins.rightMargin;
                    preservedBottom = margins.bottomMargin;
                    preservedStart = margins.getMarginStart();
                    preservedEnd = margins.getMarginEnd();
                }
                if (leftMarginPercent >= 0) {
                    margins.leftMargin = Math.round(width * leftMarginPercent);
                }
                if (topMarginPercent >= 0) {
                    margins.topMargin = Math.round(height * topMarginPercent);
                }
                if (rightMarginPercent >= 0) {
                    margins.rightMargin = Math.round(width * rightMarginPercent);
                }
                if (bottomMarginPercent >= 0) {
                    margins.bottomMargin = Math.round(height * bottomMarginPercent);
                }
                if (startMarginPercent >= 0) {
                    margins.setMarginStart(Math.round(width * startMarginPercent));
                }
                if (endMarginPercent >= 0) {
                    margins.setMarginEnd(Math.round(width * endMarginPercent));
                }
            }
            saved = true;
        }

        void restoreLayoutParams(ViewGroup.LayoutParams params) {
            if (!saved) {
                return;
            }
            params.width = preservedWidth;
            params.height = preservedHeight;
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                margins.leftMargin = preservedLeft;
                margins.topMargin = preservedTop;
                margins.rightMargin = preservedRight;
                margins.bottomMargin = preservedBottom;
                margins.setMarginStart(preservedStart);
                margins.setMarginEnd(preservedEnd);
            }
            saved = false;
        }
    }
}
