/*
 * Runnable whose type code selects the action to run on target. Code 0 passes target to
 * InvalidationTracker.a and code 1 passes it to CoroutineWorker.a. Code 2 sends error 5 to the
 * speech engine's callback, and any other code sends a null result to the handwriting board's
 * recognizer listener. target must be of the class its code expects, or the cast throws.
 */
package welderex.hub;

import androidx.room.InvalidationTracker;
import androidx.work.CoroutineWorker;

import com.welderex.ocr.impl.AppHandwritingRecognizerListerner;
import com.welderex.ocr.widget.AppHandWritingBoardView;

public final class RunnableDispatcher2
  implements Runnable {

  public final Object target;
  public final int type;

  public RunnableDispatcher2(Object obj, int i) {
    this.type = i;
    this.target = obj;
  }

  @Override
  public final void run() {
    switch (this.type) {
      case 0:
        InvalidationTracker.a((InvalidationTracker) this.target);
        return;
      case 1:
        CoroutineWorker.a((CoroutineWorker) this.target);
        return;
      case 2:
        HuaweiSpeechEngine engine = (HuaweiSpeechEngine) this.target;
        ParamChecks.checkNotNull(engine, "this$0");
        SpeechRecognitionCallback callback = engine.callback;
        // With no callback registered, nothing is reported; the same holds for the listener below.
        if (callback == null) {
          return;
        }
        callback.onError(5);
        return;
      default:
        AppHandWritingBoardView appHandWritingBoardView = (AppHandWritingBoardView) this.target;
        ParamChecks.checkNotNull(appHandWritingBoardView, "this$0");
        AppHandwritingRecognizerListerner appHandwritingRecognizerListerner = appHandWritingBoardView.recognizerListener;
        if (appHandwritingRecognizerListerner == null) {
          return;
        }
        appHandwritingRecognizerListerner.onHcrResult(null);
        return;
    }
  }
}
