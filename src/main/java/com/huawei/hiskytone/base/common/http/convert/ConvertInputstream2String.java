/*
 * Reads a whole InputStream into a String, decoding it as UTF-8. convert casts its argument, and a
 * null stream yields null. The reader that wraps the stream is closed once reading ends, so the
 * given stream is consumed and closed. Read or close failures surface as a CovertException.
 */
package com.huawei.hiskytone.base.common.http.convert;

import com.huawei.hiskytone.base.common.http.utils.HttpUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * convert InputStream to String.
 */
public class ConvertInputstream2String implements IConvert {

    @Override
    public Object convert(final Object obj) throws CovertException {
        return streamToString((InputStream) obj);
    }

    public String streamToString(final InputStream inputStream) throws CovertException {
        if (inputStream == null) {
            return null;
        }
        return readAll(inputStream);
    }

    private String readAll(final InputStream inputStream) throws CovertException {
        BufferedReader bufferedReader = null;
        StringBuffer result;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            result = new StringBuffer();
            char[] buffer = new char[512];
            int length = 0;
            // Reads at most 512 chars per call until read returns -1 at end of stream; for
            // example, a 1200-char body needs at least three reads.
            while ((length = bufferedReader.read(buffer)) != -1) {
                result.append(buffer, 0, length);
            }
            // closing here lets a failing close surface as a CovertException
            bufferedReader.close();
            // Nulling the reader keeps the finally block from closing it a second time.
            bufferedReader = null;
        } catch (IOException e) {
            throw new CovertException("Convert Inputstream 2 String e -- " + e.getMessage());
        } finally {
            // After a failure the reader is still set, so it is closed here before the exception
            // propagates.
            HttpUtils.closeQuietly(bufferedReader);
        }
        return result.toString();
    }

}
