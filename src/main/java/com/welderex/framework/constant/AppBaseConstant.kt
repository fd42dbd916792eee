/*
 * Holds shared constants: a fixed array of mask keys, builders for broadcast action strings
 * prefixed with the running app's package name, and source-only marker annotations.
 */
package com.welderex.framework.constant

import com.welderex.framework.base.AppBaseApplication
import kotlin.annotation.AnnotationRetention

class AppBaseConstant {

    companion object {

        val maskKeys = arrayOf("1346560", "1346816", "1347072", "1347328", "1347584",
            "1368320", "1368576", "1368832")

        /**
         * Reads packageName on every call, so package "a.b" gives "a.b.account.status.receiver".
         * Calling it requires AppBaseApplication.getInstance() to be available.
         */
        fun getAccountStatusReceiver(): String =
            "%s.account.status.receiver".format(AppBaseApplication.getInstance().packageName)

        /**
         * Action sent once the server has confirmed the user's orders and auth (after a purchase
         * or a login), e.g. package "a.b" gives "a.b.auth.status.receiver".
         */
        fun getAuthStatusReceiver(): String =
            "%s.auth.status.receiver".format(AppBaseApplication.getInstance().packageName)

        fun getWxEventReceiver(): String =
            "%s.wx.event.receiver".format(AppBaseApplication.getInstance().packageName)
    }

    /**
     * SOURCE retention drops these annotations after compilation, so none of them is visible at
     * runtime or through reflection.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class AppZhiYanLangType

    @Retention(AnnotationRetention.SOURCE)
    annotation class AppSpeechWorkMode

    @Retention(AnnotationRetention.SOURCE)
    annotation class PageDuringType

    @Retention(AnnotationRetention.SOURCE)
    annotation class MaskKeyType

    @Retention(AnnotationRetention.SOURCE)
    annotation class AppMaskKeyType
}
