/*
 * Declares an annotation for share channels that is kept only in source; the companion object is
 * empty.
 */
package com.welderex.framework.repo.share.constant

import kotlin.annotation.AnnotationRetention

class AppShareConstant {
    @Retention(AnnotationRetention.SOURCE)
    /**
     *** 分享的渠道
     */
    annotation class AppShareChannel()

    companion object {
    }
}
