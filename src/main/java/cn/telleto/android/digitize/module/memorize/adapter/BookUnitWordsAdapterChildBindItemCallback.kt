/*
 * A callback object with no arguments whose invoke does nothing.
 */
package cn.telleto.android.digitize.module.memorize.adapter

object BookUnitWordsAdapterChildBindItemCallback : () -> Unit {

    override fun invoke() {
    }

}
