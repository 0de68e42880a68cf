/*
 * Static factories that build a StringPair2 from either kind of picked entry; only the first value
 * is set, and a null entry gives a null first value.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * Turns a picked scenic spot into the result the scenic picker hands back: the scenic area name as
 * the first string, which ScenicAreaDetailViewModel takes as its new title (written from
 * ScenicSelectControllerImpl, which fills the name into EntityRecord.firstInfo and
 * DisplaySettings.url).
 */
public final class ScenicSelectResults {
    private ScenicSelectResults() {
    }

    /**
     * @param entity 景区列表中选中的景区
     * @return 返回结果，first 为景区名称
     */
    public static StringPair2 fromScenicItem(EntityRecord entity) {
        return new StringPair2().setFirst(entity == null ? null : entity.getFirstInfo());
    }

    /**
     * @param entity 搜索结果中选中的景区
     * @return 返回结果，first 为景区名称
     */
    public static StringPair2 fromSearchItem(DisplaySettings entity) {
        // Reads a different getter from fromScenicItem but returns the same form, with the second
        // value left unset.
        return new StringPair2().setFirst(entity == null ? null : entity.getUrl());
    }
}
