/*
 * Declaration container that also exposes its backing Java class.
 */
package welderex.hub

import kotlin.reflect.KDeclarationContainer

interface KClassProvider : KDeclarationContainer {
    abstract fun getJClass(): Class<out Any?>
}
