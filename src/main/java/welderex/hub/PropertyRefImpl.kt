package welderex.hub

import kotlin.jvm.internal.CallableReference
import kotlin.reflect.KClass
import kotlin.reflect.KDeclarationContainer

open class PropertyRefImpl : MutablePropertyRefBase {

    /**
     * Flag 1 marks a container that is not a KClass, 0 one that is. The container must also
     * implement KClassProvider or the cast throws.
     */
    constructor(
        container: KDeclarationContainer,
        name: String,
        signature: String
    ) : super(
        CallableReference.NO_RECEIVER,
        (container as KClassProvider).jClass,
        name,
        signature,
        if (container !is KClass<*>) 1 else 0
    )

    @SinceKotlin("1.4")
    constructor(
        jClass: Class<*>,
        name: String,
        signature: String,
        flags: Int
    ) : super(CallableReference.NO_RECEIVER, jClass, name, signature, flags)

    /**
     * Binds the reference to a receiver. The other constructors pass NO_RECEIVER, leaving it
     * unbound.
     */
    @SinceKotlin("1.4")
    constructor(
        receiver: Any?,
        jClass: Class<*>,
        name: String,
        signature: String,
        flags: Int
    ) : super(receiver, jClass, name, signature, flags)

    /**
     * Calls the property getter of this reference
     * on the given [receiver] and returns the result.
     */
    override fun get(receiver: Any?): Any? = getter.call(receiver)

    /**
     * Calls the property setter of this reference
     * on the given [receiver] with the given [value] as the property value.
     */
    override fun set(receiver: Any?, value: Any?) {
        // Delegates to the reflective setter, so a read-only property or an unsuitable receiver
        // fails at call time.
        setter.call(receiver, value)
    }
}
