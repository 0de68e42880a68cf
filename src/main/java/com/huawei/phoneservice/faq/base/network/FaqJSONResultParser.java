package com.huawei.phoneservice.faq.base.network;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON interface common return parsing
 */
public class FaqJSONResultParser implements FaqIResultParser {
    private static final String TAG = "JSONResultParser";

    protected static final Gson gson = new Gson();

    private final String resultKey;

    private boolean isDebugConfig = false;

    public FaqJSONResultParser() {
        this(null);
    }

    /**
     * json Result Parser with debug configuration
     * @param isDebugConfig whether error details contain the response
     */
    public FaqJSONResultParser(boolean isDebugConfig){
        // The resultKey is null in this case; only the debug flag differs from the no-argument
        // constructor.
        this(null);
        this.isDebugConfig = isDebugConfig;
    }

    /**
     * json Result Parser
     *
     * @param resultKey key of the result data, may be null
     */
    public FaqJSONResultParser(String resultKey) {
        this.resultKey = resultKey;
    }

    @Override
    public Object parse(Type clazz, String object, boolean raw)
            throws Throwable {
        // A String result, or no result type at all, passes the response through unparsed, even
        // when it is null.
        if (clazz == null || clazz == String.class) {
            return object;
        }
        if (object == null) {
            return null;
        }
        // raw mode maps the whole body onto clazz and skips the RestResult envelope and its error
        // check.
        if (raw) {
            return gson.fromJson(object,clazz);
        }

        RestResult result = gson.fromJson(object, RestResult.class);
        if (result == null) {
            return null;
        }

        // throwError is called before the data is read, so an error response never reaches
        // getData.
        result.throwError(isDebugConfig ? object : "");
        return result.getData(clazz, resultKey);
    }
}
