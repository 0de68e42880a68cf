/*
 * Holds an id, a name and a ScopeType, each bound by @BundleKeyName to the bundle keys ID, NAME
 * and COVERAGETYPE; the setters return this so calls can be chained.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.constants.ScopeType;
import com.huawei.skytone.easy.bundle.annotation.BundleKeyName;

public class ScopeInfo {
    @BundleKeyName("ID")
    private String id;
    @BundleKeyName("NAME")
    private String name;
    /**
     * The scope type is stored under COVERAGETYPE, not under a key matching the field name.
     */
    @BundleKeyName("COVERAGETYPE")
    private ScopeType scopeType;

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public ScopeType getScopeType() {
        return this.scopeType;
    }

    public ScopeInfo setId(String id2) {
        this.id = id2;
        return this;
    }

    public ScopeInfo setName(String name2) {
        this.name = name2;
        return this;
    }

    public ScopeInfo setScopeType(ScopeType scopeType2) {
        this.scopeType = scopeType2;
        return this;
    }
}
