/*
 * Exposes the child views currently attached to a RecyclerView LayoutManager as an Iterable,
 * walking indexes from 0 up to getChildCount() minus one. Each iterator() call starts its own
 * cursor at 0.
 */
package welderex.hub;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;

public final class ChildViewIterable implements Iterable<View> {
   public final RecyclerView.LayoutManager layoutManager;

   public ChildViewIterable(RecyclerView.LayoutManager layoutManager) {
      this.layoutManager = layoutManager;
   }

   @Override
   public final Iterator<View> iterator() {
      return new Iterator<View>() {
         public int index = 0;

         @Override
         public boolean hasNext() {
            // The count is read again on every check, so children added or removed mid-loop change
            // where iteration stops. next() does no bounds check of its own.
            int current = this.index;
            return current < ChildViewIterable.this.layoutManager.getChildCount();
         }

         @Override
         public View next() {
            RecyclerView.LayoutManager manager = ChildViewIterable.this.layoutManager;
            int current = this.index++;
            return manager.getChildAt(current);
         }
      };
   }
}
