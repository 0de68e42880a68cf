package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;

import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * 提供获取、设置外表设置文件
 */
public interface ShapeAppearanceOwner {
    /**
     * 设置shape的外表设置文件
     * @param shapeAppearanceModel 设置文件
     */
    void setShapeAppearanceModel(@NonNull ShapeAppearanceModel shapeAppearanceModel);

    /**
     * 获取shape的外表设置文件
     * @return 返回外表设置文件
     */
    @NonNull
    ShapeAppearanceModel getShapeAppearanceModel();
}
