/*
 * Delivers a speech recognition result from the recognizer to its listener as a Runnable, so it
 * can be run on whatever thread it is handed to. Mode 0 reports the text as a partial result and
 * any other mode as a final result. In both cases the recognizer extracts the text from the raw
 * result, and a null result object is passed on as null rather than dereferenced.
 */
package welderex.callback;

import com.alibaba.idst.nui.AsrResult;
import com.welderex.asr.dao.aliyun.DaoAliyunSpeechRecognizer;
import com.welderex.asr.impl.AppSpeechRecognizerListener;

public final class AsrResultDispatcher implements Runnable {
    public final int mode;
    public final DaoAliyunSpeechRecognizer recognizer;
    public final AsrResult result;

    public AsrResultDispatcher(DaoAliyunSpeechRecognizer daoAliyunSpeechRecognizer, AsrResult asrResult, int mode) {
        this.mode = mode;
        this.recognizer = daoAliyunSpeechRecognizer;
        this.result = asrResult;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0: {
                // 部分识别结果
                AppSpeechRecognizerListener listener = this.recognizer.getListener();
                // The listener is fetched when run executes, not at construction. With no listener
                // at that moment, the result is dropped without any error.
                if (listener != null) {
                    listener.onSpeechPartialResults(
                            this.recognizer.extractResult(this.result != null ? this.result.asrResult : null),
                            null
                    );
                    return;
                }
                break;
            }
            default: {
                // 最终识别结果
                AppSpeechRecognizerListener listener = this.recognizer.getListener();
                if (listener != null) {
                    listener.onSpeechRecognizerResult(
                            this.recognizer.extractResult(this.result != null ? this.result.asrResult : null),
                            null
                    );
                }
                break;
            }
        }
    }
}
