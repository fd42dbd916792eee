// Stand-in for iFlytek MSC's EvaluatorResult (native SDK, not served).
package com.iflytek.cloud;

public class EvaluatorResult {
    private final String resultString;

    public EvaluatorResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() { return resultString; }
}
