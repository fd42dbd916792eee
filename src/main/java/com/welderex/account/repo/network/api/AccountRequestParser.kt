/*
 * Defines a class whose companion object holds no members.
 */
package com.welderex.account.repo.network.api

class AccountRequestParser {
    companion object{

    }
}
