/*
 * Supplies the constant log tag "BaseJsInterface" as a function object.
 */
package cn.telleto.android.digitize.repo.web.js

private object TagProvider : (()-> String) {
    override fun invoke(): String {
        return "BaseJsInterface"
    }
}
