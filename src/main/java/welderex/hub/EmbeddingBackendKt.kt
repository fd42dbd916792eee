package welderex.hub

import android.content.Context

import androidx.annotation.RestrictTo
import androidx.window.core.ExperimentalWindowApi
import androidx.window.embedding.EmbeddingBackend
import androidx.window.embedding.EmbeddingBackendDecorator

/**
 * Returns the [EmbeddingBackend] instance for [context].
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
internal fun getBackend(context: Context): EmbeddingBackend {
    // Repeated calls return the process-wide instance, including any decorator installed by
    // overrideDecorator.
    return EmbeddingBackend.getInstance(context)
}

/**
 * Overrides the [EmbeddingBackend] implementation with [overridingDecorator].
 */
@ExperimentalWindowApi
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
fun overrideDecorator(overridingDecorator: EmbeddingBackendDecorator) {
    // The override is global, so every later getBackend call sees it until reset is called.
    EmbeddingBackend.overrideDecorator(overridingDecorator)
}

/**
 * Resets any override of the [EmbeddingBackend] implementation.
 */
@ExperimentalWindowApi
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
fun reset() {
    // Reverts to the undecorated backend for all callers.
    EmbeddingBackend.reset()
}
