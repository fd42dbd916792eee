/*
 * Singleton function object that always returns the same fixed tag string.
 */
package cn.telleto.android.digitize.widgets.dialog

/**
 * Usable wherever a zero-argument function returning String is expected.
 */
object DialogEnglishBookSortTagLambda : () -> String {
    override fun invoke(): String = "DialogEnglishBookSort"

}
