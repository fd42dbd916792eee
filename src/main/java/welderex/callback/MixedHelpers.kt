/*
 * Collects stateless static helpers for logging with a prefix, float and integer scaling, trimming
 * strings and building them with StringBuilder, resource lookup through the application, and
 * Kotlin reflection names and property references. Each method reads only its arguments or the
 * application singleton, so calls need no particular order. Index-based string helpers throw when
 * offsets fall outside the input.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package welderex.callback

import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.log.api.WelderexLogApi
import java.lang.reflect.Type
import kotlin.math.sin
import kotlin.reflect.KMutableProperty1
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.ReflectionFactory
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

object MixedHelpers {
    @JvmStatic
    fun logInfo(prefix: String, message: String?, api: WelderexLogApi, tag: String) {
        // A null message is rendered as the text "null" by string concatenation.
        api.info(tag, prefix + message)
    }

    @JvmStatic
    fun scaleWithOffset(value: Float, scale: Float, bias: Float, multiplier: Float): Float {
        // Example: value 2, scale 3, bias 1, multiplier 0.5 gives (6 + 1) × 0.5 = 3.5.
        return (value * scale + bias) * multiplier
    }

    @JvmStatic
    fun scaleIntWithOffset(value: Int, numerator: Int, denominator: Int, offset: Int): Int {
        // The multiplication happens before the division, so 7 × 3 / 2 + 1 = 11; a large product
        // can overflow Int.
        return value * numerator / denominator + offset
    }

    @JvmStatic
    fun logError(prefix: String, message: String?, api: WelderexLogApi, tag: String) {
        api.error(tag, prefix + message)
    }

    @JvmStatic
    fun charFromEnd(offset: Int, input: String): Char {
        // An offset of 1 gives the last character, and 0 throws StringIndexOutOfBoundsException.
        return input[input.length - offset]
    }

    @JvmStatic
    fun sineWave(theta: Double, amplitude: Double, scale: Double): Double {
        // theta is in radians. Example: theta π/2, amplitude 2, scale 1 gives 3.
        return amplitude * sin(theta) + scale
    }

    @JvmStatic
    fun normalizeValue(value: Float, min: Float, divisor: Float, newMin: Float): Float {
        // Example: value 15, min 10, divisor 5, newMin 1 gives 1 + 1 = 2.
        return newMin + (value - min) / divisor
    }



    @JvmStatic
    fun hashScaled(input: Int, multiplier: Int, text: String): Int {
        // The sum and the product wrap silently on Int overflow.
        return (input + text.hashCode()) * multiplier
    }






    @JvmStatic
    fun appendStringAndChar(suffix: Char, text: String, accumulator: StringBuilder): String {
        accumulator.append(text)
        accumulator.append(suffix)
        return accumulator.toString()
    }

    @JvmStatic
    fun substringTrimmed(trailingChars: Int, leadingChars: Int, input: String): String {
        // Example: "abcdef" with leadingChars 1 and trailingChars 2 gives "bcd"; overlapping cuts
        // throw.
        return input.substring(leadingChars, input.length - trailingChars)
    }

    @JvmStatic
    fun getString(companion: BaseApplication.Companion, resId: Int, trigger: String): String {
        // Resolves the string through the application context, not an Activity.
        return BaseApplication.getApplication().getString(resId)
    }

    @JvmStatic
    fun formatWithIndex(prefix: String, index: Int, suffix: Char): String {
        return prefix + index + suffix
    }

    @JvmStatic
    fun appendType(prefix: String, type: Type): String {
        // The Type is rendered through its toString.
        return prefix + type
    }

    @JvmStatic
    fun appendFloat(accumulator: StringBuilder, suffix: String, value: Float): String {
        accumulator.append(value)
        accumulator.append(suffix)
        return accumulator.toString()
    }

    @JvmStatic
    fun appendThreeParts(
        accumulator: StringBuilder,
        first: String,
        second: String,
        third: String,
    ): String {
        accumulator.append(first)
        accumulator.append(second)
        accumulator.append(third)
        return accumulator.toString()
    }

    @JvmStatic
    fun newBuilderWithInt(value: Int, prefix: String, suffix: String): StringBuilder {
        return StringBuilder(prefix).append(value).append(suffix)
    }

    @JvmStatic
    fun mutableProperty1Of(
        callerClass: Class<*>,
        propertyName: String,
        signature: String,
        flags: Int,
        factory: ReflectionFactory,
    ): KMutableProperty1<*, *> {
        return factory.mutableProperty1(
            MutablePropertyReference1Impl(callerClass, propertyName, signature, flags),
        )
    }

    @JvmStatic
    fun childFqName(name: String, parent: FqName, marker: String): FqName {
        // Appends one simple name to the parent, for example parent a.b with name c gives a.b.c.
        return parent.child(Name.identifier(name))
    }

    @JvmStatic
    fun throwNullError(): Nothing {
        // The Nothing return type lets callers place this in expression positions, such as after
        // an elvis operator.
        throw NullPointerException()
    }

    @JvmStatic
    fun appendMixedParts(
        amount: Int,
        middle: String,
        outer: String,
        last: String,
        accumulator: StringBuilder,
    ) {
        // The order here is middle, outer, amount, last, so the amount does not come first as it
        // does in ComposeHelpers.appendMixedPartsTwo.
        accumulator.append(middle)
        accumulator.append(outer)
        accumulator.append(amount)
        accumulator.append(last)
    }

    @JvmStatic
    fun putTwoEntries(value: Int, collection: HashMap<String, Int>, key: String, other: Int, otherKey: String) {
        // When key equals otherKey, the second write wins and only other is kept.
        collection[key] = value
        collection[otherKey] = other
    }


}
