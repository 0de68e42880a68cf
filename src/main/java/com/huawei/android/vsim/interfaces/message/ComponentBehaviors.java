/*
 * Holds one BlockBehavior and a list of BlockBehavior objects, mapped to the JSON keys
 * blockBehavior and behaviorList. Both stay null until set or filled by a SerializedName-aware
 * parser.
 */
package com.huawei.android.vsim.interfaces.message;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ComponentBehaviors {
    @SerializedName(value = "blockBehavior")
    private BlockBehavior blockBehavior;

    @SerializedName(value = "behaviorList")
    private List<BlockBehavior> behaviorList;

    public void setBlockBehavior(BlockBehavior blockBehavior) {
        this.blockBehavior = blockBehavior;
    }

    public void setBehaviorList(List<BlockBehavior> behaviorList) {
        this.behaviorList = behaviorList;
    }

    public BlockBehavior getBlockBehavior() {
        return blockBehavior;
    }

    public List<BlockBehavior> getBehaviorList() {
        return behaviorList;
    }
}
