/*
 * Stand-in for the marker type of the HMS ML Kit SDK's RequestHeaders constructor
 * (com.huawei.hms.mlsdk.internal.client.rest), outside code that no Maven registry serves: it only
 * tells that constructor apart; RequestHeadersBuilder.build passes null for it.
 */
package com.huawei.hms.mlsdk.internal.client.rest;

final class RequestHeadersMarker {
    private RequestHeadersMarker() {
    }
}
