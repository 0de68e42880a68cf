/*
 * Page parameters for a blocking page, built with chained setters and read back by getters. Each
 * field is tied to a bundle key through @BundleKeyName, so the bundle framework can move it in and
 * out of a bundle by that key. Getters return null for any field that was never set.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.http.skytone.response.block.BlockMoreMenu;
import com.huawei.skytone.easy.bundle.annotation.BundleKeyName;

public class BlockPageBundle extends PageParams {
    @BundleKeyName("blockMoreMenu")
    private BlockMoreMenu blockMoreMenu;
    @BundleKeyName("from")
    private String from;
    /**
     * The bundle key "message_url" differs from the field name, so callers that read the bundle
     * directly must use the key, not messageUrl.
     */
    @BundleKeyName("message_url")
    private String messageUrl;
    @BundleKeyName("prompt")
    private String prompt;
    @BundleKeyName("returnPageType")
    private String returnPageType;
    @BundleKeyName("title")
    private String title;

    public BlockMoreMenu getBlockMoreMenu() {
        return this.blockMoreMenu;
    }

    public String getFrom() {
        return this.from;
    }

    public String getPrompt() {
        return this.prompt;
    }

    public String getReturnPageType() {
        return this.returnPageType;
    }

    public String getTitle() {
        return this.title;
    }

    public String getMessageUrl() {
        return this.messageUrl;
    }

    /**
     * Every setter returns this, so one expression can fill several fields, e.g. new
     * BlockPageBundle().setTitle(t).setPrompt(p).
     */
    public BlockPageBundle setBlockMoreMenu(BlockMoreMenu blockMoreMenu) {
        this.blockMoreMenu = blockMoreMenu;
        return this;
    }

    public BlockPageBundle setFrom(String from) {
        this.from = from;
        return this;
    }

    public BlockPageBundle setPrompt(String prompt) {
        this.prompt = prompt;
        return this;
    }

    public BlockPageBundle setReturnPageType(String returnPageType) {
        this.returnPageType = returnPageType;
        return this;
    }

    public BlockPageBundle setTitle(String title) {
        this.title = title;
        return this;
    }

    public BlockPageBundle setMessageUrl(String messageUrl) {
        this.messageUrl = messageUrl;
        return this;
    }
}
