package com.huawei.hiskytone.model.share;

import com.huawei.skytone.share.interfaces.OnShareListener;

import java.util.List;

import lombok.Builder;
import lombok.Data;

/**
 * 文件名：ShareConfiguration <br>
 * 描述：分享配置信息. <br>
 */
@Data
@Builder
public class ShareConfiguration {
    /**
     * 默认图的资源ID
     */
    private int defaultImageId;

    /**
     * 分享图片失败时的图片的资源ID
     */
    private int errImageId;

    /**
     * 监听器
     */
    private OnShareListener listener;

    /**
     * 渠道实体列表
     */
    private List<ChannelEntity> channelEntities;

    /**
     * 对话框的title
     */
    private String dialogTitle;
}
