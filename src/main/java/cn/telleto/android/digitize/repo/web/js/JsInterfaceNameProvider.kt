/*
 * Supplies the fixed interface name as an Any through one shared instance.
 */
package cn.telleto.android.digitize.repo.web.js

/**
 * Supplies the name "WordPageJsInterface".
 */
class JsInterfaceNameProvider : () -> Any {

    override fun invoke(): Any = "WordPageJsInterface"

    companion object {
        val instance = JsInterfaceNameProvider()
    }
}
