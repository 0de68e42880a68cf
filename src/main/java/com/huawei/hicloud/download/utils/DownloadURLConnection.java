/*
 * Guesses a MIME type from the first bytes of a stream that supports mark.
 * guessContentTypeFromStream reads up to 16 bytes into a Head, rewinds, then asks each entry of
 * MATCHER_LIST in order and returns the first non-null answer, or null. Only fpxMatch reads
 * further, through checkfpx, which sets its own mark and resets on every path that returns
 * normally, so the stream is back where guessing began.
 */
package com.huawei.hicloud.download.utils;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

/**
 * 根据文件头猜测内容类型的工具类
 *
 */
public class DownloadURLConnection {
    /**
     * 流的前16个字节
     *
     */
    public static class Head {
        /**
         * Each field holds one InputStream.read() result: 0 to 255, or -1 once the stream has
         * ended; -1 equals none of the tested constants, so short streams simply fail those tests.
         */
        int headByte1;

        int headByte10;

        int headByte11;

        int headByte12;

        int headByte13;

        int headByte14;

        int headByte15;

        int headByte16;

        int headByte2;

        int headByte3;

        int headByte4;

        int headByte5;

        int headByte6;

        int headByte7;

        int headByte8;

        int headByte9;

        private Head() {}
    }

    /**
     * 根据文件头匹配内容类型
     *
     */
    public interface Matcher {
        /**
         * Returns a MIME type on a match, or null to let the next matcher try; every matcher gets
         * the same stream, rewound to the first byte read.
         */
        String match(@NonNull Head head, @NonNull InputStream stream) throws IOException;
    }

    /**
     * Order decides overlaps because the first non-null result wins. webpMatch tests the same
     * first four bytes as wavMatch plus bytes 9 to 12, so it must stay ahead of wavMatch or every
     * such stream would be reported as audio/x-wav.
     */
    private static final Matcher[] MATCHER_LIST = {
            DownloadURLConnection::javaClassMatch, DownloadURLConnection::javaSerializedMatch,
            DownloadURLConnection::htmlMatch, DownloadURLConnection::utf8XmlMatch,
            DownloadURLConnection::utf16BeXmlMatch, DownloadURLConnection::utf16LeXmlMatch,
            DownloadURLConnection::utf32BeXmlMatch, DownloadURLConnection::utf32LeXmlMatch,
            DownloadURLConnection::gifMatch, DownloadURLConnection::xBitmapMatch,
            DownloadURLConnection::xPixmapMatch, DownloadURLConnection::pngMatch,
            DownloadURLConnection::jpegMatch, DownloadURLConnection::fpxMatch,
            DownloadURLConnection::sndAudioMatch, DownloadURLConnection::dnsAudioMatch,
            DownloadURLConnection::webpMatch, DownloadURLConnection::wavMatch
    };

    private static String javaClassMatch(Head head, InputStream stream) throws IOException {
        if (head.headByte1 == 202 && head.headByte2 == 254 && head.headByte3 == 186
                && head.headByte4 == 190) {
            return "application/java-vm";
        }
        return null;
    }

    private static String javaSerializedMatch(Head head, InputStream stream) throws IOException {
        if (head.headByte1 == 172 && head.headByte2 == 237) {
            return "application/x-java-serialized-object";
        }
        return null;
    }

    /**
     * After the first byte, bytes 2 to 5 either show the single value at byte 2 or one of six
     * four-byte sequences, giving text/html; otherwise a five-byte sequence in bytes 2 to 6 gives
     * application/xml.
     */
    private static String htmlMatch(Head head, InputStream stream) throws IOException {
        if (head.headByte1 == 60) {
            if (head.headByte2 == 33
                    || head.headByte2 == 104
                    && (head.headByte3 == 116 && head.headByte4 == 109 && head.headByte5 == 108
                    || head.headByte3 == 101
                    && head.headByte4 == 97 && head.headByte5 == 100)
                    || head.headByte2 == 98 && head.headByte3 == 111 && head.headByte4 == 100
                    && head.headByte5 == 121
                    || head.headByte2 == 72
                    && (head.headByte3 == 84 && head.headByte4 == 77 && head.headByte5 == 76
                    || head.headByte3 == 69
                    && head.headByte4 == 65 && head.headByte5 == 68)
                    || head.headByte2 == 66 && head.headByte3 == 79 && head.headByte4 == 68
                    && head.headByte5 == 89) {
                return "text/html";
            }

            if (head.headByte2 == 63 && head.headByte3 == 120 && head.headByte4 == 109
                    && head.headByte5 == 108 && head.headByte6 == 32) {
                return "application/xml";
            }
        }
        return null;
    }

    private static String utf8XmlMatch(Head head, InputStream stream) throws IOException {
        if (head.headByte1 == 239 && head.headByte2 == 187 && head.headByte3 == 191
                && head.headByte4 == 60 && head.headByte5 == 63 && head.headByte6 == 120) {
            return "application/xml";
        }
        return null;
    }

    /**
     * Byte 1 holds the values 60, 63 and 120 that utf8XmlMatch expects at bytes 4 to 6, each as a
     * two-byte unit with the zero first, after a two-byte prefix.
     */
    private static String utf16BeXmlMatch(Head head, InputStream stream) throws IOException {
        if (head.headByte1 == 254 && head.headByte2 == 255 && head.headByte3 == 0
                && head.headByte4 == 60 && head.headByte5 == 0 && head.headByte6 == 63
                && head.headByte7 == 0 && head.headByte8 == 120) {
            return "application/xml";
        }
        return null;
    }

    /**
     * The two-byte prefix of utf16BeXmlMatch is swapped, and the zero comes after each value; byte
     * 3 must be 60, while utf32LeXmlMatch needs 0 there, so the two never both match.
     */
    private static String utf16LeXmlMatch(Head head, InputStream stream) throws IOException {
        if (head.headByte1 == 255 && head.headByte2 == 254 && head.headByte3 == 60
                && head.headByte4 == 0 && head.headByte5 == 63 && head.headByte6 == 0
                && head.headByte7 == 120 && head.headByte8 == 0) {
            return "application/xml";
        }
        return null;
    }

    /**
     * The same three values appear as four-byte units, three zeros then the value, after a
     * four-byte prefix.
     */
    private static String utf32BeXmlMatch(Head head, InputStream stream) throws IOException {
        if (head.headByte1 == 0 && head.headByte2 == 0 && head.headByte3 == 254
                && head.headByte4 == 255 && head.headByte5 == 0 && head.headByte6 == 0
                && head.headByte7 == 0 && head.headByte8 == 60 && head.headByte9 == 0
                && head.headByte10 == 0 && head.headByte11 == 0 && head.headByte12 == 63
                && head.headByte13 == 0 && head.headByte14 == 0 && head.headByte15 == 0
                && head.headByte16 == 120) {
            return "application/xml";
        }
        return null;
    }

    /**
     * Mirror of utf32BeXmlMatch: the prefix is reversed and each value comes before its three
     * zeros.
     */
    private static String utf32LeXmlMatch(Head head, InputStream stream) throws IOException {
        if (head.headByte1 == 255 && head.headByte2 == 254 && head.headByte3 == 0
                && head.headByte4 == 0 && head.headByte5 == 60 && head.headByte6 == 0
                && head.headByte7 == 0 && head.headByte8 == 0 && head.headByte9 == 63
                && head.headByte10 == 0 && head.headByte11 == 0 && head.headByte12 == 0
                && head.headByte13 == 120 && head.headByte14 == 0 && head.headByte15 == 0
                && head.headByte16 == 0) {
            return "application/xml";
        }
        return null;
    }

    private static String gifMatch(Head head, InputStream stream) throws IOException {
        if (head.headByte1 == 71 && head.headByte2 == 73 && head.headByte3 == 70
                && head.headByte4 == 56) {
            return "image/gif";
        }
        return null;
    }

    private static String xBitmapMatch(Head head, InputStream stream) throws IOException {
        if (head.headByte1 == 35 && head.headByte2 == 100 && head.headByte3 == 101
                && head.headByte4 == 102) {
            return "image/x-bitmap";
        }
        return null;
    }

    private static String xPixmapMatch(Head head, InputStream stream) throws IOException {
        if (head.headByte1 == 33 && head.headByte2 == 32 && head.headByte3 == 88
                && head.headByte4 == 80 && head.headByte5 == 77 && head.headByte6 == 50) {
            return "image/x-pixmap";
        }
        return null;
    }

    private static String pngMatch(Head head, InputStream stream) throws IOException {
        if (head.headByte1 == 137 && head.headByte2 == 80 && head.headByte3 == 78
                && head.headByte4 == 71 && head.headByte5 == 13 && head.headByte6 == 10
                && head.headByte7 == 26 && head.headByte8 == 10) {
            return "image/png";
        }
        return null;
    }

    /**
     * Byte 4 either matches one of two values on its own, or is 225 with bytes 7 to 11 fixed;
     * bytes 5 and 6 are never examined.
     */
    private static String jpegMatch(Head head, InputStream stream) throws IOException {
        if (head.headByte1 == 255 && head.headByte2 == 216 && head.headByte3 == 255) {
            if (head.headByte4 == 224 || head.headByte4 == 238) {
                return "image/jpeg";
            }
            if (head.headByte4 == 225 && head.headByte7 == 69 && head.headByte8 == 120
                    && head.headByte9 == 105 && head.headByte10 == 102 && head.headByte11 == 0) {
                return "image/jpeg";
            }
        }
        return null;
    }

    /**
     * && stops at the first false test, so checkfpx reads past the head only when all eight prefix
     * bytes match.
     */
    private static String fpxMatch(Head head, InputStream stream) throws IOException {
        if (head.headByte1 == 208 && head.headByte2 == 207 && head.headByte3 == 17
                && head.headByte4 == 224 && head.headByte5 == 161 && head.headByte6 == 177
                && head.headByte7 == 26 && head.headByte8 == 225 && checkfpx(stream)) {
            return "image/vnd.fpx";
        }
        return null;
    }

    private static String sndAudioMatch(Head head, InputStream stream) throws IOException {
        if (head.headByte1 == 46 && head.headByte2 == 115 && head.headByte3 == 110
                && head.headByte4 == 100) {
            return "audio/basic";
        }
        return null;
    }

    /**
     * Checks the same four values as sndAudioMatch in reverse order and returns the same type.
     */
    private static String dnsAudioMatch(Head head, InputStream stream) throws IOException {
        if (head.headByte1 == 100 && head.headByte2 == 110 && head.headByte3 == 115
                && head.headByte4 == 46) {
            return "audio/basic";
        }
        return null;
    }

    /**
     * Bytes 5 to 8 are not compared; only bytes 1 to 4 and 9 to 12 are.
     */
    private static String webpMatch(Head head, InputStream stream) throws IOException {
        if (head.headByte1 == 82 && head.headByte2 == 73 && head.headByte3 == 70
                && head.headByte4 == 70 && head.headByte9 == 87 && head.headByte10 == 69
                && head.headByte11 == 66 && head.headByte12 == 80) {
            return "image/webp";
        }
        return null;
    }

    /**
     * Only four bytes are compared, so this answers for any stream with that prefix that webpMatch
     * did not claim.
     */
    private static String wavMatch(Head head, InputStream stream) throws IOException {
        if (head.headByte1 == 82 && head.headByte2 == 73 && head.headByte3 == 70
                && head.headByte4 == 70) {
            return "audio/x-wav";
        }
        return null;
    }

    /*
     * 通过文件流来获取对应的内容类型
     *
     * @return 内容类型
     */
    public static String guessContentTypeFromStream(InputStream stream) throws IOException {
        // Without mark support the bytes read could not be pushed back, so no guess is made and
        // nothing is consumed.
        if (!stream.markSupported()) {
            return null;
        }
        Head head = new Head();
        // The limit of 16 covers exactly the 16 reads below, so reset() can return here.
        stream.mark(16);

        head.headByte1 = stream.read();
        head.headByte2 = stream.read();
        head.headByte3 = stream.read();
        head.headByte4 = stream.read();
        head.headByte5 = stream.read();
        head.headByte6 = stream.read();
        head.headByte7 = stream.read();
        head.headByte8 = stream.read();
        head.headByte9 = stream.read();
        head.headByte10 = stream.read();
        head.headByte11 = stream.read();
        head.headByte12 = stream.read();
        head.headByte13 = stream.read();
        head.headByte14 = stream.read();
        head.headByte15 = stream.read();
        head.headByte16 = stream.read();

        stream.reset();

        String ret;
        for (Matcher matcher : MATCHER_LIST) {
            ret = matcher.match(head, stream);
            if (ret != null) {
                return ret;
            }
        }
        return null;
    }

    // 校验fpx
    private static boolean checkfpx(InputStream stream) throws IOException {
        // Marks offset 0 so each failure can reset; the header reads below end at offset 52,
        // inside the 256-byte limit.
        int readLimit = 256;
        stream.mark(readLimit);

        // skipForward returns fewer bytes than asked only at end of stream, which counts as no
        // match.
        long skip = 28;
        long skipped = skipForward(stream, skip);
        if (skipped < skip) {
            stream.reset();
            return false;
        }

        long offset = skipped;

        int[] val = new int[16];

        skip = 2;

        int numread = readBytes(val, (int) skip, stream);
        if (numread < 0) {
            stream.reset();
            return false;
        }
        offset += skip;

        // Only the first byte at offset 28 is inspected: 254 selects little-endian assembly of the
        // later multi-byte values, any other value big-endian.
        boolean intel = val[0] == 254;

        numread = readBytes(val, (int) skip, stream);
        if (numread < 0) {
            stream.reset();
            return false;
        }
        offset += skip;

        int twoVal = 0;

        if (intel) {
            // twoVal is the 16-bit value at offsets 30 and 31; bytes 9 then 0 give 9 little-endian
            // and 2304 big-endian.
            twoVal = val[0] + (val[1] << 8);
        } else {
            twoVal = (val[0] << 8) + val[1];
        }

        // offset is 32 here, so 16 bytes are skipped to reach offset 48.
        skip = 48 - offset;
        skipped = skipForward(stream, skip);
        if (skipped < skip) {
            stream.reset();
            return false;
        }

        skip = 4;
        numread = readBytes(val, (int) skip, stream);
        if (numread < 0) {
            stream.reset();
            return false;
        }

        // A most significant byte of 128 or more makes otherVal negative, which usually yields the
        // negative start rejected below.
        int otherVal = 0;
        if (intel) {
            otherVal = val[0] + (val[1] << 8) + (val[2] << 16) + (val[3] << 24);
        } else {
            otherVal = (val[0] << 24) + (val[1] << 16) + (val[2] << 8) + val[3];
        }
        stream.reset();

        // start is 592 plus otherVal times 2 to the power twoVal; twoVal 9 and otherVal 1 give 592
        // + 512 = 1104.
        long start = 512 + 80 + (long) otherVal * (1 << twoVal);
        if (start < 0) {
            return false;
        }

        skip = start;
        // New mark at offset 0 whose limit exceeds start by 48, enough for the 16 bytes read after
        // the skip.
        stream.mark((int) skip + 48);

        skipped = skipForward(stream, skip);
        if (skipped < skip) {
            stream.reset();
            return false;
        }

        numread = readBytes(val, 16, stream);
        if (numread < 0) {
            stream.reset();
            return false;
        }

        // Every exit resets to offset 0, whether or not the 16 bytes at offset start match.
        if (!checkByteOrder(val, intel ? 254 : 255)) {
            stream.reset();
            return false;
        } else {
            stream.reset();
            return true;
        }

    }

    /**
     * checkfpx passes only 254 or 255, choosing between the two layouts of the same expected
     * values.
     */
    private static boolean checkByteOrder(int[] val, int byteOrder) {
        if (byteOrder == 254) {
            return intelByteOrder(byteOrder, val);
        } else {
            return nonIntelByteOrder(byteOrder, val);
        }
    }

    /**
     * Compares val[0] and val[2] through val[15] against fixed values; val[1] is not compared.
     */
    private static boolean intelByteOrder(int byteOrder, int[] val) {
        return val[0] == 0 && val[2] == 97 && val[3] == 86 && val[4] == 84 && val[5] == 193
                && val[6] == 206 && val[7] == 17 && val[8] == 133 && val[9] == 83 && val[10] == 0
                && val[11] == 170 && val[12] == 0 && val[13] == 161 && val[14] == 249
                && val[15] == 91;
    }

    /**
     * Same expected values as intelByteOrder, but bytes 0 to 3 are checked in reverse order and
     * pairs 4/5 and 6/7 are swapped; bytes 8 to 15 are compared unchanged.
     */
    private static boolean nonIntelByteOrder(int byteOrder, int[] val) {
        return val[3] == 0 && val[1] == 97 && val[0] == 86 && val[5] == 84 && val[4] == 193
                && val[7] == 206 && val[6] == 17 && val[8] == 133 && val[9] == 83 && val[10] == 0
                && val[11] == 170 && val[12] == 0 && val[13] == 161 && val[14] == 249
                && val[15] == 91;
    }

    /**
     * Uses a single read call; if it returns fewer than len bytes, including -1 at end of stream,
     * -1 is returned and values is left unchanged. Otherwise values[0..len) is filled and 0
     * returned.
     */
    private static int readBytes(int[] values, int len, InputStream fis) throws IOException {
        byte[] bytearray;
        int temp = 0;
        int result = 0;
        bytearray = new byte[len];
        result = fis.read(bytearray, 0, len);
        if (result < len) {
            return -1;
        }
        for (int i = 0; i < len; i++) {
            temp = bytearray[i];
            // Masking turns a negative signed byte such as -2 into 254, the form the matchers
            // compare against.
            temp = temp & 255;
            values[i] = temp;
        }
        return 0;
    }

    /**
     * Returns how many bytes were passed, which is below num only when end of stream was hit; when
     * skip() makes no progress, one byte is read instead to tell a stalled skip from end of
     * stream.
     */
    private static long skipForward(InputStream i, long num) throws IOException {
        long skipped = 0;

        while (skipped != num) {
            long skip = i.skip(num - skipped);
            if (skip <= 0) {
                if (i.read() == -1) {
                    // reached EOF
                    break;
                } else {
                    // skipped 1 char
                    skipped++;
                }
            }
            skipped = skipped + skip;
        }
        return skipped;
    }
}
