/*
 * Parses the result of a file-download request, where the response string is a path to the
 * downloaded file. Requests are handled only when their result type is File. For a small file, the
 * text is read and decoded as a RestResult, and its error check runs before its data is returned.
 * convertFileToString feeds parse, and the two close helpers release the streams it opens, logging
 * close failures instead of throwing.
 */
package com.huawei.phoneservice.faq.base.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.huawei.phoneservice.faq.base.constants.FaqConstants;
import com.huawei.phoneservice.faq.base.util.FaqLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;

/**
 * File download interface common return parsing
 */
public class FaqDownFileResultParser implements FaqIResultParser{

    private static final String TAG= "FaqDownFileResultParser";

    protected static final Gson gson = new Gson();

    private boolean isDebugConfig = false;

    public FaqDownFileResultParser(boolean isDebugConfig){
        this.isDebugConfig = isDebugConfig;
    }

    @Override
    public Object parse(Type clazz, String object, boolean raw)
            throws Throwable {
        // Any other type, including null, gives null, so non-file requests get no parsed result
        // from this parser.
        if(clazz==null||clazz!=File.class){
            return null;
        }
        if(TextUtils.isEmpty(object)){
            return null;
        }
        // A missing file, or one of 200 bytes or more, yields an empty string, which Gson turns
        // into null, so parse returns null.
        object = convertFileToString(object);
        RestResult result = gson.fromJson(object, RestResult.class);
        if (result == null) {
            return null;
        }

        // With the debug config, the file's text is passed as error detail; otherwise an empty
        // string is passed.
        result.throwError(isDebugConfig ? object : "");
        return result.getData(clazz,null);
    }

    private String convertFileToString(String object) {
        StringBuilder buf = new StringBuilder();
        BufferedReader reader = null;
        FileInputStream fileInputStream = null;
        InputStreamReader inputStreamReader = null;
        try {
            File file = new File(object);
            // Only small files are read; they hold an error response instead of the downloaded content
            if(null!=file&&file.exists()&&file.isFile()&&file.length()<200) {
                fileInputStream = new FileInputStream(file);
                inputStreamReader=new InputStreamReader(fileInputStream,FaqConstants.BYTES_ENCODING_TYPE);
                reader=new BufferedReader(inputStreamReader);
                String str;
                // readLine drops line breaks, so the lines are joined with no separator.
                while ((str= reader.readLine())!=null){
                    buf.append(str);
                }
            }
        } catch (IOException e) {
            FaqLogger.e(TAG, e.getMessage());
        } finally {
            // Each close is guarded on its own, so a failure closing one stream does not stop the
            // others from closing.
            closeStream(fileInputStream);
            closeReader(inputStreamReader);
            closeReader(reader);
        }
        return buf.toString();
    }

    private void closeStream(InputStream is) {
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                FaqLogger.e(TAG, "closeStream failed " + e.getMessage());
            }
        }
    }

    private void closeReader(Reader is) {
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                FaqLogger.e(TAG, "closeReader failed " + e.getMessage());
            }
        }
    }
}
