/*
 * Wraps the fragment's showReloadState as a callable action object.
 */
package cn.telleto.android.digitize.module.dict.ui

internal class ShowReloadStateAction(private val fragment: WordPageFragment) {

    operator fun invoke() {
        fragment.showReloadState()
    }
}
