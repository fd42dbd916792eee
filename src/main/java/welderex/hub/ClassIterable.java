/*
 * Wraps a HierarchyIterable and hands out iterators built from it by ClassUtils.a, so it works in
 * for-each loops.
 */
package welderex.hub;

import java.util.Iterator;

import org.apache.commons.lang3.ClassUtils;

public final class ClassIterable implements Iterable {
    public final Iterable classIterable;

    public ClassIterable(HierarchyIterable classIterable) {
        this.classIterable = classIterable;
    }

    @Override
    public final Iterator iterator() {
        return ClassUtils.a(classIterable);
    }
}
