/*
 * Builds a StringPair2 whose first value is the URL of a card or of display settings; a null
 * argument throws NullPointerException.
 */
package com.huawei.hms.network.networkkit.api;

public class WaBuilderFactory {

    public static StringPair2 createFromCard(CardItem card) {
        return new StringPair2().setFirst(card.getUrl());
    }

    public static StringPair2 createFromOrder(DisplaySettings order) {
        return new StringPair2().setFirst(order.getUrl());
    }
}
