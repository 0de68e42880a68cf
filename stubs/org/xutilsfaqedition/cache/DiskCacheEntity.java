/*
 * Stand-in for DiskCacheEntity of xUtils (FAQ edition) (org.xutilsfaqedition.cache), outside code
 * that no Maven registry serves: one cached response, its key and text.
 */
package org.xutilsfaqedition.cache;

public class DiskCacheEntity {
    private String key;

    private String textContent;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }
}
