@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package welderex.callback

import androidx.activity.result.ActivityResultCallback
import androidx.compose.ui.graphics.colorspace.DoubleFunction
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

/**
 * Callback shared by several call sites; [mode] selects which behaviour runs.
 */
class ForwardingCallback<R>(val function: (R?) -> Unit, val mode: Int) : ActivityResultCallback<R>, OnFailureListener,
    OnSuccessListener<R>, DoubleFunction {
    /**
     * Both modes pass the result straight to the function (the two registerForActivityResult
     * lambdas of ActivityResultCaller.kt).
     */
    override fun onActivityResult(result: R) = when (mode) {
        0 -> function(result)
        else -> function(result)
    }

    /**
     * Reports failure as a null result, so the function must accept null.
     */
    override fun onFailure(e: Exception) {
        e.printStackTrace()
        function.invoke(null)
    }

    override fun onSuccess(result: R) = when (mode) {
        2 -> {
            function.invoke(result)
        }
        3 -> {
            function.invoke(result)
        }
        else -> function.invoke(result)
    }

    /**
     * Modes 6, 7 and 8 and the rest are Rgb's transfer-function wrappers: each applies the wrapped
     * (Double) -> Double function to the value.
     */
    override fun invoke(value: Double): Double = when (mode) {
        6 -> (function as (Double) -> Double)(value)
        7 -> (function as (Double) -> Double)(value)
        8 -> (function as (Double) -> Double)(value)
        else -> (function as (Double) -> Double)(value)
    }

}
