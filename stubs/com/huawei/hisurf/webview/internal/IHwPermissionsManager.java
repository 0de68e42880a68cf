// Stand-in for the HiSurf webview engine's internal interface of its site permission manager (implemented inside the engine plug-in, not served).
package com.huawei.hisurf.webview.internal;

public interface IHwPermissionsManager {
    boolean hasPermission(String origin, String[] permissionTypes);

    void resetPermission(String origin, String[] resources);

    void grantPermission(String origin, String[] resources);
}
