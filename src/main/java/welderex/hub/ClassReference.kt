/*
 * Wraps a Java class as a KClassProvider whose equality, hash and text all come from jClass alone;
 * reading members always throws ReflectionUnavailableError.
 */
package welderex.hub

import kotlin.SinceKotlin
import kotlin.reflect.KCallable

@SinceKotlin("1.1")
class ClassReference(override val jClass: Class<*>, moduleName: String) : KClassProvider {
    override val members: Collection<KCallable<*>>
        get() = throw ReflectionUnavailableError()

    override fun equals(other: Any?) = other is ClassReference && jClass == other.jClass

    override fun hashCode(): Int = jClass.hashCode()

    override fun toString(): String = jClass.toString() + " (Kotlin reflection is not available)"
}
