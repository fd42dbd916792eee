/*
 * Returns AppRequestApi's simple class name for use as a tag.
 */
package com.welderex.framework.repo.network.api

internal object AppRequestApiTagInitializer : () -> String? {
    override fun invoke(): String? = AppRequestApi::class.simpleName
}
