/*
 * Runs one of two deferred calls picked by an integer type, casting the stored target and argument
 * to what that branch expects, so a mismatched pair throws ClassCastException only when run.
 */
package welderex.hub;

import android.content.Context;

import androidx.profileinstaller.ProfileInstallerInitializer;

import com.alibaba.idst.nui.AsrResult;

public final class CallbackRunnable implements Runnable {

  public final int type;

  public final Object target;

  public final Object argument;

  public CallbackRunnable(int type, Object target, Object argument) {
    this.type = type;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public final void run() {
    switch (type) {
      case 0:
        ProfileInstallerInitializer.a((ProfileInstallerInitializer) target, (Context) argument);
        return;
      default:
				{
					AliyunSpeechRecognizer recognizer = (AliyunSpeechRecognizer) target;
					AsrResult result = (AsrResult) argument;
					SpeechRecognitionCallback callback = recognizer.callback;
					// Any nonzero type ends here; nothing is delivered while no callback is set,
					// and a null result still reaches parseResult as null.
					if (callback != null) {
						callback.onSpeechRecognizerResult(AliyunSpeechRecognizer.parseResult(recognizer, result != null ? result.asrResult : null), null);
					}
					return;
				}

    }
  }
}
