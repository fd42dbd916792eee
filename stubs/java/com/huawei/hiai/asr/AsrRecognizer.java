// Stand-in for the Huawei HiAI speech recognizer com.huawei.hiai.asr.AsrRecognizer: no HiAI engine here, so it recognises nothing.
package com.huawei.hiai.asr;

import android.content.Context;
import android.content.Intent;

public class AsrRecognizer {
    private AsrListener listener;

    public static AsrRecognizer createAsrRecognizer(Context context) {
        return new AsrRecognizer();
    }

    public void init(Intent params, AsrListener listener) {
        this.listener = listener;
    }

    public void startListening(Intent params) {
    }

    public void stopListening() {
    }

    public void cancel() {
    }

    public void destroy() {
        listener = null;
    }
}
