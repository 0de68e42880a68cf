package com.huawei.hive.core.linklayer;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hive.core.Hive;
import com.huawei.hive.core.Logger;
import com.huawei.hive.core.util.ContextHolder;
import com.huawei.hive.schema.ServiceDesc;

/**
 * 内容提供者类。
 */

public abstract class HiveProvider extends ContentProvider {
    private static final String TAG = "HiveProvider";
    public static final String PROJECTION_MAIN = "main";


    /**
     * 创建内容提供者。
     *
     * @return true为操作成功。
     */
    @Override
    public boolean onCreate() {
        // A provider is created before Application.onCreate, so this registers the context early;
        // an already registered context is kept.
        if (ContextHolder.get() == null && getContext() != null) {
            ContextHolder.register(getContext().getApplicationContext());
        }
        return true;
    }

    /**
     * 查询内容提供者。
     *
     * @param uri           提供者的Uri。
     * @param strings       投影列。
     * @param outSideString 选择条件。
     * @param strings1      选择参数。
     * @param outerString   排序方式。
     * @return 携带Binder的Cursor对象。
     */
    @Override
    @Nullable
    public Cursor query(@NonNull Uri uri, @Nullable String[] strings, @Nullable String outSideString, @Nullable String[] strings1, @Nullable String outerString) {
        Logger.d(TAG, "Query uri-->" + uri.toString());
        // 注册全局上下文。
        if (ContextHolder.get() == null && getContext() != null) {
            ContextHolder.register(getContext().getApplicationContext());
        }
        // Every query returns the binder regardless of the uri, projection or selection arguments.
        return HiveCursor.fromBinder(Hive.INST.getBinder());
    }

    /**
     * 删除内容提供者。
     *
     * @param uri           表示被删除的内容提供者。
     * @param outSideString 选择条件。
     * @param strings       选择参数。
     * @return 始终为0。
     */
    @Override
    public int delete(@NonNull Uri uri, @Nullable String outSideString, @Nullable String[] strings) {
        // Data operations are unused: delete, insert, update and call do nothing and return
        // neutral values.
        return 0;
    }

    @Override
    @Nullable
    public String getType(@NonNull Uri uri) {
        return null;
    }

    /**
     * 插入内容提供者。
     *
     * @param uri     内容提供者的存储位置。
     * @param values  获取的内容值。
     * @return 始终为null。
     */
    @Override
    @Nullable
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    /**
     * 更新内容提供者。
     *
     * @param uri           内容保存的位置。
     * @param values        更新的内容值。
     * @param outSideString 选择条件。
     * @param strings       选择参数。
     * @return 始终为0。
     */
    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String outSideString, @Nullable String[] strings) {
        return 0;
    }

    /**
     * 呼叫操作。
     *
     * @param method 方法
     * @param arg    参数
     * @param extras 附加的内容。
     * @return 空的Bundle
     */
    @Nullable
    @Override
    public Bundle call(@NonNull String method, @Nullable String arg, @Nullable Bundle extras) {
        return new Bundle();
    }

    /**
     * 静态方法。解析服务描述类。
     *
     * @param serviceDesc 服务描述类。
     * @return 内容提供者的地址。
     */
    public static Uri parse(ServiceDesc serviceDesc) {
        return Uri.parse("content://" + serviceDesc.getAuthority() + "/" + PROJECTION_MAIN);
    }

    /**
     * 静态方法，解析字符串。
     *
     * @param authority 字符串
     * @return 生成内容提供者的地址。
     */
    public static Uri parse(String authority) {
        return Uri.parse("content://" + authority + "/" + PROJECTION_MAIN);
    }
}
