package com.huawei.hiskytone.base.common.http.convert;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * convert String to InputStream.
 */
public class ConvertString2Inputstream implements IConvert {

    @Override
    public Object convert(final Object obj) throws CovertException {
        // A non-String argument throws ClassCastException, not CovertException.
        return stringToStream((String) obj);
    }

    /**
     * String转成InputStream
     * 
     * @param source source
     * @return the UTF-8 encoded stream, or null if source is null
     */
    public InputStream stringToStream(final String source) throws CovertException {
        if (source == null) {
            return null;
        }
        return encodeToStream(source);
    }

    private InputStream encodeToStream(final String source) throws CovertException {
        try {
            // The bytes are held in memory, so reading the stream needs no close and does no I/O.
            return new ByteArrayInputStream(source.getBytes("UTF-8"));
        } catch (Exception e) {
            throw new CovertException(e.getMessage());
        }
    }
}
