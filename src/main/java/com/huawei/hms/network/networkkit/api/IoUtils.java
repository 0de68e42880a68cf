/*
 * Copies bytes or chars in 4096-unit chunks until end of input and returns how many units were
 * copied. readAllBytes and readAsString build on these helpers to drain a stream into a byte array
 * or a string. The copy methods close neither stream.
 */
package com.huawei.hms.network.networkkit.api;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

public class IoUtils {
    private static final int BUFFER_SIZE = 4096;

    public static long copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        return copyStreamBuffered(inputStream, outputStream, new byte[BUFFER_SIZE]);
    }

    public static long copyStreamBuffered(InputStream inputStream, OutputStream outputStream, byte[] buffer)
            throws IOException {
        long totalCount = 0;
        // Loops until read returns -1; a read that returns 0 writes nothing and the loop
        // continues. The caller's buffer size sets the chunk size.
        for (int readBytes = inputStream.read(buffer); -1 != readBytes; readBytes = inputStream.read(buffer)) {
            outputStream.write(buffer, 0, readBytes);
            // Summed as a long, so totals above Integer.MAX_VALUE bytes do not overflow.
            totalCount += (long) readBytes;
        }
        return totalCount;
    }

    public static long copyChars(Reader input, Writer writer) throws IOException {
        return copyCharsBuffered(input, writer, new char[BUFFER_SIZE]);
    }

    public static long copyCharsBuffered(Reader input, Writer writer, char[] buffer) throws IOException {
        long totalCount = 0;
        // Same loop as the byte copy, ending when read returns -1.
        for (int readCount = input.read(buffer); -1 != readCount; readCount = input.read(buffer)) {
            writer.write(buffer, 0, readCount);
            totalCount += (long) readCount;
        }
        return totalCount;
    }

    public static byte[] readAllBytes(InputStream inputStream) throws IOException {
        // Closing a ByteArrayOutputStream has no effect, so the try block only scopes it; the
        // input stream is left open.
        try (ByteArrayOutputStream output = new ByteArrayOutputStream()) {
            copyStream(inputStream, output);
            return output.toByteArray();
        }
    }

    public static String readAsString(InputStream inputStream, String charsetName) throws IOException {
        // Closing the reader also closes the caller's inputStream. An unknown charsetName throws
        // UnsupportedEncodingException before anything is read.
        try (InputStreamReader input = new InputStreamReader(inputStream, charsetName); StringWriter writer = new StringWriter()) {
            copyChars(input, writer);
            return writer.toString();
        }
    }
}
