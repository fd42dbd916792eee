/*
 * Listener with two callbacks, each given a tab position.
 */
package cn.telleto.android.digitize.widgets.tablayout.listener

interface OnTabSelectListener {
    fun onTabSelect(position: Int)
    fun onTabReselect(position: Int)
}
