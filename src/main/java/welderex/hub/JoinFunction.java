/*
 * Joins a list of values into one string with the target type's separator, registered as the list
 * conversion named "join".
 */
package welderex.hub;

import java.util.List;

public final class JoinFunction extends AbstractListFunction {

    public static Object join(final String delimiter, final List<Object> elements) {
        // A null list yields "", and a one-element list returns that element itself rather than
        // its string form, so a lone null stays null.
        if (elements == null)
            return "";
        if (elements.size() == 1)
            return elements.get(0);

        final StringBuilder builder = new StringBuilder();
        int i = 0;
        for (final Object element : elements) {
            // Example: separator ", " with [a, null, b] gives "a, , b": a null element adds no
            // text but still gets a separator, and a null separator joins elements directly.
            if (i > 0 && delimiter != null) {
                builder.append(delimiter);
            }
            if (element != null)
                builder.append(element.toString());
            i++;
        }
        return builder.toString();
    }

    @Override
    public final String getName() {
        return "join";
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object convertList(final ConversionContext context, final List list,
            final TargetType targetType) {
        return join(targetType.separator, list);
    }
}
