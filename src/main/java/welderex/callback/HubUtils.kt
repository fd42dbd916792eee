/*
 * Groups static helpers that Java can call through @JvmStatic. They build strings from numbers and
 * possibly null strings, log a builder's full contents, add line segments to a caller's Compose
 * PathBuilder, and handle small pieces of Compose inspector, Tencent UI callback, request URL and
 * Kotlin metadata flag work. None keeps state: each works only on the objects passed in, and
 * builders passed in stay changed after the call.
 */
package welderex.callback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.ValueElementSequence
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.recyclerview.widget.RecyclerView
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.network.api.AppRequestApi
import com.welderex.framework.repo.network.api.AppRequestUrlApi
import com.welderex.log.api.WelderexLogApi
import com.tencent.mm.opensdk.utils.Log
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags
import kotlinx.coroutines.CoroutineScope

object HubUtils {

/**
 * Logs the builder's whole contents, not just text, and the appended text stays in the builder.
 */
@JvmStatic
fun logAppendedMessage(bld: StringBuilder, text: String?, log: WelderexLogApi) {
    bld.append(text)
    log.nLog(bld.toString())
}

/**
 * A null argument is appended as the four characters "null", as StringBuilder does for a null
 * String.
 */
@JvmStatic
fun appendFourStrings(bld: StringBuilder, a: String?, b: String?, c: String?, d: String?) {
    bld.append(a)
    bld.append(b)
    bld.append(c)
    bld.append(d)
}

@JvmStatic
fun logHuaweiException(e: Exception, bld: StringBuilder, tag: String) {
    bld.append(e.message)
    Log.e(tag, bld.toString())
}

/**
 * For x=3, y=4, sep1="(" and sep2="," the result is "(3,4"; no closing text is added.
 */
@JvmStatic
fun buildIntPairString(x: Int, y: Int, sep1: String, sep2: String?): String =
    StringBuilder(sep1).append(x).append(sep2).append(y).toString()

/**
 * Draws from the current point to (startX, startY), then edge units vertically, then close() joins
 * back to the subpath's start.
 */
@JvmStatic
fun buildVerticalTriangle(b: PathBuilder, startX: Float, startY: Float, edge: Float) {
    b.lineTo(startX, startY)
    b.verticalLineToRelative(edge)
    b.close()
}

/**
 * Appends the milliseconds elapsed since start, which must be a System.currentTimeMillis value.
 */
@JvmStatic
fun appendElapsedTime(start: Long, bld: StringBuilder, mid: String?, end: String?) {
    bld.append(System.currentTimeMillis() - start)
    bld.append(mid)
    bld.append(end)
}

/**
 * The Long's bits are read as a packed Compose Color value, and Color's toString form is appended.
 */
@JvmStatic
fun appendColorString(color: Long, suffix: String?, bld: StringBuilder) {
    bld.append(Color(color.toULong()).toString())
    bld.append(suffix)
}

@JvmStatic
fun buildMixedString(first: String, idx: Int, mid: String?, len: Int, grp: Char): String =
    StringBuilder(first).append(idx).append(mid).append(len).append(grp).toString()

@JvmStatic
fun appendExceptionLabel(v: RecyclerView, bld: StringBuilder): String {
    // RecyclerView.exceptionLabel() is package-private; the same label from public getters.
    bld.append(" " + v.toString() + ", adapter:" + v.adapter + ", layout:" + v.layoutManager + ", context:" + v.context)
    return bld.toString()
}

/**
 * moveTo starts a new subpath and the path is left open, so the current point ends at (startX +
 * deltaX, startY + deltaY).
 */
@JvmStatic
fun buildHorizontalPath(b: PathBuilder, startX: Float, startY: Float, deltaX: Float, deltaY: Float) {
    b.moveTo(startX, startY)
    b.horizontalLineToRelative(deltaX)
    b.verticalLineToRelative(deltaY)
}

@JvmStatic
fun concatThreeStrings(a: String, b: String?, c: String?): String =
    StringBuilder(a).append(b).append(c).toString()

@JvmStatic
fun logErrorWithMessage(e: Exception, bld: StringBuilder, tag: String) {
    bld.append(e.message)
    Log.e(tag, bld.toString())
}

@JvmStatic
fun notifyUiError(errorCode: Int, errorDetail: String?, errorMsg: String?, listener: IUiListener) {
    listener.onError(UiError(errorCode, errorDetail, errorMsg))
}

/**
 * The environment's ts value is passed as the third argument of buildApiUrl.
 */
@JvmStatic
fun buildRequestUrl(env: WelderexAppEnvApi.Companion, helper: AppRequestUrlApi.Companion, level1: String, level2: String): String =
    helper.buildApiUrl(level1, level2, env.ts)

@JvmStatic
fun logRequestException(helper: AppRequestApi.Companion, log: WelderexLogApi, e: Exception) {
    log.exception(helper.tag, e)
}

/**
 * cnt counts from the end: 1 gives the last element, while 0 or a count above the size throws
 * IndexOutOfBoundsException.
 */
@JvmStatic
fun getFromEnd(cnt: Int, phaseIds: ArrayList<*>): Any? = phaseIds[phaseIds.size - cnt]

/**
 * Sets the Dp under key in the given sequence but returns info.properties, not the sequence
 * argument.
 */
@JvmStatic
fun addDpProperty(d: Float, sequence: ValueElementSequence, key: String, info: InspectorInfo): ValueElementSequence {
    sequence.set(key, Dp(d))
    return info.properties
}

@JvmStatic
fun concatIntWithThreeStrings(i: Int, label1: String, label2: String?, label3: String?): String = label1 + i + label2 + label3

@JvmStatic
fun concatIntAndString(i: Int, label1: String): String = label1 + i

@JvmStatic
fun newIntConcatBuilder(label1: String, label2: String?, label3: String?, label4: String?, i: Int): StringBuilder = StringBuilder(label1).append(i).append(label2).append(label3).append(label4)

@JvmStatic
fun newConcatBuilder(label1: String?, label2: String?): StringBuilder = StringBuilder().append(label1).append(label2)

/**
 * 将 Long 数字组装字符串
 * */
@JvmStatic
fun appendLongAndString(i: Long, label1: String?, builder: StringBuilder): String = builder.append(i).append(label1).toString()

/**
 * Both segments are offsets from the current point, and the returned list holds every node in the
 * builder, including any added before this call.
 */
@JvmStatic
fun relativeTriangleNodes(builder: PathBuilder, dx1: Float, dy1: Float, dx2: Float, dy2: Float): List<PathNode> {
    builder.lineToRelative(dx1, dy1)
    builder.lineToRelative(dx2, dy2)
    builder.close()
    return builder.nodes
}

@JvmStatic
fun closedTriangleNodes(builder: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float): List<PathNode> {
    builder.lineTo(x1, y1)
    builder.lineTo(x2, y2)
    builder.close()
    return builder.nodes
}

/**
 * When the field yields null, throws NullPointerException with a message such as "flag must not be
 * null" for information "flag".
 */
@JvmStatic
fun getBooleanFlag(field: Flags.BooleanFlagField, key: Int, information: String): Boolean {
    return field.get(key) ?: throw NullPointerException("$information must not be null")
}

/**
 * Example: startX=2, weightedSum=3, ratioSum=10, factor=0.5 gives (10 - 6) * 0.5 = 2.
 */
@JvmStatic
fun computeScaledOffset(startX: Float, weightedSum: Float, ratioSum: Float, factor: Float): Float {
    return (ratioSum - startX * weightedSum) * factor
}

/**
 * Example: n=1, m=31 and a style hash of 10 give 341; large hashes wrap around in Int arithmetic.
 */
@JvmStatic
fun hashStyleKey(n: Int, m: Int, style: TextStyle): Int {
    return (n + style.hashCode()) * m
}

}
