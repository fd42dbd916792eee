/*
 * Declares an empty companion object and a source-retained MetaDataKey annotation.
 */
package com.welderex.framework.constant

import kotlin.annotation.AnnotationRetention

class AppChannelConstant {

    companion object

    @Retention(AnnotationRetention.SOURCE)
    annotation class MetaDataKey
}
