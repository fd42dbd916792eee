/*
 * Utility holder with only an empty companion object.
 */
package com.welderex.lib.ocr.utils

class ScreenApi {
    companion object
}
