/*
 * Builds a fixed notice dialog for an unmet age requirement. The user can dismiss it by tapping
 * outside or with its single acknowledge button.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.service.userauth.R;
import com.huawei.skytone.framework.ui.SimpleDialog2;

public class AgeDissatisfyDialog extends SimpleDialog2 {
    public AgeDissatisfyDialog() {
        setCanceledOnTouchOutside(true);
        setMessage(ResourceUtils.getString(R.string.userauth_upload_prompt));
        // The literal 16 is passed as a format argument into the title string.
        setTitle(ResourceUtils.getString(R.string.userauth_age_dissatisfy_tip, 16));
        setPositiveText(ResourceUtils.getString(R.string.i_know));
    }
}
