package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;

/**
 * 卡片展示配置
 *
 */
public class DisplaySettings {


    /**
     * 名称
     */
    private String name;

    /**
     * 卡片的宽度配置
     */
    private int cardWidth = BigScreenUtils.adjustSize(ScreenUtils.getScreenWidth(true) / 3.0f, ApplicationContextHolder.getContext());

    /**
     * 卡片的展示还是隐藏标志
     */
    private boolean visible = true;

    /**
     * 模板标题
     */
    private String title;
    /**
     * 卡片的跳转链接
     */
    private String url;


    /**
     * 卡片的描述
     */
    private String description;
    /**
     * Null until setTitle is called.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Null until setName is called.
     */
    public String getName() {
        return name;
    }

    /**
     * 获取
     *
     * @return String
     */
    public String getUrl() {
        return url;
    }

    /**
     * 获取
     *
     * @return int
     */
    public int getCardWidth() {
        return cardWidth;
    }

    /**
     * getDescription
     *
     * @return String
     */
    public String getDescription() {
        return description;
    }

    /**
     * 获取
     *
     * @return boolean
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * 设置
     *
     * @param title title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 设置
     *
     * @param name name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 设置
     *
     * @param url url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 设置
     *
     * @param cardWidth cardWidth
     */
    public void setCardWidth(int cardWidth) {
        this.cardWidth = cardWidth;
    }

    /**
     * 设置
     *
     * @param visible visible
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * 设置
     *
     * @param description description
     */
    public void setDescription(String description) {
        this.description = description;
    }
}
