/*
 * Exception that exposes its message string as text and as message.
 */
package com.welderex.lib.ocr.exception

class RunModelException(val text: String ): Exception(text)
