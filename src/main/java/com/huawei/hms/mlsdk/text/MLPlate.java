/*
 * Abstract plate adding a generic typed plate accessor and an MLPlateType accessor.
 */
package com.huawei.hms.mlsdk.text;

import com.huawei.hms.mlsdk.text.entity.MLPlateType;

public abstract class MLPlate implements IMLPlate {
    public abstract <T extends MLPlate> T getMLPlate();

    public abstract MLPlateType getMLPlateType();
}
