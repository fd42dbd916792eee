/*
 * Defines a file-private lambda that yields the tag string when called, not the string itself.
 */
package com.welderex.pay.dao

private val TAG = {
    "WelderexAppPayApi"
}
