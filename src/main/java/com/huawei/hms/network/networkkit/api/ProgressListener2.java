package com.huawei.hms.network.networkkit.api;

/**
 * ProgressListener ，用于提供进度通知信息回调
 */
public interface ProgressListener2 {

    /**
     * Reports progress at a position and passes the listener to be called back with that position.
     */
    void onProgressInfo(float progress,int position,PositionListener listener);

    /**
     * 回调标识动作的当前进度
     * @param progress 当前动作的完成进度
     * @param actionIndex 当前动作的标识符
     *
     */
    void onProgressUpdate(float progress, int actionIndex);


}
