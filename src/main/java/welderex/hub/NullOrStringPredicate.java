/*
 * Yields true for null or any String and false for every other object.
 */
package welderex.hub;

public final class NullOrStringPredicate implements TypeMapping.Mapper<Object, Boolean> {
    @Override
    public final Boolean apply(Object obj) {
        return obj instanceof String || obj == null;
    }
}
