package com.huawei.hms.network.networkkit.api;

/**
 * Latitude and longitude formatting.
 */
public interface LatLngFormatter {
    /**
     * Latitude and longitude formatting.
     *
     * @param latitude latitude.
     * @param longitude longitude.
     * @return latitude and longitude char sequence.
     */
    String formatLatLng(double latitude, double longitude);

    /**
     * Obtaining the latitude and longitude formatting.
     *
     * @return latitude and longitude formatting.
     */
    static LatLngFormatter get() {
        // Resolved through ServiceLocator on every call, with no caching here.
        return ServiceLocator.getService(LatLngFormatter.class);
    }
}
