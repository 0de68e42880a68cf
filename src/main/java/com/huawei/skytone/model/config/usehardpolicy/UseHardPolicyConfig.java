/*
 * Wraps one UseHardPolicy object under the Gson key useHardPolicy; the field stays null when that
 * key is absent from the JSON.
 */
package com.huawei.skytone.model.config.usehardpolicy;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.framework.config.anno.Configurable;
import com.huawei.skytone.framework.config.model.AbstractConfigurable;
import com.huawei.skytone.server.getparameters.usehard.UseHardPolicy;

@Configurable(value = "UseHardPolicyConfig")
public class UseHardPolicyConfig extends AbstractConfigurable {
    @SerializedName("useHardPolicy")
    private UseHardPolicy useHardPolicy;


}
