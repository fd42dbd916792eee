/*
 * Inline wrapper that stores a success value directly, or a Failure that wraps a Throwable. Every
 * method tells the two cases apart by checking the type of the stored value.
 */
package welderex.hub

import java.io.Serializable
import kotlin.PublishedApi
import kotlin.SinceKotlin
import kotlin.jvm.JvmField
import kotlin.jvm.JvmInline

/**
 * Holds either a successful value or a [Failure] that wraps the thrown exception.
 */
@JvmInline
@SinceKotlin("1.3")
public value class Result<out T>
@PublishedApi
internal constructor(
    @PublishedApi
    internal val value: Any?
) : Serializable {

    /**
     * Returns the wrapped exception only for a Failure; any success, including a null value, gives
     * null.
     */
    public fun exceptionOrNull(): Throwable? =
        when (value) {
            is Failure -> value.exception
            else -> null
        }

    /**
     * A success is rendered as Success(value), while a failure uses Failure's own text.
     */
    override fun toString(): String =
        when (value) {
            is Failure -> value.toString() // "Failure($exception)"
            else -> "Success($value)"
        }

    /**
     * Equality and hash code follow the wrapped exception, so two Failures holding equal
     * throwables compare equal.
     */
    @PublishedApi
    internal class Failure(
        @JvmField
        val exception: Throwable
    ) : Serializable {
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
        override fun hashCode(): Int = exception.hashCode()
        override fun toString(): String = "Failure($exception)"
    }
}
