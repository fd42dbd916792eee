/*
 * Each call returns a new empty mutable list of strings, backed by ArrayList.
 */
package com.welderex.ciku.component

internal object ListFactory : () -> MutableList<String> {
    override fun invoke(): MutableList<String> = ArrayList()
}
