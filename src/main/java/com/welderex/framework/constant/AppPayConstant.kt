/*
 * Holds an empty companion object and a source-retained AppCtype annotation.
 */
package com.welderex.framework.constant

import kotlin.annotation.AnnotationRetention

class AppPayConstant {

    companion object


    @Retention(AnnotationRetention.SOURCE)
    annotation class AppCtype
}
