/*
 * Label setters shared by every loading layout and by the proxy that forwards to them.
 */
package com.huawei.hiskytone.widget.pulllist;

public interface ILoadingLayout {

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setPullLabel(CharSequence pullLabel);

    void setReleaseLabel(CharSequence releaseLabel);
}
