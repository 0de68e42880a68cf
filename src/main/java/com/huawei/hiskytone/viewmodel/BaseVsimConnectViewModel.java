package com.huawei.hiskytone.viewmodel;

import com.huawei.hiskytone.R;
import com.huawei.skytone.framework.utils.ResUtils;

/**
 * Default button and service texts come from resources when the object is created.
 */
public class BaseVsimConnectViewModel extends BaseViewModel {
    /**
     * 按钮文字
     */
    private String mainButtonText = ResUtils.getString5(R.string.main_btn_three);

    /**
     * 服务文字
     */
    private String serviceText = ResUtils.getString5(R.string.world_vsim_service_text);

}
