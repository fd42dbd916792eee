// Stand-in for the Huawei ML Kit recognised text piece com.huawei.hms.mlsdk.text.entity.textplate.impl.MLTextBase (field names follow the app's OCR JSON).
package com.huawei.hms.mlsdk.text.entity.textplate.impl;

import android.graphics.Rect;

public class MLTextBase {
    protected String value;
    protected Rect rect;
    protected Float confidence;

    public String getStringValue() {
        return value;
    }

    public Rect getBorder() {
        return rect;
    }

    public Float getConfidence() {
        return confidence;
    }
}
