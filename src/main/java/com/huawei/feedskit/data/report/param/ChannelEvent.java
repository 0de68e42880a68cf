/*
 * Namespace of immutable channel event parameters; each one exposes its data only through
 * toString, which is the text EventReporter logs after the event id.
 */
package com.huawei.feedskit.data.report.param;

/**
 * Parameters of channel events.
 */
public final class ChannelEvent {
    private ChannelEvent() {
    }

    /**
     * The subscribed channels' new order (channel ids, comma-separated).
     */
    public static class ChannelOrderParam {
        /**
         * Kept as the caller's joined string; no splitting or checking happens here.
         */
        private final String channelOrder;

        public ChannelOrderParam(String channelOrder) {
            this.channelOrder = channelOrder;
        }

        @Override
        public String toString() {
            return "channelOrder=" + channelOrder;
        }
    }

    /**
     * A font size menu use: whether the size changed ("0") or not ("1"), and the size chosen.
     */
    public static class TextSizeChange {
        /**
         * Both values are kept as given strings, and nothing here checks that flag is "0" or "1".
         */
        private final String flag;
        private final String fontSize;

        public TextSizeChange(String flag, String fontSize) {
            this.flag = flag;
            this.fontSize = fontSize;
        }

        @Override
        public String toString() {
            // For example, flag "0" with size "3" logs as "changed=0 size=3".
            return "changed=" + flag + " size=" + fontSize;
        }
    }

    /**
     * The font size set (its step, from 1).
     */
    public static class FontSizeConfigChange {
        /**
         * A size step of "3" logs as "fontSize=3".
         */
        private final String fontSize;

        public FontSizeConfigChange(String fontSize) {
            this.fontSize = fontSize;
        }

        @Override
        public String toString() {
            return "fontSize=" + fontSize;
        }
    }
}
