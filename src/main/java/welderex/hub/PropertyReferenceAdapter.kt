/*
 * Property reference that reads values by calling its getter reflectively with the given receiver.
 */
package welderex.hub

import kotlin.jvm.internal.CallableReference
import kotlin.reflect.KClass
import kotlin.reflect.KDeclarationContainer

open class PropertyReferenceAdapter : PropertyReferenceWrapper {
    /**
     * flags is 1 when owner is not a KClass and 0 otherwise; owner must be a
     * ClassBasedDeclarationContainer or the cast throws ClassCastException.
     */
    constructor(
        owner: KDeclarationContainer,
        name: String,
        signature: String
    ) : super(
        CallableReference.NO_RECEIVER,
        (owner as ClassBasedDeclarationContainer).jClass,
        name,
        signature,
        if (owner !is KClass<*>) 1 else 0
    )

    /**
     * This constructor makes an unbound reference through NO_RECEIVER, while the next one binds
     * the given receiver.
     */
    @SinceKotlin("1.4")
    constructor(
        type: Class<*>,
        name: String,
        signature: String,
        flags: Int
    ) : super(CallableReference.NO_RECEIVER, type, name, signature, flags)

    @SinceKotlin("1.4")
    constructor(
        receiver: Any?,
        type: Class<*>,
        name: String,
        signature: String,
        flags: Int
    ) : super(receiver, type, name, signature, flags)

    override fun get(receiver: Any?): Any? = getter.call(receiver)
}
