/*
 * Base adapter for the mini-bar card. On each bind it closes the preload or experience pop windows
 * when the current status no longer calls for them. It also gives subclasses a travel title built
 * from the using info, and a language check for whether a space should be appended. needSpace is
 * only stored here, through setNeedSpace.
 */
package com.huawei.hiskytone.widget.vsimview.adapers;

import android.text.TextUtils;
import android.view.View;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.model.bo.vsim.VSimUsingInfo;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.utils.MinibarPopWindowHelper;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.skytone.framework.ability.log.Logger2;
import java.util.ArrayList;
import java.util.List;
import com.huawei.hms.network.networkkit.api.PayAfterUseUtils;

/**
 * Vsim mini bar card base adapter.
 *
 */
public abstract class VSimMiniBarCardBaseAdapter extends VSimUsingViewAdapter {
    private static final String TAG = "VSimMiniBarCardAdapter";

    protected static final String SPACE = " ";
    protected boolean needSpace;

    /**
     * Compared exactly against the current_language string resource, so any other spelling or
     * casing of these codes counts as non-Chinese.
     */
    private final List<String> chineseLanguages = new ArrayList<String>() {
        {
            add("zh_cn");
            add("zh_hk");
            add("zh_tw");
        }
    };

    public VSimMiniBarCardBaseAdapter(ViewStatus... status) {
        super(status);
    }

    /**
     * Get travel name.
     *
     * @param vSimUsingInfo Vsim using info.
     * @return Travel name.
     */
    protected String getTravelName(VSimUsingInfo vSimUsingInfo) {
        // A pay-after-use-only order always gets the pay-after-use title, even when a travel name
        // exists. Otherwise an empty name falls back to the China or overseas "my travel" text,
        // and a non-empty name such as "X" is formatted into the country_stroke string.
        String travelName = vSimUsingInfo.getTravelName();
        Logger2.info(TAG, "getTravelName travelName " + travelName);
        if (PayAfterUseUtils.isOnlyPayAfterUseOrder()) {
            return ResourceUtils.getString(R.string.pay_after_use_title);
        } else {
            return TextUtils.isEmpty(travelName) ?
                    ResourceUtils.getString(VSimContext.getInstance().isChina() ? R.string
                            .card_my_travel : R.string.card_my_travel_oversea) : ResourceUtils
                            .getString(R.string.country_stroke, travelName);
        }
    }

    @Override
    public void bindView(View view, VSimUsingInfo vSimUsingInfo) {
        // dismiss popWindow.
        ViewStatus status = vSimUsingInfo.getStatus();
        // The preload pop window is kept only for SLAVE_PRELOAD; any other status closes it.
        if ((ViewStatus.SLAVE_PRELOAD != status)) {
            MinibarPopWindowHelper.getInstance().dismissPreloadPopWindow();
        }
        // Any status other than slave normal and out-of-service slave normal closes the experience
        // pop window.
        if ((ViewStatus.SLAVE_NORMAL != status) && (ViewStatus.OUT_OF_SERVICE_SLAVE_NORMAL != status)) {
            MinibarPopWindowHelper.getInstance().dismissExperiencePopWindow();
        }
    }

    public void setNeedSpace(boolean needSpace) {
        this.needSpace = needSpace;
    }

    protected boolean shouldAppendSpace() {
        // The language comes from a string resource, so it follows the resource locale the app
        // resolved, not a system API.
        String curLanguage = ResourceUtils.getString(R.string.current_language);
        Logger2.info(TAG, "appendSpace lang " + curLanguage);
        // Only non-Chinese languages need a space appended
        return !chineseLanguages.contains(curLanguage);
    }
}
