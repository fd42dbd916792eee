/*
 * Base class for anchor state holders. It keeps the layout manager, stored with the general
 * RecyclerView.LayoutManager type, and a callback, both fixed at construction for subclasses to
 * use.
 */
package welderex.hub;

import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;

public abstract class ChipsAdapterBase
  implements AnchorStateHolder {

  public final ChipsCallback callback;
  public final RecyclerView.LayoutManager layoutManager;

  public ChipsAdapterBase(ChipsLayoutManager layoutManager,
      ChipsCallback callback) {
    this.layoutManager = layoutManager;
    this.callback = callback;
  }
}
