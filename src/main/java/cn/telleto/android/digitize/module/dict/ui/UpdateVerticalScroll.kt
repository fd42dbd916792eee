/*
 * Re-enabling keeps the last saved scrollY; a missing webView saves 0.
 */
package cn.telleto.android.digitize.module.dict.ui

/*
    记录是否允许垂直滚动，禁用时保存当前滚动位置
 */
internal fun WordPageFragment.updateVerticalScroll(enabled: Boolean){
    verticalScrollEnabled = enabled
    if (!enabled) {
        scrollY = webView?.scrollY ?: 0
    }
}
