/*
 * Kotlin extensions and helpers for views and coroutines: click listeners, coroutine debounce and
 * throttle wrappers, a ViewPager2 touch-slop change, image tinting, typeface setters and a Flow
 * completion hook. Each debounce and throttle helper returns a lambda that closes over its own
 * Job, so that one returned lambda must be reused across calls for the timing to apply.
 */
package cn.telleto.android.digitize.utils

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import cn.telleto.android.digitize.module.home.ui.HomeColumnFragment

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.log.api.WelderexLogApi

import welderex.callback.ClickDispatcher5
import welderex.callback.ViewClickListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

// ============================
// View 点击扩展方法
// ============================

/**
 * 设置 View 点击监听
 * 封装 ClickDispatcher5 使用更简洁
 */
fun View.setClickAction(click: (View) -> Unit) {
    setOnClickListener(ClickDispatcher5(click))
}

/**
 * 设置 View 防抖点击
 * 封装 ViewClickListener 使用更简洁
 *
 */
fun View.setDebouncedClick(click: (View) -> Unit) {
    // 设置防抖间隔
    setTag(1123461123, 600L)
    // The 600ms value is stored on the view under this tag key before the listener is attached.
    setOnClickListener(ViewClickListener(this, click))
}


// 防抖：短时间内多次调用只执行最后一次
fun debounce(scope: CoroutineScope, destinationFunction: () -> Unit): () -> Unit {
    // The returned lambda shares this Job across calls, and each call cancels the pending launch,
    // so with calls at 0ms and 50ms only the second runs, at 150ms.
    var job: Job? = null
    return {
        job?.cancel()
        job = scope.launch {
            delay(100) // 延迟 100ms
            destinationFunction()
        }
    }
}

fun debounce(scope: CoroutineScope, destinationFunction: (Any?) -> Unit): (Any?) -> Unit {
    var job: Job? = null
    return { param ->
        job?.cancel()
        job = scope.launch {
            delay(300) // 延迟 300ms
            destinationFunction(param) // 传递参数
        }
    }
}

// 防抖（带参数）：短时间内多次调用只执行最后一次，传递最后一次的参数
fun <T> debounceWithParam(scope: CoroutineScope, destinationFunction: (T) -> Unit): (T) -> Unit {
    var job: Job? = null
    return { param ->
        job?.cancel()
        job = scope.launch {
            delay(300) // 延迟 300ms
            destinationFunction(param)
        }
    }
}

/**
 * Without a distinct JVM name this extension would clash with the top-level function, because both
 * compile to a static method that takes a scope and a function.
 */
@JvmName("debounceWithParamOf")
fun <T> CoroutineScope.debounceWithParam(destinationFunction: (T) -> Unit): (T) -> Unit =
    debounceWithParam(this, destinationFunction)

fun <A, B, C> debounceFragment(scope: HomeColumnFragment, destinationFunction: (A, B, C) -> Unit): (A, B, C) -> Unit {
    var job: Job? = null
    return { param1, param2, param3 ->
        job?.cancel()
        job = scope.launch {
            delay(300) // 延迟 300ms
            destinationFunction(param1, param2, param3) // 传递参数
        }
    }
}


/**
 * 增大 ViewPager2 内部 RecyclerView 的触摸滑动阈值
 */
fun ViewPager2.increaseTouchSlop() {
    // Reads ViewPager2's private RecyclerView and its private touch slop by reflection and
    // multiplies the slop by four, so 8 becomes 32; any failure is rethrown.
    try {
        val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        recyclerViewField.isAccessible = true
        val recyclerView = recyclerViewField.get(this) as RecyclerView
        val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        touchSlopField.isAccessible = true
        val touchSlop = touchSlopField.get(recyclerView) as Int
        touchSlopField.set(recyclerView, touchSlop * 4) // 增加 Touch Slop 值
    } catch (ignore: Throwable) {
        throw ignore
    }
}

// 扩展 ImageView 函数
fun ImageView.setImageTint(@ColorInt color: Int?) {
    try {
        // A null drawable skips tinting, and a null color throws at !!, which is caught and
        // logged.
        drawable?.let { DrawableCompat.setTint(it, color!!) }
    } catch (e: Exception) {
        WelderexLogApi.exception("ImageView Tint", e)
    }
}

// 扩展 TextView 函数
fun BaseViewHolder.setViewTypeface(@IdRes viewId: Int, typeface: Typeface?) {
    getView<TextView>(viewId)?.typeface = typeface
}

fun BaseViewHolder.setViewsTypeface(
    typeface: Typeface?,
    vararg viewIds: Int
) {
    viewIds.forEach { viewId ->
        getView<TextView>(viewId)?.typeface = typeface
    }
}

// 节流：600ms 内最多执行一次，执行时使用最新的参数
fun <T> throttleLatest(coroutineScope: CoroutineScope, destinationFunction: (T) -> Unit): (T) -> Unit {
    var throttleJob: Job? = null
    var latestParam: T? = null
    return { param ->
        latestParam = param
        // A launch starts only when none is pending, and calls during the 600ms only replace
        // latestParam, so a at 0ms and b at 200ms give one run with b at 600ms.
        if (throttleJob == null || throttleJob?.isCompleted == true) {
            throttleJob = coroutineScope.launch {
                delay(600)
                @Suppress("UNCHECKED_CAST")
                destinationFunction.invoke(latestParam as T)
            }
        }
    }
}

/*
Flow扩展函数：上游正常完成后执行 action
* */
inline fun <T> Flow<T>.onCompleted(
    crossinline action: () -> Unit
): Flow<T> = flow {
    // 流正常发射数据并完成时，执行action
    collect { value ->
        emit(value)
    }
    // Runs only if collect returns normally, so an upstream exception or cancellation skips the
    // action.
    action()
}
