/*
 * Declares a class whose only member is an empty companion object.
 */
package com.welderex.framework.repo.network.constant

class AppRequestErrorCode {
    companion object
}
