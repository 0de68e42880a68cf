/*
 * Lazily creates a single shared instance that forwards the ad block switch to the engine's
 * internal manager. The call is forwarded only once the core is initialized and that manager is
 * available; before that, setAdBlockEnabled is silently ignored.
 */
package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;
import com.huawei.hisurf.webview.internal.HwAdBlockManager;

@Api
public class AdBlockManager {

    private volatile static AdBlockManager instance;

    private AdBlockManager() {}

    public synchronized static AdBlockManager getInstance() {
        if (instance == null) {
            // Runs only while no instance exists, so the pre-init usage is recorded on the first
            // call only.
            HiSurfWebEngineInitializer.getHelper().recordPreInitUsage("AdBlockManager");
            synchronized (AdBlockManager.class) {
                if (instance == null) {
                    instance = new AdBlockManager();
                }
            }
        }
        return instance;
    }

    /**
     * Enable or disable AD block.
     *
     * @param enabled true to enable AD block, false to disable AD block.
     */
    public void setAdBlockEnabled(boolean enabled) {
        // Without this check the internal manager may not exist yet, so the setting is dropped
        // rather than queued.
        if (HiSurfWebEngineInitializer.getHelper().isCoreInitialized()) {
            HwAdBlockManager manager = HiSurfWebEngineInitializer.getHelper().getHwAdBlockManager();
            if (manager != null) {
                manager.setAdBlockEnabled(enabled);
            }
        }
    }

    static final class DefaultAdBlockClient extends AdBlockClient {
    }
}
