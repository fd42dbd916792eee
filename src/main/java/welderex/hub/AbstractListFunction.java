/*
 * Turns any input into a list and hands it to the subclass's convertList. Lists pass through
 * unchanged, object arrays are wrapped as lists, and other non-string values become one-element
 * lists. A string is split into a list of its characters, and that list is run back through
 * convert, so it also reaches convertList. If the result is a list, it is joined back into text.
 */
package welderex.hub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class AbstractListFunction implements Converter {

  @Override
  public final Object convert(ConversionContext context, Object value, TargetType targetType) {
    List<?> list = null;
    if (value instanceof List<?>) {
      list = (List<?>) value;
    } else if (value instanceof Object[]) {
      list = Arrays.asList((Object[]) value);
    } else if (!(value instanceof String)) {
      // Because value is typed Object and not an array, a null value also lands here, as a list
      // holding a single null.
      list = Arrays.asList(value);
    } else {
      final String string = (String) value;
      if (string != null) {
        final ArrayList<Character> charList = new ArrayList<Character>();
        final char[] array = string.toCharArray();
        for (int i = 0; i < array.length; i++) {
          charList.add(array[i]);
        }
        list = charList;
      }
      // The character list is a List, so this call goes straight to convertList. For example, "ab"
      // arrives there as ['a', 'b'].
      final Object result = convert(context, list, targetType);
      if (result instanceof List<?>) {
        // A list result for a string input is joined back together
        return JoinFunction.join(null, (List<Object>) result);
      }
      return result;
    }
    return convertList(context, list, targetType);
  }

  public abstract Object convertList(ConversionContext context, List values, TargetType targetType);

  @Override
  public final String[] getSupportedTypes() {
    return null;
  }
}
