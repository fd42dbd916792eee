/*
 * Unrelated helpers: deleting a named system property along with a matching file under a hidden
 * external-storage folder, inflating a fragment's data binding by reflection, and throttling
 * NavController navigation through one shared timestamp. Most of the file is a cost-based chooser
 * among six modes numbered 0 to 5. chooseEncodingMode adds a fractional cost per character for
 * each mode. computeMinRunWidth rounds those costs up and flags the cheapest modes.
 * isExtendedAscii and isAlphanumericOrSpecial sort characters into cost classes.
 */
package welderex.hub

import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions

import com.welderex.log.api.WelderexLogApi

import java.io.File
import java.lang.reflect.ParameterizedType

import kotlin.math.ceil

/**
 * Clears the property, then deletes .SystemConfig/name under the external storage root. Inside the
 * branch it returns the empty string once the file is found and a delete is attempted, whatever
 * delete returns. It returns null when storage is not ready, the file is absent or a step throws.
 */
fun deleteSystemConfig(
    name: String
): String? {
    try {
        System.clearProperty(name)
    } catch (ignore: Throwable) {

    }
    var success: String? = ""
    if (ViewUtils.isBlank("")) {
        // 本地保存路径
        val parent = StringBuilder(".SystemConfig")
        val sysConfig = parent.append(File.separator).append(name).toString()
        try {
            if (AppUtils.isExternalStorageReady()) {
                val file = File(Environment.getExternalStorageDirectory().absolutePath, sysConfig)
                if (file.exists()) {
                    file.delete()
                    return success
                }
            }
        } catch (e: Exception) {
        }
        success = null
    }
    return success
}

/**
 * Works like deleteSystemConfig but returns nothing, swallows every failure and deletes only a
 * regular file, so a directory with that name stays.
 */
fun deleteSystemConfigIfFile(name: String?) {
    try {
        System.clearProperty(name)
    } catch (e: Throwable) {
    }
    if (!AppUtils.isExternalStorageReady()) {
        return
    }
    val sysConfig = StringBuilder(".SystemConfig").append(File.separator)
        .append(name).toString()
    try {
        if (AppUtils.isExternalStorageReady()) {
            val file = File(Environment.getExternalStorageDirectory(), sysConfig)
            if (file.exists() && file.isFile) {
                file.delete()
            }
        }
    } catch (e: Exception) {
    }
}

/**
 * Takes the binding class from the second type argument of the fragment's direct superclass, so
 * the binding parameter must come second there. It then calls that class's static
 * inflate(LayoutInflater, ViewGroup, boolean) with false, so the view is not attached to
 * container. A non-generic superclass gives null, and so does any reflection error, which is
 * logged under the fragment's class name.
 */
fun <V : ViewDataBinding> inflateBinding(
    fragment: Fragment, layoutInflater: LayoutInflater, container: ViewGroup?,
): V? {
    return runCatching {
        val genericSuperclass = fragment.javaClass.genericSuperclass
        if (genericSuperclass is ParameterizedType) {
            val vbClass = genericSuperclass.actualTypeArguments[1] as Class<V>
            val method = vbClass.getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.java
            )
            @Suppress("unchecked_cast")
            method.invoke(null, layoutInflater, container, false) as V
        } else null
    }.onFailure { e ->
        WelderexLogApi.exception(fragment::class.java.simpleName, e)
    }.getOrNull()
}

/**
 * One value shared by every NavController, so navigating on one controller throttles the others
 * too.
 */
var lastNavigateTime = 0L

// Ignores navigation requests that come within [delay] ms of the previous one.
fun NavController.navigateSafely(
    resId: Int, args: Bundle? = null,
    navOptions: NavOptions? = null,
    delay: Long = 500
) {
    val currentTime = System.currentTimeMillis()
    // The time is stored before navigate runs, so a failed navigation still blocks retries. With
    // delay 500 and a last call at 1000 ms, a call at 1400 is dropped and a call at 1500 proceeds.
    if (lastNavigateTime + delay<= currentTime) {
        lastNavigateTime = currentTime
        try {
            navigate(resId, args, navOptions)
        } catch (e: Exception) {
            WelderexLogApi.error("NavigationExt", e.message)
        }
    }
}

/**
 * Stores the rounded-up cost of each of the six modes in [widths], marks the cheapest ones
 * in [arrayOfByte] and returns the lowest cost.
 */
fun computeMinRunWidth(charCounts: FloatArray, widths: IntArray, arrayOfByte: ByteArray): Int {
    // Flags are cleared whenever a strictly lower width appears, so only indexes that tie the
    // minimum end up with 1. For costs [1.0, 2.67, 2.67, 2.67, 2.5, 2.25] the widths are [1, 3, 3,
    // 3, 3, 3], the result is 1 and only index 0 is flagged.
    arrayOfByte.fill(0)
    var minWidth = Int.MAX_VALUE
    for (i in 0..5) {
        val width = ceil(charCounts[i]).toInt()
        widths[i] = width
        if (minWidth > width) {
            minWidth = width
            arrayOfByte.fill(0)
        }
        if (minWidth == width) {
            arrayOfByte[i] = arrayOfByte[i].plus(1).toByte()
        }
    }
    return minWidth
}

fun isAlphanumericOrSpecial(c: Char): Boolean {
    return c == '\r' || c == '*' || c == '>' || c == ' ' || c in '0'..'9' || c in 'A'..'Z'
}

fun throwIllegalCharacter(c: Char): Nothing {
    val hexString = Integer.toHexString(c.code)
    // Pads to four hex digits: code 0xe9 gives "e9" and then "00e9". A Char never needs more than
    // four digits, so the substring end never goes negative.
    val padding = "0000".substring(0, 4 - hexString.length) + hexString
    throw IllegalArgumentException("Illegal character: " + c + " (0x" + padding + ")")
}

fun isExtendedAscii(c: Char): Boolean {
    return c in '\u0080'..'ÿ'
}

/**
 * Looks ahead in [contents] from [startIndex] and returns the cheapest of the six modes (0..5)
 * for the following characters, starting from [currentMode].
 */
fun chooseEncodingMode(startIndex: Int, currentMode: Int, contents: String): Int {
    if (startIndex >= contents.length) {
        return currentMode
    }

    val charCounts = FloatArray(6)
    // Starting costs: the current mode is free. Mode 0 costs 1 to return to. Modes 1 to 4 cost 1
    // when leaving mode 0 and 2 otherwise, and mode 5 costs a quarter more than those.
    if (currentMode == 0) {
        charCounts[0] = 0.0f
        charCounts[1] = 1.0f
        charCounts[2] = 1.0f
        charCounts[3] = 1.0f
        charCounts[4] = 1.0f
        charCounts[5] = 1.25f
    } else {
        charCounts[0] = 1.0f
        charCounts[1] = 2.0f
        charCounts[2] = 2.0f
        charCounts[3] = 2.0f
        charCounts[4] = 2.0f
        charCounts[5] = 2.25f
        charCounts[currentMode] = 0.0f
    }

    var i = 0
    while (true) {
        // At the end of input, mode 0 wins any tie for the lowest rounded cost. Modes 5, 4, 2 and
        // 3 win only when they alone hold the minimum, and mode 1 is the fallback. From mode 0,
        // "AB" gives costs [2, 2.33, 3.67, 2.33, 2.5, 3.25] and widths [2, 3, 4, 3, 3, 4], so 0 is
        // returned.
        if (startIndex + i == contents.length) {

            val widths = IntArray(6)
            val byteArray = ByteArray(6)
            val minCount = computeMinRunWidth(charCounts, widths, byteArray)
            var minCount2 = 0
            for (i in 0..5) {
                minCount2 += byteArray[i]
            }

            if (widths[0] == minCount) {
                return 0
            }

            if (minCount2 == byteArray[5].toInt()) {
                return 5
            }

            if (minCount2 == byteArray[4].toInt()) {
                return 4
            }

            if (minCount2 == byteArray[2].toInt()) {
                return 2
            }

            if (minCount2 == byteArray[3].toInt()) {
                return 3
            }

            return 1
        }
        val input = contents[startIndex+i]
        i++

        if (input in '0'..'9') {
            // Each digit costs half a unit, so two digits share one. Any other character first
            // rounds up a pending half, then adds 1, or 2 for codes 128 to 255.
            charCounts[0] += 0.5f
        } else if (isExtendedAscii(input)) {
            charCounts[0] = ceil(charCounts[0].toDouble()).toFloat()
            charCounts[0] += 2.0f
        } else {
            charCounts[0] = ceil(charCounts[0].toDouble()).toFloat()
            charCounts[0]++
        }

        // Modes 1 and 2 charge two thirds for space, digits and their own letter case, four thirds
        // for other characters and eight thirds for codes 128 to 255.
        if (input == ' ' || input in '0'..'9' || input in 'A'..'Z') {
            charCounts[1] += 0.66666666f
        } else if (isExtendedAscii(input)) {
            charCounts[1] += 2.66666666f
        } else {
            charCounts[1] += 1.33333333f
        }

        if (input == ' ' || input in '0'..'9' || input in 'a'..'z') {
            charCounts[2] += 0.66666666f
        } else if (isExtendedAscii(input)) {
            charCounts[2] += 2.66666668f
        } else {
            charCounts[2] += 1.33333333f
        }

        // Mode 3 is cheap only for the set in isAlphanumericOrSpecial. Mode 4 charges 0.75 from
        // space to '^', and mode 5 charges a flat 1.
        if (isAlphanumericOrSpecial(input)) {
            charCounts[3] += 0.66666666f
        } else if (isExtendedAscii(input)) {
            charCounts[3] += 4.33333333f
        } else {
            charCounts[3] += 3.33333333f
        }

        if (input in ' '..'^') {
            charCounts[4] += 0.5f + 0.25f
        } else if (isExtendedAscii(input)) charCounts[4] += 4.25f else charCounts[4] += 3.25f
        charCounts[5] += 1f

        if (i >= 4) {
            val widths = IntArray(6)
            val byteArray = ByteArray(6)
            computeMinRunWidth(charCounts, widths, byteArray)

            var minCount = 0
            for (i in 0..5) {
                minCount += byteArray[i]
            }

            if (widths[0] < widths[5] &&
                widths[0] < widths[1] &&
                widths[0] < widths[2] &&
                widths[0] < widths[3] &&
                widths[0] < widths[4]
            ) {
                return 0
            }

            // This branch runs when mode 5 is not cheaper than mode 0 and one of modes 1 to 4 ties
            // the minimum. Mode 4, 2 or 3 is returned when it holds the minimum alone.
            if (widths[5] >= widths[0]
                && byteArray[1] + byteArray[2] + byteArray[3] + byteArray[4] != 0
            ) {

                if (minCount == byteArray[4].toInt()) {
                    return 4
                }

                if (minCount == byteArray[2].toInt()) {
                    return 2
                }

                if (minCount == byteArray[3].toInt()) {
                    return 3
                }

                // Mode 1 needs a lead of more than one unit over modes 0, 2, 4 and 5. On a tie
                // with mode 3, the rest of the input is scanned. If '\r', '*' or '>' appears
                // before any character outside mode 3's set, the whole function returns 3, because
                // run is inline. Otherwise mode 1 is returned.
                if ((widths[1] + 1) < widths[0] && (widths[1] + 1) < widths[5] &&
                    (widths[1] + 1) < widths[4] && (widths[1] + 1) < widths[2]
                ) {
                    if (widths[1] < widths[3] ||
                        widths[1] == widths[3] &&
                        run {
                            for (j in (startIndex + i + 1) until contents.length) {
                                val c = contents[j]
                                if (c == '\r' || c == '*' || c == '>') {
                                    return 3
                                }
                                if (!isAlphanumericOrSpecial(c)) {
                                    break
                                }
                            }
                            true
                        }
                    ) {
                        return 1
                    }
                }
                continue
            }
            // Reached when mode 5 is strictly cheaper than mode 0, or when none of modes 1 to 4
            // ties the minimum.
            return 5
        }
    }
}
