// Stand-in for the HiSurf webview engine's internal interface of its geolocation permission store (implemented inside the engine plug-in, not served).
package com.huawei.hisurf.webview.internal;

public interface IHwGeolocationPermissions {
    void allow(String origin);

    void deny(String origin);

    boolean isAllowed(String origin);
}
