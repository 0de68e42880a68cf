package com.huawei.feedskit.data.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The series of channels
 */
public class NewsFeedChannels extends ModelBase {

    /**
     * 默认信息流列表
     */
    public List<NewsFeedChannelInfo> mDefaultNewsChannels = new ArrayList<>();

    /**
     * 添加到信息流列表的列表
     */
    public List<NewsFeedChannelInfo> mAllNewsChannels = new ArrayList<>();
}
