/*
 * Holds one recognized text line as mutable text, a private copy of its border, an offset into the
 * line's original text, and a character count. narrow cuts the slice down to a substring and
 * shrinks the border horizontally in proportion, as if characters had equal widths. getSubBorder
 * computes the same kind of rectangle without changing the slice. clone copies the border, so a
 * clone can be narrowed on its own.
 */
package com.huawei.hms.mlplugin.card.gcr;

import android.graphics.Rect;

import com.huawei.hms.mlsdk.text.entity.textplate.impl.MLTextLine;

public class TextSlice implements Cloneable {
    static final String TAG = TextSlice.class.getSimpleName();
    String text;
    Rect border;
    /**
     * Position of this slice's text within the original line text; each call to narrow adds its
     * delta.
     */
    int offset;
    int count;

    public TextSlice(MLTextLine textLine) {
        this.text = textLine.getStringValue();
        this.border = new Rect(textLine.getBorder());
        this.offset = 0;
        this.count = this.text.length();
    }

    public Rect getBorder() {
        return this.border;
    }

    public String getText() {
        return this.text;
    }

    /**
     * The border is copied so that narrowing the clone leaves the original's rectangle unchanged.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        TextSlice ts = (TextSlice) super.clone();
        ts.border = new Rect(this.border);
        return ts;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("content=");
        builder.append(this.text);
        builder.append(",border=");
        builder.append(this.border);
        builder.append(",offset=");
        builder.append(this.offset);
        builder.append(",count=");
        builder.append(this.count);


        return builder.toString();
    }

    /**
     * Estimates the rectangle of a character range by assuming equal-width characters, without
     * changing this slice. Example: length 10, width 200, offset 2 and count 3 give a left shift
     * of 40 and a width of 60.
     */
    public Rect getSubBorder(int offset, int count) {
        int length = this.text.length();
        if (offset < 0 || length <= offset || length < offset + count) {
            return null;
        }
        Rect border = new Rect(this.border);
        int width = border.width();
        int x = (offset * width) / length;
        int w = (count * width) / length;
        border.left += x;
        border.right = border.left + w;
        return border;
    }

    /**
     * Cuts the text to the range and shrinks the border by the same proportional rule as
     * getSubBorder, using the length before the cut. Returns false and changes nothing when a
     * field is null or the range falls outside the text.
     */
    public boolean narrow(int deltaOffset, int count) {
        if (null == this.text || null == this.border) {
            return false;
        }

        int length = this.text.length();

        if (deltaOffset < 0 || count < 0 || length <= deltaOffset || length < deltaOffset + count) {
            return false;
        }

        String text = this.text.substring(deltaOffset, deltaOffset + count);

        int top = this.border.top;
        int bottom = this.border.bottom;
        int left = this.border.left;

        int x = left + (this.border.width() * deltaOffset / length);
        int w = this.border.width() * count / length;

        int right = x + w;
        this.text = text;
        this.offset = this.offset + deltaOffset;
        this.count = count;
        this.border.set(x, top, right, bottom);
        return true;
    }


}
