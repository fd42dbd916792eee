// Stand-in for the Huawei ML Kit text plate com.huawei.hms.mlsdk.text.entity.textplate.MLTextPlate.
package com.huawei.hms.mlsdk.text.entity.textplate;

import com.huawei.hms.mlsdk.text.MLText;
import com.huawei.hms.mlsdk.text.entity.textplate.impl.MLTextBase;

import java.util.List;

public class MLTextPlate extends MLText.Base {
    public MLTextPlate(List<MLTextBase> blockList) {
        super(blockList);
    }
}
