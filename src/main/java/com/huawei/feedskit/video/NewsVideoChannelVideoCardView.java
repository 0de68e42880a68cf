/*
 * Only forwards both view constructors to BaseVideoCardView, so all card behaviour comes from that
 * base class.
 */
package com.huawei.feedskit.video;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A video card of the video channel, where cards play one after another.
 */
public class NewsVideoChannelVideoCardView extends BaseVideoCardView {
    public NewsVideoChannelVideoCardView(Context context) {
        super(context);
    }

    public NewsVideoChannelVideoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
