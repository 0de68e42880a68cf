/*
 * Reads an HK/Macao pass from the cleaned lines. convert first finds the machine-readable card
 * line: 27 to 30 characters of A-Z, 0-9 and '<', starting with CS. It then walks the lines once
 * and takes the first Latin name with one dot or comma, the first ten-character date and the first
 * 16-digit validity period. Results land in CredentialInfo as follows: a slice of the card line in
 * phone, the date in address, the Latin name in cardNumber and the validity end in expiryDate,
 * while name takes a line above the Latin name.
 */
package com.huawei.hiskytone.userauth.mlkit.process;

import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hms.network.networkkit.api.CredentialInfo;
import com.huawei.hms.network.networkkit.api.IdNumberChecker;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 港澳通行证处理类
 */
public class PassCardProcessor extends CardProcessor {
    private static final int BIRTHDAY_PARTS = 3;

    private static final String LOG_TAG5 = "PassCardProcesss";

    private static final int BIRTHDAY_LENGTH = 10;

    private static final int MAX_CARD_LENGTH = 30;

    private static final int MIN_CARD_LENGTH = 27;

    private static final String CARD_PREFIX = "CS";

    private static final int CARD_PART_COUNT = 4;

    private static final int VALID_DAY_LENGTH = 16;

    /**
     * Two eight-digit dates starting with 19 or 20, back to back; group 1 captures the second one,
     * the end of the validity period.
     */
    private static final Pattern VALID_DAY_PATTERN = Pattern.compile("(?:19|20)\\d{6}" + "((?:19|20)\\d{6})");

    /**
     * 解析出生日期
     *
     * @param originBirth originBirth
     * @return 以'.'分隔的出生日期，无效时为空串
     */
    private String parseBirthDay(String originBirth) {
        String birthDay = correctToDigits(originBirth).replaceAll("\\s{1,}", " ");
        birthDay = removeMatches(birthDay, "[^0-9,.]");
        // Exactly ten characters are needed, that is eight digits plus two separators, as in
        // "1990.01.01" or "1990,01,01".
        if (StringUtils3.isEmpty(birthDay) || birthDay.length() != BIRTHDAY_LENGTH) {
            Logger2.info(LOG_TAG5, "BirthDay length is unValid");
            return "";
        }
        String[] split = birthDay.split("\\.");
        // Three dot-separated parts means the date is already well formed; otherwise, e.g.
        // "1990,01,01", insertSeparators turns it into "1990.01.01".
        if (split.length != BIRTHDAY_PARTS) {
            return insertSeparators(birthDay, '.', new int[]{4, 2, 2});
        } else {
            Logger2.info(LOG_TAG5, "The BirthDay's length after splitting is correct");
            return birthDay;
        }
    }

    /**
     * Precondition: index must be at least 2, because the line two above may be read; convert
     * checks this before calling. isNumber holds the isChineseName result.
     */
    private String selectPreviousLine(ArrayList<String> originItems, int index, String phone) {
        String name = originItems.get(index - 1);
        boolean isNumber = IdNumberChecker.isChineseName(name);
        // The line directly above is kept only if it is a Chinese name per IdNumberChecker and
        // differs from the card-number slice; otherwise the line two above is taken without
        // further checks.
        if (!StringUtils3.isEmpty(name)
            && (name.equalsIgnoreCase(phone) || !isNumber)) {
            name = originItems.get(index - 2);
        }
        return name;
    }

    private String parseNameLine(String nameLine) {
        if (StringUtils3.isEmpty(nameLine)) {
            return "";
        }
        nameLine = nameLine.trim();
        nameLine = nameLine.toUpperCase(Locale.ROOT);
        nameLine = removeMatches(nameLine, "[^A-Z.,]");
        // Accepted only if splitting on dots or on commas gives exactly two parts; example:
        // "zhang, san" becomes "ZHANG,SAN" and is kept, while "ZHANGSAN" gives an empty string.
        return nameLine.split("\\.").length != 2 && nameLine.split(",").length != 2 ? "" : nameLine;
    }

    private String parseCardNumber(String originCard) {
        if (StringUtils3.isEmpty(originCard)) {
            return "";
        }
        originCard = originCard.trim();
        originCard = originCard.toUpperCase(Locale.ROOT);
        originCard = removeMatches(originCard, "[^0-9A-Z<]");
        if (isInvalidCardNumber(originCard)) {
            Logger2.info(LOG_TAG5, "CardNumber  is InValid");
            return "";
        }
        // split drops trailing empty parts; a line already in four '<'-separated parts is kept,
        // and any other shape is rebuilt as segments of 12, 7, 7 and 1 characters joined by '<',
        // 30 characters in all.
        if (originCard.split("[<]").length != CARD_PART_COUNT) {
            return insertSeparators(originCard, '<', new int[]{12, 7, 7, 1});
        } else {
            Logger2.info(LOG_TAG5, "The CardNumber's length after splitting is correct");
            return originCard;
        }
    }

    private String parseValidDay(String originValid) {
        // All non-digits are removed after correction; example: "2018.01.01-2028.01.01" becomes
        // "2018010120280101" and yields "2028-01-01".
        String validDay = correctToDigits(originValid).replaceAll("[^\\d]", "");
        // 有效期为两个日期拼接的16位数字，取第二个日期
        if (validDay.length() != VALID_DAY_LENGTH) {
            Logger2.debug(LOG_TAG5, "ValidDay length is unValid");
            return "";
        }
        Matcher matcher = VALID_DAY_PATTERN.matcher(validDay);
        if (!matcher.find()) {
            Logger2.debug(LOG_TAG5, "ValidDay not match");
            return "";
        }
        String day = matcher.group(1);
        if (!StringUtils3.isEmpty(day)) {
            return day.replaceFirst("(\\d{4})(\\d{2})(\\d{2})", "$1-$2-$3");
        }
        Logger2.debug(LOG_TAG5, "ValidDay not match");
        return "";
    }

    private boolean isInvalidCardNumber(String originCard) {
        // Both a length of 27 to 30 inclusive and the CS prefix are required after cleaning.
        return originCard.length() < MIN_CARD_LENGTH || originCard.length() > MAX_CARD_LENGTH
            || !originCard.startsWith(CARD_PREFIX);
    }

    @Override
    public CredentialInfo convert(ArrayList<String> originItems) {
        CredentialInfo credentialInfo = new CredentialInfo();
        if (CollectionUtils.isCollectionEmpty(originItems)) {
            return credentialInfo;
        }
        // nameIndex of -1 means no name line yet; addressIndex and expiryIndex are only 0/1 flags
        // for the first birth date and validity found.
        int nameIndex = -1;
        int addressIndex = 0;
        int expiryIndex = 0;
        String cardNumber = "";
        // cardNumber is overwritten on each pass, so it ends as the first valid card line or, if
        // none parses, the empty string.
        for (String originCard : originItems) {
            cardNumber = parseCardNumber(originCard);
            if (!StringUtils3.isEmpty(cardNumber)) {
                break;
            }
        }

        // 同时应用于电话字段
        cardNumber = StringUtils3.substringRange(cardNumber, 2, 11);
        String address = "";
        String name = "";
        String expiryDay = "";

        for (int i = 0; i < originItems.size(); ++i) {
            String originItem = originItems.get(i);
            String originName;
            // Only the first name line is taken, and it is then skipped for the date checks; every
            // other line is tried for both dates until each is found.
            if (nameIndex == -1 && !StringUtils3.isEmpty(originName = parseNameLine(originItem))) {
                name = originName;
                nameIndex = i;
                continue;
            }
            if (addressIndex == 0) {
                String birthDay = parseBirthDay(originItem);
                if (!StringUtils3.isEmpty(birthDay)) {
                    address = birthDay;
                    addressIndex = 1;
                }
            }
            if (expiryIndex == 0) {
                String validDay = parseValidDay(originItem);
                if (!StringUtils3.isEmpty(validDay)) {
                    expiryDay = validDay;
                    expiryIndex = 1;
                }
            }
        }
        credentialInfo.setPhone(cardNumber);
        credentialInfo.setAddress(address);
        credentialInfo.setCardNumber(name);
        credentialInfo.setExpiryDate(expiryDay);

        if (Logger2.isDebugEnabled()) {
            Logger2.debug(LOG_TAG5, "originItems:" + originItems);
            Logger2.debug(LOG_TAG5, "info:" + GsonUtils.instance().toJson(credentialInfo));
        }
        Logger2.debug(LOG_TAG5, "index: " + nameIndex);
        // Also covers -1, when no name line was found; at index 0 or 1 there are not two lines
        // above to choose from, so name stays unset.
        if (nameIndex < 2) {
            return credentialInfo;
        }
        credentialInfo.setName(selectPreviousLine(originItems, nameIndex, cardNumber));
        return credentialInfo;
    }
}
