/*
 * Forwards arity, receiver, owner class, name, signature and flags to FunctionReferenceBase.
 * Constructors without a receiver argument pass CallableReference.NO_RECEIVER.
 */
package welderex.hub

import kotlin.jvm.internal.CallableReference
import kotlin.reflect.KClass
import kotlin.reflect.KDeclarationContainer

open class ReflectiveFunctionReference : FunctionReferenceBase {
    /**
     * Takes the owner from the container's jClass and uses flag 0 for a KClass or 1 otherwise. A
     * container that is not a KClassOps fails the cast.
     */
    constructor(arity: Int, kDeclarationContainer: KDeclarationContainer, name: String, signature: String) : super(
            arity,
            CallableReference.NO_RECEIVER,
            (kDeclarationContainer as KClassOps).jClass,
            name,
            signature,
            if (kDeclarationContainer is KClass<*>) 0 else 1,
    )


    @SinceKotlin("1.4")
    constructor(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) : super(
            arity,
            CallableReference.NO_RECEIVER,
            owner,
            name,
            signature,
            flags,
    )


    @SinceKotlin("1.4")
    constructor(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : super(
            arity,
            receiver,
            owner,
            name,
            signature,
            flags,
    )
}
