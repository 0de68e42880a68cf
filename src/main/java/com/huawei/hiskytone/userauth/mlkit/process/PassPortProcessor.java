/*
 * Reads a passport from cleaned lines. convert takes the first machine-readable line (letters,
 * digits and '<', at least five characters, text after a '<') and derives a name string from it.
 * It then scans all lines: the first line whose letters equal that string marks the printed name,
 * lines with a day-month-year date add to a list, and the first alphanumeric line of 40 or more
 * characters gives the document number. With exactly three parsed dates, the earliest goes to
 * address and the latest, as yyyy-MM-dd, to expiryDate; the derived name goes to cardNumber, the
 * number to phone, and the line above the name match to name.
 */
package com.huawei.hiskytone.userauth.mlkit.process;

import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hms.network.networkkit.api.CredentialInfo;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * 通用护照处理类
 */
public class PassPortProcessor extends CardProcessor {
    private static final String LOG_TAG6 = "PassPortProcess";

    /**
     * A two-digit day starting with 0 to 3, up to two extra digits that are ignored, an English
     * month abbreviation and a year 19xx or 20xx; example: "12 jan 2020" is cleaned to "12JAN2020"
     * and extracted as "12 JAN 2020".
     */
    private static final Pattern DATE_PATTERN = Pattern.compile("([0-3]\\d)\\d{0,2}(JAN|FEB|MAR|APR|MAY" +
        "|JUN|JUL|AUG|SEP|OCT|NOV|DEC)((?:19|20)\\d{2})");

    private static final int NAME_MIN_LENGTH = 5;

    private static final int DATE_PART_COUNT = 3;

    /**
     * Used both to parse extracted dates and to print them back; the English locale is what lets
     * month names parse.
     */
    private static final DateFormat DISPLAY_DATE_FORMAT = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);

    private static final DateFormat ISO_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    private static final int PASSPORT_NUMBER_LENGTH = 40;

    /**
     * Ascending comparator by epoch milliseconds, used so the sorted dates run from earliest to
     * latest.
     */
    private int compareDates(Date date1, Date date2) {
        // 以毫秒数比较，null 视为 0
        long time1 = Optional.ofNullable(date1).map(Date::getTime).orElse(0L);
        long time2 = Optional.ofNullable(date2).map(Date::getTime).orElse(0L);
        if (time1 == time2) {
            return 0;
        }
        return (time1 > time2) ? 1 : -1;
    }

    /**
     * Null for a string the format can't read; the stream in convert filters these out.
     */
    private Date parseDate(String dateString) {
        try {
            return DISPLAY_DATE_FORMAT.parse(dateString);
        } catch (ParseException e) {
            Logger2.warn(LOG_TAG6, "cant get Date");
            return null;
        }
    }

    private String extractDate(String origin) {
        String dateStr = origin.toUpperCase(Locale.ROOT).replaceAll("[^\\dA-Z]", "");
        Matcher matcher = DATE_PATTERN.matcher(dateStr);
        if (!matcher.find()) {
            Logger2.debug(LOG_TAG6, "date not match");
            return "";
        }
        if (matcher.groupCount() != DATE_PART_COUNT) {
            Logger2.warn(LOG_TAG6, "match date rule fail, check!!");
            return "";
        }
        return matcher.group(1) + " " + matcher.group(2) + " " + matcher.group(3);
    }

    private String parseEnglishName(String origin) {
        if (origin == null || origin.isEmpty()) {
            Logger2.info(LOG_TAG6, "getPassPortEnName origin is null");
            return "";
        }
        origin = origin.trim();
        origin = origin.toUpperCase(Locale.ROOT);
        origin = removeMatches(origin, "[^0-9A-Z<]");
        if (origin.length() < NAME_MIN_LENGTH) {
            Logger2.info(LOG_TAG6, "PassPortName length is unValid");
            return "";
        }
        // split drops trailing empty parts, so "ABCDE<<<" fails while "PCHNZHANG<<SAN" passes.
        if (origin.split("[<]").length < 2) {
            Logger2.info(LOG_TAG6, "PassPortName not startwith specified letter");
            return "";
        }
        return origin;
    }

    private String parsePassportNumber(String origin) {
        if (origin == null || origin.isEmpty()) {
            Logger2.info(LOG_TAG6, "getPassPortNumber origin is null");
            return "";
        }
        origin = origin.trim();
        origin = origin.toUpperCase(Locale.ROOT);
        // '<' is removed as well, so the 40 characters counted are letters and digits only.
        origin = removeMatches(origin, "[^0-9A-Z]");
        if (origin.length() < PASSPORT_NUMBER_LENGTH) {
            Logger2.info(LOG_TAG6, "PassPortNumber length is unValid");
            return "";
        }
        return origin;
    }

    private String formatLastDate(List<String> dateArray) {
        // All three dates are needed; the third is the latest because convert sorted them, and it
        // is reformatted, e.g. "05 MAR 2030" to "2030-03-05".
        if (CollectionUtils.sizeOfCollection(dateArray) != DATE_PART_COUNT) {
            return "";
        }
        return Optional.ofNullable(
            CollectionUtils.getListItemOrDefault(dateArray, DATE_PART_COUNT - 1, null))
            .map(this::parseDate)
            .map(ISO_DATE_FORMAT::format)
            .orElse("");
    }

    @Override
    public CredentialInfo convert(ArrayList<String> originItems) {
        CredentialInfo credentialInfo = new CredentialInfo();
        if (CollectionUtils.isCollectionEmpty(originItems)) {
            return credentialInfo;
        }
        int index = -1;
        String nameLine = "";
        // nameLine ends as the first valid machine-readable line, or the empty string if no line
        // qualifies.
        for (String longName : originItems) {
            nameLine = parseEnglishName(longName);
            if (!nameLine.isEmpty()) {
                break;
            }
        }
        String[] nameSplit = nameLine.split("<");
        // With more than two '<' parts, e.g. "PCHNZHANG<<SAN" split into PCHNZHANG, an empty part
        // and SAN, the name is the first part cut by substringFrom at 5 plus the third part.
        // Otherwise digits become letters, other characters are dropped, and the text is cut by
        // substringFrom at NAME_MIN_LENGTH.
        String preSearchName = (CollectionUtils.sizeOfArray(nameSplit) > 2)
            ? (StringUtils3.substringFrom(nameSplit[0], 5) + nameSplit[2])
            : StringUtils3.substringFrom(correctToLetters(removeMatches(nameLine, "[^A-Z]")),
            NAME_MIN_LENGTH);
        String id = "";
        List<String> dateArray = new ArrayList<>(DATE_PART_COUNT);
        boolean searchFinish = false;
        boolean idFound = false;
        for (int i = 0; i < originItems.size(); i++) {
            String originItem = originItems.get(i);
            // Each line is compared after digits become letters and only A-Z is kept, so "ZH0U LI"
            // reads as "ZHOULI"; only the first match counts, and the matched line is skipped for
            // dates and number.
            if (!searchFinish && preSearchName.equalsIgnoreCase(removeMatches(correctToLetters(originItem),
                "[^A-Z]"))) {
                searchFinish = true;
                index = i;
                continue;
            }
            String date = extractDate(originItem);
            if (!StringUtils3.isEmpty(date)) {
                dateArray.add(date);
            }
            // Dates keep being collected from later lines after the number is found; only the
            // number search stops.
            if (idFound) {
                continue;
            }
            String passPortNumber = parsePassportNumber(originItem);
            if (!passPortNumber.isEmpty()) {
                // The number is the first nine characters as cut by substringRange(0, 9).
                id = StringUtils3.substringRange(passPortNumber, 0, 9);
                idFound = true;
            }
        }
        Logger2.debug(LOG_TAG6, "index: " + index);
        credentialInfo.setPhone(id);
        credentialInfo.setCardNumber(preSearchName);

        // Unparsable dates are dropped, and the rest are sorted ascending and reprinted with
        // uppercase months. Example: 05 MAR 2030, 12 JAN 1990 and 06 MAR 2020 become 12 JAN 1990,
        // 06 MAR 2020, 05 MAR 2030, so address gets 12 JAN 1990 and expiryDate 2030-03-05.
        dateArray = dateArray.stream()
            .map(this::parseDate)
            .filter(Objects::nonNull)
            .sorted(this::compareDates)
            .map(DISPLAY_DATE_FORMAT::format)
            .map(String::toUpperCase)
            .collect(Collectors.toList());
        if (CollectionUtils.sizeOfCollection(dateArray) == DATE_PART_COUNT) {
            credentialInfo.setAddress(dateArray.get(0));
            credentialInfo.setExpiryDate(formatLastDate(dateArray));
        } else {
            Logger2.warn(LOG_TAG6, "cant get all date");
        }

        if (Logger2.isDebugEnabled()) {
            Logger2.debug(LOG_TAG6, "originItems:" + originItems);
            Logger2.debug(LOG_TAG6, "dateArray:" + dateArray);
            Logger2.debug(LOG_TAG6, "info:" + GsonUtils.instance().toJson(credentialInfo));
        }
        // Also covers -1, when no line matched; at 0 there is no line above to take the name from.
        if (index < 1) {
            return credentialInfo;
        }
        credentialInfo.setName(originItems.get(index - 1));
        return credentialInfo;
    }
}
