package com.huawei.hms.mlsdk.objects;

import android.graphics.Rect;

/**
 * Holds a recognized object: its border, tracking ID, possibility and type.
 */
public class MLObject {
    /**
     * Object id(others).
     */
    public static final int TYPE_OTHER = 0;
    /**
     * Object id(goods).
     */
    public static final int TYPE_GOODS = 1;
    /**
     * Object id(foods).
     */
    public static final int TYPE_FOOD = 2;
    /**
     * Object id(furniture).
     */
    public static final int TYPE_FURNITURE = 3;
    /**
     * Object id(plants).
     */
    public static final int TYPE_PLANT = 4;
    /**
     * Object id(place).
     */
    public static final int TYPE_PLACE = 5;
    /**
     * Object id(face).
     */
    public static final int TYPE_FACE = 6;
    /** The borders of an detected object. **/
    private Rect border;

    /** Used to link results between video frames. **/
    private Integer tracingIdentity;

    /**
     * The possibility of the object type.
     */
    private Float possibility;

    /** type identity. **/
    private int type;

    /**
     * The border is copied, so later changes to the caller's Rect do not move this object's
     * border.
     */
    public MLObject(Rect border, Integer tracingIdentity, Float possibility, int type) {
        this.border = new Rect(border);
        this.tracingIdentity = tracingIdentity;
        this.possibility = possibility;
        this.type = type;
    }

    /**
     * Obtains the borders.
     *
     * @return the borders.
     */
    public Rect getBorder() {
        // Returns the stored Rect itself, so a caller that edits it changes this object's border.
        return border;
    }

    /**
     * Obtains the tracking ID.
     *
     * @return the tracking ID.
     */
    public Integer getTracingIdentity() {
        return tracingIdentity;
    }

    /**
     * the "getTypeIdentity" function
     *
     * @return Return the type of classification.
     */
    public int getTypeIdentity() {
        // Expected to be one of the TYPE_ constants, though neither the constructor nor the setter
        // checks this.
        return type;
    }

    /**
     * the "getTypePossibility" function
     *
     * @return Return the possibility of object.
     */
    public Float getTypePossibility() {
        return possibility;
    }

    /**
     * Stores the given Rect as it is, without the copy the constructor makes.
     */
    public void setBorder(Rect border) {
        this.border = border;
    }

    public void setTracingIdentity(Integer tracingIdentity) {
        this.tracingIdentity = tracingIdentity;
    }

    public void setTypeIdentity(int type) {
        this.type = type;
    }

    public void setTypePossibility(Float possibility) {
        this.possibility = possibility;
    }
}
