package welderex.callback

import com.welderex.asr.dao.welderex.DaoWelderexSpeechEvaluator

// Posted to the main thread: the evaluation result and score go to the evaluator's listener.
// The last argument is the dispatch index the evaluator passes.
class SpeechListenerResultRunnable(
    private val evaluator: DaoWelderexSpeechEvaluator,
    private val result: String?,
    private val score: Int,
    private val kind: Int,
) : Runnable {
    override fun run() {
        evaluator.recognizerListener?.onSpeechRecognizerResult(result, score)
    }
}

// Posted to the main thread: the error code goes to the evaluator's listener.
class SpeechListenerHandleErrorCodeRunnable(
    private val evaluator: DaoWelderexSpeechEvaluator,
    private val errCode: Int,
    private val kind: Int,
) : Runnable {
    override fun run() {
        evaluator.recognizerListener?.onError(errCode)
    }
}
