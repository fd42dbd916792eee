package welderex.hub

import java.lang.reflect.Type

import kotlin.SinceKotlin
import kotlin.reflect.KType

/**
 * A [KType] that can expose the Java [Type] it stands for.
 */
@SinceKotlin("1.4")
interface JavaKType : KType {
    /**
     * [Type] instance that this [KType] wraps, if any.
     */
    val javaType: Type?
}
