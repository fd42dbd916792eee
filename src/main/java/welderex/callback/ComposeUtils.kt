/*
 * Stateless helpers exposed as JVM static methods: small float and int arithmetic, string
 * building, Compose path and offset construction, CameraX surface combinations, activity-scoped
 * ViewModel lookups for fragments, and methods that always throw. No state is shared between
 * calls, so they can run in any order. The ones that take a StringBuilder, MutableVector or
 * SurfaceCombination change the caller's object.
 */
package welderex.callback

import android.content.ContentProviderClient
import android.content.res.TypedArray
import android.drm.DrmManagerClient
import android.media.MediaDrm
import android.media.MediaMetadataRetriever

import androidx.camera.core.impl.SurfaceCombination
import androidx.camera.core.impl.SurfaceConfig
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.IntOffset
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras

import java.util.concurrent.ExecutorService

import kotlin.jvm.internal.Intrinsics

object ComposeUtils {
    @JvmStatic
    fun addTwoSurfaceConfigs(firstType: SurfaceConfig.ConfigType, firstSize: SurfaceConfig.ConfigSize, combination: SurfaceCombination, secondType: SurfaceConfig.ConfigType, secondSize: SurfaceConfig.ConfigSize) {
        // Adds the first config, then the second, to the caller's combination in place.
        combination.addSurfaceConfig(SurfaceConfig.create(firstType, firstSize))
        combination.addSurfaceConfig(SurfaceConfig.create(secondType, secondSize))
    }

    /** Closes or releases the given resource; unsupported types and null throw IllegalArgumentException. */
    @JvmStatic
    fun closeQuietly(closeable: AutoCloseable?) {
        // Every non-null argument matches AutoCloseable and is closed; null falls through to the
        // else branch.
        when (closeable) {
            is AutoCloseable -> closeable.close()
            is ExecutorService -> CompatHelpers.shutdownAndAwait(closeable)
            is TypedArray -> closeable.recycle()
            is MediaMetadataRetriever -> closeable.release()
            is MediaDrm -> closeable.release()
            is DrmManagerClient -> closeable.release()
            is ContentProviderClient -> closeable.release()
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Measures value from origin, scales it, then shifts it. For example, value 5, origin 2, scale
     * 3 and offset 1 give (5 - 2) * 3 + 1 = 10.
     */
    @JvmStatic
    fun scaleAndOffset(value: Float, origin: Float, scale: Float, offset: Float): Float = (value - origin) * scale + offset

    @JvmStatic
    fun throwUnsupported(): RuntimeException {
        // Throws, so nothing is returned; the type only gives callers an expression to throw.
        throw UnsupportedOperationException()
    }

    /**
     * Solves value * factor + x * divisor = total for x. For example, value 2, factor 3, total 10
     * and divisor 2 give (10 - 6) / 2 = 2. A zero divisor gives infinity or NaN rather than an
     * exception.
     */
    @JvmStatic
    fun solveLinear(value: Float, factor: Float, total: Float, divisor: Float): Float = (total - value * factor) / divisor

    /**
     * floatToIntBits maps every NaN to one bit pattern, so all NaNs combine alike. The add and the
     * multiply wrap on Int overflow.
     */
    @JvmStatic
    fun combineFloatHash(value: Float, add: Int, factor: Int): Int = (java.lang.Float.floatToIntBits(value) + add) * factor

    /**
     * Int form of scaleAndOffset; results past the Int range wrap silently.
     */
    @JvmStatic
    fun scaleAndOffsetInt(value: Int, origin: Int, scale: Int, offset: Int): Int = (value - origin) * scale + offset

    @JvmStatic
    fun combineColorHash(color: Color, add: Int, factor: Int): Int = (color.hashCode() + add) * factor

    /**
     * Replaces x outright and shifts y. For example, offset (4, 7), dy 3 and x 10 give
     * IntOffset(10, 10).
     */
    @JvmStatic
    fun offsetIntOffset(offset: IntOffset, dy: Int, x: Int): IntOffset {
        val y = offset.y
        return IntOffset(x, y + dy)
    }

    @JvmStatic
    fun newPathMoveTo(x: Float, y: Float): PathBuilder {
        val pathBuilder = PathBuilder()
        pathBuilder.moveTo(x, y)
        return pathBuilder
    }

    /**
     * Builds a path holding one straight segment from (x1, y1) to (x2, y2), whereas newPathMoveTo
     * gives only a start point.
     */
    @JvmStatic
    fun newPathLineTo(x1: Float, y1: Float, x2: Float, y2: Float): PathBuilder {
        val pathBuilder = PathBuilder()
        pathBuilder.moveTo(x1, y1)
        pathBuilder.lineTo(x2, y2)
        return pathBuilder
    }

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, and a null
     * value throws NullPointerException carrying msg. The three getters here follow this pattern
     * and return activity-scoped objects, so view models obtained through them are shared with the
     * activity and its other fragments.
     */
    @JvmStatic
    fun getActivityViewModelFactory(fragment: Fragment, msg: String): ViewModelProvider.Factory {
        val factory = fragment.requireActivity().defaultViewModelProviderFactory
        Intrinsics.checkNotNullExpressionValue(factory, msg)
        return factory
    }

    @JvmStatic
    fun getActivityViewModelStore(fragment: Fragment, msg: String): ViewModelStore {
        val store = fragment.requireActivity().viewModelStore
        Intrinsics.checkNotNullExpressionValue(store, msg)
        return store
    }

    @JvmStatic
    fun getActivityCreationExtras(fragment: Fragment, msg: String): CreationExtras {
        val extras = fragment.requireActivity().defaultViewModelCreationExtras
        Intrinsics.checkNotNullExpressionValue(extras, msg)
        return extras
    }

    /**
     * The index counts back from the end. For example, with size 5, index 1 removes position 4,
     * the last element.
     */
    @JvmStatic
    fun removeAtFromEnd(list: MutableVector<Any?>, index: Int): Any? {
        return list.removeAt(list.size - index)
    }

    /**
     * The sum wraps on Int overflow before action sees it, and action's result is discarded.
     */
    @JvmStatic
    fun invokeWithSum(first: Int, second: Int, action: (Int) -> Any?) {
        action(first + second)
    }

    /**
     * Argument order differs from output order. For example, suffix '!', prefix "a" and middle "b"
     * give "ab!".
     */
    @JvmStatic
    fun concatWithChar(suffix: Char, prefix: String, middle: String): String = prefix + middle + suffix

    @JvmStatic
    fun concatWithInt(value: Int, prefix: String, suffix: String): String = prefix + value + suffix

    @JvmStatic
    fun concatWithLong(value: Long, prefix: String): String = prefix + value

    @JvmStatic
    fun throwNoImpl(): RuntimeException {
        throw UnsupportedOperationException("Not implemented, should not be called")
    }

    /**
     * Always throws IllegalStateException carrying msg; nothing is ever returned.
     */
    @JvmStatic
    fun throwComposeError(msg: String): RuntimeException {
        throw IllegalStateException(msg)
    }

    /**
     * A null value is written as the text null.
     */
    @JvmStatic
    fun concatWithObject(value: Any?, prefix: String): String = prefix + value

    @JvmStatic
    fun concatWithFragment(prefix: String, fragment: Fragment, suffix: String): String = prefix + fragment + suffix

    @JvmStatic
    fun concatThree(first: String, second: String, third: String): String = first + second + third

    /**
     * Appends to the caller's builder, so sb keeps the new text. Returns everything sb holds, not
     * only the appended part.
     */
    @JvmStatic
    fun appendIntAndString(sb: StringBuilder, value: Int, suffix: String): String {
        sb.append(value)
        sb.append(suffix)
        return sb.toString()
    }

    /** Checks both parameters for null and starts a builder with [start]. */
    @JvmStatic
    fun buildChecked(first: CharSequence?, firstName: String, second: CharSequence?, secondName: String, start: CharSequence?): StringBuilder {
        // Each check throws NullPointerException naming the parameter when its value is null. Only
        // start goes into the builder, and a null start is appended as the text null.
        Intrinsics.checkNotNullParameter(first, firstName)
        Intrinsics.checkNotNullParameter(second, secondName)
        return StringBuilder().append(start)
    }

    @JvmStatic
    fun buildCheckedFunction1(first: CharSequence?, firstName: String, function: Function1<*, *>?, functionName: String, start: CharSequence?): StringBuilder {
        // Works like buildChecked, except the second checked value is a one-argument function;
        // buildCheckedFunction2 does the same for two-argument functions.
        Intrinsics.checkNotNullParameter(first, firstName)
        Intrinsics.checkNotNullParameter(function, functionName)
        return StringBuilder().append(start)
    }

    @JvmStatic
    fun buildCheckedFunction2(first: CharSequence?, firstName: String, function: Function2<*, *, *>?, functionName: String, start: CharSequence?): StringBuilder {
        Intrinsics.checkNotNullParameter(first, firstName)
        Intrinsics.checkNotNullParameter(function, functionName)
        return StringBuilder().append(start)
    }

    @JvmStatic
    fun newBuilderWith(start: String): StringBuilder = StringBuilder().append(start)

    /** Rethrows a failed result, then returns a new empty list. */
    @JvmStatic
    fun newEmptyList(result: Result<Any?>): ArrayList<Any?> {
        // A successful result's value is ignored; only its failure matters here.
        result.getOrThrow()
        return ArrayList()
    }
}
