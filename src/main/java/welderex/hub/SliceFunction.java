/*
 * Implements the "slice" list function with Python-style start:end:step bounds, taken either from
 * one colon-separated argument or from up to three separate arguments. Negative indices count from
 * the end, a negative step walks backward, and out-of-range bounds are clamped instead of
 * throwing. A null list is returned as null.
 */
package welderex.hub;

import java.util.ArrayList;
import java.util.List;

public class SliceFunction extends AbstractListFunction {

  @Override
  public String getName() {
    return "slice";
  }

  @Override
  public Object convertList(EvalContext context, List listResult, FunctionArgs args) {
    if (listResult == null) {
      return listResult;
    }

    int size = listResult.size();
    String[] postfix = args.values;

    int start = 0;
    int end = size;
    int step = 1;

    if (postfix.length > 0) {
      String sites = postfix[0];
      //根据边界数量重新取start/end
      String[] tmp = SplitFunction.splitWithLimit(-1, sites, ":");
      boolean hasExtToken = tmp.length > 1;

      String startText = tmp[0];
      String endText;
      String stepText = null;
      if (hasExtToken) {
        endText = tmp[1];
        if (tmp.length > 2) {
          stepText = tmp[2];
        }
      } else if (postfix.length > 1) {
        endText = postfix[1];
        if (postfix.length > 2) {
          stepText = postfix[2];
        }
      } else {
        endText = null;
      }
      // The step is parsed with array length -1, so a negative step is kept as a direction rather
      // than turned into an index.
      int iStep = parseIndex(1, -1, stepText);

      if (iStep < 0) {
        start = size - 1;
      }
      int iStart = parseIndex(start, size, startText);
      // The default end is size for a forward step and -1 for a backward one, so "::-1" on four
      // items visits 3, 2, 1, 0.
      int iEnd = parseIndex(iStep >= 0 ? size : -1, size, endText);
      // A start past the end is pulled back to size, or to size - 1 when stepping backward.
      if (iStart > size || iStep < 0 && iStart == size) {
        iStart = iStep < 0 ? size - 1 : size;
      }
      // A zero step collapses the range to its start, giving an empty result.
      if (iStep == 0) {
        iEnd = iStart;
      } else {
        step = iStep;
      }

      if (step > 0 && iEnd < iStart || step < 0 && iEnd > iStart) {
        iEnd = iStart;
      }

      if (iEnd > size) {
        iEnd = size;
      }

      return sliceList(listResult, iStart, iEnd, step);
    }


    return sliceList(listResult, start, end, step);
  }

  public static int parseIndex(int defaultValue, int arrayLen, String value) {
    int ret = defaultValue;
    if (value != null) {
      value = value.trim();
      if (value.length() > 0) {
        try {
          ret = Integer.parseInt(value);
          // Negative values count from the end and clamp at 0, so with length 5 "-2" gives 3 and
          // "-9" gives 0; unparsable text keeps the default.
          if ((arrayLen >= 0) && (ret < 0)) {
            ret = arrayLen + ret;
            if (ret < 0) {
              ret = 0;
            }
          }
        } catch (NumberFormatException e) {
          ret = defaultValue;
        }
      }
    }
    return ret;
  }

  public static List sliceList(List list, int start, int end, int step) {
    if (step == 1) {
      //favor subList fast path
      return list.subList(start, end);
    } else {
      List retList = new ArrayList();

      for (int i = start; step > 0 ? (i < end) : (i > end); i = i + step) {
        retList.add(list.get(i));
      }

      return retList;
    }
  }

}
