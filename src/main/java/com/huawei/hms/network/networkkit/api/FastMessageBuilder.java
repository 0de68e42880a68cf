/*
 * Fluent builder contract for a MessageConfig: every setter returns a FastMessageBuilder so calls
 * can chain, and build ends the chain with the config. The interface sets no order for the setter
 * calls.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Intent;

import com.huawei.fastmessage.config.MessageConfig;

public interface FastMessageBuilder {

    FastMessageBuilder setAction(String key);

    FastMessageBuilder setCallback(IntentProvider value);

    MessageConfig build();

    FastMessageBuilder setIntent(Intent longValue);

    FastMessageBuilder setTarget(QuickAppJumpHandler tag);

    FastMessageBuilder setCancelable(boolean tag);

    /**
     * Varargs, so it accepts zero tags, several tags or a String array.
     */
    FastMessageBuilder setTags(String... tag);

    FastMessageBuilder setListener(MessageInterceptor longValue);

    FastMessageBuilder setFilter(H5JumpHandler filter);

    /**
     * Unlike setIntent, this takes a key and a value alongside the intent in one call.
     */
    FastMessageBuilder setIntentWithExtras(Intent intent, String key, String value);

    FastMessageBuilder setStyle(StringMatcher2 l);

    FastMessageBuilder setPolicy(JumpMessageHandler policy);

    FastMessageBuilder setVisible(boolean tag);

    FastMessageBuilder setMessage(String message);
}
