/*
 * Packs a target, an argument, an integer and a selector into one Runnable, so several deferred
 * actions share one class. run() picks the action by mFlags and casts mTarget and mArg to the
 * types that action needs. A value of the wrong type for the chosen branch fails with
 * ClassCastException when the runnable runs, not when it is built.
 */
package welderex.callback

import androidx.camera.camera2.internal.ExposureControl
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.profileinstaller.DeviceProfileWriter
import androidx.viewpager2.widget.ViewPager2
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageShowPageActivity
import com.welderex.asr.dao.welderex.DaoWelderexSpeechEvaluator
import com.welderex.framework.repo.extension.hide

class DeferredActionRunnable(
    private val mTarget: Any,
    private val mArg: Any,
    private val mSupportedOperations: Int,
    private val mFlags: Int
) : Runnable {

    /**
     * Takes the integer before the argument and reorders them, so both parameter orders build the
     * same object.
     */
    constructor(mTarget: Any, mSupportedOperations: Int, mArg: Any, mFlags: Int) :
        this(mTarget, mArg, mSupportedOperations, mFlags)

    override fun run() {
        when (mFlags) {
            0 -> {
                // Passes the result string and the integer to the evaluator's listener; nothing
                // happens when no listener is set.
                val self = mTarget as DaoWelderexSpeechEvaluator
                val results = mArg as String
                self.recognizerListener?.onSpeechRecognizerResult(
                    results, mSupportedOperations
                )
            }


            // Looks up a non-public method by name through reflection, makes it accessible and
            // invokes it; if that name does not resolve, NoSuchMethodException is thrown at run
            // time.
            1 -> DeviceProfileWriter::class.java.getDeclaredMethod("lambda\$result\$0", Int::class.javaPrimitiveType, Any::class.java).apply { isAccessible = true }.invoke(
                mTarget as DeviceProfileWriter, mSupportedOperations, mArg
            )

            // Uses the same reflective pattern, but here the completer comes before the integer,
            // matching the parameter types looked up.
            2 -> ExposureControl::class.java.getDeclaredMethod("lambda\$setExposureCompensationIndex\$1", CallbackToFutureAdapter.Completer::class.java, Int::class.javaPrimitiveType).apply { isAccessible = true }.invoke(
                mTarget as ExposureControl,
                mArg as CallbackToFutureAdapter.Completer<*>?,
                mSupportedOperations,
            )

            else -> {
                (mTarget as ViewPager2).setCurrentItem(mSupportedOperations, true)
                (mArg as SceneImageShowPageActivity).dataBinding!!.includeLayoutLoading.root.hide()
            }
        }
    }
}
