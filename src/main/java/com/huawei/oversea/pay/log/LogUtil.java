package com.huawei.oversea.pay.log;

import android.text.TextUtils;

import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 日志工具类
 *
 */
public final class LogUtil
{
    /**
     * Private constructor: the class only has static helpers and is never instantiated.
     */
    private LogUtil()
    {
    }

    /**
     * Log object.
     *
     * @param tag     the tag
     * @param message the message
     */
    public static void logObject(String tag, String message)
    {
        // A null or empty tag falls back to the bare prefix, so no entry is written under
        // "ThirdPay SDK-".
        if (TextUtils.isEmpty(tag))
        {
            // logObject logs at info level, and the cast picks Logger's Object overload of info.
            Logger.info("ThirdPay SDK", message);
        }
        else
        {
            Logger.info("ThirdPay SDK-" + tag, message);
        }
    }

    /**
     * Log message.
     *
     * @param tag     the tag
     * @param message the message
     */
    public static void logMessage(String tag, String message)
    {
        if (TextUtils.isEmpty(tag))
        {
            // logMessage logs at error level, unlike logObject.
            Logger.error("ThirdPay SDK", message);
        }
        else
        {
            Logger.error("ThirdPay SDK-" + tag, message);

        }
    }
}
