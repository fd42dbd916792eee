/*
 * Holds Compose layout and text-selection helpers, ML Kit field-descriptor helpers and two logging
 * helpers in three objects. Each field helper attaches a property taken from the given pair to a
 * FieldDescriptor builder before building it. Both text-selection helpers reset a cached
 * horizontal position and then return a text length. The logging helpers join their string
 * arguments into a single message argument.
 */
package welderex.callback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.text.selection.BaseTextPreparedSelection
import androidx.compose.ui.node.LayoutNode
import com.huawei.hms.support.log.HMSLog
import kotlin.jvm.internal.Ref
import androidx.compose.foundation.text2.input.internal.TextFieldPreparedSelection
import com.alibaba.sdk.android.httpdns.log.HttpDnsLog
import com.google.android.gms.internal.mlkit_common.zzay
import com.google.android.gms.internal.mlkit_vision_common.zzae
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbtk
import com.google.android.gms.internal.mlkit_vision_text_common.zzct
import com.google.firebase.encoders.FieldDescriptor

/**
 * Members of the callback helper objects that copy library internals (no public API) and that
 * nothing calls; kept out of the build.
 */
object HubUtilsInternals {
/**
 * The canceller is stored as the composer's remembered value and also returned, so the caller
 * holds the same instance the composition keeps.
 */
@JvmStatic
fun rememberCanceller(scope: CoroutineScope, composer: Composer): CompositionScopedCoroutineScopeCanceller =
    CompositionScopedCoroutineScopeCanceller(scope).also { composer.updateRememberedValue(it) }

@JvmStatic
fun rememberColumnMeasurePolicy(
    arrangement: Arrangement,
    horizontalAlignment: Alignment.Horizontal,
    composer: Composer,
    policyKey: Int,
    groupKey: Int
): MeasurePolicy {
    val policy = ColumnKt.columnMeasurePolicy(arrangement.Top, horizontalAlignment, composer, policyKey)
    // The group opened here under groupKey is still open when the policy is returned, so the
    // caller has to end it.
    composer.startReplaceableGroup(groupKey)
    return policy
}
}

object MixedHelpersInternals {
    @JvmStatic
    fun sumOfThree(a: Int, b: Int, c: Int): Int {
        // Only the first argument goes through zbtk.b; b and c are added unchanged, e.g. b 2 and c
        // 3 add 5 to its result.
        return zbtk.b(a) + b + c
    }

    @JvmStatic
    fun sumOfFour(a: Int, b: Int, c: Int, d: Int): Int {
        return zbtk.b(a) + b + c + d
    }

    @JvmStatic
    fun resetSelectionAndGetLength(
        selection: TextFieldPreparedSelection,
        holder: TextFieldPreparedSelection,
    ): Int {
        // The cached X is reset on the first selection, while the returned length is read from the
        // second one, holder.
        selection.textPreparedSelectionState.resetCachedX()
        return holder.text.length
    }

    @JvmStatic
    fun newFieldBuilder(pair: zzae, builder: FieldDescriptor.Builder, name: String): FieldDescriptor.Builder {
        builder.withProperty(pair.a())
        // The descriptor built here is not kept; the returned builder starts a new descriptor
        // under name.
        builder.build()
        return FieldDescriptor.builder(name)
    }

    @JvmStatic
    fun buildFieldFromValue(pair: zzay, builder: FieldDescriptor.Builder): FieldDescriptor {
        builder.withProperty(pair.b())
        return builder.build()
    }

    @JvmStatic
    fun buildFieldFromKey(pair: zzae, builder: FieldDescriptor.Builder): FieldDescriptor {
        builder.withProperty(pair.a())
        return builder.build()
    }

    @JvmStatic
    fun buildFieldFromCount(pair: zzct, builder: FieldDescriptor.Builder): FieldDescriptor {
        builder.withProperty(pair.b())
        return builder.build()
    }

    @JvmStatic
    fun applyFieldKey(pair: zzae, builder: FieldDescriptor.Builder) {
        builder.withProperty(pair.a())
        builder.build()
    }

    @JvmStatic
    fun logDnsMessage(text: String, message: String) {
        // text and message are joined with no separator, e.g. "a" and "b" log "ab".
        HttpDnsLog.c(text + message)
    }
}

object ComposeHelpersInternals {
    @JvmStatic
    fun clearCachedXAndLength(holder: BaseTextPreparedSelection<*>): Int {
        holder.state.resetCachedX()
        return holder.text.length
    }

    @JvmStatic
    fun getChildKindSet(layoutNode: LayoutNode): Int {
        // The result is read from the head of the node chain's aggregate child kind set.
        return layoutNode.nodes.head.aggregateChildKindSet
    }

    @JvmStatic
    fun newObjectRef(value: Any?): Ref.ObjectRef<Any?> {
        value.throwOnFailure()
        return Ref.ObjectRef<Any?>()
    }

    @JvmStatic
    fun logHmsInfo(code: Int, tag: String, message: String) {
        // message is passed first, and code is appended to tag for the second argument, e.g. tag
        // "t" and code 5 give "t5".
        HMSLog.i(message, tag + code)
    }
}
