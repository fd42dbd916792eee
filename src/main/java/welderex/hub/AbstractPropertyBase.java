/*
 * Abstract type combining PropertyReferenceBase with Kotlin's KProperty2 interface; it declares no
 * members.
 */
package welderex.hub;

import kotlin.reflect.KProperty2;

public abstract class AbstractPropertyBase extends PropertyReferenceBase implements KProperty2
{
}
