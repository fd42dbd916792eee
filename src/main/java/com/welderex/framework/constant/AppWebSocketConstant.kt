/*
 * Groups three source-retained annotations, which are discarded after compilation, and an empty
 * companion object.
 */
package com.welderex.framework.constant

import kotlin.annotation.AnnotationRetention

class AppWebSocketConstant {

    @Retention(AnnotationRetention.SOURCE)
    annotation class AppEventAction

    @Retention(AnnotationRetention.SOURCE)
    annotation class AppEventCategory

    @Retention(AnnotationRetention.SOURCE)
    annotation class AppEventOperation



    companion object
}
