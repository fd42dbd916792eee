/*
 * Declares an empty companion object, so the class exposes no constants.
 */
package cn.telleto.android.digitize.config

class SupportMarketTypeConstant {
    companion object {
    }
}
