/*
 * Declares a class with an empty companion object and no members.
 */
package com.welderex.framework.repo.db.constant

class AppOpenDBConstant {
    companion object
}
