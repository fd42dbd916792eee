/*
 * A no-argument () -> Unit callback whose invocation does nothing at all.
 */
package com.welderex.lib.ocr

object EmptyVoiceInputCallback : () -> Unit {
    override fun invoke() {}
}
