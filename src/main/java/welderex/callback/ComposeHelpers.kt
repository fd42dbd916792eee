/*
 * Groups static helpers in an object so Java-style callers can reach them: StringBuilder and
 * string assembly, integer layout arithmetic, closing Compose composer groups, and building Kotlin
 * reflection property references through a ReflectionFactory. The three composer helpers close
 * groups in one fixed order, so a caller must already have opened matching groups. Storage paths
 * and dictionary lookups are handed to FileStorageApi and ResourceBuilder. A top-level
 * getStoragePath overload takes a Context instead of reading the application. The file-level
 * suppression gives access to Compose and Kotlin members that are not public.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package welderex.callback

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.ValueElementSequence
import androidx.compose.ui.unit.Dp
import cn.telleto.android.digitize.app.BaseApplication
import android.content.Context
import cn.telleto.android.digitize.repo.io.FileStorageApi
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import com.welderex.framework.repo.lexicon.dao.DaoAppLocalDict
import com.welderex.log.api.WelderexLogApi
import kotlin.jvm.internal.MutablePropertyReference0Impl
import kotlin.jvm.internal.PropertyReference0Impl
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.ReflectionFactory
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KProperty0
import kotlin.text.Regex

object ComposeHelpers {
    @JvmStatic
    fun appendDp(accumulator: StringBuilder, suffix: String, value: Float) {
        // Dp's own toString supplies the unit text, and the suffix follows it.
        accumulator.append(Dp(value).toString())
        accumulator.append(suffix)
    }

    @JvmStatic
    fun endComposerGroups(composer: Composer): Boolean {
        // Groups close innermost first: a replaceable group, then the node, then two outer
        // replaceable groups. A mismatch with the groups the caller opened breaks the composer's
        // group stack.
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        // Reports whether composition tracing is active, read after the groups are closed.
        return isTraceInProgress()
    }

    @JvmStatic
    fun invokeComposable(
        content: Function2<Composer, Int, Unit>,
        composer: Composer,
        changed: Int,
    ): Boolean {
        // The content runs inside the caller's open groups before they are closed in the same
        // order as endComposerGroups.
        content.invoke(composer, changed)
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        return isTraceInProgress()
    }

    @JvmStatic
    fun centerOffsetY(placeable: Placeable, y: Int, height: Int): Int {
        // Example: y 100, placeable height 40, height 2 gives (100 − 40) / 2 = 30. Integer
        // division truncates toward zero, and height 0 throws ArithmeticException.
        return (y - placeable.height) / height
    }


    @JvmStatic
    fun centerOffsetX(placeable: Placeable, x: Int, width: Int): Int {
        // Same arithmetic as centerOffsetY, applied to the width: x 50, width 20, divisor 3 gives
        // 10.
        return (x - placeable.width) / width
    }


    @JvmStatic
    fun setInspectorProperty(
        value: Boolean,
        store: ValueElementSequence,
        name: String,
        holder: InspectorInfo,
    ): ValueElementSequence {
        store.set(name, value)
        // Returns the holder's property sequence, not the store that was written, so a caller can
        // chain further writes.
        return holder.properties
    }

    @JvmStatic
    fun getLocalDict(path: String): DaoAppLocalDict? {
        return ResourceBuilder.findDict(path)
    }

    @JvmStatic
    fun getFromEnd(offset: Int, holder: List<*>): Any? {
        // An offset of 1 gives the last element. An offset of 0 or one above size falls outside
        // the list and throws.
        return holder.get(holder.size - offset)
    }

    @JvmStatic
    fun joinWithIndices(left: Int, second: Int, prefix: String, middle: String, suffix: String): String {
        return prefix + left + middle + second + suffix
    }

    @JvmStatic
    fun buildWithCapacity(value: Int, prefix: String, suffix: String): String {
        // value is only the builder's starting capacity, so it does not appear in the returned
        // text.
        return StringBuilder(value).append(prefix).toString()
    }

    @JvmStatic
    fun appendFourParts(
        amount: Int,
        second: String,
        third: String,
        first: String,
        accumulator: StringBuilder,
    ): String {
        // The amount goes first, followed by the three strings in parameter order second, third,
        // first.
        accumulator.append(amount)
        accumulator.append(second)
        accumulator.append(third)
        accumulator.append(first)
        return accumulator.toString()
    }

    @JvmStatic
    fun getStoragePath(companion: BaseApplication.Companion, fileName: String): String {
        val context = BaseApplication.getApplication()
        val storagePath = FileStorageApi.getFilePath(context, fileName)
        // A null path from FileStorageApi comes back as an empty string, so callers never get
        // null.
        return storagePath.orEmpty()
    }

    @JvmStatic
    fun concatTwo(left: String, right: String): String {
        return left + right
    }

    @JvmStatic
    fun regexReplace(pattern: String, source: String, replacement: String): String {
        // The pattern is compiled again on each call. In the replacement, $ and \ follow Regex
        // group-reference rules.
        return Regex(pattern).replace(source, replacement)
    }

    @JvmStatic
    fun concatFour(first: String, second: String, third: String, fourth: String): String {
        return first + second + third + fourth
    }

    @JvmStatic
    fun concatFive(first: String, second: String, third: String, fourth: String, fifth: String): String {
        return first + second + third + fourth + fifth
    }

    @JvmStatic
    fun appendSubstringFrom(accumulator: StringBuilder, index: Int, source: String): String {
        // Throws if index is negative or larger than source's length; an index equal to the length
        // appends nothing.
        accumulator.append(source.substring(index))
        return accumulator.toString()
    }

    @JvmStatic
    fun appendKotlinClassName(factory: ReflectionFactory, source: Class<*>, accumulator: StringBuilder): String {
        // The builder receives the KClass's toString text, and the whole accumulated string is
        // returned.
        accumulator.append(factory.getOrCreateKotlinClass(source))
        return accumulator.toString()
    }

    @JvmStatic
    fun newBuilderWithInts(first: Int, second: Int, prefix: String, middle: String, suffix: String): StringBuilder {
        // Example: first 3, second 7, prefix "(", middle ",", suffix ")" gives "(3,7)".
        return StringBuilder(prefix).append(first).append(middle).append(second).append(suffix)
    }

    @JvmStatic
    fun newBuilderWithLong(value: Long, prefix: String, suffix: String): StringBuilder {
        return StringBuilder(prefix).append(value).append(suffix)
    }

    @JvmStatic
    fun newEmptyBuilder(prefix: String, suffix: String): StringBuilder {
        return StringBuilder()
    }


    @JvmStatic
    fun mutableProperty0Of(
        owner: Class<*>,
        name: String,
        signature: String,
        fileIndex: Int,
        factory: ReflectionFactory,
    ): KMutableProperty0<Any?> {
        // Builds a reference to a zero-receiver mutable property through the factory, so
        // reflection support is decided by the factory passed in.
        return factory.mutableProperty0(MutablePropertyReference0Impl(owner, name, signature, fileIndex))
    }

    @JvmStatic
    fun property0Of(
        owner: Class<*>,
        name: String,
        signature: String,
        fileIndex: Int,
        factory: ReflectionFactory,
    ): KProperty0<Any?> {
        // Read-only counterpart of mutableProperty0Of, with the same four reference arguments.
        return factory.property0(PropertyReference0Impl(owner, name, signature, fileIndex))
    }


    @JvmStatic
    fun appendMixedPartsTwo(
        amount: Int,
        midOuter: String,
        fullMiddle: String,
        live: String,
        accumulator: StringBuilder,
    ) {
        // Unlike appendFourParts, this returns nothing, and the caller keeps using the builder.
        accumulator.append(amount)
        accumulator.append(midOuter)
        accumulator.append(fullMiddle)
        accumulator.append(live)
    }

    @JvmStatic
    fun invokeAndEndGroups(
        composer: Composer,
        changed: Int,
        content: Function2<Composer, Int, Unit>,
    ) {
        // Same close order as invokeComposable, without reading the trace state afterwards.
        content.invoke(composer, changed)
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }

    @JvmStatic
    fun logErrorWithCode(tag: String, code: Int, api: WelderexLogApi, message: String) {
        // The tag and code are joined into one string, as in "net" + 404 → "net404".
        api.error(message, tag + code)
    }
}

/**
 * The app's storage folder fileName under context's files dir; "" when there is none.
 */
fun getStoragePath(context: Context?, fileName: String): String =
    FileStorageApi.getFilePath(context, fileName).orEmpty()
