/*
 * Exposes a fixed log tag string through a getter.
 */
package cn.telleto.android.digitize.repo.web.js

internal val tag: String
    get() = "BaseJsInterface"
