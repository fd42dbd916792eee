/*
 * Declares a class whose companion object declares no members.
 */
package com.welderex.framework.repo.io.constant

class AppFileConstant {
    companion object{
    }
}
