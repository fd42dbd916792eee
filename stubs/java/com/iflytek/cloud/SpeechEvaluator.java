// Stand-in for iFlytek MSC's SpeechEvaluator (native cloud speech-evaluation SDK, not served): keeps the parameters and refuses to start, as there is no engine or service here.
package com.iflytek.cloud;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public class SpeechEvaluator {
    /** The MSC code for "engine not initialised": no evaluation engine is present. */
    public static final int ERROR_ENGINE_INIT_FAIL = 21001;

    private final Map<String, String> params = new HashMap<>();

    private SpeechEvaluator() {}

    public static SpeechEvaluator createEvaluator(Context context, Object initListener) {
        return SpeechUtility.getUtility() == null ? null : new SpeechEvaluator();
    }

    public boolean setParameter(String key, String value) {
        params.put(key, value);
        return true;
    }

    public String getParameter(String key) {
        return params.get(key);
    }

    public int startEvaluating(String text, String params, EvaluatorListener listener) {
        return ERROR_ENGINE_INIT_FAIL;
    }

    public boolean isEvaluating() { return false; }
    public void stopEvaluating() {}
    public void cancel() {}
    public boolean destroy() { return true; }
}
