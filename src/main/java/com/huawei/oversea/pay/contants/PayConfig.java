/*
 * Holds the pay module version string and a fixed list of channel codes, handed out as the shared
 * mutable list.
 */
package com.huawei.oversea.pay.contants;

import java.util.ArrayList;
import java.util.List;

public class PayConfig {
    public static final String VERSION = "1.0.1";

    /**
     * Double-brace initialization: an anonymous ArrayList subclass filled once.
     */
    private static final List<Integer> CHANNEL_CODES = new ArrayList<Integer>() {
        private static final long serialVersionUID = 1L;
        {
            add(59);
            add(6);
            add(5);
            add(17);
        }
    };

    /**
     * @return List<Integer>
     */
    public static List<Integer> getChannelCodes() {
        return CHANNEL_CODES;
    }
}
