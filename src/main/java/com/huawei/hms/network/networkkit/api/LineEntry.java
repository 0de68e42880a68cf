/*
 * Holds one text line with its ascent and descent metrics, and compares the text
 * case-insensitively while tolerating a trailing carriage return on the stored line.
 */
package com.huawei.hms.network.networkkit.api;

public class LineEntry {
  private final String text;
  public final float descent;
  public final float ascent;

  private static final String CARRIAGE_RETURN = "\r";

  /**
   * The parameters come in ascent-then-descent order, while the fields are declared descent first,
   * so callers must follow the parameter order.
   */
  public LineEntry(String text, float ascent, float descent) {
    this.text = text;
    this.descent = descent;
    this.ascent = ascent;
  }

  public float getDescent() {
    return this.descent;
  }

  public String getText() {
    return this.text;
  }

  public float getAscent() {
    return this.ascent;
  }

  public boolean matchesIgnoringLineEnding(String other) {
    // The stored text must not be null, because equalsIgnoreCase is called on it; a null argument
    // simply gives false here.
    if (this.text.equalsIgnoreCase(other)) {
      return true;
    }

    // Only this entry's own trailing "\r" is stripped: text "OK\r" matches "ok", but text "OK"
    // does not match "OK\r".
    return this.text.endsWith(CARRIAGE_RETURN)
        && this.text.substring(0, this.text.length() - 1).equalsIgnoreCase(other);
  }
}
