/*
 * Pairs a mutable int id with a mutable label and offers null-aware checks on the label.
 */
package com.huawei.hms.network.networkkit.api;

import android.text.TextUtils;

/**
 * 带名称的ID
 */
public class LabelledId {
    private int id;
    private String label;

    public LabelledId(int id, String label) {
        this.id = id;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public int getId() {
        return id;
    }

    public boolean isLabelEmpty() {
        // TextUtils.isEmpty also returns true for null, so the explicit null test gives the same
        // result on its own.
        return label == null || TextUtils.isEmpty(label);
    }

    public boolean equalsLabel(String label) {
        // False when either side is null, so two null labels do not count as equal; otherwise the
        // comparison is exact and case-sensitive.
        if (label == null) {
            return false;
        }
        if (this.label == null) {
            return false;
        }
        return this.label.equals(label);
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setId(int id) {
        this.id = id;
    }
}
