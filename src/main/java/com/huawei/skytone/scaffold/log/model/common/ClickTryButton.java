/*
 * Records whether the trial button was clicked, as code 0 for not clicked and 1 for clicked,
 * looked up by those code strings.
 */
package com.huawei.skytone.scaffold.log.model.common;

/**
 * 是否点击试用按钮<br>
 */
public class ClickTryButton extends NameValueSimplePair{
    private static final long serialVersionUID = 6285592699269089626L;

    public static final ClickTryButton NO_CLICKED = new ClickTryButton(0, "未点击");

    public static final ClickTryButton CLICKED = new ClickTryButton(1, "已点击");

    public ClickTryButton(int type,String note){
        super(type, note);
    }
}
