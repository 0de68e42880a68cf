/*
 * Stand-in for QueryTaskResponse of the AppGallery download SDK
 * (com.huawei.appmarket.service.externalservice.distribution.download.response), outside code that no Maven
 * registry serves: the store's download tasks by package name.
 */
package com.huawei.appmarket.service.externalservice.distribution.download.response;

import java.util.HashMap;
import java.util.Map;

public class QueryTaskResponse {
    private final Map<String, TaskInfo> taskList = new HashMap<>();

    public Map<String, TaskInfo> getTaskList() {
        return taskList;
    }
}
