/*
 * Page listener: it receives the selected position, and scroll progress as a position, a fraction
 * and a pixel offset.
 */
package com.huawei.hicloud.widget.databinding.handler;

import androidx.annotation.Px;

public interface PageSelectedChangeHandler {

    void pageSelectedChange(int currPosition);

    void onPageScrolled(int position, float positionOffset, @Px int positionOffsetPixels);
}
