package welderex.callback

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCallerKt
import androidx.compose.ui.graphics.colorspace.DoubleFunction
import androidx.compose.ui.graphics.colorspace.Rgb
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

/**
 * Callback shared by several call sites; [mode] selects which behaviour runs.
 */
class ForwardingCallback<R>(val function: (R?) -> Unit, val mode: Int) : ActivityResultCallback<R>, OnFailureListener,
    OnSuccessListener<R>, DoubleFunction {
    /**
     * Mode 0 routes results through a. Every other mode uses b.
     */
    override fun onActivityResult(result: R) = when (mode) {
        0 -> ActivityResultCallerKt.a(result, function)
        else -> ActivityResultCallerKt.b(result, function)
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
     * Modes 6, 7 and 8 pick f, k and m. Any other mode falls back to c.
     */
    override fun invoke(value: Double): Double = when (mode) {
        6 -> Rgb.f(function, value)
        7 -> Rgb.k(function, value)
        8 -> Rgb.m(function, value)
        else -> Rgb.c(function, value)
    }

}
