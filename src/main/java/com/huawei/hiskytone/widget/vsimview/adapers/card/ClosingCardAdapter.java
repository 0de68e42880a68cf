/*
 * Supplies the card shown while the VSim is closing: the constructor ties it to the CLOSING
 * status, and createView inflates a fixed layout without binding any data of its own.
 */
package com.huawei.hiskytone.widget.vsimview.adapers.card;

import android.content.Context;
import android.view.View;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.widget.vsimview.adapers.VSimTravelCardAdapter;

/**
 * VSim正常关闭过程中显示
 */
public class ClosingCardAdapter extends VSimTravelCardAdapter {
    public ClosingCardAdapter() {
        super(ViewStatus.CLOSING);
    }

    @Override
    public View createView(Context context) {
        return inflateView(context, R.layout.travel_card_closing);
    }
}
