/*
 * Channel model that declares a listener through which a list of NewsFeedInfo items is handed back
 * on success.
 */
package com.huawei.feedskit.data.model;

import java.util.List;

public class NewsFeedChannelInfo extends ModelBase {

    interface OnNewsFeedsInfoListener {

        /**
         * 数据返回成功
         *
         * @param newsFeedsInfo info flow data
         */
        void onSuccess(List<NewsFeedInfo> newsFeedsInfo);
    }

    public void getNewsFeedsInfo(OnNewsFeedsInfoListener listener) {
    }
}
