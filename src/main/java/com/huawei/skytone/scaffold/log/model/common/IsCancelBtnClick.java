/*
 * Flag for whether the cancel button was clicked: code 0 means no click, code 1 a click, each with
 * a Chinese note.
 */
package com.huawei.skytone.scaffold.log.model.common;

/**
 * 是否点击取消按钮<br>
 */
public class IsCancelBtnClick extends NameValueSimplePair{
    private static final long serialVersionUID = -1204640130745523963L;

    public static final IsCancelBtnClick NO_CLICKED = new IsCancelBtnClick(0, "没有点击取消");

    public static final IsCancelBtnClick CLICKED = new IsCancelBtnClick(1, "点击取消");

    public IsCancelBtnClick(int type,String note){
        super(type, note);
    }
}
