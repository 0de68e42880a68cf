/*
 * Holds the SMS settings registered as the configurable named SmsConfig. The defaults are 3 for
 * the change-processing interval and "2" for the template update mode; setters can replace them.
 * @Keep stops code shrinking from removing the class.
 */
package com.huawei.android.vsim.outbound.sms;

import androidx.annotation.Keep;

import com.huawei.skytone.framework.config.anno.Configurable;
import com.huawei.skytone.framework.config.model.AbstractConfigurable;

@Configurable(name = "SmsConfig")
@Keep
public class SmsConfig extends AbstractConfigurable
{
    /**
     * Both defaults apply until the matching setter is called.
     */
    private int smsChangeProcInterval = 3;
    private String smsTemplateUpdMode = "2";

    public void setSmsChangeProcInterval (int smsChangeProcInterval)
    {
        this.smsChangeProcInterval = smsChangeProcInterval;
    }
    public void setSmsTemplateUpdMode (String smsTemplateUpdMode)
    {
        this.smsTemplateUpdMode = smsTemplateUpdMode;
    }
    public int getSmsChangeProcInterval()
    {
        return smsChangeProcInterval;
    }
    public String getSmsTemplateUpdMode()
    {
        return smsTemplateUpdMode;
    }
}
