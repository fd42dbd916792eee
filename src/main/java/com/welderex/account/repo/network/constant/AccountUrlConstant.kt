/*
 * Declares an empty class whose companion object has no members.
 */
package com.welderex.account.repo.network.constant

class AccountUrlConstant {
    companion object
}
