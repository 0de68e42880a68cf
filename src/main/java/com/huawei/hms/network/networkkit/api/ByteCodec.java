/*
 * Converts byte arrays to and from hex by delegating everything to StringUtils3. Each direction
 * has two names; the second only forwards to the first, so both behave the same.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * Hex codec of keys, tokens, digests and ciphertexts (base16, upper-case on encoding).
 */
public final class ByteCodec {
    private ByteCodec() {
    }

    /**
     * Encodes bytes as a hex string.
     *
     * @param data bytes
     * @return the hex string, or null for null or empty input
     */
    public static String encodeToString(byte[] data) {
        // Case, padding and null handling all come from StringUtils3.bytesToHex; this method adds
        // nothing.
        return StringUtils3.bytesToHex(data);
    }

    /**
     * The same as encodeToString.
     *
     * @param data bytes
     * @return the hex string, or null for null or empty input
     */
    public static String encodeString(byte[] data) {
        return encodeToString(data);
    }

    /**
     * Decodes a hex string.
     *
     * @param hex hex string
     * @return the bytes, empty for null or malformed input
     */
    public static byte[] decodeToBytes(String hex) {
        // Likewise, the parsing rules, including those for odd-length or non-hex input, are the
        // ones in StringUtils3.hexToBytes.
        return StringUtils3.hexToBytes(hex);
    }

    /**
     * The same as decodeToBytes.
     *
     * @param hex hex string
     * @return the bytes, empty for null or malformed input
     */
    public static byte[] decodeFromString(String hex) {
        return decodeToBytes(hex);
    }
}
