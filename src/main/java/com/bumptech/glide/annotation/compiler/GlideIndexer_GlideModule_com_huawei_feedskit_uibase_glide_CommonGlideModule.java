package com.bumptech.glide.annotation.compiler;

/**
 * Generated code from Glide.
 * Used to index Glide modules.
 */
@Index
public class GlideIndexer_GlideModule_com_huawei_feedskit_uibase_glide_CommonGlideModule {}
