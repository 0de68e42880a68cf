/*
 * Holds the parameters passed along with a page jump. Each field is tied to a bundle key by
 * BundleKeyName, and the setters return this so calls can be chained.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.easy.bundle.annotation.BundleKeyName;

/**
 * 跳转传递参数
 *
 */
public class JumpParams {
    /**
     * 卡片记录参数的键名
     */
    public static final String PRESENT_CARD_RECORD = "present_card_record";

    /**
     * 是否需要返回主页面参数的键名
     */
    public static final String NEED_RETURN_MAIN = "need_return_main";

    /**
     * 是否需要返回主页面
     */
    @BundleKeyName(NEED_RETURN_MAIN)
    private boolean needReturnMain;

    /**
     * Stored under the literal key jump_from, which, unlike the other two keys, has no public
     * constant.
     */
    @BundleKeyName("jump_from")
    private int jumpFrom;

    @BundleKeyName(PRESENT_CARD_RECORD)
    private String presentCardRecord;

    public int getJumpFrom() {
        return jumpFrom;
    }

    public String getPresentCardRecord() {
        return presentCardRecord;
    }

    public boolean isNeedReturnMain() {
        return needReturnMain;
    }

    public JumpParams setNeedReturnMain(boolean needReturnMain) {
        this.needReturnMain = needReturnMain;
        return this;
    }

    public JumpParams setJumpFrom(int jumpFrom) {
        this.jumpFrom = jumpFrom;
        return this;
    }

    public JumpParams setPresentCardRecord(String cardId) {
        this.presentCardRecord = cardId;
        return this;
    }

    public interface JumpConstants {
        /**
         * A fixed code in a nested constants interface, whose fields are implicitly public static
         * final.
         */
        int DEFAULT_CODE = 48;
    }
}
