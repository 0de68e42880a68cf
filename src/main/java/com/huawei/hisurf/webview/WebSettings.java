/*
 * Declares the abstract settings a webview implementation must provide, plus enums for layout,
 * text size, zoom density, render priority and plugin state. Only setTextZoom has a body, and it
 * does nothing, so subclasses need not override it.
 */
package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * Manages settings state for a WebView.
 */
@Api
public abstract class WebSettings {

    @Api
    public enum LayoutAlgorithm {
        NORMAL,
        /**
         * The deprecated constants still occupy ordinals 1 and 2, so TEXT_AUTOSIZING keeps ordinal
         * 3.
         */
        @Deprecated
        SINGLE_COLUMN,
        @Deprecated
        NARROW_COLUMNS,
        TEXT_AUTOSIZING
    }
    @Api
    public enum TextSize {
        /**
         * Each constant stores its percentage, from 50 for SMALLEST to 200 for LARGEST; the field
         * is package-private, unlike ZoomDensity's private one.
         */
        SMALLEST(50), SMALLER(75), NORMAL(100), LARGER(150), LARGEST(200);
        int percent;
        TextSize(int percent) {
            this.percent = percent;
        }
    }
    @Api
    public enum ZoomDensity {
        /**
         * The stored percentage falls from FAR 150 to CLOSE 75; it is private and has no getter.
         */
        FAR(150), MEDIUM(100), CLOSE(75);

        private int percent;
        ZoomDensity(int p) {
            percent = p;
        }
    }
    @Api
    public enum RenderPriority {
        NORMAL, HIGH, LOW
    }
    @Api
    public enum PluginState {
        ON, ON_DEMAND, OFF
    }
    public abstract void setAllowFileAccess(boolean enable);
    public abstract void setDomStorageEnabled(boolean flag);
    public abstract void setDatabaseEnabled(boolean enabled);
    public abstract void setCacheMode(int mode);
    public abstract void setLoadsImagesAutomatically(boolean flag);
    public abstract boolean getLoadsImagesAutomatically();
    public abstract void setSupportMultipleWindows(boolean support);
    public abstract boolean isSaveFormData();
    public abstract void setUseWideViewPort(boolean use);
    public abstract void setLoadWithOverviewMode(boolean overview);
    public abstract void setBuiltInZoomControls(boolean enabled);
    public abstract String getUserAgentString();
    public abstract void setSupportZoom(boolean support);
    public abstract void setMixedContentMode(int mode);
    public abstract void setAllowContentAccess(boolean allow);
    public abstract void setGeolocationEnabled(boolean flag);
    public abstract void setDefaultFontSize(int size);
    public abstract void setAllowFileAccessFromFileURLs(boolean flag);
    public abstract void setDisplayZoomControls(boolean enabled);
    public abstract void setMediaPlaybackRequiresUserGesture(boolean require);

    /**
     * Default no-op: an implementation that does not override it ignores the zoom value.
     */
    public void setTextZoom(int zoom) {
    }
}
