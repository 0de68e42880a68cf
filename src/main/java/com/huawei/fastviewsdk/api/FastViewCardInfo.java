/*
 * Mutable holder for a card's url, param, minimum version, size, id and version, with value-based
 * equality and hashing over all six fields. The nested CardSize does the same for its width and
 * height.
 */
package com.huawei.fastviewsdk.api;

import java.util.Objects;

/**
 * 卡片参数类
 */
public class FastViewCardInfo {
    private String url;
    private String param;
    private int minVersion;
    private CardSize cardSize;
    private String cardId;
    private String cardVersion;


    /**
     * Values are stored as given with no null or range checks, and cardSize keeps the same object,
     * so changing it through its setters also changes this info.
     */
    public FastViewCardInfo(String url, String param, int minVersion, CardSize cardSize, String cardId,
            String cardVersion) {
        this.url = url;
        this.param = param;
        this.minVersion = minVersion;
        this.cardSize = cardSize;
        this.cardId = cardId;
        this.cardVersion = cardVersion;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        // The getClass() comparison means a subclass instance never equals a plain
        // FastViewCardInfo, even when all fields match.
        if (!Objects.isNull(obj) && getClass() == obj.getClass()) {
            FastViewCardInfo that = (FastViewCardInfo) obj;
            // Objects.equals treats two null fields as equal, so infos with all-null strings and
            // sizes compare equal when minVersion matches; cardSize is compared by
            // CardSize.equals, that is by width and height.
            boolean result0 = minVersion == that.minVersion && Objects.equals(url, that.url) && Objects.equals(param,
                    that.param);
            boolean result1 = Objects.equals(cardSize, that.cardSize) && Objects.equals(cardId, that.cardId)
                    && Objects.equals(cardVersion, that.cardVersion);
            result = result0 && result1;
        }
        return result;
    }

    /**
     * 卡片id
     *
     * @return 卡片id
     */
    public String getCardId() {
        return cardId;
    }

    public CardSize getCardSize() {
        return cardSize;
    }

    public String getCardVersion() {
        return cardVersion;
    }

    /**
     * 最小版本号
     *
     * @return 最小版本号
     */
    public int getMinVersion() {
        return minVersion;
    }

    public String getParam() {
        return param;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal objects get equal hashes;
        // because every field has a setter, changing one after the object is in a HashSet or is a
        // HashMap key leaves it filed under the old hash.
        return Objects.hash(url, param, minVersion, cardSize, cardId, cardVersion);
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCardSize(CardSize cardSize) {
        this.cardSize = cardSize;
    }

    public void setCardVersion(String cardVersion) {
        this.cardVersion = cardVersion;
    }

    public void setMinVersion(int minVersion) {
        this.minVersion = minVersion;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Built from the getters, so cardSize prints through CardSize.toString().
        return "FastViewCardInfo(url=" + getUrl() + ", param=" + getParam() + ", minVersion=" + getMinVersion()
                + ", cardSize=" + getCardSize() + ", cardId=" + getCardId() + ", cardVersion=" + getCardVersion() + ")";
    }

    public static class CardSize {
        private int height;
        private int width;

        /**
         * Arguments come width first, but toString prints height first: new CardSize(300, 200)
         * prints height=200, width=300.
         */
        public CardSize(int width, int height) {
            this.height = height;
            this.width = width;
        }

        @Override
        public boolean equals(Object obj) {
            boolean result = false;
            if (!Objects.isNull(obj) && getClass() == obj.getClass()) {
                CardSize that = (CardSize) obj;
                // Both dimensions must match, so 300 by 200 and 200 by 300 are not equal.
                result = height == that.height && width == that.width;
            }
            return result;
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }

        @Override
        public int hashCode() {
            return Objects.hash(height, width);
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        @Override
        public String toString() {
            return "FastViewCardInfo.CardSize(height=" + getHeight() + ", width=" + getWidth() + ")";
        }
    }
}
