/*
 * Parses the RFC 2253 text of an X.500 principal to look up attribute values by type. Each find
 * call resets the cursor and token bounds and copies the name into a fresh char array. It then
 * alternates readAttributeType with one value reader, chosen by the value's first character:
 * quoted, '#'-hex or plain. The value readers overwrite that array in place to resolve backslash
 * escapes, so the copy is remade on every call. Cursor and bounds are instance fields, so
 * concurrent calls on one instance would share them.
 */
package com.huawei.hms.network.networkkit.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.security.auth.x500.X500Principal;

public class DistinguishedNameParser {

    /**
     * RFC 2253 form of the principal, kept unmodified so each find call can start from a clean
     * copy.
     */
    private final String name;

    /**
     * Cached length of name; every scan checks its bounds against it.
     */
    private final int length;

    /**
     * Index of the next character to read in chars; readers leave it on the separator or the end
     * that follows their token.
     */
    private int cursor;

    /**
     * Start of the current token in chars; readAttributeType moves it past an "OID." prefix.
     */
    private int beginIndex;

    /**
     * Exclusive end of the current token; in the value readers it is also the write position for
     * unescaped characters and never passes cursor.
     */
    private int endIndex;

    /**
     * Where the latest run of spaces in a plain value began, used to drop spaces that trail the
     * value.
     */
    private int trailingSpaceStart;

    /**
     * Working copy of name that the readers overwrite while unescaping; null until a find call.
     */
    private char[] chars;

    public DistinguishedNameParser(X500Principal x500Principal) {
        this.cursor = 0;
        this.beginIndex = 0;
        this.endIndex = 0;
        this.trailingSpaceStart = 0;
        this.chars = null;
        // RFC 2253 output lists the most specific RDN first, so a scan that stops at the first
        // match finds the most specific value.
        this.name = x500Principal.getName("RFC2253");
        this.length = this.name.length();
    }

    /**
     * Returns the value of the first attribute whose type equals attType ignoring case, or null if
     * none matches; e.g. "CN=a,OU=b,CN=c" with "cn" gives "a". Malformed text throws
     * IllegalStateException.
     */
    public String findMostSpecific(String attType) {
        this.cursor = 0;
        this.beginIndex = 0;
        this.endIndex = 0;
        this.trailingSpaceStart = 0;
        this.chars = this.name.toCharArray();
        String attribType = readAttributeType();
        if (attribType == null) {
            return null;
        }
        do {
            // A type whose '=' ends the name, as in "O=x,CN=", ends the search with null before
            // any value is read, even when that type matches.
            if (this.cursor == this.length) {
                return null;
            }
            String attrValue;
            // The first value character picks the reader; a separator right after '=' means an
            // empty value.
            switch (this.chars[this.cursor]) {
                case '"':
                    attrValue = readQuotedString();
                    break;
                case '#':
                    attrValue = readHexString();
                    break;
                case '+':
                case ',':
                case ';':
                    attrValue = "";
                    break;
                default:
                    attrValue = readString();
            }

            if (attType.equalsIgnoreCase(attribType)) {
                return attrValue;
            }

            // A value that runs to the end of the name leaves no later attribute to match.
            if (this.cursor >= this.length) {
                return null;
            }

            // Each value must be followed by ',', ';' or '+'; a '+' joins attributes of a
            // multi-valued RDN but is stepped over the same way.
            if (this.chars[this.cursor] != ',' && this.chars[this.cursor] != ';' && this.chars[this.cursor] != '+') {
                throw new IllegalStateException("Malformed DN: " + this.name);
            }

            ++this.cursor;
            attribType = readAttributeType();
        } while (attribType != null);
        // Reached when a separator is followed only by spaces or nothing, such as a trailing
        // comma.
        throw new IllegalStateException("Malformed DN: " + this.name);
    }

    /**
     * Same scan as findMostSpecific, but it collects every matching value in name order instead of
     * stopping; "CN=a,CN=b" with "CN" gives [a, b]. With no match it returns the immutable
     * Collections.emptyList(), so callers must not add to it.
     */
    public List<String> findAllMostSpecific(String attType) {
        this.cursor = 0;
        this.beginIndex = 0;
        this.endIndex = 0;
        this.trailingSpaceStart = 0;
        this.chars = this.name.toCharArray();
        List<String> result = Collections.emptyList();
        String attribType = readAttributeType();
        if (attribType == null) {
            return result;
        }
        do {
            if (this.cursor >= this.length) {
                return result;
            }
            String attrValue;
            switch (this.chars[this.cursor]) {
                case '"':
                    attrValue = readQuotedString();
                    break;
                case '#':
                    attrValue = readHexString();
                    break;
                case '+':
                case ',':
                case ';':
                    attrValue = "";
                    break;
                default:
                    attrValue = readString();
            }

            if (attType.equalsIgnoreCase(attribType)) {
                // The list is allocated only on the first match, replacing the shared empty list.
                if (result.isEmpty()) {
                    result = new ArrayList<>();
                }
                result.add(attrValue);
            }

            if (this.cursor >= this.length) {
                return result;
            }

            if (this.chars[this.cursor] != ',' && this.chars[this.cursor] != ';' && this.chars[this.cursor] != '+') {
                throw new IllegalStateException("Malformed DN: " + this.name);
            }

            ++this.cursor;
            attribType = readAttributeType();
        } while (attribType != null);
        throw new IllegalStateException("Malformed DN: " + this.name);
    }

    /**
     * Reads the characters at position and position+1 as hex digits in either case and returns
     * their byte value 0–255; e.g. "4f" gives 4 << 4 | 15 = 79. Throws when fewer than two
     * characters remain from position or when a character is not a hex digit.
     */
    private int getByte(int position) {
        if (position + 1 >= this.length) {
            throw new IllegalStateException("Malformed DN: " + this.name);
        } else {
            int b1 = this.chars[position];
            if (b1 >= 48 && b1 <= 57) {
                b1 -= 48;
            } else if (b1 >= 97 && b1 <= 102) {
                b1 -= 97;
                b1 += 10;
            } else {
                if (b1 < 65 || b1 > 70) {
                    throw new IllegalStateException("Malformed DN: " + this.name);
                }

                b1 -= 65;
                b1 += 10;
            }

            int b2 = this.chars[position + 1];
            if (b2 >= 48 && b2 <= 57) {
                b2 -= 48;
            } else if (b2 >= 97 && b2 <= 102) {
                b2 -= 97;
                b2 += 10;
            } else {
                if (b2 < 65 || b2 > 70) {
                    throw new IllegalStateException("Malformed DN: " + this.name);
                }

                b2 -= 65;
                b2 += 10;
            }

            return b1 << 4 | b2;
        }
    }

    /**
     * Called with cursor on a backslash. It moves to the next character and returns it as-is when
     * it is one of the listed specials; otherwise it decodes hex bytes through getUTF8. Either way
     * cursor ends on the last character consumed, so the caller's own increment steps past it. A
     * backslash at the very end throws.
     */
    private char getEscaped() {
        ++this.cursor;
        if (this.cursor == this.length) {
            throw new IllegalStateException("Unexpected end of DN: " + this.name);
        } else {
            switch (this.chars[this.cursor]) {
                // 普通转义字符
                case ' ':
                case '"':
                case '#':
                case '%':
                case '*':
                case '+':
                case ',':
                case ';':
                case '<':
                case '=':
                case '>':
                case '\\':
                case '_':
                    return this.chars[this.cursor];
                default:
                    // utf-8 字符
                    return getUTF8();
            }
        }
    }

    /**
     * Decodes UTF-8 written as backslash-separated hex bytes, the lead byte's two digits starting
     * at cursor. A lead byte below 128 is returned directly, and 128–191 or above 247 gives '?'.
     * Otherwise the lead byte fixes 1, 2 or 3 continuation bytes, each of which must be written
     * "\XX" with top bits 10, or the result is '?'. Example "C3\A9": 0xC3 masked leaves 3, and
     * 0xA9 adds 41, giving (3 << 6) + 41 = 233.
     */
    private char getUTF8() {
        int res = getByte(this.cursor);
        ++this.cursor;
        if (res < 128) {
            return (char) res;
        }
        // 不是多字节序列的首字节
        else if (res < 192 || res > 247) {
            return '?';
        }
        // 192 到 247: 多字节序列的首字节
        else {
            int count;
            if (res <= 223) {
                count = 1;
                res &= 31;
            }
            // 包括 224 & 239
            else if (res <= 239) {
                count = 2;
                res &= 15;
            }
            // 240 到 247
            else {
                count = 3;
                res &= 7;
            }

            // Each pass steps onto the expected backslash, reads the two hex digits after it and
            // leaves cursor on the second digit.
            for (int i = 0; i < count; ++ i) {
                ++this.cursor;
                if (this.cursor == this.length || this.chars[this.cursor] != '\\') {
                    return '?';
                }

                ++this.cursor;
                int b = getByte(this.cursor);
                ++this.cursor;
                if ((b & 192) != 128) {
                    return '?';
                }

                res = (res << 6) + (b & 63);
            }

            return (char) res;
        }
    }

    /**
     * Skips leading spaces and reads a type up to '=' or a space, allowing spaces on both sides of
     * the '='. It returns null only when nothing but spaces remain, leaves cursor on the first
     * character of the value, and throws when the name ends before '='.
     */
    private String readAttributeType() {
        while (this.cursor < this.length && this.chars[this.cursor] == ' ') {
            ++this.cursor;
        }

        if (this.cursor == this.length) {
            return null;
        } else {
            this.beginIndex = this.cursor;
            ++this.cursor;

            while (this.cursor < this.length && this.chars[this.cursor] != '=' && this.chars[this.cursor] != ' ') {
                ++this.cursor;
            }

            if (this.cursor >= this.length) {
                throw new IllegalStateException("Unexpected end of DN: " + this.name);
            } else {
                this.endIndex = this.cursor;
                // Spaces between the type and '=' are allowed; anything else there is malformed.
                if (this.chars[this.cursor] == ' ') {
                    for (; this.cursor < this.length && this.chars[this.cursor] != '=' && this.chars[this.cursor] == ' '; ++this.cursor) {
                        ;
                    }

                    if (this.chars[this.cursor] != '=' || this.cursor == this.length) {
                        throw new IllegalStateException("Unexpected end of DN: " + this.name);
                    }
                }

                ++this.cursor;

                while (this.cursor < this.length && this.chars[this.cursor] == ' ') {
                    ++this.cursor;
                }

                // 去掉 "OID." 前缀
                if (this.endIndex - this.beginIndex > 4 && this.chars[this.beginIndex + 3] == '.' && (this.chars[this.beginIndex] == 'O' || this.chars[this.beginIndex] == 'o') && (this.chars[this.beginIndex + 1] == 'I' || this.chars[this.beginIndex + 1] == 'i') && (this.chars[this.beginIndex + 2] == 'D' || this.chars[this.beginIndex + 2] == 'd')) {
                    // Types longer than four characters that start with "OID." in any case lose
                    // that prefix, e.g. "oid.1.2" becomes "1.2"; a bare "OID." is kept.
                    this.beginIndex += 4;
                }

                return new String(this.chars, this.beginIndex, this.endIndex - this.beginIndex);
            }
        }
    }

    /**
     * Reads a value in double quotes, starting at the opening quote, and writes each resolved
     * escape back at endIndex, which never passes cursor. Returns the text between the quotes and
     * leaves cursor past the closing quote and any spaces; a missing closing quote throws.
     */
    private String readQuotedString() {
        ++this.cursor;
        this.beginIndex = this.cursor;

        for (this.endIndex = this.cursor; this.cursor != this.length && this.chars[this.cursor] != '"'; ++this.endIndex) {
            if (this.chars[this.cursor] == '\\') {
                this.chars[this.endIndex] = getEscaped();
            } else {
                this.chars[this.endIndex] = this.chars[this.cursor];
            }

            ++this.cursor;
        }

        if (this.cursor == this.length) {
            throw new IllegalStateException("Unexpected end of DN: " + this.name);
        } else {
            ++this.cursor;

            while (this.cursor < this.length && this.chars[this.cursor] == ' ') {
                ++this.cursor;
            }

            return new String(this.chars, this.beginIndex, this.endIndex - this.beginIndex);
        }
    }

    /**
     * Reads a '#' value, stopping at the end, at a separator, or at a space (then skipping the
     * spaces), and lower-cases A–F in the array as it goes. The length counted from '#' must be
     * odd and at least 5, that is '#' plus an even count of at least four digits. Each digit pair
     * goes through getByte, which throws on a non-hex character. Returns the '#'-prefixed text;
     * "#0403" passes as two bytes.
     */
    private String readHexString() {
        if (this.cursor + 4 >= this.length) {
            throw new IllegalStateException("Unexpected end of DN: " + this.name);
        } else {
            this.beginIndex = this.cursor;
            ++this.cursor;

            do {
                if (this.cursor == this.length || this.chars[this.cursor] == '+' || this.chars[this.cursor] == ',' || this.chars[this.cursor] == ';') {
                    this.endIndex = this.cursor;
                    break;
                }

                if (this.chars[this.cursor] == ' ') {
                    this.endIndex = this.cursor;

                    for (++this.cursor; this.cursor < this.length && this.chars[this.cursor] == ' '; ++this.cursor) {
                        ;
                    }
                    break;
                }

                if (this.chars[this.cursor] >= 65 && this.chars[this.cursor] <= 70) {
                    this.chars[this.cursor] += (char) (97 - 65);
                }

                ++this.cursor;
            } while (true);

            int length = this.endIndex - this.beginIndex;
            if (length >= 5 && (length & 1) != 0) {
                byte[] encoded = new byte[length / 2];
                int index = this.beginIndex + 1;

                // 跳过 #
                for (int i = 0; i < encoded.length; ++i) {
                    encoded[i] = (byte) this.getByte(index);
                    index += 2;
                }

                return new String(this.chars, this.beginIndex, length);
            } else {
                throw new IllegalStateException("Unexpected end of DN: " + this.name);
            }
        }
    }

    /**
     * Reads an unquoted value, unescaping in place, and returns at the end or at ',', ';' or '+',
     * leaving cursor on that separator. Spaces inside the value are kept, but a run of spaces
     * followed by a separator or the end is cut off: "a b  ,x" yields "a b".
     */
    private String readString() {
        this.endIndex = this.beginIndex = this.cursor;

        while (this.cursor < this.length) {
            switch (this.chars[this.cursor]) {
                case ' ':
                    this.trailingSpaceStart = this.endIndex;
                    ++this.cursor;
                    this.endIndex += 1;
                    this.chars[this.trailingSpaceStart] = 32;

                    while (this.cursor < this.length && this.chars[this.cursor] == ' ') {
                        this.chars[this.endIndex++] = 32;
                        ++this.cursor;
                    }

                    if (this.cursor == this.length || this.chars[this.cursor] == ',' || this.chars[this.cursor] == '+' || this.chars[this.cursor] == ';') {
                        return new String(this.chars, this.beginIndex, this.trailingSpaceStart - this.beginIndex);
                    }
                    break;
                case '+':
                case ',':
                case ';':
                    return new String(this.chars, this.beginIndex, this.endIndex - this.beginIndex);
                case '\\':
                    // getEscaped leaves cursor on the last consumed character, hence the extra
                    // increment.
                    this.chars[this.endIndex++] = getEscaped();
                    ++this.cursor;
                    break;
                default:
                    this.chars[this.endIndex++] = this.chars[this.cursor];
                    ++this.cursor;
            }
        }

        return new String(this.chars, this.beginIndex, this.endIndex - this.beginIndex);
    }
}
