/*
 * Exposes a non-null set of Glide RequestManager instances linked to the implementer.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;

import com.bumptech.glide.RequestManager;

import java.util.Set;

public interface RequestManagerRegistry {
    /*获取关联的RequestManager*/
    @NonNull
    Set<RequestManager> getRequestManagers();
}
