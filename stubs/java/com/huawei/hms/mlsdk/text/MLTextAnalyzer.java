// Stand-in for the Huawei ML Kit OCR analyzer com.huawei.hms.mlsdk.text.MLTextAnalyzer: no OCR model here, so it finds no text.
package com.huawei.hms.mlsdk.text;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;

public class MLTextAnalyzer {
    private final MLLocalTextSetting setting;

    public MLTextAnalyzer(MLLocalTextSetting setting) {
        this.setting = setting;
    }

    public Task<MLText> asyncAnalyseFrame(MLFrame frame) {
        return Task.forResult(new MLText());
    }

    public void stop() {
    }
}
