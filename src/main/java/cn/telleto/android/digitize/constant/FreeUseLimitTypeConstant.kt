/*
 * Declares a class whose companion object holds no members at all.
 */
package cn.telleto.android.digitize.constant

class FreeUseLimitTypeConstant {
    companion object {
    }
}
