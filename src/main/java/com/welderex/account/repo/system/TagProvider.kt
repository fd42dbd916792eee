/*
 * Supplies a fixed log tag string each time it is invoked.
 */
package com.welderex.account.repo.system

object TagProvider:()-> String {
    override fun invoke(): String {
        return "OtherAccountApi"
    }
}
