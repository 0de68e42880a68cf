package com.huawei.hiskytone.widget.circledialprogress;

/**
 * 进度条刷新监听
 *
 */
public interface ProgressUpdateListener {
  /**
   * 进度改变
   *
   * @param progress 进度值
   */
  void onProgressChanged(long progress);
}
