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
        private final String channelOrder;

        public ChannelOrderParam(String channelOrder) {
            this.channelOrder = channelOrder;
        }

        @Override
        public String toString() {
            return "channelOrder=" + channelOrder;
        }
    }
}
