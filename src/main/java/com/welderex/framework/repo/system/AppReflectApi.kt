/*
 * Declares an empty class whose companion object holds only a log tag.
 */
package com.welderex.framework.repo.system

@Deprecated("This class has bug not fix!")
class AppReflectApi {
    companion object {
        val TAG : String by lazy { "AppReflectApi" }
    }
}
