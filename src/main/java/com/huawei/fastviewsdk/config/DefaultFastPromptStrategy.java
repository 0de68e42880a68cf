/*
 * Default prompt strategy that answers each card state with a layout resource ID from this SDK's R
 * class. DefaultOptionsFactory.getDefaultPromptStrategy returns a new instance of it.
 */
package com.huawei.fastviewsdk.config;

import com.huawei.fastviewsdk.R;
import com.huawei.fastviewsdk.api.FastPromptStrategy;

public class DefaultFastPromptStrategy implements FastPromptStrategy {
    @Override
    public int onError() {
        return R.layout.fast_view_sdk_layout_prompt_error;
    }

    @Override
    public int onLoading() {
        return R.layout.fast_view_sdk_layout_prompt_loading;
    }

    /**
     * General, loading and render errors all reuse the same error layout, so editing that one
     * layout changes all three prompts.
     */
    @Override
    public int onLoadingError() {
        return R.layout.fast_view_sdk_layout_prompt_error;
    }

    @Override
    public int onNeedDownload() {
        return R.layout.fast_view_sdk_layout_prompt_need_download;
    }

    @Override
    public int onNeedUpgrade() {
        return R.layout.fast_view_sdk_layout_prompt_need_upgrade;
    }

    @Override
    public int onNoInternet() {
        return R.layout.fast_view_sdk_layout_prompt_no_internet;
    }

    @Override
    public int onRenderError() {
        return R.layout.fast_view_sdk_layout_prompt_error;
    }
}
