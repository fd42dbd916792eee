/*
 * Carries an optional localDict string and a handled flag, defaulting to null and false.
 */
package cn.welderex.lib.welderex_lib_common_base.helper

data class BaseLocalDictRouteResult(
    val localDict: String? = null,
    val handled: Boolean = false,
)
