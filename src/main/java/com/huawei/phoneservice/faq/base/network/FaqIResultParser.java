package com.huawei.phoneservice.faq.base.network;

import java.lang.reflect.Type;

/**
 * Parses a web service response into the result type.
 */
public interface FaqIResultParser {
    /**
     * Parse the response
     *
     * @param clazz the result type
     * @param object the response text
     * @param raw true: map the whole body onto the type, without the result envelope
     * @return the result
     * @throws Throwable when the response answers an error or can't be parsed
     */
    Object parse(Type clazz, String object, boolean raw) throws Throwable;
}
