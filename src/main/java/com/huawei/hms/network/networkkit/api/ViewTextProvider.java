/*
 * Service-locator contract for binding a view and fetching text, either directly or as an async
 * task, keyed by an int passed as viewDrawable.
 */
package com.huawei.hms.network.networkkit.api;

import android.view.View;

import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;

public interface ViewTextProvider {
    static ViewTextProvider get() {
        return ServiceLocator.getService(ViewTextProvider.class);
    }


    void bindView(View textView, int viewDrawable);

    AsyncTasks<String> getTextAsync(int viewDrawable);

    String getText(int viewDrawable);
}
