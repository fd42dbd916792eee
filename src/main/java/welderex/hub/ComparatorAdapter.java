/*
 * Adapts a two-argument function to Comparator: compare calls it with both objects and takes the
 * int value of the returned Number, whose sign gives the order.
 */
package welderex.hub;

import cn.telleto.android.digitize.repo.database.api.DBReviewApi.Companion.UnitNameComparator;

import java.util.Comparator;

public final class ComparatorAdapter implements Comparator {

   public final BinaryFunction function;

   public ComparatorAdapter(UnitNameComparator comparator) {
      this.function = comparator;
   }

   @Override
   public final int compare(Object first, Object second) {
      return ((Number) this.function.invoke(first, second)).intValue();
   }
}
