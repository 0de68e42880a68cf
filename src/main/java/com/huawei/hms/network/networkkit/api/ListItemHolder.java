/*
 * Mutable holder for one list item. It pairs the item's position, title and subtitle text with its
 * root view, title view and two image views. These are exposed through plain getters and setters
 * that do no validation, so any field may be null until it is set.
 */
package com.huawei.hms.network.networkkit.api;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.Serializable;

public class ListItemHolder implements Serializable {
    /**
     * Explicit serialVersionUID, so the serialized form keeps this id even when members are added
     * or removed.
     */
    private static final long serialVersionUID = -3865037260659453289L;

    /**
     * Defaults to 0 and is stored as given, with no range check.
     */
    private int position;
    private String titleText;
    private String subtitle;
    private View rootView;
    private TextView titleView;
    /**
     * Primary and secondary image views are separate slots, and either may stay null until its
     * setter runs.
     */
    private ImageView primaryImageView;
    private ImageView secondaryImageView;

    public ImageView getSecondaryImageView() {
        return secondaryImageView;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public void setSecondaryImageView(ImageView secondaryImageView) {
        this.secondaryImageView = secondaryImageView;
    }

    public void setTitleView(TextView titleView) {
        this.titleView = titleView;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public ImageView getPrimaryImageView() {
        return primaryImageView;
    }

    public void setPrimaryImageView(ImageView primaryImageView) {
        this.primaryImageView = primaryImageView;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getPosition() {
        return position;
    }

    public String getTitleText() {
        return titleText;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public TextView getTitleView() {
        return this.titleView;
    }

    public View getRootView() {
        return rootView;
    }
}
