/*
 * Shared text handling for the card processors. collectLines cleans each recognized line and drops
 * the ones left empty, and subclasses build a CredentialInfo from those lines in convert. The
 * helpers here swap letters and digits that recognition confuses, strip characters by regex and
 * rebuild fixed-width fields with separators. Each helper returns an empty string for empty input,
 * so subclasses treat an empty result as not found.
 */
package com.huawei.hiskytone.userauth.mlkit.process;

import androidx.annotation.Nullable;

import com.huawei.hms.mlplugin.card.gcr.MLGcrCaptureResult;
import com.huawei.hms.mlsdk.text.MLText;
import com.huawei.hms.network.networkkit.api.ListConverter;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 处理类基类，提供通用的处理及转换方法
 */
public abstract class CardProcessor implements ListConverter {
    private static final String LOG_TAG = "BaseProcessor";

    /**
     * Letters that recognition tends to read in place of digits, used on fields that must be
     * numeric; example: "2O1I" becomes "2011".
     */
    private static final Map<String, String> LETTER_TO_DIGIT = new HashMap<String, String>() {
        {
            put("z", "2");
            put("Z", "2");
            put("o", "0");
            put("O", "0");
            put("i", "1");
            put("I", "1");
        }
    };

    /**
     * Reverse direction, for fields that must be letters; example: "ZH0U" becomes "ZHOU" and an 8
     * becomes B.
     */
    private static final Map<String, String> DIGIT_TO_LETTER = new HashMap<String, String>() {
        {
            put("0", "O");
            put("1", "I");
            put("2", "Z");
            put("8", "B");
        }
    };

    /**
     * 所有能识别成数字的字母，全部替换为数字
     *
     * @param origin 原始识别串
     * @return String 替换后的字符串
     */
    public String correctToDigits(String origin) {
        if (StringUtils3.isEmpty(origin)) {
            return "";
        }
        char[] originArray = origin.toCharArray();
        for (int i = 0, size = originArray.length; i < size; ++i) {
            // Each character is looked up as a one-character string; characters without an entry
            // are kept unchanged.
            String charAt = LETTER_TO_DIGIT.get(Character.toString(originArray[i]));
            if (StringUtils3.isEmpty(charAt)) {
                continue;
            } else {
                originArray[i] = charAt.toCharArray()[0];
            }
        }
        return String.valueOf(originArray);
    }

    /**
     * 能识别成字母的数字转为字母
     *
     * @param origin 原始字符串（包含数字）
     * @return String 替换后的字符串
     */
    public String correctToLetters(String origin) {
        if (StringUtils3.isEmpty(origin)) {
            return "";
        }
        char[] originArray = origin.toCharArray();
        for (int i = 0, size = originArray.length; i < size; ++i) {
            String charAt = DIGIT_TO_LETTER.get(Character.toString(originArray[i]));
            if (charAt == null) {
                continue;
            } else {
                originArray[i] = charAt.toCharArray()[0];
            }
        }
        return String.valueOf(originArray);
    }

    /**
     * 去除匹配正则的字符
     *
     * @param origin 源字符串
     * @param regex  需移除的正则
     * @return String 去除后的字符串
     */
    public String removeMatches(String origin, String regex) {
        if (StringUtils3.isEmpty(origin)) {
            return "";
        }
        if (StringUtils3.isEmpty(regex)) {
            return origin;
        }
        // Trim runs after removal, so kept text loses leading and trailing whitespace; with an
        // empty regex the input comes back untrimmed.
        return origin.replaceAll(regex, "").trim();
    }

    /**
     * 插入分隔符
     *
     * @param origin         原始字符串
     * @param delimiter      分隔符
     * @param targetDelimits 分节
     * @return String 插入分隔符后的字符串
     */
    public String insertSeparators(String origin, char delimiter, int[] targetDelimits) {
        if (origin == null || origin.isEmpty()) {
            return "";
        } else if (targetDelimits == null) {
            return "";
        }

        int index = 0;
        // 计算各分段长度之和
        int targetSize = 0;
        // targetSize is the count of characters to copy; the output adds one separator between
        // each pair of segments, so {4, 2, 2} yields 8 + 2 = 10 characters.
        for (int delimit : targetDelimits) {
            targetSize += delimit;
        }
        // 字符长度肯定包含分隔符，这样直接减去分段长度来批量的判断是否满足条件
        if (removeMatches(origin, "[^0-9a-zA-Z]").length() < targetSize) {
            return "";
        }
        // 目标长度为分段长度之和加分隔符个数
        char[] originArray = origin.toCharArray();
        char[] targetArray = new char[targetDelimits.length - 1 + targetSize];
        if (originArray.length < targetSize) {
            return "";
        }
        // Trace for "19900101", '.', {4, 2, 2}: copy 1990; the next char is no separator, so '.'
        // is written without consuming input; copy 01, write '.', copy 01, giving "1990.01.01".
        // For "1990,01,01", each comma matches '.' and is skipped and replaced, giving the same
        // result.
        for (int i = 0, targetIndex = 0; i < targetDelimits.length; ++i, ++targetIndex) {
            int delimitSize = targetDelimits[i];
            // Running out of input inside a segment gives an empty string rather than a partial
            // field.
            while (delimitSize-- > 0) {
                if (index >= originArray.length) {
                    return "";
                }
                targetArray[targetIndex++] = originArray[index++];
            }
            // 最后一段后不再插入分隔符
            if (i == targetDelimits.length - 1) {
                break;
            }
            // An input character that counts as the separator is consumed; otherwise nothing is
            // consumed and the delimiter is still written, so input with or without separators
            // yields the same layout.
            if (index < originArray.length && isSeparatorMatch(originArray[index], delimiter)) {
                index++;
                // 下标越界判断
                if (index >= originArray.length) {
                    return "";
                }
            }
            // Written into the slot right after the segment; the loop header then moves
            // targetIndex past it.
            targetArray[targetIndex] = delimiter;
        }
        return String.valueOf(targetArray);
    }

    private boolean isSeparatorMatch(char currentChar, char delimiter) {
        // Confusions accepted as separators: a comma where a dot belongs, and K or X where a '<'
        // filler belongs.
        if (delimiter == '.' && (currentChar == '.' || currentChar == ',')) {
            return true;
        } else if (delimiter == '<' && (currentChar == 'K' || currentChar == 'X')) {
            return true;
        }
        return currentChar == delimiter;
    }

    /**
     * 获取扫描识别到的每片图片的内容
     *
     * @param mlGcrCaptureResult 扫描返回数据
     * @return 每片图片的内容行
     */
    @Nullable
    public ArrayList<String> extractLines(MLGcrCaptureResult mlGcrCaptureResult) {
        // Returns null, not an empty list, when the engine found no text blocks.
        List<MLText.Block> blocks = mlGcrCaptureResult.text.getBlocks();
        if (CollectionUtils.isCollectionEmpty(blocks)) {
            Logger2.info(LOG_TAG, "getResult blocks is empty");
            return null;
        }
        return collectLines(blocks);
    }

    /**
     * 收集所有的内容行（根据范围正则，去除不包含的字符）
     *
     * @param blocks 一张图片的内容分片
     * @return 内容行
     */
    public ArrayList<String> collectLines(List<MLText.Block> blocks) {
        ArrayList<String> originItems = new ArrayList<>();
        for (MLText.Block block : blocks) {
            List<MLText.TextLine> lines = block.getContents();
            for (MLText.TextLine line : lines) {
                // Keeps ASCII letters and digits, CJK characters from U+4E00 to U+9FA5, dots,
                // hyphens, commas, '<', parentheses and whitespace. The result is trimmed, so a
                // line made only of other characters becomes empty and is dropped; kept lines stay
                // in block order, then line order.
                String text = removeMatches(line.getStringValue(),
                    "[^a-zA-Z0-9\\u4e00-\\u9fa5\\.\\-,<\\(\\)\\s]");

                if (text.isEmpty()) {
                    continue;
                }
                if (Logger2.isDebugEnabled()) {
                    Logger2.debug(LOG_TAG, "getOriginItems text: " + text);
                }
                originItems.add(text);
            }
        }
        return originItems;
    }
}
