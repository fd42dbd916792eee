/*
 * Typed wrappers over Composer.changed, plus empty functions carrying Compose's compiler and
 * internal API annotations.
 */
package welderex.hub

import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi

/**
 * Each wrapper resolves to the Composer.changed overload that matches its parameter type. changed
 * reports whether the value differs from the one stored at the current slot of the composition,
 * and stores the new value.
 */
@ComposeCompilerApi
fun Composer.changedByte(value: Byte): Boolean = changed(value)

@ComposeCompilerApi
fun Composer.changedChar(value: Char): Boolean = changed(value)

@ComposeCompilerApi
fun Composer.changedDouble(value: Double): Boolean = changed(value)

@ComposeCompilerApi
fun Composer.changedFloat(value: Float): Boolean = changed(value)

@ComposeCompilerApi
fun Composer.changedInt(value: Int): Boolean = changed(value)

@ComposeCompilerApi
fun Composer.changedLong(value: Long): Boolean = changed(value)

@ComposeCompilerApi
fun Composer.changedShort(value: Short): Boolean = changed(value)

@ComposeCompilerApi
fun Composer.changedBoolean(value: Boolean): Boolean = changed(value)

@ComposeCompilerApi
fun Composer.changedObject(value: Any?): Boolean = changed(value)

/**
 * These take nothing, return nothing and do nothing when called.
 */
@ComposeCompilerApi
fun ignoreCompilerCall() {}

@InternalComposeApi
fun ignoreInternalCall() {}

@InternalComposeApi
fun ignoreInternalEvent() {}

@ComposeCompilerApi
fun ignoreCompilerEvent() {}

@ComposeCompilerApi
fun ignoreCompilerHint() {}

@ComposeCompilerApi
fun ignoreCompilerMarker() {}

@InternalComposeApi
fun ignoreInternalMarker() {}

@ComposeCompilerApi
fun ignoreCompilerGroup() {}

@ComposeCompilerApi
fun ignoreCompilerSource() {}
