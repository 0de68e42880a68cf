package com.huawei.hms.network.networkkit.api;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.File;

/**
 * 持有 File 数据的 Resource
 * SimpleResource<File> 表示此 Resource 对象中持有的数据类型为 File
 */
public class FileResource extends SimpleResource<File> {

    /**
     * Glide's SimpleResource hands back this same File from get().
     */
    public FileResource(File file) {
        super(file);
    }
}
