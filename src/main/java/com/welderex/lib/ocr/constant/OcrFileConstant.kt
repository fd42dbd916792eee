/*
 * Declares a class with no members, so it carries no state.
 */
package com.welderex.lib.ocr.constant

class OcrFileConstant {
}
