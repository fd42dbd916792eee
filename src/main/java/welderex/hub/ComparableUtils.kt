/*
 * Small shared helpers: a comparison that orders null first, a factory that builds a
 * RealImageLoader from a fresh ImageLoader2.Builder's context, defaults and options, and vararg
 * max/min folds over Int and Float.
 */
package welderex.hub

import android.content.Context

fun <T: Comparable<T>> compareNullable(a: T?, b: T?): Int {
    // The identity check also covers two nulls, so they compare equal. For example, (null, 5)
    // gives -1 and (5, null) gives 1.
    if (a === b) return 0
    if (a == null) return -1
    if (b == null) return 1

    return a.compareTo(b)
}

@JvmName("create")
fun createImageLoader(context: Context): RealImageLoader {
    val builder = ImageLoader2.Builder(context)

    return RealImageLoader(
        builder.context,
        builder.defaults,
        lazySynchronized(DiskCacheFactory2(builder)),
        lazySynchronized(MemoryCacheFactory(builder)),
        lazySynchronized(ContentFactory),
        ExecutorImpl(),
        builder.options
    )
}

fun Float.maxFloat(vararg values: Float): Float {
    var max = this
    // Math.max on floats returns NaN if either argument is NaN, so any NaN in the inputs makes the
    // result NaN.
    values.forEach { max = Math.max(max, it) }
    return max
}

fun Int.maxInteger(vararg values: Int): Int {
    var max = this
    values.forEach { max = Math.max(max, it) }
    return max
}

fun Float.minFloat(vararg values: Float): Float {
    var min = this
    values.forEach { min = Math.min(min, it) }
    return min
}
