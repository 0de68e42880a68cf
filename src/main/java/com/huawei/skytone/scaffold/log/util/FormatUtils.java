/*
 * Pretty-prints JSON text in one pass without parsing it. Braces and brackets open or close an
 * indent level of four spaces, commas start a new line, and whitespace outside strings is dropped.
 * For {"a":[1,2]} the result is six lines, {, "a": [, 1,, 2, ], }, indented 0, 1, 2, 2, 1 and 0
 * levels.
 */
package com.huawei.skytone.scaffold.log.util;

/**
 * 日志内容格式化工具
 */
public final class FormatUtils {

    private static final String INDENT = "    ";

    private FormatUtils() {
    }

    /**
     * 将JSON文本格式化为缩进的多行文本，字符串内的字符原样保留
     *
     * @param json JSON文本
     * @return 格式化后的文本，为空时原样返回
     */
    public static String formatJson(String json) {
        if (json == null || json.isEmpty()) {
            return json;
        }
        StringBuilder sb = new StringBuilder();
        int level = 0;
        boolean inString = false;
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            if (inString) {
                sb.append(c);
                // A backslash also copies the next character, so an escaped quote does not end the
                // string.
                if (c == '\\' && i + 1 < json.length()) {
                    sb.append(json.charAt(++i));
                } else if (c == '"') {
                    inString = false;
                }
                continue;
            }
            switch (c) {
                case '"':
                    inString = true;
                    sb.append(c);
                    break;
                case '{':
                case '[':
                    level++;
                    // Because the opener always adds a line break, an empty {} becomes three
                    // lines: {, an indented blank line, }.
                    sb.append(c).append('\n');
                    indent(sb, level);
                    break;
                case '}':
                case ']':
                    // Clamped at zero so that unbalanced closers never give negative indentation.
                    level = Math.max(0, level - 1);
                    sb.append('\n');
                    indent(sb, level);
                    sb.append(c);
                    break;
                case ',':
                    sb.append(c).append('\n');
                    indent(sb, level);
                    break;
                case ':':
                    sb.append(": ");
                    break;
                default:
                    if (!Character.isWhitespace(c)) {
                        sb.append(c);
                    }
                    break;
            }
        }
        return sb.toString();
    }

    private static void indent(StringBuilder sb, int level) {
        for (int i = 0; i < level; i++) {
            sb.append(INDENT);
        }
    }
}
