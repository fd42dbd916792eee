/*
 * Kotlin helpers for views and bindings. The visibility shorthands all map to VISIBLE or GONE.
 * Throttled listeners drop repeated clicks, and there are a clickable-span builder and underline
 * clearing. Cursor pass-throughs are included, along with reflective inflation of the ViewBinding
 * named as a type argument of an owner's generic superclass.
 */
package com.welderex.framework.repo.extension

import android.database.Cursor
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.inSpans
import androidx.viewbinding.ViewBinding
import com.welderex.framework.base.AppBaseBindingAdapter
import com.welderex.log.api.WelderexLogApi
import java.lang.reflect.ParameterizedType

/** Time of the last accepted throttled call. */
var lastThrottleTime = 0L

/**
 * Hiding uses GONE, never INVISIBLE, so a hidden view gives up its space.
 */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.show() = setVisible(true)

fun View.hide() = setVisible(false)

fun View.gone() = setVisible(false)

fun View.expand() = setVisible(true)

fun View.collapse() = setVisible(false)

fun View.visible(visible: Boolean) = setVisible(visible)

fun View.visible() = setVisible(true)

fun View.visibleOrGone(visible: Boolean) = setVisible(visible)

/**
 * An INVISIBLE view counts as not visible.
 */
fun View.isVisible(): Boolean = visibility == View.VISIBLE

/**
 * The JvmName annotations keep the JVM names apart. This getter would clash with isVisible()
 * above, and the two setters, each taking a View and a boolean, would clash with each other.
 */
var View.isVisible: Boolean
    @JvmName("isVisibleProp") get() = isVisible()
    @JvmName("setVisibleProp") set(value) = setVisible(value)

var View.visible: Boolean
    @JvmName("getVisibleProp") get() = isVisible()
    @JvmName("setVisibleProp2") set(value) = setVisible(value)

/** Clicks within 500 ms of the last accepted one are dropped. */
fun View.setOnThrottledClickListener(action: (View) -> Unit) {
    // The LongRef is made once per listener and captured, so the last accepted time outlives the
    // ThrottleFirstCallback built anew for each click and is kept per view.
    val lastTime = kotlin.jvm.internal.Ref.LongRef()
    setOnClickListener { view -> ThrottleFirstCallback(lastTime, 500L) { action(view) }.invoke() }
}

/** Clicks on an item (the adapter's data holds no nulls) within [intervalMs] of the last accepted one are dropped. */
fun <T> AppBaseBindingAdapter<T, *>.setOnThrottledItemClickListener(action: (View, Int, T) -> Unit, intervalMs: Long) {
    val lastTime = kotlin.jvm.internal.Ref.LongRef()
    onItemClickListener = object : AppBaseBindingAdapter.OnItemClickListener<T?> {
        override fun onItemClick2(view: View, position: Int, item: T?) {
            // A null item is ignored before reaching the throttle.
            if (item != null) ThrottleFirstCallback(lastTime, intervalMs) { action(view, position, item) }.invoke()
        }
    }
}

/** Appends the text built by [builderAction] as a clickable span. */
fun SpannableStringBuilder.click(onClick: () -> Unit, builderAction: SpannableStringBuilder.() -> Unit): SpannableStringBuilder =
    inSpans(object : ClickableSpan() {
        override fun onClick(widget: View) = onClick()
    }, builderAction = builderAction)

/** Removes the underline from this view and from every TextView inside it. */
fun View.clearUnderlinedStyle() {
    // Clears only the underline bit and keeps the other flags: UNDERLINE plus ANTI_ALIAS leaves
    // ANTI_ALIAS. A ViewGroup's children are handled depth first.
    if (this is TextView) paintFlags = paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
    if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).clearUnderlinedStyle()
}

fun Cursor.getSafeResValue(): ByteArray? = safeGetResValue()

fun Cursor.safeGetLong2(columnName: String): Long? = safeGetLong(columnName)

fun Cursor.safeGetString2(columnName: String): String? = safeGetString(columnName)

/**
 * JvmName avoids a clash with the Cursor extension above, which compiles to the same static
 * signature.
 */
@JvmName("safeGetLong2Of")
fun safeGetLong2(cursor: Cursor, columnName: String): Long? = cursor.safeGetLong(columnName)

@JvmName("safeGetString2Of")
fun safeGetString2(cursor: Cursor, columnName: String): String? = cursor.safeGetString(columnName)

/** The ViewBinding class given as a type argument of the owner's generic superclass. */
private fun bindingClassOf(owner: Any): Class<*>? {
    // Walks from the owner's class up the superclass chain and returns the first Class type
    // argument that is a ViewBinding. Type variables are skipped, so for class A :
    // Base<FooBinding>() the result FooBinding is found at A. Returns null when no level names
    // one.
    var clazz: Class<*>? = owner.javaClass
    while (clazz != null) {
        (clazz.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.forEach {
            if (it is Class<*> && ViewBinding::class.java.isAssignableFrom(it)) return it
        }
        clazz = clazz.superclass
    }
    return null
}

@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> inflateFragmentBinding(owner: Any, inflater: LayoutInflater, container: ViewGroup?): VB? = try {
    // Calls the static three-argument inflate that bindings like those above declare, with
    // attachToParent false. Any reflective failure is logged and gives null, while a missing
    // binding class gives null without logging.
    bindingClassOf(owner)?.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        ?.invoke(null, inflater, container, false) as VB?
} catch (e: Exception) {
    WelderexLogApi.exception("inflateFragmentBinding", e)
    null
}

@JvmName("inflateFragmentBindingOf")
fun <VB : ViewBinding> Any.inflateFragmentBinding(inflater: LayoutInflater, container: ViewGroup?): VB? =
    inflateFragmentBinding(this, inflater, container)

@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> inflateActivityBinding(owner: Any, inflater: LayoutInflater): VB? = try {
    // Uses the one-argument inflate, which in bindings like those above inflates with no parent.
    bindingClassOf(owner)?.getMethod("inflate", LayoutInflater::class.java)?.invoke(null, inflater) as VB?
} catch (e: Exception) {
    WelderexLogApi.exception("inflateActivityBinding", e)
    null
}
