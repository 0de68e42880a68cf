/*
 * Abstract base whose accessors return neutral defaults (null link, zero coordinates, false
 * flags), so subclasses override only what they supply.
 */
package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

@Api
public abstract class ContextMenuParams {
    public String getLinkUrl() {
        return null;
    }

    public boolean isEditable() {
        return false;
    }

    public int getX() {
        return 0;
    }

    public int getY() {
        return 0;
    }

    public boolean isImage() {
        return false;
    }
}
