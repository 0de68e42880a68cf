package com.huawei.hms.network.networkkit.api;

import android.view.View;

/**
 * 管理View拖拽，缩放动作
 *
 */
public interface TouchableView {
    /**
     * 移动
     *
     * @param deltaX x轴方向移动的距离
     * @param y y轴方向移动的距离
     */
    void onMove(float deltaX, float y);

    /**
     * 设定操作的状态
     *
     * @param touchInterceptorMode 设置的操作状态
     */
    void setMode(int touchInterceptorMode);

    /**
     * 设置旋转
     *
     * @param degree 角度
     * @param pivotX 中心点的X坐标
     * @param pivotY 中心点的Y坐标
     */
    void onRotate(float degree, float pivotX, float pivotY);

    /**
     * 设置监听器
     *
     * @param actionCallback 监听器
     */
    void setGestureListener(ActionCallback actionCallback);

    /**
     * 重置所有变化
     */
    void reset();

    /**
     * 返回view本身
     *
     * @return 外部view
     */
    View getView();

    /**
     * 缩放
     *
     * @param scaleX X轴的缩放尺寸
     * @param focusX 聚焦点的X坐标
     * @param focusY 聚焦点的Y坐标
     */
    void onScale(float scaleX, float focusX, float focusY);

}
