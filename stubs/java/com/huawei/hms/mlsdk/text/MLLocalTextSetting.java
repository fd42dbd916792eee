// Stand-in for the Huawei ML Kit on-device OCR settings com.huawei.hms.mlsdk.text.MLLocalTextSetting.
package com.huawei.hms.mlsdk.text;

public class MLLocalTextSetting {
    public static final int OCR_DETECT_MODE = 1;
    private final int ocrMode;
    private final String language;

    private MLLocalTextSetting(int ocrMode, String language) {
        this.ocrMode = ocrMode;
        this.language = language;
    }

    public static class Factory {
        private int ocrMode;
        private String language;

        public Factory setOCRMode(int mode) {
            ocrMode = mode;
            return this;
        }

        public Factory setLanguage(String language) {
            this.language = language;
            return this;
        }

        public MLLocalTextSetting create() {
            return new MLLocalTextSetting(ocrMode, language);
        }
    }
}
