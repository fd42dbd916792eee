// Stand-in for the Huawei ML Kit plate kind com.huawei.hms.mlsdk.text.entity.MLPlateType.
package com.huawei.hms.mlsdk.text.entity;

public enum MLPlateType {
    TEXT
}
