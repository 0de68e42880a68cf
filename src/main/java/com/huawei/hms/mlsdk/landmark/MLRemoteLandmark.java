package com.huawei.hms.mlsdk.landmark;

import android.graphics.Rect;

import com.huawei.hms.mlsdk.common.MLCoordinate;

import java.util.List;

/**
 * Landmark information description
 * 
 */
public class MLRemoteLandmark {
    /**
     * Landmark border in Bitmap
     */
    private Rect border;

    /**
     * Landmark Name
     */
    private String landmark;
    /**
     * Defaults to an empty string, so getLandmarkIdentity returns non-null unless a caller sets
     * null.
     */
    private String landmarkId = "";

    private List<MLCoordinate> positionInfos;

    /**
     * Landmark reliability level
     */
    private float possibility;

    public MLRemoteLandmark() {
    }

    /**
     * Clamps possibility into [0, 1]; for example, -0.2 becomes 0 and 1.5 becomes 1. Float.compare
     * puts NaN above 1, so NaN becomes 1.
     */
    private MLRemoteLandmark(String landmark, float possibility, Rect border, String landmarkId, List<MLCoordinate> positionInfos) {
        this.border = border;
        this.landmark = landmark;
        this.landmarkId = landmarkId;
        this.positionInfos = positionInfos;
        if (Float.compare(possibility, (float) 0) < 0) {
            this.possibility = 0;
        } else if (Float.compare(possibility, (float) 1) > 0) {
            this.possibility = 1;
        } else {
            this.possibility = possibility;
        }
    }

    /**
     * Get the landmark border.
     *
     * @return Landmark border.
     */
    public Rect getBorder() {
        return border;
    }

    /**
     * Get Landmark name
     *
     * @return returns the landmark general name.
     */
    public String getLandmark() {
        return landmark;
    }

    /**
     * Gets the identity of the landmark.
     *
     * @return The identity of landmark.
     */
    public String getLandmarkIdentity() {
        return landmarkId;
    }

    /**
     * Get Landmark longitude and latitude
     *
     * @return Returns a list of landmark locations
     */
    public List<MLCoordinate> getPositionInfos() {
        return positionInfos;
    }

    /**
     * Landmark reliability level
     *
     * @return Return landmark reliability
     */
    public float getPossibility() {
        return possibility;
    }

    /**
     * Set up landmark borders
     *
     * @param border Border rectangle
     */
    public void setBorder(Rect border) {
        this.border = border;
    }

    /**
     * Set up landmark
     * @param landmark  landmark
     */
    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    /**
     * Set up landmark id
     * @param id Landmark Id
     */
    public void setLandmarkId(String id) {
        this.landmarkId = id;
    }

    /***
     * Set the location of the landmark
     * @param positionInfos the location of the landmark
     */
    public void setPositionInfos(List<MLCoordinate> positionInfos) {
        this.positionInfos = positionInfos;
    }

    /**
     * Set up landmark reliability level
     * @param possibility Landmark reliability level
     */
    public void setPossibility(float possibility) {
        // Unlike the private constructor, this setter stores the value unclamped, so values
        // outside [0, 1] are kept as given.
        this.possibility = possibility;
    }
}
