/*
 * Only names three placements; the layout code that reads a style decides how each one moves or
 * draws the view.
 */
package com.huawei.hicloud.widget.layout.refresh.constant;

/**
 * How the refresh layout places a header or footer while the content moves: Translate moves it
 * with the content, FixedBehind keeps it behind the content, ScaleAndTransparent moves it and
 * leaves scaling and fading to the view's own callbacks.
 */
public enum SpinnerStyle {
    Translate,
    FixedBehind,
    ScaleAndTransparent
}
