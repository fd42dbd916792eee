/*
 * Kotlin property reference for one receiver: computeReflected gets the real property from
 * ReflectionFactory, and getDelegate and getGetter cast getReflected to KProperty1 and forward to
 * it.
 */
package welderex.hub;

import kotlin.SinceKotlin;
import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty1;

/** Base for property references with one receiver. */
public abstract class PropertyReferenceWrapper extends PropertyReferenceBase implements KProperty1 {

    @Override
    public KCallable computeReflected() {
        return ReflectionFactory.reflectProperty(this);
    }

    @Override
    @SinceKotlin(version = "1.1")
    public Object getDelegate(Object t) {
        return ((KProperty1) getReflected()).getDelegate(t);
    }

    @Override
    public KProperty1.Getter getGetter() {
        return ((KProperty1) getReflected()).getGetter();
    }

    @Override
    public Object invoke(Object t) {
        // Calling the reference as a function just reads the property from the given receiver
        // through get.
        return get(t);
    }

    /**
     * The constructors only forward to PropertyReferenceBase.
     */
    public PropertyReferenceWrapper() {
        super();
    }

    @SinceKotlin(version = "1.1")
    public PropertyReferenceWrapper(Object receiver) {
        super(receiver);
    }

    @SinceKotlin(version = "1.4")
    public PropertyReferenceWrapper(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
