/*
 * Splits a value's string form into a String array, taking a separator and an optional limit from
 * the target type's parameters. A separator written between slashes is a regular expression; any
 * other separator is matched literally by splitWithLimit.
 */
package welderex.hub;

import java.util.ArrayList;
import java.util.List;

/**
 * A Converter to split up a string into an array.
 */
public final class SplitFunction implements Converter {
    @Override
    public String getName() {
        return "split";
    }

    @Override
    public Object execute(ConversionContext conversionContext, Object input, TargetType targetType) {
        // Null input yields null.
        if (input == null) {
            return null;
        }
        String s = input.toString();
        Object result = s;
        if (result != null) {
            String separator = null;
            int limit = -1;
            // With no parameters, runs of whitespace are the separator. With several parameters, a
            // paramText of exactly "," forces a literal comma. Otherwise the first parameter is
            // the separator, with empty meaning whitespace, and the second is the limit.
            if (targetType.params == null || targetType.params.length < 1 || targetType.paramText.length() < 1) {
                separator = "/\\s+/";
            } else if (targetType.params.length == 1) {
                separator = targetType.params[0];
            } else if (targetType.params.length > 1) {
                if (targetType.paramText.equals(",")) {
                    separator = ",";
                } else {
                    separator = targetType.params[0];
                    if (separator.length() == 0) {
                        separator = "/\\s+/";
                    }
                    try {
                        // A non-numeric limit leaves -1, which means no limit.
                        limit = Integer.parseInt(targetType.params[1]);
                    } catch (NumberFormatException ignored) {
                        // ignored. default was already set to -1 above.
                    }
                }
            }
            // A separator wrapped in slashes is a regular expression
            if (separator.length() > 1 && separator.charAt(0) == '/' && separator.charAt(separator.length() - 1) == '/') {
                String tempStr = separator.substring(1, separator.length() - 1);
                if (limit > 0) {
                    // For example, "a b c d" with limit 2 is split into [a, b, c d]; the third
                    // element is over the limit and is dropped, leaving [a, b].
                    String[] temp2 = s.split(tempStr, limit + 1);
                    result = temp2;
                    if (temp2.length > limit) {
                        final String[] limitArr = new String[limit];
                        System.arraycopy(result, 0, limitArr, 0, limit);
                        result = limitArr;
                    }
                } else {
                    // Without a limit, String.split drops trailing empty strings.
                    String[] temp2 = s.split(tempStr);
                    result = temp2;
                }
            } else {
                result = splitWithLimit(limit, s, separator);
            }
        }
        return result;
    }

    @Override
    public String[] getAliases() {
        return null;
    }

    /**
     * Literal split that keeps empty pieces: "a,,b" on "," gives [a, , b]. With limit 2 it stops
     * at [a, ] and discards the rest.
     */
    public static String[] splitWithLimit(int limit, String input, String separator) {
        List<String> matchList = new ArrayList<>();
        int index = -1;
        int offset = 0;

        int sepLen = separator.length();

        do {
            index = input.indexOf(separator, offset);
            if (index == -1) {
                matchList.add(input.substring(offset));
            } else {
                matchList.add(input.substring(offset, index));
                offset = index + sepLen;
            }
        } while (index != -1 && (limit <= 0 || matchList.size() < limit));

        return matchList.toArray(new String[matchList.size()]);
    }
}
