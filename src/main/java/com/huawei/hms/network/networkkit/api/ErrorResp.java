/*
 * WlApiCommand for an error reply. It parses its bundle in the constructor, reports a fixed
 * command type and always counts as valid.
 */
package com.huawei.hms.network.networkkit.api;

import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * WeLink 回传的错误消息（命令类型 2）
 */
public class ErrorResp extends WlApiCommand {
    /**
     * 由 WeLink 回传的 bundle 构造
     *
     * @param bundle 回传数据
     */
    public ErrorResp(@NonNull Bundle bundle) {
        handleResponse(bundle);
    }

    @Override
    public int getCommandType() {
        return 2;
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
